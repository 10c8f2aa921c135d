// Stands in for the iFlytek speech SDK's Logger (writes to the Android log).
package com.iflytek.cloud.core.util.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "iFlytek";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
