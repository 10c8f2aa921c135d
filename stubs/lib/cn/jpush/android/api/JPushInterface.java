// Stands in for the JPush push SDK's JPushInterface (no push service is rebuilt: the alias is only kept and logged).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.d("JPushInterface", "setAlias " + sequence + " " + alias);
    }
}
