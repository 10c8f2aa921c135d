package com.weltevex.shanwei.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store; the getters read what the ...2 writers write.
 */
public class SpUtils {
    private static final String FILE_NAME = "shanwei_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putString2(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putInt2(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static void clear2(Context context) {
        getSp(context).edit().clear().apply();
    }
}
