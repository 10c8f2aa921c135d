/*
 * Shows a payment result. initContent reads a serialized DzsbkReturnBody.Datas from the intent
 * extra "data" into returnData. initView then fills the hospital-name and amount texts from it and
 * wires the finish text to onClick_, which closes the screen.
 */
package com.weltevex.shanwei.activity.sbkyw.wddzsbk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.modal.DzsbkReturnBody;
import com.weltevex.shanwei.util.AppUtil;

public class DzsbkPaySuccessActivity extends BaseActivity {
    public TextView hospitalNameText, payAmountText, finishText;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dzsbk_success);
        setTitle("支付结果");
        // initView reads returnData directly, so this assignment has to come before the initView
        // call.
        returnData = (DzsbkReturnBody.Datas) getIntent().getSerializableExtra("data");
        initView();
    }

    public void initView() {
        hospitalNameText = findViewById(R.id.tv_yymc);
        payAmountText = findViewById(R.id.tv_zfje);
        finishText = findViewById(R.id.tv_wc);

        finishText.setOnClickListener(this);

        hospitalNameText.setText(TextUtils.isEmpty(returnData.getAkb021()) ? "--" : returnData.getAkb021());
        // The amount is coloured only when it is present. A value containing "+", such as
        // "+12.50", turns red and any other value gets the normal text colour. An empty value
        // keeps the layout's colour and shows "--".
        if (!TextUtils.isEmpty(returnData.getAae058())) {
            if (AppUtil.containsString(returnData.getAae058(), "+")) {
                payAmountText.setTextColor(getResources().getColor(R.color.text_red_001));
            } else {
                payAmountText.setTextColor(getResources().getColor(R.color.text_color01));
            }
        }
        payAmountText.setText(TextUtils.isEmpty(returnData.getAae058()) ? "--" : returnData.getAae058());

    }

    @Override
    public void onClick_(View v) {
        // The base class handles the click first, then this screen checks for the finish text.
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_wc:
                finish();
                break;
        }
    }

    /**
     * Set once in initContent from the launching intent and read only by initView.
     */
    DzsbkReturnBody.Datas returnData;
}
