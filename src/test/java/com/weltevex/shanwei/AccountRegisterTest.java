package com.weltevex.shanwei;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.RegistActivity;
import com.weltevex.shanwei.activity.SetPassWordActivity;
import com.weltevex.shanwei.activity.WanShanXinXi_SLActivity;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register: identity (104), profile with code lists, address and SMS code, then the password (101). */
public class AccountRegisterTest extends AccountTestSupport {

    /**
     * Builds a fresh registration screen, fills both fields and submits. The caller waits for
     * whichever reply follows: the next screen, a dialog or a toast.
     */
    private static RegistActivity identify(String idcard, String name) {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.ed_zcshbzkh, idcard);
        type(regist, R.id.ed_zcname, name);
        click(regist, R.id.btn_commit);
        return regist;
    }

    @Test
    public void newPersonRegistersAndCanLogIn() {
        // This card number has no account yet, so the reply starts the profile screen.
        RegistActivity regist = identify("441521196511200039", "黄国强");
        waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
        Intent profileIntent = nextStarted(regist);
        WanShanXinXi_SLActivity profile = Robolectric.buildActivity(WanShanXinXi_SLActivity.class, profileIntent).setup().get();

        click(profile, R.id.ll_minzu);
        waitFor(() -> dialogTexts().contains("汉族"));
        // Moves the first wheel to index 2. The screen shows that entry as 回族, and the store later
        // holds nation code "03".
        turnWheel(0, 2);
        clickInDialog("确定");
        assertEquals("回族", text(profile, R.id.tv_minzu));
        click(profile, R.id.ll_xueli);
        waitFor(() -> dialogTexts().contains("大学本科"));
        turnWheel(0, 1);
        clickInDialog("确定");
        assertEquals("大学本科", text(profile, R.id.tv_xueli));

        click(profile, R.id.ll_juzhudi);
        waitFor(() -> dialogTexts().contains("广东省"));
        // Turns the third column to its second entry. With the first two columns as they open, the
        // field reads 广东省 汕尾市 海丰县.
        turnWheel(2, 1);
        clickInDialog("确定");
        assertEquals("广东省 汕尾市 海丰县", text(profile, R.id.tv_juzhudi));
        click(profile, R.id.ll_jiedao);
        // The street picker lists towns such as 附城镇 for the county chosen above; the next test,
        // keeping the first county, sees 香洲街道 instead.
        waitFor(() -> dialogTexts().contains("附城镇"));
        turnWheel(0, 1);
        clickInDialog("确定");
        assertEquals("附城镇", text(profile, R.id.tv_jiedao));

        type(profile, R.id.ed_phone_number, "13100001234");
        click(profile, R.id.but_getyzm);
        waitFor(() -> smsCode("13100001234") != null);
        type(profile, R.id.ed_yam, smsCode("13100001234"));
        type(profile, R.id.ed_zhuzhi_detail, "附城镇新园路 28 号");
        click(profile, R.id.btn_save);
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);

        SetPassWordActivity password = Robolectric.buildActivity(SetPassWordActivity.class, nextStarted(profile)).setup().get();
        type(password, R.id.ed_mima, "hgq2024a");
        type(password, R.id.ed_queren_mima, "hgq2024a");
        click(password, R.id.btn_commit);
        // Submitting the password leaves the user logged in with this card number and starts the
        // survival certification screen.
        waitFor(() -> AppUtil.isLogin(password));
        assertEquals("441521196511200039", AppUtil.getCardId(password));
        assertEquals(SurvivalCertificationActivity.class.getName(), nextStarted(password).getComponent().getClassName());

        JSONObject account = backend.store.account("441521196511200039");
        assertEquals("黄国强", account.getString("name"));
        assertEquals("03", account.getString("nation"));
        assertEquals("附城镇", account.getJSONObject("area").getJSONObject("street").getString("name"));

        // A fresh login screen proves the new password works: btn_zlogin is tapped first, and the
        // test passes only when the login screen finishes itself.
        LoginSWActivity login = Robolectric.buildActivity(LoginSWActivity.class).setup().get();
        click(login, R.id.btn_zlogin);
        type(login, R.id.register_sfzh, "441521196511200039");
        type(login, R.id.ed_jingtaimm, "hgq2024a");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void registeredIdGetsDialogToLogInAndWrongNameIsRefused() {
        // This card number already has an account, so the reply is a dialog whose 立即登录 button
        // starts LoginSWActivity.
        RegistActivity regist = identify("441502198003152317", "陈志明");
        waitFor(() -> dialogTexts().contains("此社会保障号已注册，无需重复注册"));
        clickInDialog("立即登录");
        assertEquals(LoginSWActivity.class.getName(), nextStarted(regist).getComponent().getClassName());

        // A name that does not match this card number yields only a toast, and no screen is
        // started.
        RegistActivity other = identify("441521199206195046", "陈晓红");
        waitFor(() -> "身份信息不匹配，未查询到参保信息".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeKeepsTheProfileScreen() {
        // Opens the profile screen directly with the extras it needs, skipping the identity step.
        Intent intent = new Intent().putExtra("idcard", "441502198801015675").putExtra("name", "吴丽娟").putExtra("WHERE", 2);
        WanShanXinXi_SLActivity profile = Robolectric.buildActivity(WanShanXinXi_SLActivity.class, intent).setup().get();
        click(profile, R.id.ll_juzhudi);
        waitFor(() -> dialogTexts().contains("广东省"));
        clickInDialog("确定");
        click(profile, R.id.ll_jiedao);
        waitFor(() -> dialogTexts().contains("香洲街道"));
        clickInDialog("确定");
        type(profile, R.id.ed_phone_number, "13100005675");
        click(profile, R.id.but_getyzm);
        waitFor(() -> smsCode("13100005675") != null);
        String wrong = smsCode("13100005675").equals("000000") ? "111111" : "000000";
        type(profile, R.id.ed_yam, wrong);
        type(profile, R.id.ed_zhuzhi_detail, "城区香洲街道 5 号");
        click(profile, R.id.btn_save);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertFalse(backend.store.account("441502198801015675") != null);
        assertTrue(!profile.isFinishing());
    }
}
