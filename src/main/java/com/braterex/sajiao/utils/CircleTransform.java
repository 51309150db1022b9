/*
 * A Glide BitmapTransformation that crops each bitmap to a circle of the requested output size
 * with TransformationUtils.circleCrop. Its equals, hashCode and disk cache key all come from the
 * fixed ID string. Glide's memory and disk caches therefore treat every instance as one
 * transformation and share its results.
 */
package com.braterex.sajiao.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to a circle, for avatars.
 */
public class CircleTransform extends BitmapTransformation {

    private static final String ID = "com.braterex.sajiao.utils.CircleTransform";

    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    // Glide caches by these, so every CircleTransform is the same transformation.
    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing ID changes this key, so results stored on disk under the old key are no longer
        // found.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
