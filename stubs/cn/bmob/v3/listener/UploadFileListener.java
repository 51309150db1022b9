// A stand-in for Bmob's cloud SDK that keeps data on the device (see cn.bmob.v3.BmobStore).
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Answer of BmobFile.upload / uploadblock, on the main thread: null on success. */
public abstract class UploadFileListener {
    public abstract void done(BmobException e);
}
