// Stand-in for TakePhoto's TakePhoto (gallery pick and crop library): asks the gallery for an image,
// centre-crops it to the CropOptions' aspect and writes it to the given file Uri.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the gallery, then onActivityResult decodes it, crops it in memory and writes
 * it as PNG or JPEG, chosen by the output name, before calling takeSuccess or takeFail. Unlike the
 * TakePhoto library, which opens a crop screen after the pick, this stub shows none.
 */
public class TakePhoto {

    private static final int REQUEST_CODE_PICK = 0x7e01;

    private final TakePhotoActivity activity;
    private Uri outUri;
    private CropOptions cropOptions;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return;
        }
        Bitmap picked = null;
        if (data != null && data.getData() != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                picked = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                picked = null;
            }
        }
        if (picked == null) {
            activity.takeFail(null, "the picked image could not be read");
            return;
        }
        File file = new File(outUri.getPath());
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            crop(picked).compress(format, 90, out);
        } catch (IOException e) {
            activity.takeFail(null, "the cropped image could not be written");
            return;
        }
        activity.takeSuccess(new TResult(new TImage(file.getPath())));
    }

    private Bitmap crop(Bitmap source) {
        int aspectX = cropOptions.getAspectX();
        int aspectY = cropOptions.getAspectY();
        if (aspectX <= 0 || aspectY <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if ((long) width * aspectY > (long) height * aspectX) {
            cropWidth = height * aspectX / aspectY;
        } else {
            cropHeight = width * aspectY / aspectX;
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
