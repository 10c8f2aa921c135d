/*
 * Final payment step for an existing order. It shows the order number and amount passed in by
 * intent and lists two pay methods in a single-choice RecyclerView. On the pay tap it asks the
 * server for pay data matching the chosen method. The reply is handed to the WeChat SDK, to
 * PayManager for Alipay, or to a union web view. A failed server reply opens the failure screen.
 * Title and hardware back both open a confirm dialog; confirming opens JFXQActivity and sends
 * close broadcasts.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseadapter.base.ViewHolder;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.JFXQActivity;
import com.weltevex.shanwei.bean.ContactInfo;
import com.weltevex.shanwei.bean.PayItem;
import com.weltevex.shanwei.bean.PayResponse;
import com.weltevex.shanwei.bean.PayResultBody;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.PayManager;
import com.weltevex.shanwei.view.ConfirmDialog;
import com.weltevex.shanwei.view.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付中心
 *
 */
public class PayCentreActivity extends BaseActivity implements ResponseCallback{

    /**
     * 缴费订单编号
     */
    private TextView tvJFBH;

    /**
     * 缴费金额
     */
    private TextView tvJFJE;

    /**
     * 立即支付
     */
    private TextView tvPay;

    /**
     * 支付方式列表
     */
    private RecyclerView mRecyclerView;

    /**
     * The two pay methods built in initPayTypes; the adapter, isOtherTypeSelected and
     * getSelectedPayType all read and change these same items, and the adapter keeps one of them
     * selected.
     */
    private List<PayItem> payTypes;
    /**
     * Last type found by getSelectedPayType; submitPay and onSuccess both read it to choose the
     * request and the reply branch.
     */
    private String selectedPayType;//选中的支付类型
    private String orderId;
    private String payPrice;
    private String selfPayType;

