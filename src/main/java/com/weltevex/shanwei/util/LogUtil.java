/*
 * Writes debug lines to the Android log under either a given tag or the fixed tag; String.valueOf
 * turns a null message into the text null.
 */
package com.weltevex.shanwei.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtil {
    private static final String TAG = "shanwei";

    public static void logDebugTagged(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
