/*
 * Shows one outlet's name, bank, address, service scope and phone numbers, taken from a serialized
 * outlet passed in the launching intent. Blank fields show a placeholder instead of an empty
 * label. Tapping the address opens a map screen when the outlet has positive coordinates. The
 * phone text is split at each '、' into separate clickable spans, and each span dials only its own
 * number.
 */
package com.weltevex.shanwei.activity.sbkyw.wdxxcx;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.AdressActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.modal.FwwdcxBody;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

//银行办理网点详情
public class YhfwwdContentActivity extends BaseActivity {
    FwwdcxBody.Datas.Outlets outlet;
    private TextView outletNameText;
    private TextView bankNameText;
    private TextView addressText;
    private TextView phoneText;
    private TextView categoryText;
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wdsbk_yhfwwdcontent);
        initTitle();
        initView();
    }

    public void initTitle() {
        // The extra may be missing, leaving outlet null; initView then fills no fields and adds no
        // address or phone links.
        outlet = (FwwdcxBody.Datas.Outlets) getIntent().getSerializableExtra("");
        setTitle("社保卡银行办理网点详情");
        showBackButton();


    }

    public void initView() {
        outletNameText = (TextView) findViewById(R.id.tv_wdmc);
        bankNameText = (TextView) findViewById(R.id.tv_yhmc);
        addressText = (TextView) findViewById(R.id.tv_dizhi);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        phoneText.setOnClickListener(this);
        categoryText=(TextView) findViewById(R.id.tv_ywslfw);
        if (outlet != null) {
            outletNameText.setText(TextUtils.isEmpty(outlet.getBankOutlets())?"暂无":outlet.getBankOutlets());
            bankNameText.setText(TextUtils.isEmpty(outlet.getBankName())?"暂无":outlet.getBankName());
            addressText.setText(TextUtils.isEmpty(outlet.getBankOutletsAddress())? "暂无" :outlet.getBankOutletsAddress());
            categoryText.setText(TextUtils.isEmpty(outlet.getCategory())? "业务受理范围：暂无" :"业务受理范围："+outlet.getCategory());
            // The map link is attached only when an address exists, and a tap is ignored when
            // AppUtil.isFastClick() reports a fast click or either coordinate is not above zero.
            if(!TextUtils.isEmpty(outlet.getBankOutletsAddress())){
                addressText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtil.isFastClick() && outlet.getLatitude()>0 && outlet.getLongitude()>0){
                            Intent intent = new Intent(YhfwwdContentActivity.this, AdressActivity.class);
                            intent.putExtra("latitude",  outlet.getLatitude());
                            intent.putExtra("longitude", outlet.getLongitude());
                            System.out.println("body.getLatitude()"+outlet.getLatitude()+"body.getLongitude()"+outlet.getLongitude());
                            intent.putExtra("title", outletNameText.getText().toString().trim());
                            startActivity(intent);
                        }
                    }
                });
            }
            if(outlet.getBankOutletsPhone() != null && !TextUtils.isEmpty(outlet.getBankOutletsPhone().toString().trim())){
                // The SPANNABLE buffer type is required because linkifyPhones casts the text to
                // Spannable before adding spans.
                phoneText.setText(outlet.getBankOutletsPhone(), TextView.BufferType.SPANNABLE);
                linkifyPhones(phoneText);
                phoneText.setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                phoneText.setText("暂无");
            }

        }

    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_phone:
                // Handles taps on the phone view reached through the base class; it dials the
                // whole text of the view.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phoneText.getText()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
    /**
     * Adds one ClickableSpan per segment between '、' separators, plus a final one up to the end of
     * the text. For "123、456" the separator indexes are [3], so the spans cover 0–3 and 4–7. Each
     * span starts one character after the previous separator so that the separator itself is not
     * clickable.
     */
    public void linkifyPhones(TextView tv) {
        Spannable spannable = (Spannable) tv.getText();
        Integer lastStartIndex = 0;
        Integer[] indexes = indexesOf(tv.getText().toString().trim(), '、');
        // Runs one more time than there are separators so that the last segment, which has no
        // separator after it, also gets a span.
        for (int i = 0, length = indexes.length; i <= length; i++) {
            ClickableSpan clickableSpan = createPhoneSpan();
            Integer endIndex;
            if (i < indexes.length) {
                endIndex = indexes[i];
            } else {
                endIndex = spannable.length();
            }
            spannable.setSpan(clickableSpan, lastStartIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            lastStartIndex = endIndex + 1;
        }
    }

    private ClickableSpan createPhoneSpan() {
        return new ClickableSpan() {

            // Leaving this empty skips the default link styling, so the numbers are drawn with no
            // underline and no link colour.
            public void updateDrawState(TextPaint ds) {//去掉下划线
            }

            @Override
            public void onClick(View view) {
                if (!AppUtil.isFastClick()) {
                    TextView textView = (TextView) view;
                    // LinkMovementMethod selects the span's range when it is touched, so the
                    // selection here is exactly the number that was tapped.
                    String sub = textView.getText()
                            .subSequence(textView.getSelectionStart(),
                                    textView.getSelectionEnd()).toString();
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + sub));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }
        };
    }

    /**
     * Returns each position of ch in s in ascending order, or an empty array when ch does not
     * occur. For example, "a、b、c" gives [1, 3].
     */
    public Integer[] indexesOf(String s, char ch) {
        int index = s.indexOf(ch, 0);
        List<Integer> indexList = new ArrayList<Integer>();
        while (index != -1) {
            indexList.add(index);
            index = s.indexOf(ch, index + 1);
        }
        Integer[] indexes = new Integer[indexList.size()];
        return indexList.toArray(indexes);
    }
}
