/*
 * Walks the self-pay flow for pension and medical insurance: managing payers, choosing levels,
 * confirming the order and reaching the payment screen. Each screen is built with Robolectric, and
 * the test carries work between screens by hand. It takes the Intent a screen started and either
 * builds the target with start or feeds a result back with receiveResult. The file's own tap,
 * press, pick and clickInDialog idle the main looper after clicking, so posted work runs before
 * each check. Orders and payers are read straight from backend.store.data, and one test changes
 * medicalCollection there and restores it in a finally block.
 */
package com.weltevex.shanwei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltevex.shanwei.activity.SheBaoJingBanActivity;
import com.weltevex.shanwei.activity.selfpay.AddPaymentPersonAct;
import com.weltevex.shanwei.activity.selfpay.AddPaymentPersonYLAct;
import com.weltevex.shanwei.activity.selfpay.NewlyAddPersonAct;
import com.weltevex.shanwei.activity.selfpay.PayCentreActivity;
import com.weltevex.shanwei.activity.selfpay.SelectPayLevelActivity;
import com.weltevex.shanwei.activity.selfpay.SelectPayLevelYLActivity;
import com.weltevex.shanwei.activity.selfpay.SelfPayActivity;
import com.weltevex.shanwei.activity.selfpay.SurePayInfoAct;
import com.weltevex.shanwei.bean.PersonData;
import com.weltevex.shanwei.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payer list, pension and medical self-pay up to the WeChat request, refused payers. */
public class PayOrderTest extends AppTestBase {
    /**
     * The first test signs in as OTHER and counts its payers under userid 1002. The second test
     * counts HOLDER's payers under 1001.
     */
    static final String HOLDER = "441502198003152317", OTHER = "441502199207081025";

    @Test
    public void payerListReloadsWithEachAddAndDeleteAndEmptiesAtTheEnd() {
        signIn(OTHER);
        AddPaymentPersonAct list = Robolectric.buildActivity(AddPaymentPersonAct.class,
                new Intent().putExtra("selfPayType", "390")).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitFor(() -> count(rv) == 2);

        tap(list.findViewById(R.id.title_right_img));
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        NewlyAddPersonAct add = start(addIntent, NewlyAddPersonAct.class);
        ((EditText) add.findViewById(R.id.edt_name)).setText("黄小梅");
        ((EditText) add.findViewById(R.id.edt_sfz)).setText("441502199511110628");
        tap(add.findViewById(R.id.tv_newly_add));
        // The add screen finishes with result code 10. Robolectric does not pass that result back,
        // so the next line hands it to the list, which then reloads to three rows.
        waitFor(add::isFinishing);
        assertEquals(10, shadowOf(add).getResultCode());
        shadowOf(list).receiveResult(addIntent, 10, new Intent());
        waitFor(() -> count(rv) == 3);
        assertNotNull(rowWith(rv, "黄小梅"));

        // Deletes the top row three times, and each confirm reloads the list, so the count falls
        // through 2, 1 and 0.
        for (int left = 2; left >= 0; left--) {
            tap(row(rv, 0).findViewById(R.id.iv_delete));
            clickInDialog("确定");
            final int n = left;
            waitFor(() -> count(rv) == n);
        }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // No payer with userid 1002 is left in the store, so the deletes reached the backend and
        // not only the adapter.
        assertEquals(0, payersOf("1002"));
    }

