// Stand-in for SimpleCropView's Logger: writes info lines to the Android log.
package com.isseiaoki.simplecropview.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "SimpleCropView";

    private Logger() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
