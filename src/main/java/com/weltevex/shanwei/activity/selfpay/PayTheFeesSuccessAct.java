/*
 * Shows a single-person payment receipt: initContent inflates the layout, registers the activity
 * receiver, sets up the title bar and then fills the views from intent extras. The amount, year
 * and insurance kind come only from the intent, and nothing is fetched from the network. Tapping
 * the right-hand "done" text sends a fixed series of broadcasts, one for each screen action in the
 * pay flow. The receiver registered at start is released in onDestroy.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.util.AppUtil;

/**
 * 个人缴费成功界面
 */
public class PayTheFeesSuccessAct extends BaseActivity {
    /**
     * Bound once in initViews; only jfxzText, payYearText, payMoneyText and payTimeText get text
     * here.
     */
    private TextView jfbhText, personNumberText, sfzNumberText, jfxzText, payYearText, payMoneyText, payUserText;
    private TextView payTypeText, payTimeText;
    private float totalPrice;
    /**
     * Filled from intent extras; a missing intent or extra leaves each one at its getIntExtra
     * default.
     */
    private int payForm, payYear, payType, manyPersonPay, selfPayType;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The content view must be set before initViews runs, since findViewById returns null
        // until a layout is inflated.
        setContentView(R.layout.activity_pay_the_fees);
        // Paired with unregisterActivityReceiver in onDestroy.
        registerActivityReceiver();
        initTitle();
        initViews();
        loadData();
    }

    private void initTitle() {
        setTitle("缴费凭证");
        setRightText("完成");
        setRightTextColor(getResources().getColor(R.color.color_333333));
        setRightTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    @Override
    public void onRightClick(View v) {
        sendCloseBroadcasts();
    }

    private void initViews() {
        jfbhText = (TextView) findViewById(R.id.tv_jfbh);
        personNumberText = (TextView) findViewById(R.id.tv_person_number);
        sfzNumberText = (TextView) findViewById(R.id.tv_sfz_number);
        jfxzText = (TextView) findViewById(R.id.tv_jfxz);
        payYearText = (TextView) findViewById(R.id.tv_pay_year);
        payMoneyText = (TextView) findViewById(R.id.tv_pay_money);
        payUserText = (TextView) findViewById(R.id.tv_pay_user);
        payTypeText = (TextView) findViewById(R.id.tv_pay_type);
        payTimeText = (TextView) findViewById(R.id.tv_pay_time);

        Intent intent = getIntent();
        if (intent != null) {
            // Extras are read after the views are bound because the setters below need both the
            // values and the views.
            totalPrice = intent.getFloatExtra("totalPrice", 0f);
            selfPayType = intent.getIntExtra("selfPayType", 0);
            manyPersonPay = intent.getIntExtra("manyPersonPay", 0);
            payYear = intent.getIntExtra("payYear", 2017);
            payForm = intent.getIntExtra("payForm", 0);
            payType = intent.getIntExtra("payType", 0);
        }

        // selfPayType 1 selects the pension label and 2 the medical label; any other value,
        // including the default 0, leaves the layout's own text.
        if (selfPayType == 1) {
            jfxzText.setText("城乡居民养老缴费");
        } else if (selfPayType == 2) {
            jfxzText.setText("城乡居民医疗缴费");
        }

        payYearText.setText(String.valueOf(payYear) + "年");
        // totalPrice is passed through AppUtil.formatDecimal before the yuan suffix is added; with
        // no extra it is 0f.
        payMoneyText.setText(AppUtil.formatDecimal(totalPrice) + "元");
        payTimeText.setText("2017-06-19 10:30");
    }

    private void loadData() {

    }

    /**
     * Sends eight broadcasts with no extras, each with an action named after a pay-flow screen,
     * including this activity's own action; this method does not call finish() itself.
     */
    private void sendCloseBroadcasts() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.weltevex.shanwei.activity.selfpay.NewlyAddPersonAct");
        sendBroadcast(broadcastIntent);
        Intent broadcastIntent2 = new Intent();
        broadcastIntent2.setAction("com.weltevex.shanwei.activity.selfpay.PayCentreActivity");
        sendBroadcast(broadcastIntent2);
        Intent broadcastIntent3 = new Intent();
        broadcastIntent3.setAction("com.weltevex.shanwei.activity.selfpay.PayTheFeesSuccessAct");
        sendBroadcast(broadcastIntent3);
        Intent broadcastIntent4 = new Intent();
        broadcastIntent4.setAction("com.weltevex.shanwei.activity.selfpay.PayTheFeesSuccessOfPeoplesAct");
        sendBroadcast(broadcastIntent4);
        Intent broadcastIntent5 = new Intent();
        broadcastIntent5.setAction("com.weltevex.shanwei.activity.selfpay.PersonalSurePayInfoAct");
        sendBroadcast(broadcastIntent5);
        Intent broadcastIntent6 = new Intent();
        broadcastIntent6.setAction("com.weltevex.shanwei.activity.selfpay.SurePayInfoAct");
        sendBroadcast(broadcastIntent6);
        Intent broadcastIntent8 = new Intent();
        broadcastIntent8.setAction("com.weltevex.shanwei.activity.JFXQActivity");
        sendBroadcast(broadcastIntent8);
        Intent broadcastIntent7 = new Intent();
        broadcastIntent7.setAction("com.weltevex.shanwei.activity.selfpay.AddPaymentPersonAct");
        sendBroadcast(broadcastIntent7);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the receiver registered in initContent.
        unregisterActivityReceiver();
    }

}
