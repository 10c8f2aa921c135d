/*
 * Robolectric tests of the 我的 tab of MainActivity, driven through the helpers of
 * AccountTestSupport. One test logs out and checks which stored fields are cleared and which
 * survive. The other checks that the gated entries send an unverified account to face verification
 * and a verified one to its target, and it also checks the getLiveAc value each path leaves.
 */
package com.weltevex.shanwei;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;

import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.MainActivity;
import com.weltevex.shanwei.activity.MyBusinessActivity;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab: log out, the real-name gate (119). */
public class AccountCenterTest extends AccountTestSupport {

    /**
     * Switches the tab host to index 2 and runs the pending main-looper work, so the tab's
     * fragment is attached before its views are read.
     */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void logoutClearsStateButKeepsCardId() {
        signIn("441502198003152317");
        MainActivity main = mineTab();
        assertEquals("陈**", text(main, R.id.tv_name));
        click(main, R.id.linear_tcdl);
        clickInDialog("确定");

        Context c = RuntimeEnvironment.getApplication();
        assertEquals("登录/注册", text(main, R.id.tv_name));
        assertFalse(AppUtil.isLogin(c));
        assertEquals("", AppUtil.getName(c));
        // Logout clears the login flag and the name but leaves the card ID in storage.
        assertEquals("441502198003152317", AppUtil.getCardId(c));

        // After logout, the personal account entry sends the user to LoginSWActivity instead of
        // opening account info.
        click(main, R.id.linear_grzhxx);
        assertEquals(LoginSWActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void gateOpensTargetWhenVerifiedElseFaceRealName() {
        // AppUtil.isNull's verdict as at a cold start, before any reply has been checked.
        ReflectionHelpers.setStaticField(AppUtil.class, "emptyFlag", true);
        signIn("441502199207081025");
        MainActivity other = mineTab();
        click(other, R.id.linear_grzhxx);
        Intent face = awaitStarted(other);
        assertEquals(SurvivalCertificationActivity.class.getName(), face.getComponent().getClassName());
        assertEquals(2, face.getIntExtra(Constants.enterShuaLianAction, 0));
        assertEquals(0, AppUtil.getLiveAc(other));

        signIn("441502198003152317");
        // Forcing the value to 0 first shows that the gate itself sets it to 1 for a verified
        // account, rather than relying on what was stored.
        AppUtil.setLiveAc(RuntimeEnvironment.getApplication(), 0);
        MainActivity main = mineTab();
        click(main, R.id.linear_wgyw);
        assertEquals(MyBusinessActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        assertEquals(1, AppUtil.getLiveAc(main));
    }
}
