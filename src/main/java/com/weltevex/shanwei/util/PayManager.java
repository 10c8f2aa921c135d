package com.weltevex.shanwei.util;

import android.app.Activity;
import android.content.Intent;

import com.weltevex.shanwei.activity.selfpay.PayTheFeesFailedAct;

/**
 * Stand-in for the Alipay client: no Alipay SDK is present, so every payment answers unpaid and
 * the pay-failed screen opens for the order, as for a failed WeChat payment.
 */
public class PayManager {

    public static class SingletonHolder {
        private static final PayManager INSTANCE = new PayManager();

        public static PayManager getInstance() {
            return INSTANCE;
        }
    }

    public void startPay(Activity activity, String orderInfo, String orderId, String selfPayType) {
        Intent intent = new Intent(activity, PayTheFeesFailedAct.class);
        intent.putExtra("orderid", orderId);
        intent.putExtra("errorText", "支付失败");
        activity.startActivity(intent);
    }
}
