/*
 * Shows one payment order, identified by the "orderid" extra, and lets the user pay or cancel it
 * while it is pending. Each trigger calls initData, which sends the order-info query: resume, the
 * refresh link, a countdown reaching zero, a successful cancel, a cancelled progress dialog and a
 * BaseResp posted on EventBus. onSuccess then rebuilds every panel from the status string, and
 * onError shows the empty-state panel. For a pending order, bindPayClick either opens
 * PayCentreActivity, passes a string to PayManager or builds a WeChat PayReq from the response.
 * The orderid field is replaced from each response and is what later cancel, pay and query calls
 * send.
 */
package com.weltevex.shanwei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baseadapter.CommonAdapter;
import com.baseadapter.base.ViewHolder;
import com.baseadapter.utils.CustomRecyclerView;
import com.baseadapter.utils.FullyGridLayoutManager;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.selfpay.PayCentreActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.PayResponse;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_DdcxxqBody;
import com.weltevex.shanwei.modal.Up_QxddBody;
import com.weltevex.shanwei.modal.ZfDataInfo;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.PayManager;
import com.weltevex.shanwei.view.ConfirmDialog;
import com.weltevex.shanwei.view.CountDownTimerView;
import com.weltevex.shanwei.view.LoadingDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing ResponseCallback means every ApiEndpoint request started here with "this" reports
 * back to onSuccess, onError or onCancel below, which switch on the endpoint.
 */
