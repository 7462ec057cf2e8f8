/*
 * Wraps one private preferences file for int and boolean values. Writes go through apply, which
 * updates memory at once and saves to disk in the background, so a read right after a write sees
 * the new value.
 */
package com.selraren.mobileframe.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能描述：SharedPreferences缓存工具类
 */
public class SharedPreferencesUtil {
    /**
     * Every instance uses this one file, so values are shared across instances and callers.
     */
    private static final String FILE_NAME = "mobileframe_cache";
    private SharedPreferences mPreferences;

    public SharedPreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void cacheData(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void cacheData(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getCacheInt(String key, int defValue) {
        // Returns defValue when the key is absent, while a key stored as another type throws
        // ClassCastException.
        return mPreferences.getInt(key, defValue);
    }

    public boolean getCacheBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    /**
     * Key names for the cacheData and getCache calls; each string is the stored key, so renaming
     * one loses values saved under the old name.
     */
    public static final class Key {
        /** 当前登录用户 */
        public static final String Current_Login_user = "Current_Login_user";
        /** 服务器上的最新版本号 */
        public static final String New_Version_Code = "New_Version_Code";
        /** 是否记住密码 */
        public static final String Remember_Password = "Remember_Password";
    }
}
