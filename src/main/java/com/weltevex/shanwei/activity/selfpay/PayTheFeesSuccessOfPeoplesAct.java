/*
 * Shows the receipt for a group payment, looked up by order id. initContent reads "orderid" from
 * the intent, and initViews binds the views and sends the order-info query with this activity as
 * the callback. onSuccess fills the order summary and saves the area name and insurance type, then
 * appends the returned people to personList and builds the list adapter, whose rows read those
 * saved fields. onError swaps the content for an empty state with a refresh link that re-sends the
 * same query. Both the "done" text and the back key broadcast a fixed set of flow actions and then
 * finish.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baseadapter.CommonAdapter;
import com.baseadapter.base.ViewHolder;
import com.baseadapter.utils.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_DdcxxqBody;
import com.weltevex.shanwei.modal.Up_QxddBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他缴费的缴费成功页面
 */
public class PayTheFeesSuccessOfPeoplesAct extends BaseActivity implements ResponseCallback {
    /**
     * Backing list for the adapter. It is created in initContent before any response can arrive,
     * and onSuccess only ever appends to it.
     */
    private List<Down_DdcxxqBody.Datas> personList;
    private CommonAdapter<Down_DdcxxqBody.Datas> adapter;

    private CustomRecyclerView recyclerView;
    private ImageView nullImage;
    private LinearLayout nullLayout;
    /**
     * Empty-state views shown by onError and hidden again by onSuccess.
     */
    private TextView noteText, refreshText;

    private TextView payNumberText, payMoneyText, jfxzText, jfndText, payUserText, payTimeText;
    private LinearLayout contentLayout, contentLayout2;
    private TextView paySumText, callableText;

