package com.weltevex.shanwei.util;

import android.content.Context;
import android.content.Intent;

import com.weltevex.shanwei.activity.selfpay.PayTheFeesSuccessOfPeoplesAct;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Up_QxddBody;

/**
 * After the pay app reports success: confirms the order with the backend (WT_JFYW007) and, when
 * it is confirmed, opens the receipt of the order.
 */
public class PayFeeCallback implements ResponseCallback {
    private Context mContext;
    private String orderId;

    public PayFeeCallback(Context context, String orderId) {
        // The pay result screen finishes right after this call, so the application context is
        // kept (no loading dialog on a closing screen).
        this.mContext = context.getApplicationContext();
        this.orderId = orderId;
    }

    public void confirmFeePayment() {
        Up_QxddBody body = new Up_QxddBody();
        body.setOrderid(orderId);
        ApiEndpoint.API_V1_APP_CONFIRM_PAY_FEES.newRequest(body, mContext, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity entity) {
        if (entity != null && entity.head != null && "0000".equals(entity.head.getCode())) {
            Intent intent = new Intent(mContext, PayTheFeesSuccessOfPeoplesAct.class);
            intent.putExtra("orderid", orderId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int kind, String message) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {
    }
}
