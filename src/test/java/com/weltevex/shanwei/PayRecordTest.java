/*
 * Drives the payment-order screens under Robolectric after signing in as OTHER: the order list
 * with its cancel and paging, the order detail with its countdown, pay and cancel buttons, and
 * what happens after a payment. Each payment test first has PayCentreActivity record the chosen
 * pay type on the order. It then feeds WXPayEntryActivity a reply Intent built the way the WeChat
 * SDK sends one. Finally it checks which result screen opens and what the order's yae304 and
 * paytype fields hold. Screens fill in asynchronously, so checks go through waitFor rather than
 * asserting right after a call.
 */
package com.weltevex.shanwei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weltevex.shanwei.activity.JFJLActivity;
import com.weltevex.shanwei.activity.JFXQActivity;
import com.weltevex.shanwei.activity.selfpay.PayCentreActivity;
import com.weltevex.shanwei.activity.selfpay.PayTheFeesFailedAct;
import com.weltevex.shanwei.activity.selfpay.PayTheFeesSuccessOfPeoplesAct;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.weltevex.shanwei.PayOrderTest.OTHER;
import static com.weltevex.shanwei.PayOrderTest.clickInDialog;
import static com.weltevex.shanwei.PayOrderTest.count;
import static com.weltevex.shanwei.PayOrderTest.order;
import static com.weltevex.shanwei.PayOrderTest.press;
import static com.weltevex.shanwei.PayOrderTest.row;
import static com.weltevex.shanwei.PayOrderTest.start;
import static com.weltevex.shanwei.PayOrderTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My payment orders (JFJL, JFXQ) and the pay result (WXPayEntryActivity, PayTheFeesFailedAct, Alipay). */
public class PayRecordTest extends AppTestBase {

    /**
     * This user has exactly six orders, so the single onLoadMore at the end must come back empty
     * and leave the count at six.
     */
    @Test
    public void orderListShowsMyOrdersCancelsOneAndEndsPaging() {
        signIn(OTHER);
        JFJLActivity list = Robolectric.buildActivity(JFJLActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> count(rv) == 6);
        assertEquals("缴费成功", status(rv, 5));
        assertEquals("订单关闭", status(rv, 4));
        assertEquals("待支付", status(rv, 2));

        // Cancelling the pending order at position 2 must refresh that row in place, leaving six
        // rows with the row now showing 订单关闭. It must also set that order's yae304 to "2", the
        // same value the detail-screen cancel leaves.
        tap(row(rv, 2).findViewById(R.id.tv_cancel));
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> count(rv) == 6 && "订单关闭".equals(status(rv, 2)));
        assertEquals("2", order("SW20240602090000004").getString("yae304"));

        // onLoadMore is called directly instead of scrolling. With no further page, the screen
        // only toasts 暂无更多记录 and keeps its rows.
        list.onLoadMore();
        waitFor(() -> "暂无更多记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, count(rv));
    }

    @Test
    public void orderDetailCountsDownContinuesToPayAndCancels() {
        signIn(OTHER);
        JFJLActivity list = Robolectric.buildActivity(JFJLActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> count(rv) == 6);
        // The started Intent is read from the shadow, not run, and it must carry the tapped
        // order's id under the extra "orderid".
        row(rv, 3).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals("SW20240601083000003", toDetail.getStringExtra("orderid"));

        JFXQActivity detail = start(toDetail, JFXQActivity.class);
        waitFor(() -> "待支付".equals(text(detail, R.id.tv_status)));
        // The total shows with the 元 suffix on screen, while the Intent to PayCentreActivity below
        // carries the bare "680.00" as payPrice.
        assertEquals("680.00元", text(detail, R.id.tv_total_price));
        assertEquals("2", text(detail, R.id.tv_person_num));
        // For a pending order the countdown block ll_djs is visible with the 付款仅剩 prompt.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_djs).getVisibility());
        assertEquals("付款仅剩", text(detail, R.id.tv_djs_tips));

        detail.findViewById(R.id.tv_sure_pay).performClick();
        Intent toPay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayCentreActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals("680.00", toPay.getStringExtra("payPrice"));

        // A second detail screen is built from the same Intent to test cancelling. Tapping
        // tv_pay_money asks for confirmation, and answering 是 closes the order.
        JFXQActivity again = start(toDetail, JFXQActivity.class);
        waitFor(() -> "待支付".equals(text(again, R.id.tv_status)));
        again.findViewById(R.id.tv_pay_money).performClick();
        clickInDialog("是");
        waitFor(() -> "订单关闭".equals(text(again, R.id.tv_status)));
        assertEquals("2", order("SW20240601083000003").getString("yae304"));
    }

