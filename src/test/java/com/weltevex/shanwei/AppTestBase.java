package com.weltevex.shanwei;

import android.content.Context;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.weltevex.shanwei.stub.BackendServer;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once and points the app's host setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;

    static {
        try {
            backend = new BackendServer(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("shanwei.host", backend.host());
    }

    /** Stores a seeded account's login state as LoginSWActivity does after a "0000" login (tested there). */
    protected static void signIn(String idcard) {
        Context c = RuntimeEnvironment.getApplication();
        JSONObject u = backend.store.account(idcard);
        AppUtil.setLoginState(c, 1);
        AppUtil.setLiveAc(c, Integer.parseInt(u.getString("isrz")));
        AppUtil.setId(c, u.getString("id"));
        AppUtil.setCardId(c, idcard);
        AppUtil.setName(c, u.getString("name"));
        AppUtil.setPhone(c, u.getString("mobile"));
        AppUtil.setSbNo(c, u.getString("sbno"));
        AppUtil.setGrno(c, u.getString("sbno"));
        AppUtil.setUserType(c, u.getString("zglx"));
        AppUtil.setCbds(c, u.getString("cbds"));
        AppUtil.setCbdsName(c, u.getString("cbdsname"));
    }

    /** Lets the next tap through: the screens drop a tap within a second of the last (AppUtil.isFastClick). */
    protected static void allowClick() {
        org.robolectric.util.ReflectionHelpers.setStaticField(AppUtil.class, "lastClickTime", 0L);
    }

    /** Idles the main looper until the condition holds (requests run on IO threads), at most 10 s. */
    /** Scrolls a screen's list_xx to its last row and lets it settle, as a user's fling would. */
    protected static <T extends android.app.Activity & AbsListView.OnScrollListener> void scrollToEnd(T a) {
        ListView lv = a.findViewById(R.id.list_xx);
        int rows = lv.getAdapter().getCount();
        a.onScroll(lv, 0, rows, rows);
        a.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
