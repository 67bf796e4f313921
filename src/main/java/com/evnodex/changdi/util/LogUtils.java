/*
 * Debug logging under one fixed tag, and short toasts shown with the context passed in.
 */
package com.evnodex.changdi.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtils {
    private static final String TAG = "changdi";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
