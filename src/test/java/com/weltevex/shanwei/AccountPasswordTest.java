/*
 * Robolectric tests of password recovery and password change against the test backend. Recovery
 * runs in two steps: first the ID plus name, then either an SMS code to the registered phone or a
 * face-check result. Either way it ends on SetPassWordActivity with WHERE set to wjma. The helpers
 * chain these screens by building each one from the intent the previous one started. The refusal
 * cases check toasts and that nothing was sent or stored, and logsIn confirms which password the
 * server now accepts.
 */
package com.weltevex.shanwei;

import android.content.Intent;

import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.ReTakePassWord_01Activity;
import com.weltevex.shanwei.activity.ReTakePassWord_02Activity;
import com.weltevex.shanwei.activity.ResetPassWordActivity;
import com.weltevex.shanwei.activity.SetPassWordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Recover the password (111, 114/116 or face 107, 109), change the password (103). */
public class AccountPasswordTest extends AccountTestSupport {

    /**
     * Passes step one for the given ID and name, then returns step two, built from the intent step
     * one starts once the server has answered.
     */
    private static ReTakePassWord_02Activity stepTwo(String idcard, String name) {
        ReTakePassWord_01Activity one = Robolectric.buildActivity(ReTakePassWord_01Activity.class).setup().get();
        type(one, R.id.ed_cardid, idcard);
        type(one, R.id.ed_zcname, name);
        click(one, R.id.btn_commit);
        waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ReTakePassWord_02Activity.class, nextStarted(one)).setup().get();
    }

    /**
     * Checks that the intent is SetPassWordActivity with WHERE set to wjma, types the password
     * into both fields, and waits for the screen to close.
     */
    private static void newPassword(Intent wjma, String password) {
        assertEquals(SetPassWordActivity.class.getName(), wjma.getComponent().getClassName());
        assertEquals("wjma", wjma.getStringExtra("WHERE"));
        SetPassWordActivity set = Robolectric.buildActivity(SetPassWordActivity.class, wjma).setup().get();
        type(set, R.id.ed_mima, password);
        type(set, R.id.ed_queren_mima, password);
        click(set, R.id.btn_commit);
        waitFor(set::isFinishing);
    }

    private static boolean logsIn(String idcard, String password) {
        // Dismissing every open dialog first keeps an error dialog from an earlier attempt from
        // satisfying the wait below.
        for (android.app.Dialog d : showingDialogs()) {
            d.dismiss();
        }
        LoginSWActivity login = Robolectric.buildActivity(LoginSWActivity.class).setup().get();
        click(login, R.id.btn_zlogin);
        type(login, R.id.register_sfzh, idcard);
        type(login, R.id.ed_jingtaimm, password);
        click(login, R.id.btn_login);
        // The wait ends on either outcome: the screen finishing means success, and the error text
        // means refusal.
        waitFor(() -> login.isFinishing() || dialogTexts().contains("身份证号或密码错误"));
        return login.isFinishing();
    }

    @Test
    public void recoveryBySmsCodeSetsANewPasswordThatLogsIn() {
        ReTakePassWord_02Activity two = stepTwo("441502198506063316", "郑海涛");
        type(two, R.id.ed_phone_number, "13700003333");
        click(two, R.id.but_getyanzhengma);
        // Waits until a code exists for this number, then types that same code.
        waitFor(() -> smsCode("13700003333") != null);
        type(two, R.id.ed_yanzhengma, smsCode("13700003333"));
        click(two, R.id.btn_commit);
        waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
        newPassword(nextStarted(two), "zht2025ok");

        assertEquals("zht2025ok", backend.store.account("441502198506063316").getString("password"));
        // The old password no longer works and the new one does.
        assertFalse(logsIn("441502198506063316", "zh112233"));
        assertEquals(true, logsIn("441502198506063316", "zht2025ok"));
    }

    @Test
    public void recoveryByFaceUsesTheFaceCheckResult() {
        ReTakePassWord_02Activity two = stepTwo("441502198003152317", "陈志明");
        click(two, R.id.tv_shualian);
        Intent face = nextStarted(two);
        assertEquals(SurvivalCertificationActivity.class.getName(), face.getComponent().getClassName());
        // Feeds the face screen's result back as if that screen had returned: result code 2 with
        // an IMAGE_PATH JSON extra.
        shadowOf(two).receiveResult(face, 2, new Intent().putExtra("IMAGE_PATH", "{\"images\":{\"0\":\"/9j/4AAQSkZJRgABAQ\"}}"));
        waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
        Intent wjma = nextStarted(two);
        // The ID typed at step one is carried on to the password screen.
        assertEquals("441502198003152317", wjma.getStringExtra("idcard"));
        assertEquals("wjma", wjma.getStringExtra("WHERE"));
    }

    @Test
    public void unknownIdWrongPhoneAndUnverifiedResetAreRefused() {
        ReTakePassWord_01Activity one = Robolectric.buildActivity(ReTakePassWord_01Activity.class).setup().get();
        type(one, R.id.ed_cardid, "441502200001010059");
        type(one, R.id.ed_zcname, "王小明");
        click(one, R.id.btn_commit);
        waitFor(() -> "该身份证号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(one).getNextStartedActivity());

        ReTakePassWord_02Activity two = stepTwo("441502198506063316", "郑海涛");
        type(two, R.id.ed_phone_number, "13700009999");
        click(two, R.id.but_getyanzhengma);
        waitFor(() -> "该手机号码与注册手机号码不一致".equals(ShadowToast.getTextOfLatestToast()));
        // A phone number that does not match the registered one gets no code.
        assertNull(smsCode("13700009999"));

        // Opens the password screen directly with matching extras but without passing either
        // recovery step, and expects the save to be refused.
        Intent direct = new Intent().putExtra("WHERE", "wjma").putExtra("idcard", "441581199004121029");
        SetPassWordActivity set = Robolectric.buildActivity(SetPassWordActivity.class, direct).setup().get();
        type(set, R.id.ed_mima, "hack1234");
        type(set, R.id.ed_queren_mima, "hack1234");
        click(set, R.id.btn_commit);
        waitFor(() -> "请先完成身份验证".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("hack1234".equals(backend.store.account("441581199004121029").getString("password")));
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        signIn("441581199004121029");
        ResetPassWordActivity reset = Robolectric.buildActivity(ResetPassWordActivity.class).setup().get();
        // A wrong old password is refused, and the stored password stays as it was.
        type(reset, R.id.ed_old_mima, "lm000000");
        type(reset, R.id.ed_mima, "lml2025new");
        type(reset, R.id.ed_queren_mima, "lml2025new");
        click(reset, R.id.btn_commit);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
        assertEquals("lm445566", backend.store.account("441581199004121029").getString("password"));

        // Only the old-password field is retyped; the new-password fields still hold their earlier
        // text.
        type(reset, R.id.ed_old_mima, "lm445566");
        click(reset, R.id.btn_commit);
        waitFor(reset::isFinishing);
        assertEquals("lml2025new", backend.store.account("441581199004121029").getString("password"));
    }
}
