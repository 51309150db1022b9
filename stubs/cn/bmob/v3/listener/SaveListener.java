// A stand-in for Bmob's cloud SDK that keeps data on the device (see cn.bmob.v3.BmobStore).
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Answer of BmobObject.save (the new objectId) and of BmobUser.signUp / login (the user), on
 * the main thread.
 */
public abstract class SaveListener<T> {
    public abstract void done(T result, BmobException e);
}
