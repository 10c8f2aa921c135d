/*
 * Runs the first step of new-user registration. It collects an ID card number and a real name,
 * checks them locally, and posts them to API_V1_APP_ZC_YZSF. A "0000" reply opens
 * WanShanXinXi_SLActivity with both values and WHERE set to 2. An "8888" reply shows a dialog
 * offering to go to login. The activity receiver registered in initContent is unregistered in
 * onDestroy, so the two calls form a pair.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.SWzcyzsfBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.ConfirmDialog;

/**
 * 新用户注册
 *
 */

public class RegistActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ResponseCallback {
    private EditText etIdCard, etName;
    private TextView tvNote;
    private ImageView ivClearIdCard, ivClearName;
    private TextView btnCommit;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        ShanWeiApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_regist);
        // Paired with unregisterActivityReceiver in onDestroy; removing one without the other
        // leaves the registration unbalanced.
        registerActivityReceiver();
        setTitle("新用户注册");
        showBackButton();

        etIdCard = (EditText) findViewById(R.id.ed_zcshbzkh);
        etIdCard.setOnFocusChangeListener(this);
        etName = (EditText) findViewById(R.id.ed_zcname);
        etName.setOnFocusChangeListener(this);
        btnCommit = (TextView) findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        ivClearIdCard = (ImageView) findViewById(R.id.iv_clearmm1);
        ivClearIdCard.setOnClickListener(this);
        ivClearName = (ImageView) findViewById(R.id.iv_clearmm2);
        ivClearName.setOnClickListener(this);
        tvNote = (TextView) findViewById(R.id.tv_note);
        bindWatchers();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                String idcard = etIdCard.getText().toString().trim();
                String name = etName.getText().toString().trim();

                // The ID number is checked first with AppUtil.isValidIdCard, then the name for
                // emptiness. The analytics event fires only when both pass, just before the
                // request is sent.
                if (AppUtil.isValidIdCard(idcard)) {
                    if (!TextUtils.isEmpty(name)) {
                        AnalyticsAgent.onEvent(this, "register_first");
                        initData();
                    } else {
                        AppUtil.showToastCenter(this, "真实姓名不能为空");
                    }
                } else {
                    AppUtil.showToastCenter(this, "请输入社会保障号（身份证号码）");
                }
                break;
            case R.id.iv_clearmm1:
                etIdCard.setText(null);
                break;
            case R.id.iv_clearmm2:
                etName.setText(null);
                break;
        }
    }

    @Override
    public boolean interceptBackClick(View v) {
        return super.interceptBackClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each watcher shows its clear icon for any non-zero length, spaces included, whatever the
     * focus state.
     */
    private void bindWatchers() {
        etIdCard.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    ivClearIdCard.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    ivClearIdCard.setVisibility(View.GONE);
                } else {
                    ivClearIdCard.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    ivClearName.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    ivClearName.setVisibility(View.GONE);
                } else {
                    ivClearName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * A single focus listener serves both fields, dispatched by view id. It tests trimmed text, so
     * a field holding only spaces shows no icon when focused, even though the text watcher would
     * show one while typing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.ed_zcshbzkh:
                if (hasFocus) {
                    if (!TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
                        ivClearIdCard.setVisibility(View.VISIBLE);
                    } else {
                        ivClearIdCard.setVisibility(View.GONE);
                    }
                } else {
                    ivClearIdCard.setVisibility(View.GONE);
                }
                break;
            case R.id.ed_zcname:
                if (hasFocus) {
                    if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
                        ivClearName.setVisibility(View.VISIBLE);
                    } else {
                        ivClearName.setVisibility(View.GONE);
                    }
                } else {
                    ivClearName.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * 提交社会保障号与姓名进行身份校验
     */
    private void initData() {
        SWzcyzsfBody body = new SWzcyzsfBody();
        // Values are read from the fields at send time, so the trimmed on-screen text is what gets
        // verified.
        body.setIdcard(etIdCard.getText().toString().trim());
        body.setName(etName.getText().toString().trim());
        ApiEndpoint.API_V1_APP_ZC_YZSF.newRequest(body, this, this).onStart();

    }



    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity response) {
        switch (endpoint) {
            case API_V1_APP_ZC_YZSF:
                if (response != null) {
                    // Codes other than "0000" and "8888", and an empty code, fall through with
                    // nothing shown to the user.
                    String code = response.head.getCode();
                    if (!TextUtils.isEmpty(code)) {
                        if (code.equals("0000")) {
                            Intent intent = new Intent(this, WanShanXinXi_SLActivity.class);
                            // The fields are read again when the reply arrives, so any edit made
                            // while the request was in flight is what gets forwarded.
                            intent.putExtra("idcard", etIdCard.getText().toString().trim()); // 身份证号码
                            intent.putExtra("name", etName.getText().toString().trim()); // 真实姓名
                            intent.putExtra("WHERE", 2);
                            startActivity(intent);
                        } else if (code.equals("8888")) {
                            new ConfirmDialog(this).builder().setTitle("提示").setMessage("此社会保障号已注册，无需重复注册")
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).setPositiveButton("立即登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Login opens on top without finishing this screen, so back
                                    // returns here.
                                    Intent intent = new Intent(RegistActivity.this,LoginSWActivity.class);
                                    startActivity(intent);
                                }
                            }).show();

                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int resultCode, String failMsg) {
        // Returns false without handling any error here.
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerActivityReceiver call made in initContent.
        unregisterActivityReceiver();
    }

}
