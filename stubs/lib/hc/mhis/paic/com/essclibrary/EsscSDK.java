// Stands in for the e-card (ESSC) SDK's EsscSDK: the SDK's pages are not rebuilt, so it opens the given page address in the system browser and keeps the callback; deliverResult hands that callback a page's result.
package hc.mhis.paic.com.essclibrary;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class EsscSDK {
    private static EsscSDK instance;
    private ESSCCallBack callBack;

    public static synchronized EsscSDK getInstance() {
        if (instance == null) {
            instance = new EsscSDK();
        }
        return instance;
    }

    public void startSdk(Context context, String url, ESSCCallBack callBack) {
        this.callBack = callBack;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("EsscSDK", "no viewer for " + url);
        }
    }

    /** Hands a result JSON to the callback of the last page opened, as the SDK's pages do when they finish. */
    public static void deliverResult(String result) {
        ESSCCallBack callBack = getInstance().callBack;
        if (callBack != null) {
            callBack.onESSCResult(result);
        }
    }

    public void closeSDK() {
        callBack = null;
    }
}
