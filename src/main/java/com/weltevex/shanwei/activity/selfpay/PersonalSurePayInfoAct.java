/*
 * Confirmation screen for a single-person payment. It reads the pay kind, year, form and type from
 * the intent and hides the pay-type row for pay kind 2. On the confirm button it opens
 * PayCentreActivity with the amount taken from the money text, plus the year, form and type. The
 * activity receiver is registered at start and released in onDestroy.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;

// 单人立即缴费，确认缴费
public class PersonalSurePayInfoAct extends BaseActivity implements View.OnClickListener {

    private TextView payMoneyText;
    private Button surePayButton;
    private LinearLayout payTypeLayout;
    /**
     * Each one defaults to 0 when the intent or the extra is missing.
     */
    private int selfPayType, payYear, payForm, payType;
    private View divideView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_sure_payinfo);
        registerActivityReceiver();
        Intent intent = getIntent();
        if (intent != null) {
            selfPayType = intent.getIntExtra("selfPayType", 0);
            payYear = intent.getIntExtra("payYear", 0);
            payForm = intent.getIntExtra("payForm", 0);
            payType = intent.getIntExtra("payType", 0);
        }

        initTitle();
        initViews();
        requestData();
    }

    private void initTitle() {
        setTitle("确认缴费信息");
        showBackButton();
    }

    private void initViews() {
        payTypeLayout = (LinearLayout) findViewById(R.id.ll_payType);
        payMoneyText = (TextView) findViewById(R.id.tv_pay_money);
        surePayButton = (Button) findViewById(R.id.btn_sure_pay);
        divideView = findViewById(R.id.view_divide);

        // selfPayType 2 hides both the pay-type row and its divider view; other values keep both
        // visible.
        if (selfPayType == 2) {
            payTypeLayout.setVisibility(View.GONE);
            divideView.setVisibility(View.GONE);
        }
        surePayButton.setOnClickListener(this);

    }

    private void requestData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure_pay:
                Intent intent = new Intent(this, PayCentreActivity.class);
                // The amount is parsed from the displayed money text after trimming, so that text
                // must hold a plain number such as "120.50"; Float.parseFloat throws
                // NumberFormatException on anything else, including an empty string.
                intent.putExtra("totalPrice", Float.parseFloat(payMoneyText.getText().toString().trim()));
                intent.putExtra("payYear", payYear);
                intent.putExtra("payForm", payForm);
                intent.putExtra("payType", payType);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initContent.
        unregisterActivityReceiver();
    }
}
