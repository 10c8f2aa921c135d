/*
 * Exercises the social-security card screens as two fixed accounts, CHEN and LIN, against the
 * shared backend store. It covers the card summary, cancelling a loss report, the real-name gate,
 * progress and status queries with and without login, a formal loss report, and activation. open
 * chains the screens: it taps a view, waits for the started intent, checks its target class and
 * builds that activity from the intent, so extras flow as in the app. statusOf reopens the status
 * screen after a change to read the resulting card state. Tests that edit a store row restore it
 * in a finally block.
 */
package com.weltevex.shanwei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.sbkyw.SheBaoKaYeWuActivity;
import com.weltevex.shanwei.activity.sbkyw.lkqy.LkqyActivity;
import com.weltevex.shanwei.activity.sbkyw.wdsbk.SheBaoKaChaXun_NOActivity;
import com.weltevex.shanwei.activity.sbkyw.wdsbk.SheBaoKaJinDuActivity;
import com.weltevex.shanwei.activity.sbkyw.wdsbk.SheBaoKaZhuangTaiActivity;
import com.weltevex.shanwei.activity.sbkyw.wdsbk.WdsbkActivity;
import com.weltevex.shanwei.activity.sbkyw.wdsbk.sbkgs.SbkgsActivity;
import com.weltevex.shanwei.activity.sbkyw.wdsbk.sbkgs.SbkgsXzActivity;

import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The social-security card (summary and cancelling a loss report, progress and status, loss report, activation). */
public class CardSbkTest extends CardTestBase {
    /**
     * CHEN's card starts with a loss report on it, as the first test sees "挂失". LIN is the account
     * whose real-name check fails in the gate test and whose card gets activated.
     */
    static final String CHEN = "441502198003152317", LIN = "441502199207081025";

    /** Clicks a view and starts the activity the click opened, as Android would. */
    static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
        // The click may start its activity only after background work, such as the real-name
        // check. So the helper polls with peek, which leaves the intent in place, before taking it
        // with getNextStartedActivity.
        tap(from, id);
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the tap led to another screen, instead of building the wrong activity.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Signs in first, because the status screen reads the login when it is built. ll_have becomes
     * visible only once the card data has arrived, so returning earlier would leave the fields
     * empty.
     */
    static SheBaoKaZhuangTaiActivity statusOf(String idcard) {
        signIn(idcard);
        SheBaoKaZhuangTaiActivity status = Robolectric.buildActivity(SheBaoKaZhuangTaiActivity.class).setup().get();
        waitFor(() -> status.findViewById(R.id.ll_have).getVisibility() == View.VISIBLE);
        return status;
    }

    @Test
    public void c1MyCardShowsMaskedDataAndCancellingTheLossReportMakesItNormal() {
        signIn(CHEN);
        SheBaoKaYeWuActivity hub = Robolectric.buildActivity(SheBaoKaYeWuActivity.class).setup().get();
        WdsbkActivity card = open(hub, R.id.ll_wdsbk, WdsbkActivity.class);
        // The name field stays empty until the summary response arrives. The name is then shown
        // masked as the surname plus asterisks.
        waitFor(() -> !text(card, R.id.tv_xm).isEmpty());
        assertEquals("陈**", text(card, R.id.tv_xm));
        assertEquals("[第三代社会保障卡]", text(card, R.id.tv_zglx));
        assertTrue(text(card, R.id.tv_sfzh).startsWith("身份证号：4415"));
        assertTrue(text(card, R.id.tv_sfzh).endsWith("参保城市：汕尾市"));
        assertTrue(text(card, R.id.tv_kpzt).contains("挂失"));

        // The first tap only asks for confirmation. Confirming sends the cancellation, after which
        // the status text becomes "正常" and a "成功" toast appears.
        tap(card, R.id.tv_sbkjgs);
        clickDialog("确定");
        waitFor(() -> "正常".equals(text(card, R.id.tv_kpzt)));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // The card is now normal, so a second tap offers nothing to cancel and shows only an
        // informational dialog with "我知道了".
        tap(card, R.id.tv_sbkjgs);
        assertTrue(dialogView("我知道了") != null);
    }

