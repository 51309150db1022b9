// A stand-in for Bmob's cloud SDK that keeps data on the device (see BmobStore): no cloud is reached.
package cn.bmob.v3;

import android.content.Context;

/** Entry point: set up once from the Application. */
public class Bmob {

    private Bmob() {
    }

    /**
     * Keeps the application context for the store under its files dir; a store that holds no
     * table yet is filled from the seed data (the classpath resource cn/bmob/v3/seed.json).
     * The appKey names the cloud application and is not needed on the device.
     */
    public static void initialize(Context context, String appKey) {
        Context app = context.getApplicationContext();
        BmobStore.init(app != null ? app : context);
    }
}
