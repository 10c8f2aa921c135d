/*
 * Shows one business record passed in the "DATA" extra as a serialized
 * HandlingListResult.HandlingItem. Each of its seven text fields goes into its own view, and
 * Constants.placeholder is used in place of any null or empty value. initView must run before
 * initData because initData writes into the views it finds.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.bean.HandlingListResult;
import com.weltevex.shanwei.util.Constants;

public class MyBusinessDetailsActivity extends BaseActivity {


    private TextView statusText;
    private TextView remarkText;
    private TextView returnDateText;
    private TextView receiptNoText;
    private TextView submitDateText;
    private TextView companyNameText;
    private TextView businessNameText;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView( R.layout.activity_my_business_details);
        initView();
        initData();
    }

    private void initData() {
        if (getIntent()!=null){
            // The record is read under the same "DATA" key that MyBusinessActivity uses when it
            // starts this screen.
            HandlingListResult.HandlingItem data= (HandlingListResult.HandlingItem) getIntent().getSerializableExtra("DATA");
            // Each line below follows the same rule: the field value if it is non-empty, otherwise
            // Constants.placeholder. For example, a null getYwzt shows the placeholder.
            statusText.setText(TextUtils.isEmpty(data.getYwzt())?Constants.placeholder:data.getYwzt());
            businessNameText.setText(TextUtils.isEmpty(data.getYwmc())?Constants.placeholder:data.getYwmc());
            companyNameText.setText(TextUtils.isEmpty(data.getDwmc())?Constants.placeholder:data.getDwmc());
            submitDateText.setText(TextUtils.isEmpty(data.getTjsj())?Constants.placeholder:data.getTjsj());
            receiptNoText.setText(TextUtils.isEmpty(data.getSlh())?Constants.placeholder:data.getSlh());
            returnDateText.setText(TextUtils.isEmpty(data.getFhsj())?Constants.placeholder:data.getFhsj());
            remarkText.setText(TextUtils.isEmpty(data.getBz())?Constants.placeholder:data.getBz());
        }else {
            // Without an intent there is no record to show, so the screen closes.
            finish();
        }
    }

    private void initView() {
        showBackButton();
        setTitle("\u4e1a\u52a1\u8be6\u60c5");
         statusText = (TextView) findViewById(R.id.tv_ywzt);
         businessNameText = (TextView) findViewById(R.id.tv_ywmc);
         companyNameText = (TextView) findViewById(R.id.tv_dwmc);
         submitDateText = (TextView) findViewById(R.id.tv_tjsj);
         receiptNoText = (TextView) findViewById(R.id.tv_slh);
         returnDateText = (TextView) findViewById(R.id.tv_fhsj);
         remarkText = (TextView) findViewById(R.id.tv_bz);
    }

}
