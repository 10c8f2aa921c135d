/*
 * Runs a real-name verification by bank card. It shows the name and a masked ID number from the
 * launching Intent. It then asks the server for an SMS code for the typed card and phone, and
 * sends the code back for checking. Every request passes this activity as its callback, so each
 * result lands in onSuccess and is told apart by its ApiEndpoint. Two text watchers enable the
 * get-code button only while both inputs look complete. A successful code request starts a
 * 90-second countdown that locks the card and phone fields until it ends.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.personalcenter.grzlxg.XgNameActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_IsrzBody;
import com.weltevex.shanwei.modal.FaceBody;
import com.weltevex.shanwei.modal.YzYZMBody;
import com.weltevex.shanwei.modal.ZCYLlrzBody;
import com.weltevex.shanwei.util.AppUtil;

/**
 * Acts as its own click listener and response callback, which is why each newRequest call passes
 * this twice.
 */
public class SlsbSmrzActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    private TextView tvName, tvIdcard;
    private EditText etBankCard, etPhone, etSmsCode;
    private TextView btnGetCode, btnSubmit;
    private String idcard;
    private String name;
    /**
     * Kept in a field so onDestroy can stop a countdown that is still running.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Not read as a phone number here; after a successful code check it chooses the next step. An
     * empty or missing value sends an API_V1_APP_RZFS request, "10010" opens ResetPhoneActivity
     * and "3" opens XgNameActivity. Any other value leaves the screen open.
     */
    private String phone;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_slsb_smrz);
        showBackButton();
        setTitle("实名认证");
        initView();
    }

    private void initView() {
        tvName = (TextView) findViewById(R.id.tv_smrz_name);
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        tvIdcard = (TextView) findViewById(R.id.tv_smrz_sfzh);
        idcard = getIntent().getStringExtra("idcard");
        phone = getIntent().getStringExtra("phone");
        // The ID must have at least 8 characters for both substrings to work. It keeps the first 8
        // and the last 4 characters, so an 18-character ID shows 8 + 6 asterisks + 4.
        if (!TextUtils.isEmpty(idcard)) {
            String idcard1 = idcard.substring(0, 8);
            String idcard2 = idcard.substring(idcard.length() - 4, idcard.length());
            tvIdcard.setText(idcard1 + "******" + idcard2);
        }

        etBankCard = (EditText) findViewById(R.id.ed_smrz_ylkh);
        etBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the card text into a field so the phone watcher can check it without
                // reading the card input.
                cardNumber = s.toString();
                // Watchers fire only on later edits, after initView has assigned etPhone and
                // btnGetCode. The button is enabled only when the phone has exactly 11 characters
                // and the trimmed card text is non-empty.
                if (!TextUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length() == 11
                        && !TextUtils.isEmpty(etBankCard.getText().toString().trim())) {
                    btnGetCode.setClickable(true);
                    btnGetCode.setBackgroundResource(R.drawable.recycler_but_bg);
                } else {
                    btnGetCode.setClickable(false);
                    btnGetCode.setBackgroundResource(R.drawable.button_huise);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPhone = (EditText) findViewById(R.id.ed_smrz_ylkaphon);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the card watcher from the phone side, so editing either field
                // re-evaluates the same condition.
                if (!TextUtils.isEmpty(cardNumber) && s.toString().length() == 11) {
                    btnGetCode.setClickable(true);
                    btnGetCode.setBackgroundResource(R.drawable.recycler_but_bg);
                } else {
                    btnGetCode.setClickable(false);
                    btnGetCode.setBackgroundResource(R.drawable.button_huise);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSmsCode = (EditText) findViewById(R.id.ed_smrz_yzm);
        btnGetCode = (TextView) findViewById(R.id.btn_hqyzm);
        btnGetCode.setOnClickListener(this);
        btnSubmit = (TextView) findViewById(R.id.btn_smrztj);
        btnSubmit.setOnClickListener(this);
        // Starts unclickable; only the watchers or the timer's onFinish make it clickable again.
        btnGetCode.setClickable(false);
    }


    @Override
    public void onClick_(View v) {
        super.onClick_(v);

        switch (v.getId()) {
            case R.id.btn_hqyzm:
                // Only the phone is validated here; a missing card is already blocked because the
                // button stays unclickable.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    AppUtil.showToastCenter(SlsbSmrzActivity.this, "银联预留手机号不能为空");
                } else if (etPhone.getText().toString().length() != 11) {
                    AppUtil.showToastCenter(SlsbSmrzActivity.this, "银联预留手机号格式不正确");
                } else
                    initData();
                break;
            case R.id.btn_smrztj:
                // Checks run in this order: card, phone present, phone length 11, code present,
                // code length 6. The first failure shows its toast and stops, so only one message
                // appears per tap.
                if (!etBankCard.getText().toString().trim().equals("")) {
                    if (!etPhone.getText().toString().trim().equals("")) {
                        if (etPhone.getText().toString().length() == 11) {
                            if (!etSmsCode.getText().toString().trim().equals("")) {
                                if (etSmsCode.getText().toString().trim().length() == 6) {
                                    verifySmsCode();
                                } else {
                                    AppUtil.showToastCenter(SlsbSmrzActivity.this, "验证码格式不正确");
                                }
                            } else {
                                AppUtil.showToastCenter(SlsbSmrzActivity.this, "验证码不能为空");
                            }
                        } else {
                            AppUtil.showToastCenter(SlsbSmrzActivity.this, "银联预留手机号格式错误");
                        }
                    } else {
                        AppUtil.showToastCenter(SlsbSmrzActivity.this, "银联预留手机号不能为空");
                    }
                } else {
                    AppUtil.showToastCenter(SlsbSmrzActivity.this, "银联卡号不能为空");
                }
                break;
            default:
                break;
        }
    }

    //验证短信验证码
    private void verifySmsCode() {
        YzYZMBody yzYZMBody = new YzYZMBody();
        yzYZMBody.setIdcard(idcard);
        yzYZMBody.setMobile(etPhone.getText().toString().trim());
        yzYZMBody.setSmsCode(etSmsCode.getText().toString().trim());
        // The reply is handled in onSuccess under API_V1_APP_YZ_YZM.
        ApiEndpoint.API_V1_APP_YZ_YZM.newRequest(yzYZMBody, this, this).onStart();
    }

    //请求银联认证的短信验证码
    private void initData() {
        ZCYLlrzBody zcylLLrzBody = new ZCYLlrzBody();
        zcylLLrzBody.setIdcard(idcard);
        zcylLLrzBody.setName(name);
        zcylLLrzBody.setMobile(etPhone.getText().toString().trim());
        zcylLLrzBody.setUnionpaycard(etBankCard.getText().toString().trim());
        // Sends the card, reserved phone, name and ID. The reply is handled in onSuccess under
        // API_V1_APP_ZC_YLRZ.
        ApiEndpoint.API_V1_APP_ZC_YLRZ.newRequest(zcylLLrzBody, this, this).onStart();
    }


    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity baseEntity) {
        switch (api) {
            case API_V1_APP_ZC_YLRZ:
                // An empty response code shows nothing. Any code other than "0000" shows the
                // server's text.
                if (!TextUtils.isEmpty(baseEntity.head.getCode())) {
                    if (baseEntity.head.getCode().equals("0000")) {
                        // Runs for 90000 ms with a tick every 1000 ms, giving roughly 90 button
                        // label updates.
                        countDownTimer = new SmsCountDownTimer(90000, 1000);// 总共多少毫秒，间隔一秒执行一次
                        countDownTimer.start();
                        // Locks the card and phone so they cannot change while the sent code is
                        // pending. SmsCountDownTimer.onFinish unlocks them.
                        btnGetCode.setClickable(false);
                        etBankCard.setEnabled(false);
                        etPhone.setEnabled(false);
                        AppUtil.showToastCenter(SlsbSmrzActivity.this, "验证码已发送");
                    } else {
                        AppUtil.showToastCenter(SlsbSmrzActivity.this, baseEntity.head.getText());
                    }
                }

                break;
            case API_V1_APP_YZ_YZM:
                // "0000" is the success code for this endpoint. A failure with a head shows its
                // text, and a null entity or head does nothing.
                if (baseEntity != null && baseEntity.head != null && "0000".equals(baseEntity.head.getCode())) {
                    // Stores the phone as typed, untrimmed, even though the request sent a trimmed
                    // copy.
                    AppUtil.setPhone(SlsbSmrzActivity.this, etPhone.getText().toString());

                    if (TextUtils.isEmpty(phone)) {
                        FaceBody faceBody = new FaceBody();
                        // Takes the ID and id from AppUtil's stored values rather than from the
                        // Intent extras.
                        faceBody.setIdcard(AppUtil.getCardId(SlsbSmrzActivity.this));
                        faceBody.setRegtype("2");
                        faceBody.setId_(AppUtil.getId(SlsbSmrzActivity.this));
                        ApiEndpoint.API_V1_APP_RZFS.newRequest(faceBody, this, this).onStart();
                    } else if (phone.equals("10010")) {
                        Intent intent = new Intent(SlsbSmrzActivity.this, ResetPhoneActivity.class);
                        intent.putExtra("where", 2);
                        startActivity(intent);
                        finish();
                    } else if (phone.equals("3")) {
                        Intent intent = new Intent(SlsbSmrzActivity.this, XgNameActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else if (baseEntity != null && baseEntity.head != null) {
                    AppUtil.showToastCenter(SlsbSmrzActivity.this, baseEntity.head.getText());
                }
                break;
            case API_V1_APP_RZFS:
                // Assumes the body for this endpoint is a Down_IsrzBody; a null body does nothing.
                Down_IsrzBody body = (Down_IsrzBody) baseEntity.body;
                if (body != null) {
                    // An empty isrz counts as failure and stores 0. Otherwise the value must parse
                    // as an int, for example "1" stores 1.
                    if (TextUtils.isEmpty(body.getIsrz())) {
                        AppUtil.showToastCenter(SlsbSmrzActivity.this, "认证失败");
                        AppUtil.setLiveAc(SlsbSmrzActivity.this, 0);
                    } else {
                        // finish only schedules closing the activity, so setLiveAc on the next
                        // line still runs.
                        finish();
                        AppUtil.setLiveAc(SlsbSmrzActivity.this, Integer.parseInt(body.getIsrz()));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String message) {
        // Ignores errors from every endpoint; fields and timer keep their current state.
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }

    //验证码重发倒计时
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            etBankCard.setEnabled(true);
            etPhone.setEnabled(true);
            btnGetCode.setClickable(true);
            btnGetCode.setText("重新获取");
            btnGetCode.setBackgroundResource(R.drawable.recycler_but_bg);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 89999 ms remaining shows "89s后重发".
            long seconds = millisUntilFinished / 1000;
            btnGetCode.setText(seconds + "s后重发");
            btnGetCode.setBackgroundResource(R.drawable.button_huise);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel does not call onFinish, so it is called by hand to restore the inputs and button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public boolean interceptBackClick(View view) {
        // When not logged in, opens the login screen before closing. Returns true in both cases,
        // marking the back click as handled.
        if (!AppUtil.isLogin(SlsbSmrzActivity.this)) {
            Intent intent = new Intent(this, LoginSWActivity.class);
            startActivity(intent);
        }
        finish();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Treats hardware back and home the same as the toolbar back in interceptBackClick and
        // consumes them. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 这里重写返回键
            if (!AppUtil.isLogin(SlsbSmrzActivity.this)) {
                Intent intent = new Intent(SlsbSmrzActivity.this, LoginSWActivity.class);
                startActivity(intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Written by the card watcher and read by the phone watcher. It stays null until the first
     * card edit, which TextUtils.isEmpty treats as empty.
     */
    private String cardNumber;
}
