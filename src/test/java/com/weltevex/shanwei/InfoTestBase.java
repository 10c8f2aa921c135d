package com.weltevex.shanwei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltevex.shanwei.activity.MainActivity;
import com.weltevex.shanwei.util.AppUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the info area's tests (Info*Test). */
public abstract class InfoTestBase extends AppTestBase {

    /** Clicks as a user would after a pause: AppUtil's fast-click filter would drop taps less than 1 s apart. */
    static void tap(View v) {
        resetFastClick();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void resetFastClick() {
        allowClick();
    }

    /** The next Intent the activity started, passing over runtime-permission requests. */
    static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
            i = shadowOf(a).getNextStartedActivity();
        }
        return i;
    }

    /** Opens the main screen on the given tab (1 信息公开, 2 我的) and returns the tab's fragment. */
    static Fragment openTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
    }

    /** Taps a row of a tab and returns the Intent it started. */
    static Intent tapRow(Fragment tab, int id) {
        tap(tab.getView().findViewById(id));
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    static void assertOpens(Class<?> c, Intent intent) {
        assertEquals(c.getName(), intent.getComponent().getClassName());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A list kept in the backend stand-in's store. */
    static com.alibaba.fastjson.JSONArray stored(String name) {
        return backend.store.list(name);
    }

    /** Lays out a recycler and taps the row at a data position. */
    static void tapItem(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The first view under root whose text equals the given text, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The view with the given text in the newest showing dialog that has one, or null. */
    static View inDialog(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? findText(shown.get(i).getWindow().getDecorView(), text) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** All the bytes of a stream (a file or page fetched from the stand-in). */
    static byte[] read(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Taps the button with the given text in the newest showing dialog that has one. */
    static void tapInDialog(String text) {
        waitFor(() -> inDialog(text) != null);
        tap(inDialog(text));
    }
}
