/*
 * Reads and writes string and boolean entries in the private "user_info" SharedPreferences file;
 * each method opens that file on first use and caches it in one static field shared by all calls.
 */
package com.evnodex.changdi.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String USER_INFO = "user_info";
    /**
     * Set once from the first caller's context and reused after that, so context arguments passed
     * in later calls are ignored.
     */
    private static SharedPreferences sharedPreferences;// 用户信息存储


    /**
     * 在user_info文件中存入字符型key和value
     * 
     * @param key
     * @param value
     */
    public static void saveInfoStringData(Context context, String key, String value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        }
        // commit writes synchronously on the calling thread, and its success flag is dropped.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static String getInfoStringData(Context context, String key, String defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        }
        // Returns defValue when the key is absent; if the key holds another type,
        // SharedPreferences throws ClassCastException.
        return sharedPreferences.getString(key, defValue);
    }

    public static void saveInfoBooleanData(Context context, String key, boolean value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getInfoBooleanData(Context context, String key, boolean defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key, defValue);
    }
}
