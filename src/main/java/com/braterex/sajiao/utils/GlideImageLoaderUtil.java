/*
 * Image loader for the banner widget that has Glide fetch each path into its ImageView, with
 * rect_hro_bg shown both while loading and on failure.
 */
package com.braterex.sajiao.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braterex.sajiao.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoaderUtil extends ImageLoader {
    private static int count = 0;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // count is static, so it tallies calls across all instances.
        count++;
        // path is cast to String, so any other type throws ClassCastException.
        Glide.with(context).load((String) path).placeholder(R.drawable.rect_hro_bg).error(R.drawable.rect_hro_bg)
                .into(imageView);

    }
}
