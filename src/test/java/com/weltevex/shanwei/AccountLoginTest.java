/*
 * Robolectric tests of LoginSWActivity's two paths: an ID number plus password on the local pane,
 * and a token returned by the WeChat mini-program. The password cases check what a good login
 * stores, what the server's refusals show, and that a malformed ID is stopped before any reply
 * comes back. The WeChat cases replay the reply through the SDK's own send call into
 * WXEntryActivity, then open the login screen so it can use the stored token. A token for a known
 * person logs in directly; a token for a new person goes through WtSetPassWordActivity first.
 */
package com.weltevex.shanwei;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.MainActivity;
import com.weltevex.shanwei.activity.personalcenter.stLogin.WtSetPassWordActivity;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with ID number and password, log in through the WeChat mini-program. */
public class AccountLoginTest extends AccountTestSupport {

    /**
     * Opens the login screen and switches it to the local pane, where the ID and password fields
     * live.
     */
    private static LoginSWActivity openLocalLogin() {
        LoginSWActivity login = Robolectric.buildActivity(LoginSWActivity.class).setup().get();
        click(login, R.id.btn_zlogin);
        return login;
    }

    /**
     * Fills both fields and presses login. Callers wait for the outcome themselves because the
     * answer arrives asynchronously.
     */
    private static void loginWith(LoginSWActivity login, String idcard, String password) {
        type(login, R.id.register_sfzh, idcard);
        type(login, R.id.ed_jingtaimm, password);
        click(login, R.id.btn_login);
    }

    /** The screen opens on the 微通 pane alone; 本地数据登录 shows the ID and password fields in its place. */
    @Test
    public void loginOpensOnTheWtPaneAndLocalLoginShowsTheFields() {
        LoginSWActivity login = Robolectric.buildActivity(LoginSWActivity.class).setup().get();
        assertTrue(login.findViewById(R.id.btn_wtLogin).isShown());
        assertFalse(login.findViewById(R.id.register_sfzh).isShown());
        click(login, R.id.btn_zlogin);
        assertTrue(login.findViewById(R.id.register_sfzh).isShown() && login.findViewById(R.id.btn_login).isShown());
        assertFalse(login.findViewById(R.id.btn_wtLogin).isShown());
    }

    @Test
    public void passwordLoginStoresUserAndMyTabShowsMaskedName() {
        LoginSWActivity login = openLocalLogin();
        loginWith(login, "441502198003152317", "abc12345");
        // The screen finishing is the sign that the login succeeded; the assertions below read
        // what it wrote to AppUtil.
        waitFor(login::isFinishing);

        Context c = RuntimeEnvironment.getApplication();
        assertTrue(AppUtil.isLogin(c));
        assertEquals("441502198003152317", AppUtil.getCardId(c));
        assertEquals("13800001111", AppUtil.getPhone(c));
        assertEquals(1, AppUtil.getLiveAc(c));
        assertEquals("城区", AppUtil.getDistrict(c));
        assertEquals("SW0001001", AppUtil.getSbNo(c));
        assertEquals("441502", AppUtil.getCbds(c));

        // A fresh MainActivity switched to tab index 2 reads the stored name, which the tab shows
        // masked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        assertEquals("陈**", text(mine.getActivity(), R.id.tv_name));
    }

    @Test
    public void wrongPasswordShowsServerTextUnknownIdOffersRegistrationInvalidIdIsNotSent() {
        LoginSWActivity login = openLocalLogin();
        loginWith(login, "441502198003152317", "wrong1234");
        waitFor(() -> dialogTexts().contains("身份证号或密码错误"));
        // A refused login leaves the screen open for another attempt.
        assertFalse(login.isFinishing());

        loginWith(login, "441502200001010059", "abc12345");
        waitFor(() -> dialogTexts().contains("该身份证号尚未注册"));

        LoginSWActivity again = openLocalLogin();
        // Counting dialogs before submitting a ten-character ID lets the next assertion show that
        // no dialog appeared, so no server reply came back.
        int dialogs = ShadowDialog.getShownDialogs().size();
        loginWith(again, "4415021980", "abc12345");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(again.isFinishing());
        assertFalse(AppUtil.isLogin(again));

        // A Macau, Hong Kong or Taiwan permit number passes the form and goes to the server.
        loginWith(again, "MAC123456789", "abc12345");
        // A new dialog appearing is taken as proof that the request reached the server and was
        // answered.
        waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs);
    }

    /** WeChat's reply to the mini-program launch, delivered the way the WeChat app sends it. */
    private static void wechatReplies(String extMsg) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        args.content = "";
        args.token = "com.tencent.mm.openapi.token";
        Context c = RuntimeEnvironment.getApplication();
        // MMessageActV2.send starts an activity in the target package. Robolectric records that
        // intent instead of running it, so the test fetches it and checks that it targets
        // WXEntryActivity.
        MMessageActV2.send(c, args);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(WXEntryActivity.class.getName(), sent.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, sent).setup().get();
        // Running the activity with that intent makes it handle the reply, store extMsg and
        // finish, all during setup.
        assertTrue(entry.isFinishing());
        assertEquals(extMsg, AppUtil.getToken(entry));
    }

    @Test
    public void miniProgramTokenOfRegisteredPersonLogsIn() {
        wechatReplies("WT-7f3a2317");
        // Creating the login screen is enough to send the stored token; no field is filled in.
        LoginSWActivity login = Robolectric.buildActivity(LoginSWActivity.class).setup().get();
        waitFor(login::isFinishing);
        assertTrue(AppUtil.isLogin(login));
        assertEquals("441502198003152317", AppUtil.getCardId(login));
        // The token is cleared once it has been used.
        assertEquals("", AppUtil.getToken(login));
    }

    @Test
    public void miniProgramTokenOfNewPersonSetsPasswordThenLogsIn() {
        wechatReplies("WT-9c2e271X");
        LoginSWActivity login = Robolectric.buildActivity(LoginSWActivity.class).setup().get();
        // A token for an ID with no account leads to the set-password screen instead of a login.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = nextStarted(login);
        assertEquals(WtSetPassWordActivity.class.getName(), next.getComponent().getClassName());

        WtSetPassWordActivity set = Robolectric.buildActivity(WtSetPassWordActivity.class, next).setup().get();
        type(set, R.id.ed_mima, "lw2024ab");
        type(set, R.id.ed_queren_mima, "lw2024ac");
        click(set, R.id.btn_commit);
        // A mismatched confirmation is refused without a login; the check is read right after the
        // click, with no wait.
        assertFalse(AppUtil.isLogin(set));
        type(set, R.id.ed_queren_mima, "lw2024ab");
        click(set, R.id.btn_commit);
        waitFor(() -> AppUtil.isLogin(set));
        assertEquals("44150219830228271X", AppUtil.getCardId(set));
        assertEquals("lw2024ab", backend.store.account("44150219830228271X").getString("password"));
    }
}