    @Test
    public void unknownOrderShowsTheLoadFailure() {
        signIn(OTHER);
        // The order id here matches no order, so the screen shows ll_null with the load-failure
        // note instead of an order.
        JFXQActivity detail = Robolectric.buildActivity(JFXQActivity.class, new Intent().putExtra("orderid", "SW0")).setup().get();
        waitFor(() -> detail.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败，请稍后重试", text(detail, R.id.tv_note));
    }

    @Test
    public void weChatSuccessConfirmsTheOrderAndOpensTheReceipt() {
        signIn(OTHER);
        String id = "SW20240604110000006";
        // The controller is kept so that the still-open detail can be paused and resumed after the
        // payment.
        ActivityController<JFXQActivity> shown = Robolectric.buildActivity(JFXQActivity.class, new Intent().putExtra("orderid", id)).setup();
        JFXQActivity detail = shown.get();
        waitFor(() -> "待支付".equals(text(detail, R.id.tv_status)));
        // Afterwards the order's paytype is "90005", and AppUtil holds this order id and the type
        // "150".
        payByWeChat(id, "180.00", "150");

        // Checks that something is subscribed to PayResp on the default EventBus before the reply
        // is delivered.
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(PayResp.class));
        // errCode 0 is the success reply, after which the order's yae304 turns to "1".
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatReply(0)).setup();
        waitFor(() -> "1".equals(order(id).getString("yae304")));
        // The receipt is started through the application context, not the entry activity, so it is
        // looked for on the application's shadow. peek waits without consuming the Intent that the
        // next line takes.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PayTheFeesSuccessOfPeoplesAct receipt = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                PayTheFeesSuccessOfPeoplesAct.class);
        waitFor(() -> "180.00元".equals(text(receipt, R.id.tv_pay_money)));
        // The still-open detail is expected to show 缴费成功 only after this pause and resume cycle.
        shown.pause().resume();
        waitFor(() -> "缴费成功".equals(text(detail, R.id.tv_status)));
    }

    @Test
    public void weChatFailureOrCancelOpensTheFailurePageWhichPaysAgain() {
        signIn(OTHER);
        String id = "SW20240603100000005";
        // No detail screen is opened in this test; only the reply decides the outcome.
        payByWeChat(id, "380.00", "390");
        // Each pair is an errCode and the reason the failure page must show after "失败原因: ".
        String[][] cases = {{"-1", "支付失败"}, {"-2", "用户取消"}};
        for (String[] c : cases) {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatReply(Integer.parseInt(c[0]))).setup().get();
            // Unlike the success case, the failure page is started by the entry activity itself,
            // so its Intent is read from that activity's shadow.
            PayTheFeesFailedAct failed = start(shadowOf(entry).getNextStartedActivity(), PayTheFeesFailedAct.class);
            assertEquals("失败原因: " + c[1], text(failed, R.id.tv_error));
            // Paying again from the failure page only produces the 未安装微信 toast in this
            // environment.
            tap(failed.findViewById(R.id.btn_again_pay));
            waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
            // The loop needs this reset. Without it, the second case's waitFor would pass at once
            // on the first case's toast.
            ShadowToast.reset();
        }
        // Neither the failure nor the cancel reply changes the order's yae304 from "0".
        assertEquals("0", order(id).getString("yae304"));
    }

    @Test
    public void alipayAnswersUnpaid() {
        signIn(OTHER);
        String id = "SW20240603100000005";
        PayCentreActivity centre = Robolectric.buildActivity(PayCentreActivity.class, new Intent()
                .putExtra("orderid", id).putExtra("payPrice", "380.00").putExtra("selfPayType", "390")).setup().get();
        // Pressing the checkbox in row 1 picks the second payment option instead of the default
        // one that payByWeChat uses. That choice records paytype "90003".
        press((CheckBox) row(centre.findViewById(R.id.recyclerview), 1).findViewById(R.id.cb_select));
        tap(centre.findViewById(R.id.tv_pay));
        // The failure page opens asynchronously; peek waits for it without consuming the Intent
        // read on the next line.
        waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(PayTheFeesFailedAct.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("orderid"));
        assertEquals("90003", order(id).getString("paytype"));
        // This option leaves the order unpaid, so yae304 stays "0" and only paytype has changed.
        assertEquals("0", order(id).getString("yae304"));
    }

    /** PayCentreActivity asks for the WeChat order; with WeChat present it would store these two before sendReq. */
    private static void payByWeChat(String id, String price, String type) {
        PayCentreActivity centre = Robolectric.buildActivity(PayCentreActivity.class, new Intent()
                .putExtra("orderid", id).putExtra("payPrice", price).putExtra("selfPayType", type)).setup().get();
        // Nothing is pressed first, so the default option is used, and it records paytype "90005"
        // on the order.
        tap(centre.findViewById(R.id.tv_pay));
        waitFor(() -> "90005".equals(order(id).getString("paytype")));
        // weChatReply puts this app id into the reply's content, so it must be loaded before any
        // reply is built.
        waitFor(() -> !AppUtil.getAppId(centre).isEmpty());
        AppUtil.setOrderId(centre, id);
        AppUtil.setSelfPayType(centre, type);
    }

    /** The Intent WeChat starts our WXPayEntryActivity with: a PayResp's bundle, sent through the SDK's channel. */
    private static Intent weChatReply(int errCode) {
        Context app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        // errCode selects the outcome: the tests use 0 for success, -1 for failure and -2 for
        // cancel.
        resp.errCode = errCode;
        // The prepay id only has to differ from call to call, so the current time is appended.
        resp.prepayId = "wx" + System.currentTimeMillis();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key is added to the bundle next to the PayResp fields written just above.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target package and class address the SDK's Intent to this app's WXPayEntryActivity.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + AppUtil.getAppId(app);
        args.bundle = bundle;
        // send starts the activity through the application context. Robolectric only records that
        // Intent, which is taken back here, checked non-null, and then used by the caller to build
        // the activity.
        MMessageActV2.send(app, args);
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(reply);
        return reply;
    }

    private static String status(RecyclerView rv, int position) {
        // Reads tv_status from the list row at the given adapter position.
        return ((TextView) row(rv, position).findViewById(R.id.tv_status)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
