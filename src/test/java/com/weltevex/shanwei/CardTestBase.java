package com.weltevex.shanwei;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.weltevex.shanwei.stub.Store;
import com.weltevex.shanwei.util.AppUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.fail;

/** Helpers of the card area's tests: dialog buttons, the login's personal number, the store's lists. */
abstract class CardTestBase extends AppTestBase {

    /** Signs in as AppTestBase does, plus the personal number that login also stores (AppUtil.setGrno). */
    static void signInWithGrno(String idcard) {
        signIn(idcard);
        AppUtil.setGrno(RuntimeEnvironment.getApplication(), backend.store.account(idcard).getString("sbno"));
    }

    /** Taps a view of the screen (BaseActivity lets a tap through only after the fast-click guard). */
    static void tap(android.app.Activity a, int id) {
        allowClick();
        a.findViewById(id).performClick();
    }

    /** The shown view with this text in the newest dialog that has one, or null. */
    static View dialogView(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing()) {
                View v = find(d.getWindow().getDecorView(), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static void clickDialog(String text) {
        View v = dialogView(text);
        if (v == null) {
            fail("no dialog with " + text);
        }
        v.performClick();
        waitFor(() -> true);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A list of the backend's store, e.g. to add what another system records. */
    static JSONArray storeList(String name) {
        synchronized (backend.store) {
            return backend.store.list(name);
        }
    }

    static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("shanwei_data", Context.MODE_PRIVATE).getString(key, "");
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