    /** With real-name state unknown (liveAc 0) the 119 check decides: verified → my card, not verified → face check. */
    @Test
    public void c1RealNameGateBeforeMyCard() {
        signIn(CHEN);
        AppUtil.setLiveAc(RuntimeEnvironment.getApplication(), 0);
        SheBaoKaYeWuActivity hub = Robolectric.buildActivity(SheBaoKaYeWuActivity.class).setup().get();
        open(hub, R.id.ll_wdsbk, WdsbkActivity.class);
        assertEquals(1, AppUtil.getLiveAc(hub));

        signIn(LIN);
        SheBaoKaYeWuActivity hub2 = Robolectric.buildActivity(SheBaoKaYeWuActivity.class).setup().get();
        // The plain tap and peek are used instead of open, because the target here is the face
        // check rather than the card screen.
        tap(hub2, R.id.ll_wdsbk);
        waitFor(() -> shadowOf(hub2).peekNextStartedActivity() != null);
        Intent next = shadowOf(hub2).getNextStartedActivity();
        assertEquals(SurvivalCertificationActivity.class.getName(), next.getComponent().getClassName());
        // The face check is entered with action extra 2. The fallback 0 would mean the extra was
        // absent.
        assertEquals(2, next.getIntExtra(Constants.enterShuaLianAction, 0));
    }

    @Test
    public void c2ProgressAndStatusWhenLoggedIn() {
        signIn(CHEN);
        WdsbkActivity card = Robolectric.buildActivity(WdsbkActivity.class).setup().get();
        SheBaoKaJinDuActivity progress = open(card, R.id.ll_sbkjdcx, SheBaoKaJinDuActivity.class);
        // The progress screen is read once "已领卡" shows. The stored compact 14-digit lead time is
        // displayed with dashes and colons, and the ID number keeps only its first eight and last
        // four digits.
        waitFor(() -> "已领卡".equals(text(progress, R.id.tv_bkjd)));
        assertEquals("工商银行汕尾城区支行", text(progress, R.id.tv_dwname));
        assertEquals("2024-03-15 09:30:00", text(progress, R.id.tv_lktime));
        assertEquals("到网点自取", text(progress, R.id.tv_sjaddress));
        assertEquals("44150219******2317", text(progress, R.id.tv_sfzno));

        // A lead time that does not parse is shown as it came.
        JSONObject row = backend.store.find("cards", "idcard", CHEN);
        row.put("leadtime", "2024年3月15日9:30");
        try {
            SheBaoKaJinDuActivity again = open(card, R.id.ll_sbkjdcx, SheBaoKaJinDuActivity.class);
            // A lead time that does not parse is shown exactly as stored, not blanked.
            waitFor(() -> "2024年3月15日9:30".equals(text(again, R.id.tv_lktime)));
        } finally {
            row.put("leadtime", "20240315093000");
        }

        // Opened from the same card screen still signed in as CHEN, so the status shown is CHEN's
        // card.
        SheBaoKaZhuangTaiActivity status = open(card, R.id.ll_sbkztcx, SheBaoKaZhuangTaiActivity.class);
        waitFor(() -> status.findViewById(R.id.ll_have).getVisibility() == View.VISIBLE);
        assertEquals("中国工商银行汕尾分行", text(status, R.id.tv_fwbank));
        assertEquals("第三代社会保障卡", text(status, R.id.tv_sbktype));
        assertEquals("汕尾市", text(status, R.id.tv_cbcity));
    }

