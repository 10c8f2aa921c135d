/*
 * Robolectric tests of the profile screens reached from PersonalDataActivity, each starting from a
 * signed-in account in the test backend. Each change is followed from the screen where it is made,
 * through the intent it starts, to the value stored in AppUtil and in the backend account record.
 * The tests cover the pickers, the mini-program gate before a name change, both routes to a new
 * phone number (old number plus code, or a bank-card check), and the refusals that leave stored
 * data unchanged.
 */
package com.weltevex.shanwei;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.weltevex.shanwei.activity.GuanYuOurActivity;
import com.weltevex.shanwei.activity.PersonalDataActivity;
import com.weltevex.shanwei.activity.ResetJzdActivity;
import com.weltevex.shanwei.activity.ResetPhoneActivity;
import com.weltevex.shanwei.activity.SlsbSmrzActivity;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.activity.XiTongSettingActivity;
import com.weltevex.shanwei.activity.personalcenter.grzlxg.XgNameActivity;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone, bank-card real-name check, personal data, address, name, settings. */
public class AccountProfileTest extends AccountTestSupport {

    /**
     * The profile loads asynchronously, so the screen counts as ready only when residence and
     * nation are both shown.
     */
    private static PersonalDataActivity personalData() {
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor(() -> !text(data, R.id.tv_juzhudi).isEmpty() && !text(data, R.id.tv_minzu).isEmpty());
        return data;
    }

    @Test
    public void personalDataShowsProfileAndPicksNationFromCodeList() {
        signIn("441523198811303015");
        PersonalDataActivity data = personalData();
        assertEquals("蔡文杰", text(data, R.id.tv_name));
        assertEquals("汉族", text(data, R.id.tv_minzu));
        assertEquals("大学本科", text(data, R.id.tv_xueli));
        // The phone number is shown with its middle four digits masked.
        assertEquals("133****7777", text(data, R.id.tv_phone));
        assertEquals("广东省 汕尾市 陆河县 河田镇 陆河县河田镇 5 号", text(data, R.id.tv_juzhudi));

        click(data, R.id.ll_minzu);
        waitFor(() -> dialogTexts().contains("藏族"));
        // After turnWheel(0, 3), the picker's confirmed value is 藏族, which then shows in the
        // nation field.
        turnWheel(0, 3);
        clickInDialog("确定");
        assertEquals("藏族", text(data, R.id.tv_minzu));
        click(data, R.id.ll_xueli);
        waitFor(() -> dialogTexts().contains("研究生"));
        // Confirming the education picker without turning it keeps the entry it opened on, 研究生.
        clickInDialog("确定");
        assertEquals("研究生", text(data, R.id.tv_xueli));
    }

    @Test
    public void nameChangeAfterTheMiniProgramGateStoresTheNewName() {
        signIn("441581197612054035");
        // The stored mini-program token belongs to the signed-in account here, so opening personal
        // data passes the gate and goes straight to the name screen.
        AppUtil.setToken(org.robolectric.RuntimeEnvironment.getApplication(), "WT-2a6c4035");
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor(() -> shadowOf(data).peekNextStartedActivity() != null);
        Intent next = nextStarted(data);
        assertEquals(XgNameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra(Constants.enterShuaLianAction, 0));

        XgNameActivity xg = Robolectric.buildActivity(XgNameActivity.class, next).setup().get();
        type(xg, R.id.ed_name, "许丽华");
        click(xg, R.id.btn_bc);
        waitFor(xg::isFinishing);
        // The new name is written both to AppUtil and to the backend record.
        assertEquals("许丽华", AppUtil.getName(xg));
        assertEquals("许丽华", backend.store.account("441581197612054035").getString("name"));
    }

