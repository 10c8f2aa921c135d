/*
 * Shows the contact details of an event organizer from a serialized
 * JobInfoDetailData.DetailInfoData passed as the "data" extra, and opens AdressActivity with its
 * coordinates when the map row is tapped. initView fills the labelled text views, and
 * loadExtraData parses latitude and longitude from the same object. detailData must be read before
 * both of them run, because each dereferences it.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.modal.JobInfoDetailData;

public class OrganizerDetailActivity extends BaseActivity {

    private LinearLayout mapLayout;
    private TextView tipsText;
    private TextView personText;
    private TextView phoneText;
    private TextView emailText;
    private TextView addressText;
    private TextView faxText;
    private JobInfoDetailData.DetailInfoData detailData;
    /**
     * It stays 0.0 when the record has no latitude string, and that 0.0 is what the map screen
     * then receives.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_organizer_detail);
        detailData = (JobInfoDetailData.DetailInfoData) getIntent().getSerializableExtra("data");
        initView();
        loadExtraData();

    }


    private void initView() {
        setTitle("\u62db\u8058\u4f1a\u8be6\u60c5");
        showBackButton();
        tipsText = (TextView) findViewById(R.id.tv_tips);

        personText = (TextView) findViewById(R.id.tv_peoson);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        emailText = (TextView) findViewById(R.id.tv_email);
        faxText = (TextView) findViewById(R.id.tv_fax);
        addressText = (TextView) findViewById(R.id.tv_address);
        mapLayout = (LinearLayout) findViewById(R.id.ll_jump_map);
        mapLayout.setOnClickListener(this);

        // Each field is shown with its label only when it is non-empty, so a missing value leaves
        // the layout's default text in place.
        if (!TextUtils.isEmpty(detailData.getLxr())) {
            personText.setText("\u8054\u7cfb\u4eba:" + detailData.getLxr());
        }

        if (!TextUtils.isEmpty(detailData.getMobile())) {
            phoneText.setText("\u8054\u7cfb\u7535\u8bdd:" + detailData.getMobile());
        }
        if (!TextUtils.isEmpty(detailData.getEmail())) {
            emailText.setText("\u90ae\u7bb1:" + detailData.getEmail());
        }

        if (!TextUtils.isEmpty(detailData.getCz())) {
            faxText.setText("\u4f20\u771f:" + detailData.getCz());
        }

        if (!TextUtils.isEmpty(detailData.getZbfdz())) {
            // The address is shown as it is, with no label.
            addressText.setText(detailData.getZbfdz());
        }

    }

    private void loadExtraData() {
        // Dty is parsed as the latitude and Dtx as the longitude. Double.parseDouble throws
        // NumberFormatException for a non-numeric string, while an empty string is skipped.
        if (!TextUtils.isEmpty(detailData.getDty())) latitude = Double.parseDouble(detailData.getDty());
        if (!TextUtils.isEmpty(detailData.getDtx())) longitude = Double.parseDouble(detailData.getDtx());
    }


    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.ll_jump_map:
                Intent intent = new Intent(this, AdressActivity.class);
                // Both coordinates are passed as double extras, so 0.0 is sent when a value was
                // missing.
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startActivity(intent);
                break;
        }
    }
}
