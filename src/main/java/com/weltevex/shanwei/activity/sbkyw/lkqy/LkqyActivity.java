/*
 * Collects a social security number and a bank card number to enable a card, asks for
 * confirmation, then sends both with the stored name to API_SBKYW_LKQY. Replies come back to this
 * activity. On success, non-empty head text is shown and confirming it closes the screen. On
 * error, the message is shown and the screen stays open.
 */
package com.weltevex.shanwei.activity.sbkyw.lkqy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.LkqyBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.MessageDialog;

/**
 * 领卡启用
 */
public class LkqyActivity extends BaseActivity implements ResponseCallback {
    public TextView applicantNameView, submitButton;

    public EditText socialCardInput, bankCardInput;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lkqy);
        setTitle("领卡启用");
        showBackButton();
        initView();
    }

    public void initView() {
        applicantNameView = (TextView) findViewById(R.id.tv_sqrname);
        // The name shown here comes from AppUtil, and initData reads it back from this view, so
        // the submitted name is always the displayed one.
        applicantNameView.setText(AppUtil.getName(this));
        socialCardInput = (EditText) findViewById(R.id.et_shbzkh);
        bankCardInput = (EditText) findViewById(R.id.et_yhkh);
        submitButton = (TextView) findViewById(R.id.btn_lkqy);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.btn_lkqy:
                // Each input is trimmed before the check. Blank or whitespace-only text shows a
                // toast and returns before the confirmation dialog, so no request is sent.
                if (TextUtils.isEmpty(socialCardInput.getText().toString().trim())) {
                    AppUtil.showToastCenter(this, "请输入社会保障号");
                    return;
                }
                if (TextUtils.isEmpty(bankCardInput.getText().toString().trim())) {
                    AppUtil.showToastCenter(this, "请输入银行卡号");
                    return;
                }
                new MessageDialog(this).builder().setTitle("提示").setMessage("确定启用？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request is sent only when the user confirms. The cancel
                                // button has a null listener and sends nothing.
                                initData();
                            }
                        }).setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    public void initData() {
        LkqyBody body = new LkqyBody();
        // The same fixed city code is sent with every request. The id card and bank card values
        // are the trimmed inputs.
        body.setCitycode("441500");
        body.setIdcard(socialCardInput.getText().toString().trim());
        body.setName(applicantNameView.getText().toString().trim());
        body.setBankcardno(bankCardInput.getText().toString().trim());
        ApiEndpoint
                .API_SBKYW_LKQY
                .newRequest(body, this, this).onStart();
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity entity) {
        switch (api) {
            case API_SBKYW_LKQY:
                // If the trimmed head text is empty, no dialog appears and the activity stays
                // open.
                if (!entity.head.getText().trim().equals("")) {
                    new MessageDialog(this).builder().setTitle("提示").setMessage(entity.head.getText().trim())
                            .setPositiveButton("确定",new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The screen closes only after the user acknowledges the
                                    // server's message.
                                    finish();
                                }
                            }).show();
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorMsg) {
        // Returns true only for API_SBKYW_LKQY after showing its message. Every other endpoint
        // returns false.
        boolean res = false;
        switch (api) {
            case API_SBKYW_LKQY:
                res = true;
                // Shows the server's error message. The button has an empty listener, so the form
                // stays open for correction and retry.
                new MessageDialog(this).builder().setTitle("提示").setMessage(errorMsg)
                        .setPositiveButton("确定",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
        }
        return res;
    }
}