    @Test
    public void nameGateRefusesAnotherPersonsTokenAndUngatedNameChange() {
        signIn("441521197809234519");
        // This token belongs to a different account, so the gate shows a refusal toast and starts
        // no screen.
        AppUtil.setToken(org.robolectric.RuntimeEnvironment.getApplication(), "WT-7f3a2317");
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor(() -> "身份认证未通过".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(data).getNextStartedActivity());

        // Opening XgNameActivity without the gate's intent extras gets the save refused, and the
        // backend keeps the old name.
        XgNameActivity xg = Robolectric.buildActivity(XgNameActivity.class).setup().get();
        type(xg, R.id.ed_name, "张健华");
        click(xg, R.id.btn_bc);
        waitFor(() -> "请先完成身份验证".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张建华", backend.store.account("441521197809234519").getString("name"));
    }

    @Test
    public void residenceAddressChangesRegionStreetAndDetail() {
        signIn("441502198506063316");
        PersonalDataActivity data = personalData();
        click(data, R.id.ll_juzhudi);
        Intent jzdIntent = nextStarted(data);
        ResetJzdActivity jzd = Robolectric.buildActivity(ResetJzdActivity.class, jzdIntent).setup().get();
        // The screen opens on the account's current street.
        assertEquals("凤山街道", text(jzd, R.id.tv_jiedao));

        click(jzd, R.id.ll_juzhudi);
        waitFor(() -> dialogTexts().contains("海丰县"));
        turnWheel(2, 1);
        clickInDialog("确定");
        // After turnWheel(2, 1), the region picker's confirmed value is province, city and
        // district joined by spaces.
        assertEquals("广东省 汕尾市 海丰县", text(jzd, R.id.tv_juzhudi));
        type(jzd, R.id.ed_zhuzhi_detail, "海城镇二环路 66 号");
        click(jzd, R.id.btn_save);
        // Saving right after the region changes asks for a street, so the street shown before no
        // longer counts.
        assertEquals("请选择街道地址", ShadowToast.getTextOfLatestToast());

        click(jzd, R.id.ll_jiedao);
        waitFor(() -> dialogTexts().contains("梅陇镇"));
        turnWheel(0, 3);
        clickInDialog("确定");
        click(jzd, R.id.btn_save);
        waitFor(jzd::isFinishing);
        // AppUtil keeps the street name under areaId and the district separately, while the
        // backend stores the street's id.
        assertEquals("梅陇镇", AppUtil.getAreaId(jzd));
        assertEquals("海丰县", AppUtil.getDistrict(jzd));

        JSONObject area = backend.store.account("441502198506063316").getJSONObject("area");
        assertEquals("441521103", area.getJSONObject("street").getString("id"));
        // Reopening personal data shows the saved address built from region, street and detail.
        PersonalDataActivity again = personalData();
        assertEquals("广东省 汕尾市 海丰县 梅陇镇 海城镇二环路 66 号", text(again, R.id.tv_juzhudi));
    }

    @Test
    public void phoneChangeWithOldNumberAndCodeUpdatesStoredPhone() {
        signIn("441521197809234519");
        PersonalDataActivity data = personalData();
        click(data, R.id.ll_phone);
        clickInDialog("手机号认证");
        Intent phoneIntent = nextStarted(data);
        ResetPhoneActivity phone = Robolectric.buildActivity(ResetPhoneActivity.class, phoneIntent).setup().get();

        // A wrong old number is refused with a toast, and no code goes to the new number.
        type(phone, R.id.ed_old_phone_number, "13500009999");
        type(phone, R.id.ed_phone_number, "13500006789");
        click(phone, R.id.but_getyzm);
        waitFor(() -> "原手机号码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(smsCode("13500006789"));

        type(phone, R.id.ed_old_phone_number, "13500005555");
        click(phone, R.id.but_getyzm);
        waitFor(() -> smsCode("13500006789") != null);
        type(phone, R.id.ed_yam, smsCode("13500006789"));
        click(phone, R.id.btn_commit);
        waitFor(phone::isFinishing);
        // The new number is stored locally and as mobile in the backend.
        assertEquals("13500006789", AppUtil.getPhone(phone));
        assertEquals("13500006789", backend.store.account("441521197809234519").getString("mobile"));
    }

    @Test
    public void phoneChangeAfterBankCardCheckUsesNewNumbersCode() {
        signIn("441581197612054035");
        PersonalDataActivity data = personalData();
        click(data, R.id.ll_phone);
        clickInDialog("银联认证");
        // Choosing 银联认证 opens the bank-card check instead of the old-number form.
        SlsbSmrzActivity smrz = Robolectric.buildActivity(SlsbSmrzActivity.class, nextStarted(data)).setup().get();
        type(smrz, R.id.ed_smrz_ylkh, "6217001234567890");
        type(smrz, R.id.ed_smrz_ylkaphon, "13200008888");
        click(smrz, R.id.btn_hqyzm);
        waitFor(() -> smsCode("13200008888") != null);
        type(smrz, R.id.ed_smrz_yzm, smsCode("13200008888"));
        click(smrz, R.id.btn_smrztj);
        Intent where2 = awaitStarted(smrz);
        // A passed check starts the phone screen with where set to 2.
        assertEquals(2, where2.getIntExtra("where", -1));

        ResetPhoneActivity phone = Robolectric.buildActivity(ResetPhoneActivity.class, where2).setup().get();
        // Started this way, the phone screen is filled in without the old number, and the code
        // goes to the new number.
        type(phone, R.id.ed_phone_number, "13200001234");
        click(phone, R.id.but_getyzm);
        waitFor(() -> smsCode("13200001234") != null);
        type(phone, R.id.ed_yam, smsCode("13200001234"));
        click(phone, R.id.btn_commit);
        waitFor(phone::isFinishing);
        assertEquals("13200001234", AppUtil.getPhone(phone));
        assertEquals("13200001234", backend.store.account("441581197612054035").getString("mobile"));
    }

    @Test
    public void bankCardCheckVerifiesRealName() {
        signIn("441502199501172024");
        Intent intent = new Intent().putExtra("idcard", "441502199501172024").putExtra("name", "黄晓燕");
        SlsbSmrzActivity smrz = Robolectric.buildActivity(SlsbSmrzActivity.class, intent).setup().get();
        // A four-digit card number fails the bank-card check with a toast.
        type(smrz, R.id.ed_smrz_ylkh, "6222");
        type(smrz, R.id.ed_smrz_ylkaphon, "13400006666");
        click(smrz, R.id.btn_hqyzm);
        waitFor(() -> "银行卡信息校验未通过".equals(ShadowToast.getTextOfLatestToast()));

        type(smrz, R.id.ed_smrz_ylkh, "6222021234567890123");
        click(smrz, R.id.btn_hqyzm);
        waitFor(() -> smsCode("13400006666") != null);
        type(smrz, R.id.ed_smrz_yzm, smsCode("13400006666"));
        click(smrz, R.id.btn_smrztj);
        waitFor(smrz::isFinishing);
        // A passed check makes getLiveAc return 1 locally and sets isrz to 1 in the backend.
        assertEquals(1, AppUtil.getLiveAc(smrz));
        assertEquals("1", backend.store.account("441502199501172024").getString("isrz"));
    }

    @Test
    public void settingsShowVersionAndOpenFeedbackAndAbout() {
        signIn("441502198003152317");
        XiTongSettingActivity settings = Robolectric.buildActivity(XiTongSettingActivity.class).setup().get();
        // The version row shows 版本号 followed by the app's version name, which must not be empty.
        assertEquals("版本号" + AppUtil.getVersionName(settings), text(settings, R.id.bt_setting_verson));
        assertFalse(AppUtil.getVersionName(settings).isEmpty());
        click(settings, R.id.bt_setting_yijianfk);
        Intent feedback = nextStarted(settings);
        assertEquals(WebViewActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback page URL ends with the signed-in ID number as its zjhm parameter.
        assertTrue(feedback.getStringExtra(Constants.webUrlKey).endsWith("zjhm=441502198003152317"));
        click(settings, R.id.bt_setting_guanyuwm);
        assertEquals(GuanYuOurActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }
}
