/*
 * Shows that payment for an order failed and lets the user give up or pay again. Paying again
 * queries the order by the "orderid" extra. onSuccess then acts on the order status. An unpaid
 * order restarts payment with the method and data in the reply, Alipay through PayManager or
 * WeChat through the SDK. A paid, closed or timed-out order shows a toast. Both back paths send
 * close broadcasts and finish, while giving up opens JFXQActivity instead.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.JFXQActivity;
import com.weltevex.shanwei.bean.PayResponse;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_DdcxxqBody;
import com.weltevex.shanwei.modal.Up_QxddBody;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.PayManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 缴费失败页面
 *
 */
public class PayTheFeesFailedAct extends BaseActivity implements ResponseCallback{

    /**
     * 放弃支付按钮
     */
    private Button btnNoPay;

    /**
     * 重新支付按钮
     */
    private Button btnAgainPay;

    /**
     * 失败原因
     */
    private TextView tvError;

    /**
     * From the "orderid" extra; sent in the order query and saved by startWxPay for the WeChat
     * flow.
     */
    private String orderid;
    /**
     * From the "errorText" extra; when it is absent or empty, the reason line keeps its layout
     * text.
     */
    private String errorReason;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_the_fees_failed);
        registerActivityReceiver();
        Intent intent = getIntent();
        if(intent!=null){
            orderid = intent.getStringExtra("orderid");
            errorReason = intent.getStringExtra("errorText");
        }
        initTitle();
        initViews();
    }


    /**
     * 初始化标题栏
     */
    private void initTitle() {
        setTitle("缴费失败");
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        btnNoPay = (Button) findViewById(R.id.btn_no_pay);
        btnAgainPay = (Button) findViewById(R.id.btn_again_pay);
        tvError = (TextView) findViewById(R.id.tv_error);

        if(!TextUtils.isEmpty(errorReason)) {
            tvError.setText("失败原因: " + errorReason);
        }

        btnNoPay.setOnClickListener(this);
        btnAgainPay.setOnClickListener(this);
    }

    @Override
    public boolean interceptBackClick(View view) {
        // Title back and hardware back behave the same: broadcast, finish, and return true so no
        // default handling follows.
        sendCloseBroadcasts();
        PayTheFeesFailedAct.this.finish();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            sendCloseBroadcasts();
            PayTheFeesFailedAct.this.finish();
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_no_pay:
                // Giving up opens JFXQActivity with this order id and finishes only this screen,
                // without the close broadcasts.
                Intent intent = new Intent(PayTheFeesFailedAct.this, JFXQActivity.class);
                intent.putExtra("orderid", orderid);
                startActivity(intent);
                PayTheFeesFailedAct.this.finish();
                break;

            case R.id.btn_again_pay:
                queryOrderInfo();
                break;
        }
    }

    /**
     * 查询订单信息
     */
    private void queryOrderInfo(){
        // The query body carries only the order id; the reply arrives in onSuccess.
        Up_QxddBody body = new Up_QxddBody();
        body.setOrderid(orderid);

        ApiEndpoint.API_V1_APP_QUERY_ORDER_INFO.newRequest(body, PayTheFeesFailedAct.this, PayTheFeesFailedAct.this)
                .onStart();
    }

    @Override
    public void onCancel(ApiEndpoint apiType) {

    }

    @Override
    public void onSuccess(ApiEndpoint apiType, BaseEntity entity) {
        // apiType is not checked. queryOrderInfo starts the only request on this screen, so every
        // reply is cast to Down_DdcxxqBody.
        if(entity!=null) {
            Down_DdcxxqBody body = (Down_DdcxxqBody) entity.body;
            if (body != null) {
                // The insurance type passed on to the retry comes from the queried order, not from
                // an extra.
                final String selfPayType = body.getOrderinfo().getAae140(); //险种类型
                final String payType = body.getPaytype(); //支付类型
                Down_DdcxxqBody.Orderinfo orderInfo = body.getOrderinfo();

                // yae304 chooses the branch: "0" retries payment, "1", "2" and "3" only show a
                // toast, and any other value does nothing.
                if (orderInfo.getYae304().equals("0")) {// 未支付
                    // paytype from the reply, not a user choice, picks the method: "90003" or
                    // "90005", with any other value doing nothing.
                    if(TextUtils.equals(payType, "90003")){//支付宝支付

                        // zfinfo.result holds a String for Alipay but a JSONObject for WeChat.
                        // The cast depends on paytype.
                        String result = (String) body.getZfinfo().getResult();
                        if(!TextUtils.isEmpty(result)){
                            // Order number yae300 and type aae140 come from the reply; an empty
                            // result string starts nothing.
                            PayManager.SingletonHolder.getInstance().startPay(PayTheFeesFailedAct.this,
                                    result, body.getOrderinfo().getYae300(), body.getOrderinfo().getAae140());
                        }

                    } else if(TextUtils.equals(payType, "90005")){//微信支付
                        if(body.getZfinfo()!=null) {
                            // Each key of the JSONObject is copied into PayParams; the "package"
                            // key feeds setPackagee. A null zfinfo or result skips the retry with
                            // no message.
                            JSONObject source = (JSONObject) body.getZfinfo().getResult();
                            if(source!=null) {
                                // 发起微信支付
                                PayResponse.PayParams wxPayInfo = new PayResponse.PayParams();
                                wxPayInfo.setAppid(source.getString("appid"));
                                wxPayInfo.setNoncestr(source.getString("noncestr"));
                                wxPayInfo.setPackagee(source.getString("package"));
                                wxPayInfo.setPartnerid(source.getString("partnerid"));
                                wxPayInfo.setPrepayid(source.getString("prepayid"));
                                wxPayInfo.setSign(source.getString("sign"));
                                wxPayInfo.setTimestamp(source.getString("timestamp"));
                                startWxPay(wxPayInfo, selfPayType);
                            }
                        }
                    }
                }
                else if(orderInfo.getYae304().equals("1")){//已支付
                    AppUtil.showToastCenter(PayTheFeesFailedAct.this, "订单已支付，无法重复支付");
                }
                else if(orderInfo.getYae304().equals("2")){   //已经关闭
                    AppUtil.showToastCenter(PayTheFeesFailedAct.this,"订单已关闭，无法支付");
                }
                else if(orderInfo.getYae304().equals("3")){   //超时
                    AppUtil.showToastCenter(PayTheFeesFailedAct.this, "订单已超时，无法支付");
                }
            }
        }
    }

    @Override
    public boolean onError(ApiEndpoint apiType, int errCode, String e) {
        return true;
    }
    /**
     * 发起微信支付
     * @param payInfo 微信支付参数
     * @param selfPayType 险种类型
     */
    private void startWxPay(PayResponse.PayParams payInfo, String selfPayType) {
        // Builds the request the same way as the pay centre. The stored order id is this screen's
        // extra, the type is the one from the query, and no progress dialog is shown.
        PayReq areq = new PayReq();
        areq.appId = payInfo.getAppid();
        areq.partnerId = payInfo.getPartnerid();
        areq.prepayId = payInfo.getPrepayid();
        areq.nonceStr = payInfo.getNoncestr();
        areq.timeStamp = payInfo.getTimestamp();
        areq.packageValue = payInfo.getPackagee();
        areq.sign = payInfo.getSign();

        AppUtil.setAppIdValue(PayTheFeesFailedAct.this,payInfo.getAppid());

        IWXAPI api =  WXAPIFactory.createWXAPI(PayTheFeesFailedAct.this, AppUtil.getAppId(PayTheFeesFailedAct.this));
        api.registerApp(AppUtil.getAppId(PayTheFeesFailedAct.this));

        if (api.isWXAppInstalled()) {
            AppUtil.setOrderId(PayTheFeesFailedAct.this, orderid);
            AppUtil.setSelfPayType(PayTheFeesFailedAct.this,selfPayType);
            api.sendReq(areq);
        } else {
            AppUtil.showToastCenter(PayTheFeesFailedAct.this, "未安装微信");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterActivityReceiver();
    }

    /**
     * Broadcasts one action per named pay-flow activity, a larger set than the pay centre sends.
     * It does not finish this screen, so the back handlers call finish after it.
     */
    private void sendCloseBroadcasts(){
        Intent  SelectPayLevelActivityIntent = new Intent();
        SelectPayLevelActivityIntent.setAction("com.weltevex.shanwei.activity.selfpay.SelectPayLevelActivity");
        sendBroadcast(SelectPayLevelActivityIntent);

        Intent SelectPayLevelYLActivityIntent = new Intent();
        SelectPayLevelYLActivityIntent .setAction("com.weltevex.shanwei.activity.selfpay.SelectPayLevelYLActivity");
        sendBroadcast(SelectPayLevelYLActivityIntent);

        Intent AddPaymentPersonActIntent = new Intent();
        AddPaymentPersonActIntent.setAction("com.weltevex.shanwei.activity.selfpay.AddPaymentPersonAct");
        sendBroadcast(AddPaymentPersonActIntent);

        Intent AddPaymentPersonYLActIntent = new Intent();
        AddPaymentPersonYLActIntent .setAction("com.weltevex.shanwei.activity.selfpay.AddPaymentPersonYLAct");
        sendBroadcast(AddPaymentPersonYLActIntent);

        Intent PayCentreActivityIntent = new Intent();
        PayCentreActivityIntent .setAction("com.weltevex.shanwei.activity.selfpay.PayCentreActivity");
        sendBroadcast(PayCentreActivityIntent);

        Intent NewlyAddPersonActIntent = new Intent();
        NewlyAddPersonActIntent.setAction("com.weltevex.shanwei.activity.selfpay.NewlyAddPersonAct");
        sendBroadcast(NewlyAddPersonActIntent);

        Intent SurePayInfoActivityIntent = new Intent();
        SurePayInfoActivityIntent.setAction("com.weltevex.shanwei.activity.selfpay.SurePayInfoAct");
        sendBroadcast(SurePayInfoActivityIntent);

        Intent PayTheFeesSuccessOfPeoplesActIntent = new Intent();
        PayTheFeesSuccessOfPeoplesActIntent.setAction("com.weltevex.shanwei.activity.selfpay.PayTheFeesSuccessOfPeoplesAct");
        sendBroadcast(PayTheFeesSuccessOfPeoplesActIntent);
    }
}