    /** 社保卡常见问题: the page the stand-in builds from its stored questions. */
    @Test
    public void c1CardQuestionsPageListsTheStoredQuestions() throws java.io.IOException {
        // No sign-in is needed. The test fetches the page URL from the started intent over HTTP
        // from the test backend and checks that a stored question and its answer text appear.
        WdsbkActivity card = Robolectric.buildActivity(WdsbkActivity.class).setup().get();
        tap(card, R.id.ll_sbkcjwt);
        Intent web = shadowOf(card).getNextStartedActivity();
        assertEquals("社保卡常见问题", web.getStringExtra(Constants.TITLE));
        try (java.io.InputStream in = new java.net.URL(web.getStringExtra(Constants.webUrlKey)).openStream()) {
            String page = new String(InfoTestBase.read(in), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(page, page.contains("社保卡丢失了怎么办？") && page.contains("临时挂失"));
        }
    }

    /** Logged out: name + ID number + insured area (SBKYW003 list), then the progress screen with the failure reason. */
    @Test
    public void c2ProgressByNameIdAndAreaWhenLoggedOut() {
        // Without a login, the progress row opens the query form instead of the progress screen.
        WdsbkActivity card = Robolectric.buildActivity(WdsbkActivity.class).setup().get();
        SheBaoKaChaXun_NOActivity form = open(card, R.id.ll_sbkjdcx, SheBaoKaChaXun_NOActivity.class);
        ((EditText) form.findViewById(R.id.ed_name)).setText("黄国强");
        ((EditText) form.findViewById(R.id.ed_card)).setText("441521196511200039");
        tap(form, R.id.tv_result);
        // While it reads 请选择, the first tap takes the first area of the list.
        waitFor(() -> "汕尾市本级".equals(text(form, R.id.tv_result)));

        SheBaoKaJinDuActivity progress = open(form, R.id.tv_confirm, SheBaoKaJinDuActivity.class);
        // The form finishes itself once it hands off to the progress screen.
        assertTrue(form.isFinishing());
        // This person's card failed production. The failure row becomes visible and shows the
        // reason text.
        waitFor(() -> "制卡失败".equals(text(progress, R.id.tv_bkjd)));
        assertEquals("相片不符合制卡要求", text(progress, R.id.tv_zksbyy));
        assertEquals(View.VISIBLE, progress.findViewById(R.id.linear_fail).getVisibility());
    }

    /** The form refuses a short ID number itself; a name that doesn't match the ID gets the server's 9999 text. */
    @Test
    public void c2QueryFormRefusesWrongInput() {
        Intent start = new Intent().putExtra("WHERE", "2");
        SheBaoKaChaXun_NOActivity form = Robolectric.buildActivity(SheBaoKaChaXun_NOActivity.class, start).setup().get();
        ((EditText) form.findViewById(R.id.ed_name)).setText("黄国强");
        ((EditText) form.findViewById(R.id.ed_card)).setText("44152119651120003");
        // A 17-digit ID number is refused by the form's own check with a toast, before any request
        // is sent.
        tap(form, R.id.tv_confirm);
        assertEquals("请输入正确的证件号码", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.ed_card)).setText("441521196511200039");
        tap(form, R.id.tv_result);
        waitFor(() -> "汕尾市本级".equals(text(form, R.id.tv_result)));
        ((EditText) form.findViewById(R.id.ed_name)).setText("黄国");
        tap(form, R.id.tv_confirm);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("未查询到社保卡信息"));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void c3FormalLossReportChangesTheCardStatus() {
        signIn(CHEN);
        WdsbkActivity card = Robolectric.buildActivity(WdsbkActivity.class).setup().get();
        // The report screen is reached only through the notice screen's next button. It shows the
        // card number with its middle digits masked.
        SbkgsXzActivity notice = open(card, R.id.ll_sbkzsgs, SbkgsXzActivity.class);
        SbkgsActivity report = open(notice, R.id.btn_next, SbkgsActivity.class);
        assertEquals("441502******2317", text(report, R.id.tv_sbkh));
        tap(report, R.id.btn_gs);
        waitFor(() -> dialogView("社保卡正式挂失成功") != null);
        clickDialog("确定");
        // Confirming the success dialog closes both the report screen and the notice screen behind
        // it.
        assertTrue(report.isFinishing());
        assertTrue(notice.isFinishing());

        // statusOf signs in again and reads the status screen fresh, so the formal loss comes from
        // the backend rather than from screen state.
        assertEquals("正式挂失", text(statusOf(CHEN), R.id.tv_sbzt));
    }

    /** LIN's card is a county card (城区, 441502): the form sends the city's code, which covers it. */
    @Test
    public void c4ActivatingACollectedCard() {
        signIn(LIN);
        SheBaoKaYeWuActivity hub = Robolectric.buildActivity(SheBaoKaYeWuActivity.class).setup().get();
        // The form comes prefilled with the signed-in account's name.
        LkqyActivity form = open(hub, R.id.ll_wslkqy, LkqyActivity.class);
        assertEquals("林晓华", text(form, R.id.tv_sqrname));
        ((EditText) form.findViewById(R.id.et_shbzkh)).setText(LIN);
        ((EditText) form.findViewById(R.id.et_yhkh)).setText("6228481698000445566");
        // The button asks for confirmation first. Only confirming sends the request, whose success
        // dialog must be confirmed again before the form finishes.
        tap(form, R.id.btn_lkqy);
        clickDialog("确定");
        waitFor(() -> dialogView("社保卡启用成功") != null);
        clickDialog("确定");
        assertTrue(form.isFinishing());

        assertEquals("正常", text(statusOf(LIN), R.id.tv_sbzt));
    }

    /** An empty bank card number is refused by the form; a wrong one gets the server's text and the form stays. */
    @Test
    public void c4ActivationRefusesMissingOrWrongBankCard() {
        signIn(LIN);
        LkqyActivity form = Robolectric.buildActivity(LkqyActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_shbzkh)).setText(LIN);
        tap(form, R.id.btn_lkqy);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        assertNull(dialogView("确定启用？"));

        ((EditText) form.findViewById(R.id.et_yhkh)).setText("6228481698000000000");
        tap(form, R.id.btn_lkqy);
        clickDialog("确定");
        // The server refuses a bank card number that does not belong to this card, and its text
        // arrives in a dialog.
        waitFor(() -> dialogView("银行卡号与社保卡信息不符") != null);
        clickDialog("确定");
        // After that dialog is confirmed the form stays open, so the user can correct the number.
        assertNotEquals(true, form.isFinishing());
    }
}