    private LoadingDialog progressDialog;
    private com.baseadapter.CommonAdapter<PayItem> payTypeAdapter;//适配器adapter
    /**
     * WeChat pay data from a successful API_V1_APP_PAY_WX reply, reused so later pay taps launch
     * WeChat without asking the server again.
     */
    private PayResponse.PayParams wxPayInfo;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_centre);
        registerActivityReceiver();
        initTitle();
        initViews();
        initPayTypes();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        setTitle("支付中心");
        showBackButton();
    }

    @Override
    public boolean interceptBackClick(View view) {
        showLeaveDialog();
        return true;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        Intent intent  = getIntent();
        if(intent!=null){
            // Extras are keyed "orderid", "payPrice" and "selfPayType"; missing ones stay null and
            // their labels keep the layout text.
            orderId = intent.getStringExtra("orderid");
            payPrice = intent.getStringExtra("payPrice");
            selfPayType = intent.getStringExtra("selfPayType");
        }
        tvJFBH = (TextView) findViewById(R.id.tv_jfbh);
        tvJFJE = (TextView) findViewById(R.id.tv_jfje);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(PayCentreActivity.this));//显示垂直方向列表

        tvPay.setOnClickListener(this);
        if(!TextUtils.isEmpty(payPrice)){
            tvJFJE.setText(AppUtil.formatStringFloat2(payPrice)+"元");
        }
        if(!TextUtils.isEmpty(orderId)) {
            tvJFBH.setText(orderId);
        }

    }

    /**
     * 初始化支付类型集合
     */
    private void initPayTypes(){
        payTypes  = new ArrayList<>();
        //1.微信支付
        PayItem wxItem = new PayItem(R.drawable.icon_wx_pay, "微信支付",
                "推荐微信用户使用", "90005", true);
        payTypes.add(wxItem);

        //2.支付宝支付
        PayItem aliItem = new PayItem(R.drawable.icon_zfb_pay, "支付宝支付",
                "支付宝用户使用", "90003", false);
        payTypes.add(aliItem);

        // convert binds each row from its PayItem and attaches a new checkbox listener every time
        // a row is bound, capturing that row's item and position.
        payTypeAdapter = new com.baseadapter.CommonAdapter<PayItem>(this, R.layout.layout_pay_type, payTypes) {
            @Override
            protected void convert(ViewHolder holder, final PayItem payItem, final int position) {
                final ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
                TextView tvPayType = (TextView) holder.getView(R.id.tv_pay_type);
                TextView tvPayTips = (TextView) holder.getView(R.id.tv_pay_tips);
                final CheckBox cbSelect = (CheckBox) holder.getView(R.id.cb_select);

                ivIcon.setImageResource(payItem.getDrawable());
                tvPayType.setText(payItem.getPayType());
                tvPayTips.setText(payItem.getPayTips());
                // Runs before the listener is attached, and the view is not pressed during
                // binding, so rebinding is never taken as a user choice.
                cbSelect.setChecked(payItem.isSelected());

                cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // setChecked calls made during binding fail this test and are ignored;
                        // only taps count.
                        if (buttonView.isPressed()) {//仅处理用户点击引起的变化
                            // Checking one row clears all others. For example, tapping Alipay at
                            // position 1 sets item 1 true and item 0 false.
                            if (isChecked) {
                                payItem.setSelected(isChecked);
                                int size = payTypes.size();
                                for (int i = 0; i < size; i++) {
                                    if (i == position) {
                                        payTypes.get(i).setSelected(true);
                                    } else {
                                        payTypes.get(i).setSelected(false);
                                    }
                                }
                            } else {
                                // Unchecking is applied only while some other item is selected.
                                // Unchecking the only selected row keeps its item selected, and
                                // the refresh below redraws its box as checked.
                                if (!isOtherTypeSelected(position)) { // 判断至少要有一种支付方式被选中
                                    payItem.setSelected(isChecked);
                                }
                            }
                            // Rebinding every row makes the checkboxes match the items after
                            // either branch.
                            payTypeAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        };

        mRecyclerView.setAdapter(payTypeAdapter);
    }

    /**
     * 判断其它支付方式是否均未被选中
     * @param position 当前条目的索引
     * @return 其它支付方式均未被选中时返回true
     */
    private boolean isOtherTypeSelected(int position) {
        // Returns true when no item other than position is selected, and also for a null or empty
        // list; the adapter negates it to decide whether a deselect is allowed.
        if (payTypes != null && payTypes.size() > 0) {
            int size = payTypes.size();
            for (int i = 0; i < size; i++) {
                if (payTypes.get(i).isSelected() && i != position) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取选中的支付类型
     * @return 选中的支付类型
     */
    private String getSelectedPayType(){
        // Returns the cttype of the first selected item and stores it in selectedPayType; if none
        // is selected, the earlier stored value, null at first, is returned.
        if(payTypes!=null && payTypes.size()>0){
            int size = payTypes.size();
            for(int i=0; i<size; i++){
                if(payTypes.get(i).isSelected()){
                    selectedPayType = payTypes.get(i).getCttype();
                    return selectedPayType;
                }
            }
        }
        return selectedPayType;
    }

    /**
     * 提交缴费请求
     */
    private void submitPay(){
        // Must run before the branches below, which read the selectedPayType field it sets rather
        // than the local type.
        String type = getSelectedPayType();
        if(TextUtils.isEmpty(type)){
            AppUtil.showToastCenter(PayCentreActivity.this,"请选择支付方式");
            return;
        }
        ContactInfo contactInfo = new ContactInfo();
        contactInfo .setCttype(selectedPayType);
        contactInfo .setOrderid(orderId);//订单ID
        // "90005" reuses cached WeChat data or requests it from API_V1_APP_PAY_WX. "90003" and
        // "70004" both call API_V1_APP_PAY, and onSuccess tells them apart by selectedPayType. Any
        // other code sends nothing.
        if(TextUtils.equals(selectedPayType, "90005")){
            if(wxPayInfo != null){
                startWxPay(wxPayInfo);//直接微信支付
            } else {
                //获取微信支付信息
                ApiEndpoint.API_V1_APP_PAY_WX.newRequest(contactInfo, PayCentreActivity.this, this)
                        .onStart();
            }
        } else if(TextUtils.equals(selectedPayType, "90003")){
            //获取支付宝支付信息
            ApiEndpoint.API_V1_APP_PAY.newRequest(contactInfo, PayCentreActivity.this, this)
                    .onStart();

        }else if(TextUtils.equals(selectedPayType,"70004")){//银联支付
            //获取银联支付信息
            ApiEndpoint.API_V1_APP_PAY.newRequest(contactInfo, PayCentreActivity.this, this)
                    .onStart();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_pay:
                submitPay();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Shows the same leave dialog as the title back button; returning false reports the key
        // event as not handled.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showLeaveDialog();
        }

        return false;
    }

    /**
     * 离开支付页面对话框
     */
    private void showLeaveDialog(){
        new ConfirmDialog(PayCentreActivity.this).builder()
                .setTitle("确认离开支付页面？")
                .setMessage("您的订单在15分钟内未支付将被取消，请尽快完成支付。")
                .setPositiveButton("确认离开", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming opens JFXQActivity for this order, then the broadcasts and
                        // finish in sendCloseBroadcasts close this screen.
                        Intent intent = new Intent(PayCentreActivity.this, JFXQActivity.class);
                        intent.putExtra("orderid", orderId);
                        startActivity(intent);
                        sendCloseBroadcasts();
                    }
                })
                .setNegativeButton("继续支付", new View.OnClickListener() {
                    // Does nothing, so choosing to keep paying leaves the order and screen as they
                    // are.
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    @Override
    public void onCancel(ApiEndpoint apiType) {

    }

    @Override
    public void onSuccess(ApiEndpoint apiType, BaseEntity entity) {
        switch (apiType) {
            case API_V1_APP_PAY_WX://微信支付统一下单
                // For WeChat a reply code other than "0000" is ignored with no message, unlike the
                // Alipay and union branch below.
                if(TextUtils.equals(entity.head.getCode().toString(),"0000")) {
                    PayResponse payResponse = (PayResponse) entity.body;
                    if(payResponse != null){
                        PayResponse.PayParams wxPayInfo = payResponse.getResult();
                        // Fresh data replaces the cache and launches WeChat. A null body or
                        // missing data falls back to the cached data, and nothing happens if none
                        // is cached.
                        if(wxPayInfo!=null){//保存并发起微信支付
                            this.wxPayInfo = payResponse.getResult();
                            startWxPay(wxPayInfo);
                        } else {//未返回支付参数时使用已保存的参数
                            if(this.wxPayInfo != null){
                                startWxPay(this.wxPayInfo);
                            }
                        }
                    } else {
                        if(this.wxPayInfo != null){
                            startWxPay(this.wxPayInfo);
                        }
                    }
                }

                break;
            case API_V1_APP_PAY://支付宝/银联支付
                // Which payload is expected depends on selectedPayType when the reply arrives; for
                // "90003" and "70004" it is a PayResultBody holding a string result.
                if(TextUtils.equals(entity.head.getCode().toString(),"0000")) {
                    if (TextUtils.equals(selectedPayType, "90005")) {
                        PayResponse payResponse = (PayResponse) entity.body;
                    } else if (TextUtils.equals(selectedPayType, "90003")) {
                        String result = ((PayResultBody) entity.body).getResult();
                        if (!TextUtils.isEmpty(result)) {
                            // PayManager gets the result string plus orderId and selfPayType from
                            // this screen's extras.
                            PayManager.SingletonHolder.getInstance().startPay(PayCentreActivity.this, result,
                                    orderId, selfPayType);
                        } else {
                            AppUtil.showToastCenter(PayCentreActivity.this,"返回订单数据有误，请稍后重试");
                        }
                    }
                    else if(TextUtils.equals(selectedPayType,"70004")){//银联支付
                        String result = ((PayResultBody) entity.body).getResult();
                        if (!TextUtils.isEmpty(result)) {
                            // The union result string goes to UnionWebViewPayActivity as the
                            // "result" extra; an empty result does nothing and shows no message.
                            Intent intent = new Intent(PayCentreActivity.this, UnionWebViewPayActivity.class);
                            intent.putExtra("result", result);
                            startActivity(intent);
                        }
                    }
                }else {
                    // Any code other than "0000" opens the failure screen with only "orderid", so
                    // its reason line stays unset. This screen then closes through the broadcasts.
                    Intent intent = new Intent();
                    intent.setClass(PayCentreActivity.this, PayTheFeesFailedAct.class);
                    intent.putExtra("orderid",orderId);
                    startActivity(intent);
                    sendCloseBroadcasts();
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint apiType, int errCode, String e) {
        return false;
    }

    /**
     * 发起微信支付
     * @param payInfo 微信支付参数
     */
    private void startWxPay(PayResponse.PayParams payInfo) {
        // Copies each server field one to one into the SDK PayReq; packageValue comes from
        // getPackagee.
        PayReq areq = new PayReq();
        areq.appId = payInfo.getAppid();
        areq.partnerId = payInfo.getPartnerid();
        areq.prepayId = payInfo.getPrepayid();
        areq.nonceStr = payInfo.getNoncestr();
        areq.timeStamp = payInfo.getTimestamp();
        areq.packageValue = payInfo.getPackagee();
        areq.sign = payInfo.getSign();

        // The app id from the server is stored through AppUtil before the IWXAPI is created and
        // registered with AppUtil.getAppId.
        AppUtil.setAppIdValue(PayCentreActivity.this, payInfo.getAppid());

        IWXAPI api =  WXAPIFactory.createWXAPI(PayCentreActivity.this,AppUtil.getAppId(PayCentreActivity.this));
        api.registerApp(AppUtil.getAppId(PayCentreActivity.this));

        if (api.isWXAppInstalled()) {
            // Order id and insurance type are saved through AppUtil only when WeChat is installed,
            // just before the request is sent; the progress dialog appears after sending.
            AppUtil.setOrderId(PayCentreActivity.this, orderId);
            AppUtil.setSelfPayType(PayCentreActivity.this,selfPayType);
            api.sendReq(areq);
            showProgress();
        } else {
            AppUtil.showToastCenter(PayCentreActivity.this,"未安装微信");
        }
    }

    /**
     * 显示进度条
     */
    private void showProgress(){
        // The dialog is created once and then reused. If it is already showing, it is dismissed
        // and shown again, so repeated pay taps reuse one dialog.
        if(progressDialog==null){
            progressDialog = new LoadingDialog(PayCentreActivity.this);
            progressDialog.setContentView(R.layout.progressbar);
        }
        // Set again on every call; cancelling the dialog triggers no action here.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        if(progressDialog!=null){
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            progressDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterActivityReceiver();
        // Dismissing a dialog that is still showing keeps it from staying attached to the
        // destroyed activity's window.
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Sends one broadcast for each action string, each naming an activity in this package, then
     * finishes this screen. Both exit paths that call it rely on that finish.
     */
    private void sendCloseBroadcasts(){
        Intent  SelectPayLevelActivityIntent = new Intent();
        SelectPayLevelActivityIntent.setAction("com.weltevex.shanwei.activity.selfpay.SelectPayLevelActivity");
        sendBroadcast(SelectPayLevelActivityIntent);

        Intent SelectPayLevelYLActivityIntent = new Intent();
        SelectPayLevelYLActivityIntent .setAction("com.weltevex.shanwei.activity.selfpay.SelectPayLevelYLActivity");
        sendBroadcast(SelectPayLevelYLActivityIntent);

        Intent SurePayInfoActivityIntent = new Intent();
        SurePayInfoActivityIntent.setAction("com.weltevex.shanwei.activity.selfpay.SurePayInfoAct");
        sendBroadcast(SurePayInfoActivityIntent);

        Intent PayTheFeesSuccessOfPeoplesActIntent = new Intent();
        PayTheFeesSuccessOfPeoplesActIntent.setAction("com.weltevex.shanwei.activity.selfpay.PayTheFeesSuccessOfPeoplesAct");
        sendBroadcast(PayTheFeesSuccessOfPeoplesActIntent);
        PayCentreActivity.this.finish();
    }
}
