// Stand-in for TakePhoto's TakePhotoActivity (gallery pick and crop library): an activity that owns a
// TakePhoto and hears how its pick ended through the take* hooks.
package com.jph.takephoto.app;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends AppCompatActivity {

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    public void takeSuccess(TResult result) {
    }

    /**
     * The stand-in passes a null result: nothing was written.
     */
    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }
}