public class JFXQActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    private TextView titleText2;//标题
    private TextView personNumText;//缴费人数
    private TextView statusText;//状态
    private TextView dailyInsuranceText;//缴费险种（第一个）
    private View payTimeDivider;
    private LinearLayout payTimeLayout;
    private TextView payTimeExplainText;//缴费说明 ：缴费时间（成功） 关闭时间（其他）
    private TextView payTimeText;//缴费时间
    private LinearLayout paySuccessLayout;//缴费成功信息
    private TextView payTypeText;//缴费方式
    private TextView payNumberText;//交易流水号
    private TextView confirmPayText;//确认缴费
    private TextView totalPriceText;//合计缴费
    private TextView insuranceText;//险种
    private TextView payYearText;//缴费年度
    private TextView payPeriodText;//缴费档次
    private TextView payMoneyText;//取消订单
    private TextView nameText;//姓名
    private TextView idCardText;//身份证
    private TextView actualAmountText;//实际缴费
    private TextView feeNumberText;//缴费编号
    private TextView submitTimeText;//提交时间

    private TextView countdownTipsText;//倒计时开头
    private CountDownTimerView countdownView;
    private LinearLayout collectionLayout;
    private LinearLayout dailyPayLayout;
    private LinearLayout bottomLayout;//底部缴费布局
    private ScrollView scrollView;

    private LoadingDialog progressDialog;

    private ImageView nullImage;//空状态图标
    private TextView noteText;//空状态提示语
    private TextView refreshText;//空状态刷新
    private LinearLayout countdownLayout;//倒计时
    private LinearLayout nullLayout;

    /**
     * Starts as the intent extra and is then replaced by the order number (yae300) from each
     * successful query; cancel, pay and the next query all read this field, so it follows the most
     * recent response.
     */
    private String orderid;
    /**
     * Copied from the order's aae140 on every query and handed to PayManager or
     * AppUtil.setSelfPayType when a payment starts.
     */
    private String selfPayType;
    /**
     * Assigned only while the order is pending; forwarded to PayCentreActivity as the "payPrice"
     * extra.
     */
    private String payPrice;
    /**
     * Reassigned from the bound body on each confirm click, so it reflects the response that was
     * current when bindPayClick ran.
     */
    private String payType;

    private CustomRecyclerView recyclerView;
    /**
     * Rebuilt on every successful query that carries person rows; a null or empty list leaves the
     * previous adapter in place.
     */
    private CommonAdapter<Down_DdcxxqBody.Datas> payPersonAdapter;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jfxq);

        // EventBus throws if the same subscriber registers twice, so any existing registration is
        // removed before registering again; onDestroy removes it at the end.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);

        // Paired with unregisterActivityReceiver in onDestroy.
        registerActivityReceiver();
        initView();
    }


    private void initView() {
        setTitle("缴费详情");
        showBackButton();

        Intent intent = getIntent();
        // Without the extra, orderid stays null, and the first query is sent with a null order id.
        if (intent != null)
            orderid = intent.getStringExtra("orderid");

        titleText2 = (TextView) findViewById(R.id.tv_title);
        personNumText = (TextView) findViewById(R.id.tv_person_num);
        statusText = (TextView) findViewById(R.id.tv_status);
        dailyInsuranceText = (TextView) findViewById(R.id.tv_drjf_jfxz);
        countdownTipsText = (TextView) findViewById(R.id.tv_djs_tips);
        countdownLayout = (LinearLayout) findViewById(R.id.ll_djs);
        countdownView = (CountDownTimerView) findViewById(R.id.tv_djs_time);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        scrollView=(ScrollView)findViewById(R.id.scrollView);
        // INVISIBLE keeps the layout measured but hides the empty fields until a query returns a
        // body.
        scrollView.setVisibility(View.INVISIBLE);
        recyclerView=(CustomRecyclerView) findViewById(R.id.recyclerview);
        // A one-column grid lists the payer rows one under another.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 1));

        payMoneyText = (TextView) findViewById(R.id.tv_pay_money);
        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        confirmPayText = (TextView) findViewById(R.id.tv_sure_pay);
        collectionLayout = (LinearLayout) findViewById(R.id.ll_zjjf);
        dailyPayLayout = (LinearLayout) findViewById(R.id.ll_drjf);
        insuranceText = (TextView) findViewById(R.id.tv_jfxz);
        payYearText = (TextView) findViewById(R.id.tv_jfnd);
        payPeriodText = (TextView) findViewById(R.id.tv_jfdc);
        nameText = (TextView) findViewById(R.id.tv_name);
        idCardText = (TextView) findViewById(R.id.tv_sfz);
        actualAmountText = (TextView) findViewById(R.id.tv_sjnje);
        feeNumberText = (TextView) findViewById(R.id.tv_jfbh);
        submitTimeText = (TextView) findViewById(R.id.tv_tjsj);
        payTimeExplainText = (TextView) findViewById(R.id.tv_pay_time_explain);
        payTimeText = (TextView) findViewById(R.id.tv_jfsj);
        payTimeDivider = findViewById(R.id.v_jfsj);
        payTimeLayout = (LinearLayout) findViewById(R.id.ll_jfsj);
        paySuccessLayout = (LinearLayout) findViewById(R.id.lin_pay_success);
        payTypeText = (TextView) findViewById(R.id.tv_pay_type);
        payNumberText = (TextView) findViewById(R.id.tv_pay_number);

        nullImage = (ImageView) findViewById(R.id.iv_null);
        nullLayout = (LinearLayout) findViewById(R.id.ll_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        // Only refresh gets its listener here; the cancel and pay listeners are attached in
        // onSuccess once the order is known to be pending.
        refreshText.setOnClickListener(this);
    }


    /**
     * Builds the query from the current orderid and starts it; the result arrives later in
     * onSuccess, onError or onCancel, so nothing after this call can rely on the screen being
     * updated.
     */
    private void initData() {
        Up_QxddBody upBody = new Up_QxddBody();
        upBody.setOrderid(orderid);

        ApiEndpoint.API_V1_APP_QUERY_ORDER_INFO.newRequest(upBody, this, this).onStart();

    }

    /**
     * The title-bar back button takes the same path as the hardware back key in onKeyDown:
     * broadcast the close actions, then finish.
     */
    @Override
    public boolean interceptBackClick(View v) {

        closePayActivities();
        finish();

        return false;
    }

    /**
     * The base handler runs first; the refresh link in the empty-state panel re-runs the query.
     */
    @Override
    public void onClick_(View v) {
        super.onClick_(v);

        switch (v.getId()) {
            case R.id.tv_refresh:
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Querying here reloads the order every time the screen comes back to the foreground, for
     * example after the user returns from another app used to pay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }


    @Override
    public void onSuccess(ApiEndpoint what, BaseEntity baseBody) {
        switch (what) {
            case API_V1_APP_QUERY_ORDER_INFO:
                if (baseBody != null) {

                    // The cast assumes the query endpoint always yields a Down_DdcxxqBody in
                    // BaseEntity.body.
                    final Down_DdcxxqBody body = (Down_DdcxxqBody) baseBody.body;
                    if (body != null) {

                        // Shown as soon as any body arrives, even when orderinfo is missing and
                        // the empty-state panel is shown below.
                        scrollView.setVisibility(View.VISIBLE);
                        if (body.getOrderinfo() != null) {
                            nullLayout.setVisibility(View.GONE);
                            Down_DdcxxqBody.Orderinfo orderinfo = body.getOrderinfo();
                            // The response's order number becomes the id used by later cancel, pay
                            // and query calls.
                            orderid = orderinfo.getYae300();
                            //状态 0待支付  1缴费成功 2订单关闭 3超时作废 4到账待确认
                            if (!TextUtils.isEmpty(orderinfo.getYae304())) {
                                // The status string picks the panels: "0" shows the pay bar and
                                // countdown, "1" and "4" show the pay time, method and serial, "2"
                                // and "3" show a closing time. An empty or any other value skips
                                // every branch and leaves visibility as the previous load set it.
                                if (orderinfo.getYae304().equals("0")) {//待支付
                                    payPrice = orderinfo.getYae303();
                                    statusText.setText("待支付");
                                    // The pay listener is bound only on the pending path, with
                                    // this response captured for the click.
                                    bindPayClick(body);

                                    bottomLayout.setVisibility(View.VISIBLE);
                                    // Replaced on every pending reload; the cancel request started
                                    // from the dialog reports to the cancel case of onSuccess,
                                    // which reloads the order.
                                    payMoneyText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // The 否 handler is empty; only 是 sends the cancel
                                            // request.
                                            new ConfirmDialog(JFXQActivity.this).builder().setTitle("提示").setMessage("您确定取消订单？").setNegativeButton("否", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).setPositiveButton("是", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    Up_QxddBody upBody = new Up_QxddBody();
                                                    upBody.setOrderid(orderid);

                                                    // Sends the orderid field, which at click time holds
                                                    // the number from the latest query, not the one at
                                                    // the time the dialog was built.
                                                    ApiEndpoint.API_V1_APP_CANCEL_ORDER.newRequest(upBody, JFXQActivity.this, JFXQActivity.this).onStart();
                                                }
                                            })
                                                    .show();
                                        }
                                    });

                                    // When all three values are zero, the countdown panel and
                                    // timer are left untouched. Example: 0 h 14 m 30 s shows the
                                    // panel and starts the timer with {0, 0, 14, 30}.
                                    if (!(body.getRemaininghour() == 0 && body.getRemainingmin() == 0 && body.getRemainingsecond() == 0)) {
                                        int hour = body.getRemaininghour();
                                        int minute = body.getRemainingmin();
                                        int second = body.getRemainingsecond();

                                        countdownLayout.setVisibility(View.VISIBLE);
                                        countdownTipsText.setText("付款仅剩");

                                        // The isRunning check means a reload during a running
                                        // countdown keeps the local timer instead of resetting it
                                        // to the newly reported remaining time.
                                        if (!countdownView.isRunning()) {

                                            long[] times = {0, hour, minute, second};
                                            countdownView.setTimes(times);
                                            countdownView.start();
                                        }
                                        // Replaced on each pending load; only a stop that reports
                                        // 0, 0, 0 starts a new query, and a stop with time left
                                        // does nothing here.
                                        countdownView.setOnStopListener(new CountDownTimerView.OnStopListener() {
                                            @Override
                                            public void onFinish(long h, long m, long s) {

                                                // 倒计时结束后重新查询订单状态
                                                if (h == 0 && m == 0 && s == 0) {
                                                    initData();
                                                }
                                            }
                                        });
                                    }


                                    // A pending order has no pay time or payment details, so these
                                    // rows are hidden; a later load in another status shows them
                                    // again.
                                    payTimeDivider.setVisibility(View.GONE);
                                    payTimeLayout.setVisibility(View.GONE);
                                    paySuccessLayout.setVisibility(View.GONE);

                                } else if (orderinfo.getYae304().equals("1")) {//缴费成功
                                    statusText.setText("缴费成功");

                                    bottomLayout.setVisibility(View.GONE);

                                    payTimeDivider.setVisibility(View.VISIBLE);
                                    payTimeLayout.setVisibility(View.VISIBLE);
                                    countdownLayout.setVisibility(View.INVISIBLE);
                                    payTimeExplainText.setText("缴费时间");
                                    // The raw value set here does not last: after the status
                                    // branches, payTimeText is set again with the formatted value
                                    // or the placeholder.
                                    payTimeText.setText(orderinfo.getYae308());
                                    paySuccessLayout.setVisibility(View.VISIBLE);

                                    // The code maps to a label: "90005" shows 微信, "90003" 支付宝,
                                    // "70004" 银联. An empty or any other code shows
                                    // str_pay_the_fees_empty. The "4" branch repeats this mapping.
                                    String paytype = body.getPaytype();//"90003"   "70004"   "90005"
                                    if (!TextUtils.isEmpty(paytype)) {
                                        if (TextUtils.equals(paytype, "90005")) {
                                            payTypeText.setText("微信");
                                        } else if (TextUtils.equals(paytype, "90003")) {
                                            payTypeText.setText("支付宝");
                                        } else if (TextUtils.equals(paytype, "70004")) {
                                            payTypeText.setText("银联");
                                        } else {
                                            payTypeText.setText(getResources().getString(R.string.str_pay_the_fees_empty));
                                        }
                                    } else {
                                        payTypeText.setText(getResources().getString(R.string.str_pay_the_fees_empty));
                                    }

                                    // The serial number falls back to the same empty-state string
                                    // when yae306 is empty.
                                    payNumberText.setText(TextUtils.isEmpty(orderinfo.getYae306()) ? getResources().getString(R.string.str_pay_the_fees_empty) : orderinfo.getYae306());

                                    // Bottom padding is cleared for every listed status except
                                    // pending, which keeps whatever padding the layout or an
                                    // earlier load set.
                                    scrollView.setPadding(0, 0, 0, 0);

                                } else if (orderinfo.getYae304().equals("3") || orderinfo.getYae304().equals("2")) {//超时作废、订单关闭


                                    // Statuses "3" and "2" differ only in the status label; both
                                    // show a closing time formatted by AppUtil.formatDateTime, or
                                    // the placeholder when empty.
                                    if (TextUtils.equals(orderinfo.getYae304(), "3")) {
                                        statusText.setText("超时作废");

                                        payTimeDivider.setVisibility(View.VISIBLE);
                                        payTimeLayout.setVisibility(View.VISIBLE);
                                        payTimeExplainText.setText("关闭时间");
                                        payTimeText.setText(TextUtils.isEmpty(orderinfo.getYae308()) ? Constants.placeholder : AppUtil.formatDateTime(orderinfo.getYae308()));
                                    } else if (TextUtils.equals(orderinfo.getYae304(), "2")) {
                                        statusText.setText("订单关闭");

                                        payTimeDivider.setVisibility(View.VISIBLE);
                                        payTimeLayout.setVisibility(View.VISIBLE);
                                        payTimeExplainText.setText("关闭时间");
                                        payTimeText.setText(TextUtils.isEmpty(orderinfo.getYae308()) ? Constants.placeholder : AppUtil.formatDateTime(orderinfo.getYae308()));
                                    }

                                    bottomLayout.setVisibility(View.GONE);
                                    paySuccessLayout.setVisibility(View.GONE);

                                    // INVISIBLE hides the countdown row but keeps its space,
                                    // unlike the GONE used for the other rows.
                                    countdownLayout.setVisibility(View.INVISIBLE);

                                    scrollView.setPadding(0, 0, 0, 0);

                                } else if (orderinfo.getYae304().equals("4")) {//到账待确认
                                    // Status "4" shows the same pay time, method and serial panels
                                    // as a successful payment.
                                    statusText.setText("到账待确认");

                                    bottomLayout.setVisibility(View.GONE);

                                    payTimeDivider.setVisibility(View.VISIBLE);
                                    payTimeLayout.setVisibility(View.VISIBLE);
                                    countdownLayout.setVisibility(View.INVISIBLE);
                                    payTimeExplainText.setText("缴费时间");
                                    payTimeText.setText(orderinfo.getYae308());
                                    paySuccessLayout.setVisibility(View.VISIBLE);

                                    String paytype = body.getPaytype();//"90003"   "70004"   "90005"
                                    if (!TextUtils.isEmpty(paytype)) {
                                        if (TextUtils.equals(paytype, "90005")) {
                                            payTypeText.setText("微信");
                                        } else if (TextUtils.equals(paytype, "90003")) {
                                            payTypeText.setText("支付宝");
                                        } else if (TextUtils.equals(paytype, "70004")) {
                                            payTypeText.setText("银联");
                                        } else {
                                            payTypeText.setText(getResources().getString(R.string.str_pay_the_fees_empty));
                                        }
                                    } else {
                                        payTypeText.setText(getResources().getString(R.string.str_pay_the_fees_empty));
                                    }

                                    payNumberText.setText(TextUtils.isEmpty(orderinfo.getYae306()) ? getResources().getString(R.string.str_pay_the_fees_empty) : orderinfo.getYae306());

                                    scrollView.setPadding(0, 0, 0, 0);
                                }
                            }

                            // Only "390" and "150" have labels; any other non-empty code leaves
                            // the text from an earlier load or the layout.
                            selfPayType = orderinfo.getAae140();
                            if (!TextUtils.isEmpty(orderinfo.getAae140())) {
                                if (orderinfo.getAae140().equals("390")) {
                                    dailyInsuranceText.setText("城乡居民医疗保险");
                                } else if (orderinfo.getAae140().equals("150")) {
                                    dailyInsuranceText.setText("城乡居民养老保险");
                                }
                            }

                            // From here on, each empty field shows Constants.placeholder instead
                            // of an empty string.
                            personNumText.setText(TextUtils.isEmpty(orderinfo.getYae302()) ? Constants.placeholder : orderinfo.getYae302());
                            // The total is formatted by AppUtil.formatStringFloat2 and given the 元
                            // suffix.
                            totalPriceText.setText(TextUtils.isEmpty(orderinfo.getYae303()) ? Constants.placeholder : AppUtil.formatStringFloat2(orderinfo.getYae303()) + "元");
                            feeNumberText.setText(TextUtils.isEmpty(orderinfo.getYae300()) ? Constants.placeholder : orderinfo.getYae300());
                            // Runs after the status branches, so for every status this is the
                            // final pay or close time: the formatted yae308, or the placeholder.
                            // On the pending path it fills a row that is hidden.
                            payTimeText.setText(TextUtils.isEmpty(orderinfo.getYae308())?Constants.placeholder:AppUtil.formatDateTime(orderinfo.getYae308()));
                            // Only a 14-character aae036 is formatted. A non-empty value of any
                            // other length, such as 12 characters, leaves the previous text, while
                            // an empty value shows the placeholder.
                            if (!TextUtils.isEmpty(orderinfo.getAae036())) {
                                if (orderinfo.getAae036().length() == 14) {
                                    submitTimeText.setText(AppUtil.formatDateTime(orderinfo.getAae036()));
                                }
                            } else {
                                submitTimeText.setText(Constants.placeholder);
                            }

                        } else{
                            // A body without orderinfo shows the error panel over a visible scroll
                            // view, and the person list below is still processed.
                            nullImage.setImageResource(R.drawable.icon_error);
                            noteText.setText("数据加载失败，请稍后重试");
                            nullLayout.setVisibility(View.VISIBLE);
                            refreshText.setVisibility(View.VISIBLE);
                        }

                        // Rows are built only when the list has entries; otherwise the previous
                        // adapter, if any, keeps showing its rows.
                        if (body.getDatas() != null && body.getDatas().size() > 0) {

                            // The anonymous adapter captures this response's body, so its position
                            // checks compare against this list's size.
                            payPersonAdapter=new CommonAdapter<Down_DdcxxqBody.Datas>(JFXQActivity.this,R.layout.item_other_person_pay_success,body.getDatas()) {
                                @Override
                                protected void convert(ViewHolder viewHolder, final Down_DdcxxqBody.Datas item, final int position) {
                                    TextView payPersonText=(TextView)viewHolder.getView(R.id.tv_pay_person);
                                    TextView areaText=(TextView)viewHolder.getView(R.id.tv_area);
                                    TextView nameText=(TextView)viewHolder.getView(R.id.tv_name);
                                    TextView payTypeText=(TextView)viewHolder.getView(R.id.tv_pay_type);
                                    TextView idCartText=(TextView)viewHolder.getView(R.id.tv_sfz);
                                    TextView feeText=(TextView)viewHolder.getView(R.id.tv_jfdc_price);
                                    View payPersonDivider=(View)viewHolder.getView(R.id.v_div);
                                    View vLittle=(View)viewHolder.getView(R.id.v_d);
                                    View vLinear=viewHolder.getView(R.id.v_linear);

                                    // The last row hides its bottom line vLinear; all others show
                                    // it, which matters because recycled holders keep the earlier
                                    // setting.
                                    if( (position+1)==body.getDatas().size()){
                                        vLinear.setVisibility(View.GONE);
                                    }else{
                                        vLinear.setVisibility(View.VISIBLE);
                                    }

                                    // Only the first row carries the payer header. With
                                    // Constants.oldPayType it also shows the insured area, or
                                    // 未知参保地 when cbdsname is empty; with Constants.medicalPayType
                                    // the area is hidden; any other aae140 leaves the area views
                                    // as the holder last had them.
                                    if (position==0) {
                                        payPersonText.setVisibility(View.VISIBLE);
                                        vLittle.setVisibility(View.VISIBLE);
                                        String aae140 = body.getOrderinfo().getAae140();
                                        if (TextUtils.equals(aae140, Constants.oldPayType)) {
                                            areaText.setVisibility(View.VISIBLE);
                                            payPersonDivider.setVisibility(View.VISIBLE);
                                            areaText.setText(TextUtils.isEmpty(body.getCbdsname()) ? "未知参保地" : body.getCbdsname());
                                        } else if (TextUtils.equals(aae140, Constants.medicalPayType)) {
                                            areaText.setVisibility(View.GONE);
                                            payPersonDivider.setVisibility(View.GONE);
                                        }
                                    }else{
                                        payPersonText.setVisibility(View.GONE);
                                        vLittle.setVisibility(View.GONE);
                                        areaText.setVisibility(View.GONE);
                                        payPersonDivider.setVisibility(View.GONE);
                                    }

                                    nameText.setText(item.getAac003());

                                    if (!TextUtils.isEmpty(item.getAac002())) {
                                        // Masks the ID: the first 8 and last 4 characters are kept
                                        // with six asterisks between. Example: an 18-character
                                        // value shows characters 1–8, then ******, then characters
                                        // 15–18. An empty ID leaves the holder's earlier text.
                                        idCartText.setText(item.getAac002().substring(0,8) + "******" + item.getAac002().substring(item.getAac002().length() - 4, item.getAac002().length()));
                                    }

                                    payTypeText.setText(item.getAaa044());

                                    // The row amount is hidden when aae019 is empty; otherwise it
                                    // is formatted and given the 元 suffix.
                                    if(TextUtils.isEmpty(item.getAae019())){
                                        feeText.setVisibility(View.GONE);
                                    }else{
                                        feeText.setVisibility(View.VISIBLE);
                                        feeText.setText(AppUtil.formatStringFloat2(item.getAae019()) + "元");
                                    }
                                }
                            };

                            // A new adapter on each load replaces all rows at once.
                            recyclerView.setAdapter(payPersonAdapter);
                        }

                    }
                }

                break;
            // Querying again after a successful cancel shows the order's new status.
            case API_V1_APP_CANCEL_ORDER:
                AppUtil.showToastCenter(JFXQActivity.this,"取消成功");
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint what, int errorCode, String message) {
        switch (what) {
            case API_V1_APP_QUERY_ORDER_INFO:
                if (errorCode == 405) {
                    nullImage.setImageResource(R.drawable.no);
                    noteText.setText("暂时搜索不到网络");
                } else {
                    nullImage.setImageResource(R.drawable.icon_error);
                    noteText.setText("数据加载失败，请稍后重试");

                }
                // The panel stays visible until a successful load with orderinfo hides it;
                // scrollView visibility is not changed, so content from an earlier load stays
                // visible under it.
                nullLayout.setVisibility(View.VISIBLE);
                refreshText.setVisibility(View.VISIBLE);
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint what) {
        switch (what) {
            case API_V1_APP_QUERY_ORDER_INFO:

                break;
            default:
                break;
        }
    }


    /**
     * Binds the confirm button to the body it is given. An empty paytype opens PayCentreActivity
     * and finishes this screen. "90003" passes the result string to PayManager and shows progress.
     * "90005" reads the result as a JSONObject and starts WeChat. "70004" does nothing.
     */
    private void bindPayClick(final Down_DdcxxqBody body) {
        confirmPayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = body.getPaytype();

                if (TextUtils.isEmpty(payType)) {
                    Intent intent = new Intent(JFXQActivity.this, PayCentreActivity.class);

                    intent.putExtra("orderid", orderid);
                    intent.putExtra("payPrice", payPrice);

                    startActivity(intent);
                    // This screen finishes after starting the pay centre, so going back from there
                    // does not return to this pending detail.
                    finish();
                } else {

                    Down_DdcxxqBody.Orderinfo orderInfo = body.getOrderinfo();
                    ZfDataInfo zfInfo = body.getZfinfo();


                    if (TextUtils.equals(payType, "90003")) {//支付宝

                        // This branch casts the result to String; an empty string skips both the
                        // payment and the progress dialog.
                        String orderStr = (String) zfInfo.getResult();
                        if (!TextUtils.isEmpty(orderStr)) {
                            PayManager.SingletonHolder.getInstance().startPay(JFXQActivity.this, orderStr, orderInfo.getYae300(), selfPayType);
                            // The progress dialog stays up until onPayResult or onDestroy
                            // dismisses it, or the user cancels it, which starts a new query.
                            showProgressDialog();
                        }
                    } else if (TextUtils.equals(payType, "90005")) {//微信
                        if (zfInfo != null) {
                            if (zfInfo != null) {
                                // For 90005 the result is read as a JSONObject, and its fields are copied
                                // by key into PayParams for the WeChat request.
                                JSONObject weChatParams = (JSONObject) zfInfo.getResult();
                                if (weChatParams != null) {
                                    PayResponse.PayParams params = new PayResponse.PayParams();
                                    // Each key is copied unchanged; "package" goes into the field
                                    // named packagee.
                                    params.setAppid(weChatParams.getString("appid"));
                                    params.setNoncestr(weChatParams.getString("noncestr"));
                                    params.setPackagee(weChatParams.getString("package"));
                                    params.setPartnerid(weChatParams.getString("partnerid"));
                                    params.setPrepayid(weChatParams.getString("prepayid"));
                                    params.setSign(weChatParams.getString("sign"));
                                    params.setTimestamp(weChatParams.getString("timestamp"));

                                    startWeChatPay(params);
                                }
                            }
                        }
                    } else if (TextUtils.equals(payType, "70004")) {//银联


                    }
                }
            }
        });
    }

    /**
     * Builds the dialog once and reuses it afterwards. The cancel listener is set again on each
     * call, and cancelling queries the order again so the screen shows whatever state the payment
     * reached.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(JFXQActivity.this);
            progressDialog.setContentView(R.layout.progressbar);
        }

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                initData();
            }
        });
        progressDialog.show();
    }


    /**
     * Does nothing when no dialog exists or it is not showing, so onPayResult and onDestroy can
     * both call it.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 微信支付结果（WXPayEntryActivity 发出）：关闭进度框，重新查询订单
     */
    @Subscribe
    public void onPayResult(BaseResp resp) {
        // The event's contents are not read; any BaseResp posted on EventBus dismisses the dialog
        // and reloads the order, whatever the payment result.
        dismissProgressDialog();
        initData();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key closes the other pay screens and finishes, the same path as
            // interceptBackClick.
            case KeyEvent.KEYCODE_BACK:
                closePayActivities();

                finish();
                break;

        }
        return false;
    }


    /**
     * 启动微信支付
     */
    private void startWeChatPay(PayResponse.PayParams params) {
        // Copies the params field by field into the SDK's PayReq.
        PayReq req = new PayReq();
        req.appId = params.getAppid();
        req.partnerId = params.getPartnerid();
        req.prepayId = params.getPrepayid();
        req.nonceStr = params.getNoncestr();
        req.timeStamp = params.getTimestamp();
        req.packageValue = params.getPackagee();
        req.sign = params.getSign();

        // The response's appid is stored through AppUtil, while the IWXAPI below is created and
        // registered with the fixed ID string, not this value.
        AppUtil.setAppIdValue(this, params.getAppid());
        IWXAPI api = WXAPIFactory.createWXAPI(this,
                "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Order number and selfPayType are stored through AppUtil only when WeChat is installed,
        // right before the request is sent.
        if (api.isWXAppInstalled()) {
            AppUtil.setOrderId(this, orderid);
            AppUtil.setSelfPayType(this, selfPayType);
            api.sendReq(req);
            showProgressDialog();
        } else {
            // Without WeChat the user only sees a toast: no progress dialog is shown and no query
            // is started.
            AppUtil.showToastCenter(this, "未安装微信");
        }
    }




    @Override
    protected void onDestroy() {
        // Undoes the setup done in initContent and onSuccess: EventBus registration, progress
        // dialog, activity receiver and the countdown timer.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        dismissProgressDialog();

        unregisterActivityReceiver();
        // Stops a countdown the pending branch may have started, so it does not keep running after
        // the activity is gone.
        if (countdownView.isRunning()) {

            countdownView.stop();
        }

        super.onDestroy();

    }


    /**
     * 关闭其他支付界面
     */
    private void closePayActivities() {

        // Sends six broadcasts whose actions are the class names of the pay screens; this method
        // only sends them, and a screen closes only if it registered a receiver for its action.
        Intent intent_chooseType = new Intent();
        intent_chooseType.setAction("com.weltevex.shanwei.activity.selfpay.SelectPayLevelActivity");
        sendBroadcast(intent_chooseType);

        Intent intent_chooseType_yl = new Intent();
        intent_chooseType_yl.setAction("com.weltevex.shanwei.activity.selfpay.SelectPayLevelYLActivity");
        sendBroadcast(intent_chooseType_yl);

        Intent intent_chooseType_payType = new Intent();
        intent_chooseType_payType.setAction("com.weltevex.shanwei.activity.selfpay.PayCentreActivity");
        sendBroadcast(intent_chooseType_payType);

        Intent intent_chooseType_pay = new Intent();
        intent_chooseType_pay.setAction("com.weltevex.shanwei.activity.selfpay.SurePayInfoAct");
        sendBroadcast(intent_chooseType_pay);

        Intent intentPaySuccess = new Intent();
        intentPaySuccess.setAction("com.weltevex.shanwei.activity.selfpay.PayTheFeesSuccessOfPeoplesAct");
        sendBroadcast(intentPaySuccess);

        Intent intentPayFailed = new Intent();
        intentPayFailed.setAction("com.weltevex.shanwei.activity.selfpay.PayTheFeesFailedAct");
        sendBroadcast(intentPayFailed);
    }


}
