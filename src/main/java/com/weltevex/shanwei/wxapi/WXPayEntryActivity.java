/*
 * Receives payment results from the WeChat SDK and routes the user onward. On creation or a new
 * intent, the SDK parses the intent and calls back onResp(). That method broadcasts the response
 * on EventBus and reads the stored order id and pay type. Then, by result code, it confirms the
 * payment or opens a failure screen. In every case it asks the other payment screens to close and
 * finishes itself.
 */
package com.weltevex.shanwei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.activity.selfpay.PayTheFeesFailedAct;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.PayFeeCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private String selfPayType;
    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is created with the app id from AppUtil, and handleIntent() dispatches the SDK
        // result from the launching intent to onReq or onResp.
        wxApi = WXAPIFactory.createWXAPI(this, AppUtil.getAppId(this));
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the newest intent, and the SDK is asked to handle it
        // too, because a reused instance still needs the new result.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Requests coming from WeChat are not handled; only responses lead to any action.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // 支付结果通知订单页面（JFJLActivity、JFXQActivity）
        EventBus.getDefault().post(baseResp);

        // The order id and pay type are read from storage through AppUtil at response time, so
        // they must have been saved before payment started.
        orderId = AppUtil.getOrderId(this);
        selfPayType = AppUtil.getSelfPayType(this);
        // errCode 0 means success. An analytics event is logged only when the pay type matches one
        // of the two known constants, and then the payment is confirmed for the order.
        if (baseResp.errCode == 0) {
            if (TextUtils.equals(selfPayType, Constants.medicalPayType)) {
                AnalyticsAgent.onEvent(this, " medical_pay_success");
            } else if (TextUtils.equals(selfPayType, Constants.oldPayType)) {
                AnalyticsAgent.onEvent(this, " old_pay_success");
            }
            new PayFeeCallback(this, orderId).confirmFeePayment();
            closePayActivities();
            finish();
        } else if (baseResp.errCode == -1) {
            Intent intent = new Intent();
            intent.setClass(this, PayTheFeesFailedAct.class);
            intent.putExtra("orderid", orderId);
            intent.putExtra("errorText", "支付失败");
            startActivity(intent);
            closePayActivities();
            finish();
        } else if (baseResp.errCode == -2) {
            Intent intent = new Intent(this, PayTheFeesFailedAct.class);
            intent.putExtra("orderid", orderId);
            intent.putExtra("errorText", "用户取消");
            startActivity(intent);
            closePayActivities();
            finish();
        } else {
            Intent intent = new Intent(this, PayTheFeesFailedAct.class);
            intent.putExtra("orderid", orderId);
            intent.putExtra("errorText", "支付失败");
            startActivity(intent);
            closePayActivities();
            finish();
        }
    }

    /**
     * 支付结束，关闭支付页面
     */
    private void closePayActivities() {
        // Each broadcast carries only an action string. It affects only receivers registered for
        // that exact action, and a screen that is not listening is unaffected.
        Intent closeSelectUnit = new Intent();
        closeSelectUnit.setAction("com.weltevex.shanwei.activity.selfpay.SelectPayLevelActivity");
        sendBroadcast(closeSelectUnit);

        Intent closeSelectUnitYL = new Intent();
        closeSelectUnitYL.setAction("com.weltevex.shanwei.activity.selfpay.SelectPayLevelYLActivity");
        sendBroadcast(closeSelectUnitYL);

        Intent closePayLevel = new Intent();
        closePayLevel.setAction("com.weltevex.shanwei.activity.selfpay.AddPaymentPersonAct");
        sendBroadcast(closePayLevel);

        Intent closePayLevelYL = new Intent();
        closePayLevelYL.setAction("com.weltevex.shanwei.activity.selfpay.AddPaymentPersonYLAct");
        sendBroadcast(closePayLevelYL);

        Intent closePayLevelGSYL = new Intent();
        closePayLevelGSYL.setAction("com.weltevex.shanwei.activity.selfpay.NewlyAddPersonAct");
        sendBroadcast(closePayLevelGSYL);

        Intent closehomeWater = new Intent();
        closehomeWater.setAction("com.weltevex.shanwei.activity.selfpay.SurePayInfoAct");
        sendBroadcast(closehomeWater);

        Intent closeserviceClassify = new Intent();
        closeserviceClassify.setAction("com.weltevex.shanwei.activity.selfpay.PayCentreActivity");
        sendBroadcast(closeserviceClassify);

        Intent closehome = new Intent();
        closehome.setAction("com.weltevex.shanwei.activity.selfpay.PayTheFeesSuccessOfPeoplesAct");
        sendBroadcast(closehome);

        Intent closeLogin = new Intent();
        closeLogin.setAction("com.weltevex.shanwei.activity.selfpay.PayTheFeesFailedAct");
        sendBroadcast(closeLogin);
    }
}
