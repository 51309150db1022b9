/*
 * Static getters and setters over one private preferences file, "sajiao", which is opened again on
 * each call. Setters use apply, so a read right after a set already sees the new value while the
 * disk write happens later. When nothing is stored, the level and the points read as 0.
 */
package com.braterex.sajiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: whether ads show, the car-logo level reached, and the points.
 */
public class SharePreUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("sajiao", Context.MODE_PRIVATE);
    }

    // 广告开关，没有关闭前一直为开
    public static boolean isAdsVisible(Context context) {
        return sp(context).getBoolean("isAdsVisible", true);
    }

    // 车标闯关当前关卡，从0开始
    public static int getCurrentPosition(Context context) {
        return sp(context).getInt("currentPosition", 0);
    }

    public static void setCurrentPosition(int position, Context context) {
        // apply does not report failure. A caller learns nothing if the disk write fails.
        sp(context).edit().putInt("currentPosition", position).apply();
    }

    // 当前积分，从0开始
    public static int getCurrentJifeng(Context context) {
        return sp(context).getInt("currentJifeng", 0);
    }

    public static void setCurrentJifeng(int jifeng, Context context) {
        sp(context).edit().putInt("currentJifeng", jifeng).apply();
    }
}