    @Test
    public void newPayerWithoutNameOrWithOwnIdIsRefusedBeforeAnyRequest() {
        signIn(HOLDER);
        NewlyAddPersonAct add = Robolectric.buildActivity(NewlyAddPersonAct.class,
                new Intent().putExtra("selfPayType", "150")).setup().get();
        // The count is taken before the attempts so that the end can show that neither attempt
        // stored a payer.
        int before = payersOf("1001");
        tap(add.findViewById(R.id.tv_newly_add));
        // An empty name is refused first, before the id is looked at.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_name)).setText("陈志明");
        ((EditText) add.findViewById(R.id.edt_sfz)).setText(HOLDER);
        tap(add.findViewById(R.id.tv_newly_add));
        // Entering the holder's own id is refused on the screen with a toast, and the unchanged
        // count shows that no add request was stored.
        assertEquals("此缴费人员已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(before, payersOf("1001"));
        // A refused add keeps the screen open instead of finishing it with a result.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void pensionOrderAmountIsTheSumOfTheChosenLevelsAndStaysUnpaidWithoutWeChat() {
        signIn(HOLDER);
        SelfPayActivity self = Robolectric.buildActivity(SelfPayActivity.class).setup().get();
        // Row 0 is pension and opens its level screen directly, so no wait is needed before
        // reading the started Intent.
        item(self, 0).performClick();
        SelectPayLevelYLActivity level = start(shadowOf(self).getNextStartedActivity(), SelectPayLevelYLActivity.class);

        // Next without a chosen level stops at a toast.
        tap(level.findViewById(R.id.tv_next));
        assertEquals("请先选择缴费档次", ShadowToast.getTextOfLatestToast());
        tap(level.findViewById(R.id.tv_jfdc));
        waitFor(() -> picker() != null);
        // Index 1 on the wheel becomes the form's level, shown as the second entry's text.
        pick(1);
        assertEquals("第二档", ((TextView) level.findViewById(R.id.tv_jfdc)).getText().toString());

        choosePayers(level, "黄国强", "吴丽娟");
        RecyclerView rv = level.findViewById(R.id.recyclerview);
        assertEquals(2, count(rv));
        // A row's tv_type opens its own picker, and index 2 changes only that payer's level. The
        // other payer keeps the form's level.
        rowWith(rv, "吴丽娟").findViewById(R.id.tv_type).performClick();
        pick(2);
        assertEquals("第三档", ((TextView) rowWith(rv, "吴丽娟").findViewById(R.id.tv_type)).getText().toString());

        tap(level.findViewById(R.id.tv_next));
        waitFor(() -> shadowOf(level).peekNextStartedActivity() != null);
        SurePayInfoAct sure = start(shadowOf(level).getNextStartedActivity(), SurePayInfoAct.class);
        // 800.00 is the sum over both payers. The first stored row shows 300.00, so the other
        // payer's level gives 500.00. The shared tv_jfdc shows -- because the levels differ per
        // payer.
        assertEquals("800.00元", ((TextView) sure.findViewById(R.id.tv_pay_money)).getText().toString());
        assertEquals("--", ((TextView) sure.findViewById(R.id.tv_jfdc)).getText().toString());

        tap(sure.findViewById(R.id.tv_sure_pay));
        waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(sure).getNextStartedActivity();
        // Orders are found in payOrders by yae300, which the confirm screen passes on as orderid.
        JSONObject order = order(toPay.getStringExtra("orderid"));
        assertEquals("800.00", order.getString("yae303"));
        assertEquals("300.00", order.getJSONArray("datas").getJSONObject(0).getString("aae019"));

        PayCentreActivity centre = start(toPay, PayCentreActivity.class);
        assertEquals("800.00元", ((TextView) centre.findViewById(R.id.tv_jfje)).getText().toString());
        tap(centre.findViewById(R.id.tv_pay));
        // Tapping pay first records paytype 90005 on the order. The WeChat check then fails with a
        // toast, because no WeChat app is installed under Robolectric.
        waitFor(() -> "90005".equals(order.getString("paytype")));
        waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The appid stored for the app comes from the payMerchant data, so the payment request
        // would go to that merchant.
        assertEquals(data().getJSONObject("payMerchant").getString("appid"), AppUtil.getAppId(centre));
        // yae304 stays "0" because no payment completed.
        assertEquals("0", order.getString("yae304"));
    }

    @Test
    public void medicalOrderTakesTheCheckedPremiumForEachPayer() {
        signIn(HOLDER);
        SelfPayActivity self = Robolectric.buildActivity(SelfPayActivity.class).setup().get();
        // The medical row first checks the collection period with the server, so its screen starts
        // later and is awaited.
        item(self, 1).performClick();
        waitFor(() -> shadowOf(self).peekNextStartedActivity() != null);
        SelectPayLevelActivity level = start(shadowOf(self).getNextStartedActivity(), SelectPayLevelActivity.class);

        tap(level.findViewById(R.id.lay_add_others));
        Intent pickIntent = shadowOf(level).getNextStartedActivity();
        AddPaymentPersonAct pickPayers = start(pickIntent, AddPaymentPersonAct.class);
        RecyclerView payers = pickPayers.findViewById(R.id.recyclerview);
        waitFor(() -> count(payers) == 3);
        ((CheckBox) pickPayers.findViewById(R.id.cb_select)).performClick();
        // press sets the pressed state around the click, because the payer lists take only pressed
        // changes.
        press((CheckBox) rowWith(payers, "黄国强").findViewById(R.id.cb_select));
        tap(pickPayers.findViewById(R.id.tv_add_person));
        shadowOf(level).receiveResult(pickIntent, 10, shadowOf(pickPayers).getResultIntent());
        // Two rows come back: the holder already on the level screen plus the payer chosen here.
        assertEquals(2, count(level.findViewById(R.id.recyclerview)));

        tap(level.findViewById(R.id.tv_next));
        waitFor(() -> shadowOf(level).peekNextStartedActivity() != null);
        SurePayInfoAct sure = start(shadowOf(level).getNextStartedActivity(), SurePayInfoAct.class);
        // 760.00 is the sum of each payer's checked premium.
        assertEquals("760.00元", ((TextView) sure.findViewById(R.id.tv_pay_money)).getText().toString());
        tap(sure.findViewById(R.id.tv_sure_pay));
        waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(sure).getNextStartedActivity();
        assertEquals(PayCentreActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals("760.00", toPay.getStringExtra("payPrice"));
        // The stored order carries 390 as aae140, the medical type.
        assertEquals("390", order(toPay.getStringExtra("orderid")).getString("aae140"));
    }

    @Test
    public void medicalPaymentOutsideTheCollectionPeriodShowsTheServerText() {
        signIn(HOLDER);
        JSONObject collection = data().getJSONObject("medicalCollection");
        // This changes data that every later test reads, so the finally block reopens collection
        // even when an assertion fails.
        collection.put("open", "0");
        try {
            SelfPayActivity self = Robolectric.buildActivity(SelfPayActivity.class).setup().get();
            item(self, 1).performClick();
            // The dialog shows the server's closedText, and no screen is started while collection
            // is closed.
            waitFor(() -> dialogWith(collection.getString("closedText")) != null);
            assertNull(shadowOf(self).getNextStartedActivity());
        } finally {
            collection.put("open", "1");
        }
    }

    @Test
    public void refusedPayersAtTheCheckAreMarkedOrRemoved() {
        signIn(HOLDER);
        // Built directly with selfPayType 150, so the test skips the SelfPayActivity step.
        SelectPayLevelYLActivity level = Robolectric.buildActivity(SelectPayLevelYLActivity.class,
                new Intent().putExtra("selfPayType", "150")).setup().get();
        tap(level.findViewById(R.id.tv_jfdc));
        waitFor(() -> picker() != null);
        // Index 0 selects the first level.
        pick(0);
        // names[0] must sit in the holder's group, which choosePayers asserts.
        choosePayers(level, "郑建国", "吴丽娟");
        RecyclerView rv = level.findViewById(R.id.recyclerview);

        tap(level.findViewById(R.id.tv_next));
        waitFor(() -> dialogWith("是否删除不能缴费人员") != null);
        // The check reply puts each refused payer's name, id and reason into one text. find
        // matches that whole text exactly, so the spacing and the line break must agree.
        assertNotNull(find(dialogWith("是否删除不能缴费人员").getWindow().getDecorView(), "郑建国  441502197208091234\n"
                + "该人员已参加城镇职工基本养老保险，不能参加城乡居民养老保险缴费"));
        // Cancel keeps the refused payer and only marks the row with its reason.
        clickInDialog("取消");
        TextView reason = rowWith(rv, "郑建国").findViewById(R.id.tv_reason);
        assertEquals(View.VISIBLE, reason.getVisibility());
        assertTrue(reason.getText().toString().startsWith("原因：该人员已参加城镇职工"));

        tap(level.findViewById(R.id.tv_next));
        waitFor(() -> dialogWith("是否删除不能缴费人员") != null);
        // Confirm drops the refused payer from the list, and the next tap on next then passes the
        // check.
        clickInDialog("确定");
        assertEquals(1, count(rv));
        assertNull(rowWith(rv, "郑建国"));
        tap(level.findViewById(R.id.tv_next));
        waitFor(() -> shadowOf(level).peekNextStartedActivity() != null);
        assertEquals(SurePayInfoAct.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPayerAtTheOrderStepIsRemovedAndTheOrderIsMadeForTheRest() {
        signIn(HOLDER);
        ArrayList<PersonData> datas = new ArrayList<>();
        datas.add(payer("郑建国", "441502197208091234"));
        datas.add(payer("黄国强", "441521196511200039"));
        Intent intent = new Intent().putExtra("datas", datas).putExtra("selfPayType", "150")
                .putExtra("payYear", Calendar.getInstance().get(Calendar.YEAR)).putExtra("payType", "第一档").putExtra("totalPrice", 0);
        SurePayInfoAct sure = Robolectric.buildActivity(SurePayInfoAct.class, intent).setup().get();
        assertEquals("360.00元", ((TextView) sure.findViewById(R.id.tv_pay_money)).getText().toString());

        tap(sure.findViewById(R.id.tv_sure_pay));
        waitFor(() -> dialogWith("是否删除不能缴费人员") != null);
        // At the order step the refused payer is removed by confirming, and the order is then made
        // for the one payer left.
        clickInDialog("确定");
        assertEquals(1, count(sure.findViewById(R.id.recyclerview)));
        tap(sure.findViewById(R.id.tv_sure_pay));
        waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        // One payer remains, so the price is that payer's aaa041 of 180.
        assertEquals("180.00", shadowOf(sure).getNextStartedActivity().getStringExtra("payPrice"));
    }

    // ---- helpers: the user's taps on the screens' views and dialogs ----

    /** Picks payers in the pension payer picker (one 参保地 group) and hands them back as its caller gets them. */
    private static void choosePayers(SelectPayLevelYLActivity level, String... names) {
        tap(level.findViewById(R.id.lay_add_others));
        Intent pickIntent = shadowOf(level).getNextStartedActivity();
        // Each row of this picker is an insured-area group, and each group holds a nested list of
        // people.
        AddPaymentPersonYLAct pick = start(pickIntent, AddPaymentPersonYLAct.class);
        RecyclerView groups = pick.findViewById(R.id.recyclerview);
        waitFor(() -> count(groups) > 0);
        // The holder stands in the group of his own insured area (cbds from the login reply).
        assertEquals(rowWith(groups, AppUtil.getName(level)), rowWith(groups, names[0]));
        for (String name : names) {
            RecyclerView people = rowWith(groups, name).findViewById(R.id.recyclerview);
            // Each name is looked up first among the groups and then inside its group's nested
            // list before its checkbox is pressed.
            press((CheckBox) rowWith(people, name).findViewById(R.id.cb_select));
        }
        tap(pick.findViewById(R.id.tv_add_person));
        assertEquals(10, shadowOf(pick).getResultCode());
        // The result code is 10 and is delivered by hand, the same way the payer list receives it.
        shadowOf(level).receiveResult(pickIntent, 10, shadowOf(pick).getResultIntent());
    }

    private static PersonData payer(String name, String idcard) {
        // Every field the confirm screen reads is set here, with aaa041 180 as each payer's
        // premium at the first level.
        PersonData p = new PersonData();
        p.setAac003(name);
        p.setAac002(idcard);
        p.setAac043("1");
        p.setCbds("441502");
        p.setCbdsname("城区");
        p.setAaz289("01");
        p.setAaa041("180");
        p.setAaa044("第一档");
        return p;
    }

    /** The backend's data (Store keeps it package-private). */
    static JSONObject data() {
        return backend.store.data;
    }

    static JSONObject order(String orderid) {
        // A linear scan that returns null when no order has that yae300.
        for (Object o : data().getJSONArray("payOrders")) {
            if (orderid.equals(((JSONObject) o).getString("yae300"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static int payersOf(String userid) {
        int n = 0;
        for (Object o : data().getJSONArray("payers")) {
            // Counts every payer stored with this userid, in any payer list.
            n += userid.equals(((JSONObject) o).getString("userid")) ? 1 : 0;
        }
        return n;
    }

    /** The pay type's row on SelfPayActivity (0 pension, 1 medical). */
    private static View item(SelfPayActivity self, int group) {
        LinearLayout content = self.findViewById(R.id.ll_content);
        // Each child of ll_content is a group, and that group's first child is the row that takes
        // the click.
        return ((ViewGroup) content.getChildAt(group)).getChildAt(0);
    }

    static <T extends Activity> T start(Intent intent, Class<T> cls) {
        // The check that the Intent targets the expected class comes before the screen is built,
        // so a wrong target fails here rather than as a class cast.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void servicesMenuOpensSelfPayOnce() {
        // Built without signing in, so the menu itself has to start SelfPayActivity.
        SheBaoJingBanActivity menu = Robolectric.buildActivity(SheBaoJingBanActivity.class).setup().get();
        tap(menu.findViewById(R.id.ll_zzjf));
        assertEquals(SelfPayActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would mean one tap had opened the screen twice.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    /** A tap a second after the last one (the screens drop taps less than a second apart). */
    static void tap(View v) {
        allowClick();
        v.performClick();
        // Idling the main looper runs handlers and replies posted there before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on a checkbox (the lists take only pressed changes). */
    static void press(CheckBox box) {
        // Pressed is set only for the duration of the click, which is how the lists tell a finger
        // tap from a programmatic change.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(RecyclerView rv) {
        // Returns 0 while no adapter is set, so waits can poll before the screen attaches one.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static View row(RecyclerView rv, int position) {
        // Exact measure specs of 1080 by 6000 make the list bind every row that fits.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View rowWith(RecyclerView rv, String text) {
        // Lays the list out again for each position and returns the first row holding a view whose
        // text equals the given text exactly.
        for (int i = 0; i < count(rv); i++) {
            View row = row(rv, i);
            if (find(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first and skips dismissed dialogs, so the dialog now on screen wins over
        // an older one with the same text.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && find(shown.get(i).getWindow().getDecorView(), text) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    static void clickInDialog(String text) {
        // If no showing dialog has the text, dialogWith returns null and this call fails.
        find(dialogWith(text).getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NumberPicker wheel(View root) {
        // A depth-first search that returns the first NumberPicker found in the tree.
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker p = wheel(((ViewGroup) root).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    static Dialog picker() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // A picker is the newest showing dialog that contains a NumberPicker.
            if (shown.get(i).isShowing() && wheel(shown.get(i).getWindow().getDecorView()) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Turns the open picker's wheel to the item (as a finger does) and confirms. */
    static void pick(int index) {
        Dialog d = picker();
        // Calling setValueInternal with notify set to true changes the value and fires the
        // value-change listener as a finger would. A plain setValue does not notify.
        ReflectionHelpers.callInstanceMethod(wheel(d.getWindow().getDecorView()), "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
        // The picker is confirmed through its button's text, then the looper is idled so the
        // chosen value reaches the screen.
        find(d.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
