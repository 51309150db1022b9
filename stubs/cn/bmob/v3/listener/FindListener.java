// A stand-in for Bmob's cloud SDK that keeps data on the device (see cn.bmob.v3.BmobStore).
package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.exception.BmobException;

/**
 * Answer of BmobQuery.findObjects, on the main thread. The query reads the table named by this
 * listener's type argument, so it is subclassed with a concrete bean type: new FindListener<CarBiao>() {...}.
 */
public abstract class FindListener<T> {
    /** The found rows (empty when none match) and null, or null and the error. */
    public abstract void done(List<T> list, BmobException e);
}