    /**
     * orderId comes from the intent and is the only request key. areaName and insureType are set
     * in onSuccess before setupAdapter runs, so row binding can read them.
     */
    private String orderId,areaName, insureType;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_the_fees_of_peoples);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent or extra leaves orderId null, and setOrderid then receives null.
            orderId = intent.getStringExtra("orderid");
        }

        // Must exist before initViews, because initViews starts the request whose success handler
        // appends to this list.
        personList = new ArrayList<>();
        initTitle();
        initViews();
    }

    private void initTitle() {
        setTitle("缴费凭证");
        setRightText("完成");
    }

    @Override
    public void onRightClick(View v) {
        sendCloseBroadcasts();
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.lin_content);
        contentLayout2 = (LinearLayout) findViewById(R.id.lin_content02);

        jfxzText = (TextView) findViewById(R.id.tv_jfxz);
        jfndText = (TextView) findViewById(R.id.tv_jfnd);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerview);


        paySumText = (TextView) findViewById(R.id.tv_pay_person_sum);
        callableText = (TextView) findViewById(R.id.tv_callable);
        payMoneyText = (TextView) findViewById(R.id.tv_pay_money);
        payUserText = (TextView) findViewById(R.id.tv_pay_user);
        payNumberText = (TextView) findViewById(R.id.tv_pay_number);
        payTimeText = (TextView) findViewById(R.id.tv_pay_time);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        nullImage = (ImageView) findViewById(R.id.iv_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);

        nullLayout = (LinearLayout) findViewById(R.id.ll_null);
        // Taps are handled by this activity; onClick_ re-sends the query for this id.
        refreshText.setOnClickListener(this);

        // The query goes out only after every view is bound, so each view the callbacks touch is
        // already assigned.
        requestOrderInfo();
    }

    /**
     * Calls super first so the base handling still runs, then re-sends the order query when the
     * refresh text is tapped.
     */
    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_refresh://点击刷新
                requestOrderInfo();
                break;
        }
    }

    /**
     * 请求订单的信息
     */
    private void requestOrderInfo() {
        // The body carries only the order id. onStart launches the call, and the result comes back
        // to onSuccess, onError or onCancel.
        Up_QxddBody up_qxddBody = new Up_QxddBody();
        up_qxddBody.setOrderid(orderId);
        ApiEndpoint.API_V1_APP_QUERY_ORDER_INFO.newRequest(up_qxddBody, this, this).onStart();
    }

    /**
     * 设置缴费人员列表
     */
    private void setupAdapter() {
        // A new adapter is created each time this runs and replaces the previous one on the
        // recycler view.
        adapter = new CommonAdapter<Down_DdcxxqBody.Datas>(this, R.layout.item_other_person_pay_success, personList) {
            @Override
            protected void convert(ViewHolder holder, Down_DdcxxqBody.Datas response, int position) {
                TextView payPersonText = holder.getView(R.id.tv_pay_person);
                View view = holder.getView(R.id.v_d);
                TextView name = holder.getView(R.id.tv_area);
                View nameView = holder.getView(R.id.v_div);

                TextView personName = holder.getView(R.id.tv_name);
                TextView personPayType = holder.getView(R.id.tv_pay_type);
                TextView idNumber = holder.getView(R.id.tv_sfz);
                TextView jfdcPrice = holder.getView(R.id.tv_jfdc_price);
                View view1 = holder.getView(R.id.v_linear);

                personName.setText(response.getAac003());

                StringBuffer buffer = new StringBuffer(response.getAac002());
                // An empty ID number shows the shared empty-value string; otherwise the number is
                // passed through AppUtil.maskMiddleId.
                idNumber.setText(TextUtils.isEmpty(buffer.toString()) ? PayTheFeesSuccessOfPeoplesAct.this.getResources().getString(R.string.str_pay_the_fees_empty) : AppUtil.maskMiddleId(buffer.toString()));
                // The per-person amount shows "--" when empty; otherwise it shows the
                // AppUtil.formatStringFloat2 output plus the yuan suffix.
                jfdcPrice.setText(TextUtils.isEmpty(response.getAae019()) ? "--" : AppUtil.formatStringFloat2(response.getAae019()) + "元");

                // Medical orders hide the per-person pay-type column. Other kinds show it, using
                // the empty-value string when it is blank.
                if (TextUtils.equals(insureType, Constants.medicalPayType)) {
                    personPayType.setVisibility(View.GONE);
                } else {
                    personPayType.setVisibility(View.VISIBLE);
                    personPayType.setText(TextUtils.isEmpty(response.getAaa044()) ? PayTheFeesSuccessOfPeoplesAct.this.getResources().getString(R.string.str_pay_the_fees_empty) : response.getAaa044());
                }

                // Only the first row carries the list header and its divider, and for non-medical
                // orders with a known area it also carries the area name, so the list reads as one
                // block under a single heading.
                if (position == 0) {
                    payPersonText.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(insureType, Constants.medicalPayType)) {
                        name.setVisibility(View.GONE);
                        nameView.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(areaName)) {
                        name.setVisibility(View.VISIBLE);
                        nameView.setVisibility(View.VISIBLE);
                        name.setText(TextUtils.isEmpty(areaName) ? "未知参保地" : areaName);
                    }
                } else {
                    payPersonText.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    name.setVisibility(View.GONE);
                    nameView.setVisibility(View.GONE);
                }

                // Hides the separator under the last row. With three people, position 2 gives size
                // 3 == 2 + 1, so only that row loses it; a single row is also the last row.
                if (personList.size() == 1 || personList.size() == position + 1) {
                    view1.setVisibility(View.GONE);
                } else {
                    view1.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(ApiEndpoint endPoint, BaseEntity response_entity) {
        // A null body returns early and leaves whatever views were already shown.
        Down_DdcxxqBody down_ddcxxqBody = (Down_DdcxxqBody) response_entity.body;
        if (down_ddcxxqBody == null)
            return;
        nullLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout2.setVisibility(View.VISIBLE);
        // With no order info, neither the summary fields nor the person list are filled, even
        // though the content layouts were just made visible.
        if (down_ddcxxqBody.getOrderinfo() != null) {
            Down_DdcxxqBody.Orderinfo orderinfo = down_ddcxxqBody.getOrderinfo();
            areaName = down_ddcxxqBody.getCbdsname();
            // Stored in a field because row binding in setupAdapter compares it against
            // Constants.medicalPayType.
            insureType = orderinfo.getAae140();

            // Picks the pension or medical label by comparing against the two constants; any other
            // type keeps the layout text.
            if (!TextUtils.isEmpty(insureType) && TextUtils.equals(insureType, Constants.oldPayType))
                jfxzText.setText("城乡居民养老缴费");
            else if (!TextUtils.isEmpty(insureType) && TextUtils.equals(insureType, Constants.medicalPayType))
                jfxzText.setText("城乡居民医疗缴费");
            jfndText.setText(TextUtils.isEmpty(orderinfo.getAae001()) ? getResources().getString(R.string.str_pay_the_fees_empty) : orderinfo.getAae001() + "年");

            paySumText.setText(TextUtils.isEmpty(orderinfo.getYae302()) ? getResources().getString(R.string.str_pay_the_fees_empty) : orderinfo.getYae302());
            callableText.setText(TextUtils.isEmpty(orderinfo.getYae303()) ? getResources().getString(R.string.str_pay_the_fees_empty) : AppUtil.formatStringFloat2(orderinfo.getYae303()) + "元");
            payMoneyText.setText(TextUtils.isEmpty(orderinfo.getYae307()) ? getResources().getString(R.string.str_pay_the_fees_empty) : AppUtil.formatStringFloat2(orderinfo.getYae307()) + "元");

            // Maps three known channel codes to their display names; an unknown or empty code
            // shows the empty-value string.
            String payType = down_ddcxxqBody.getPaytype();
            if (!TextUtils.isEmpty(payType)) {
                if (TextUtils.equals(payType, "90005"))
                    payUserText.setText("微信");
                else if (TextUtils.equals(payType, "90003"))
                    payUserText.setText("支付宝");
                else if (TextUtils.equals(payType, "70004"))
                    payUserText.setText("银联");
                else payUserText.setText(getResources().getString(R.string.str_pay_the_fees_empty));
            } else {
                payUserText.setText(getResources().getString(R.string.str_pay_the_fees_empty));
            }

            // The pay time is passed through AppUtil.formatDateTime; like the other fields, it
            // falls back to the shared empty-value string when blank.
            payTimeText.setText(TextUtils.isEmpty(orderinfo.getYae308()) ? getResources().getString(R.string.str_pay_the_fees_empty) : AppUtil.formatDateTime(orderinfo.getYae308()));
            payNumberText.setText(TextUtils.isEmpty(orderinfo.getYae306()) ? getResources().getString(R.string.str_pay_the_fees_empty) : orderinfo.getYae306());

            // A missing or empty list returns before setupAdapter, so no adapter is attached and
            // the recycler view stays empty.
            if (down_ddcxxqBody == null || down_ddcxxqBody.getDatas() == null || down_ddcxxqBody.getDatas().size() <= 0) {
                return;
            } else {
                // The people are appended rather than replaced, so each successful response adds
                // its people after any already held.
                personList.addAll(down_ddcxxqBody.getDatas());
            }

            setupAdapter();
        }
    }

    @Override
    public boolean onError(ApiEndpoint endPoint, int errorCode, String errorMsg) {
        // Error code 405 shows the no-network image and message; every other code shows the
        // generic load-failure image and text.
        if (errorCode == 405) {
            nullImage.setImageResource(R.drawable.no);
            noteText.setText("暂时搜索不到网络");
        } else {
            nullImage.setImageResource(R.drawable.icon_error);
            noteText.setText("数据加载失败，请稍后重试");
        }
        // Hides both content blocks and shows the empty state with the refresh link, whose tap
        // re-sends the query.
        contentLayout.setVisibility(View.GONE);
        contentLayout2.setVisibility(View.GONE);
        nullLayout.setVisibility(View.VISIBLE);
        refreshText.setVisibility(View.VISIBLE);
        // Returns true to the ApiEndpoint caller for every error code.
        return true;
    }

    @Override
    public void onCancel(ApiEndpoint endPoint) {

    }

    /**
     * The back key triggers the broadcasts and finish() through sendCloseBroadcasts. Returning
     * false leaves every key event, back included, unconsumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendCloseBroadcasts();
        }
        return false;
    }

    /**
     * Sends nine broadcasts, each with an action named after a pay-flow screen, including this
     * activity's own action, then finishes this activity directly.
     */
    private void sendCloseBroadcasts() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.weltevex.shanwei.activity.selfpay.SelectPayLevelActivity");
        sendBroadcast(broadcastIntent);
        Intent broadcastIntent2 = new Intent();
        broadcastIntent2.setAction("com.weltevex.shanwei.activity.selfpay.SelectPayLevelYLActivity");
        sendBroadcast(broadcastIntent2);
        Intent broadcastIntent3 = new Intent();
        broadcastIntent3.setAction("com.weltevex.shanwei.activity.selfpay.AddPaymentPersonAct");
        sendBroadcast(broadcastIntent3);
        Intent broadcastIntent4 = new Intent();
        broadcastIntent4.setAction("com.weltevex.shanwei.activity.selfpay.AddPaymentPersonYLAct");
        sendBroadcast(broadcastIntent4);
        Intent broadcastIntent5 = new Intent();
        broadcastIntent5.setAction("com.weltevex.shanwei.activity.selfpay.PayCentreActivity");
        sendBroadcast(broadcastIntent5);
        Intent broadcastIntent6 = new Intent();
        broadcastIntent6.setAction("com.weltevex.shanwei.activity.selfpay.NewlyAddPersonAct");
        sendBroadcast(broadcastIntent6);
        Intent broadcastIntent7 = new Intent();
        broadcastIntent7.setAction("com.weltevex.shanwei.activity.selfpay.SurePayInfoAct");
        sendBroadcast(broadcastIntent7);
        Intent broadcastIntent9 = new Intent();
        broadcastIntent9.setAction("com.weltevex.shanwei.activity.selfpay.PayTheFeesSuccessOfPeoplesAct");
        sendBroadcast(broadcastIntent9);
        Intent broadcastIntent10 = new Intent();
        broadcastIntent10.setAction("com.weltevex.shanwei.activity.selfpay.PayTheFeesFailedAct");
        sendBroadcast(broadcastIntent10);

        finish();
    }
}
