package com.braterex.sajiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the "config" preferences, such as the privacy consent.
 */
public class SharedPreferencesUtil {

    private SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public boolean contain(String key) {
        return sp.contains(key);
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
