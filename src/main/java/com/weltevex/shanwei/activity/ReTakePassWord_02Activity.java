/*
 * Lets a user recover a password in one of two ways: by an SMS code sent to a phone number, or by
 * a face check, using the idCard and name passed in by the launching intent. Tapping the get-code
 * button checks for an 11-character phone number and posts it to API_V1_APP_VERIFY_PHONE_EXIST.
 * Success starts a 90-second ResendTimer that locks the phone field and the button. Commit checks
 * the phone and a 6-character code, then posts API_V1_APP_YZ_YZM. The face route launches
 * SurvivalCertificationActivity, pulls the first image out of the returned JSON and posts
 * API_V1_APP_ZC_RLRZ. All three replies arrive in onSuccess, which opens SetPassWordActivity on
 * success.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.FaceBody;
import com.weltevex.shanwei.modal.FaceReturnBody;
import com.weltevex.shanwei.modal.UpVerifyPhoneBody;
import com.weltevex.shanwei.modal.YzYZMBody;
import com.weltevex.shanwei.util.AppUtil;

/**
 * 输入验证码界面
 *
 */
public class ReTakePassWord_02Activity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    private EditText etCode, etPhone;
    private TextView btnCommit, btnGetCode;
    private ImageView ivClearPhone, ivClearCode;
    /**
     * Created anew on each successful send; onDestroy cancels only the latest one, so its ticks
     * stop writing to the views of a destroyed screen.
     */
    private ResendTimer resendTimer;
    private ImageView ivRefresh;
    private LinearLayout llOtherWay;
    /**
     * idCard and name come only from the launching intent and stay null if it has no "idCard"
     * extra; idCard goes into every request built here and name into the face request.
     */
    private String phone, idCard, smsCode, name, imageData;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        ShanWeiApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_retake_mima_02);

        // name is read only when an idCard extra is present, so a caller must pass both together.
        if (getIntent() != null && getIntent().hasExtra("idCard")) {
            idCard = getIntent().getStringExtra("idCard");
            name = getIntent().getStringExtra("name");
        }
        etPhone = (EditText) findViewById(R.id.ed_phone_number);
        etCode = (EditText) findViewById(R.id.ed_yanzhengma);
        btnCommit = (TextView) findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        btnGetCode = (TextView) findViewById(R.id.but_getyanzhengma);
        btnGetCode.setOnClickListener(this);
        ivClearPhone = (ImageView) findViewById(R.id.iv_clearphone);
        ivClearPhone.setOnClickListener(this);
        ivClearCode = (ImageView) findViewById(R.id.iv_clearyzm);
        ivClearCode.setOnClickListener(this);
        llOtherWay = (LinearLayout) findViewById(R.id.ll_onther_way);
        ivRefresh = (ImageView) findViewById(R.id.tv_shualian);
        ivRefresh.setOnClickListener(this);
        // Makes the get-code button accept taps while it still shows its initial label; the text
        // watcher and ResendTimer later toggle this flag.
        if (btnGetCode.getText().toString().trim().equals("获取验证码")) {
            btnGetCode.setClickable(true);
        }
        bindWatchers();

    }

    @Override
    protected void onResume() {
        super.onResume();
        showBackButton();
        // Checked on every resume, so a login that happens while this screen is in the background
        // changes the title and hides the face-check row on return.
        if (AppUtil.isLogin(this)) { // 已登录状态
            setTitle("忘记密码");
            llOtherWay.setVisibility(View.GONE);
        } else {
            setTitle("找回密码");
            llOtherWay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.but_getyanzhengma:
                // Only emptiness and a length of exactly 11 are checked, not digits. For example,
                // a 10-character entry gets the wrong-format toast, while "abcdefghijk" is sent on
                // to checkPhone.
                phone = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() == 11) {
                        checkPhone(phone);
                    } else {
                        AppUtil.showToastCenter(ReTakePassWord_02Activity.this, "请输入正确的手机号");
                    }
                } else {
                    AppUtil.showToastCenter(ReTakePassWord_02Activity.this, "请输入手机号");

                }
                break;
            case R.id.btn_commit:
                smsCode = etCode.getText().toString().trim();
                // Checks run in a fixed order: phone empty, phone length, code empty, code length
                // 6. The first failure shows its toast and stops, so a 5-character code with a
                // 10-character phone reports only the phone.
                String ph = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(ph)) {
                    if (ph.length() == 11) {
                        if (!TextUtils.isEmpty(smsCode)) {
                            if (smsCode.length() == 6) {
                                verifyCode();
                            } else {
                                AppUtil.showToastCenter(ReTakePassWord_02Activity.this, "验证码格式错误");
                            }
                        } else {
                            AppUtil.showToastCenter(ReTakePassWord_02Activity.this, "请获取并输入验证码");
                        }
                    } else {
                        AppUtil.showToastCenter(ReTakePassWord_02Activity.this, "手机号格式错误");
                    }
                } else {
                    AppUtil.showToastCenter(ReTakePassWord_02Activity.this, "请输入手机号");
                }
                break;
            case R.id.iv_clearphone:
                etPhone.setText(null);
                break;
            case R.id.iv_clearyzm:
                etCode.setText(null);
                break;
            case R.id.tv_shualian:
                if (AppUtil.isCameraCanUse()) {
                    Intent intent = new Intent();
                    intent.setClass(this, SurvivalCertificationActivity.class);
                    // Request code 10010 must match the value onActivityResult tests for, or the
                    // face result is ignored.
                    intent.putExtra("ENTER_SHUALIAN", 10010);
                    startActivityForResult(intent, 10010);
                } else {
                    Toast.makeText(this, "未打开摄像头权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 验证验证码
     */
    public void verifyCode() {
        // Reads both fields again at send time rather than using the phone and smsCode fields, so
        // the request carries exactly what is on screen.
        YzYZMBody body = new YzYZMBody();
        body.setIdcard(idCard);
        body.setMobile(etPhone.getText().toString().trim());
        body.setSmsCode(etCode.getText().toString().trim());
        ApiEndpoint.API_V1_APP_YZ_YZM.newRequest(body, this, this).onStart();
    }

    /**
     * 发送验证码
     */
    private void checkPhone(String phone) {
        // smsCode holds the value read on the last commit tap, or null if commit has not yet been
        // tapped.
        UpVerifyPhoneBody body = new UpVerifyPhoneBody();
        body.setIdcard(idCard);
        body.setMobile(phone);
        body.setSmsCode(smsCode);
        ApiEndpoint.API_V1_APP_VERIFY_PHONE_EXIST.newRequest(body, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity response) {
        switch (endpoint) {
            // Only a result of "1" moves on to setting a password; any other result, or a null
            // body, leaves the screen as it is with no message.
            case API_V1_APP_ZC_RLRZ: // 人脸认证
                if (response != null) {
                    FaceReturnBody body = (FaceReturnBody) response.body;
                    if (body != null && body.result.equals("1")) {
                        Intent intent = new Intent(this, SetPassWordActivity.class);
                        intent.putExtra("WHERE", "wjma");
                        intent.putExtra("idcard", idCard);
                        startActivity(intent);
                    }
                }
                break;
            case API_V1_APP_YZ_YZM: // 验证验证码
                if (response != null) {
                    DownHead head = response.head;
                    // "0000" is treated as success; any other code shows the server's head text as
                    // a toast.
                    if (TextUtils.equals(head.getCode(), "0000")) {
                        Intent intent = new Intent(this, SetPassWordActivity.class);
                        intent.putExtra("WHERE", "wjma");
                        intent.putExtra("idcard", idCard);
                        startActivity(intent);
                    } else {
                        AppUtil.showToastCenter(ReTakePassWord_02Activity.this, head.getText());
                    }
                }
                break;
            case API_V1_APP_VERIFY_PHONE_EXIST: // 发送验证码接口
                if (!TextUtils.isEmpty(response.head.getCode())) {
                    if (response.head.getCode().equals("0000")) {
                        AppUtil.showToastCenter(ReTakePassWord_02Activity.this, "验证码已发送");
                        // 90 * 1000 = 90,000 ms total with a 1,000 ms tick. While it runs, the
                        // phone field stays disabled, so the number that received the code cannot
                        // change until onFinish.
                        resendTimer = new ResendTimer(90 * 1000, 1000);
                        resendTimer.start();
                        btnGetCode.setClickable(false);
                        etPhone.setEnabled(false);// 不可更改
                    } else {
                        AppUtil.showToastCenter(ReTakePassWord_02Activity.this, response.head.getText());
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
        if (resendTimer != null)
            resendTimer.cancel();
    }

    /**
     * Drives the resend countdown on the get-code button. onFinish restores the idle state with
     * the "重新获取" label, which the phone text watcher also accepts as idle.
     */
    class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            etPhone.setEnabled(true);
            btnGetCode.setClickable(true);
            btnGetCode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates. For example, 89,600 ms left becomes 89, so the button
            // reads "89s后重发".
            long remain = millisUntilFinished / 1000;
            btnGetCode.setText(remain + "s后重发");

        }

    }

    /**
     * Clear icons follow content and focus. The focus listeners hide an icon when its field loses
     * focus, and the text watchers show it whenever the text is non-empty.
     */
    private void bindWatchers() {

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(etPhone.getText())) {
                        ivClearPhone.setVisibility(View.GONE);
                    } else {
                        ivClearPhone.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivClearPhone.setVisibility(View.GONE);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    ivClearPhone.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    ivClearPhone.setVisibility(View.GONE);
                } else if (s.length() == 11) {
                    ivClearPhone.setVisibility(View.VISIBLE);

                    String mobile = btnGetCode.getText().toString().trim();
                    if (mobile.equals("获取验证码") || mobile.equals("重新获取")) {
                        btnGetCode.setClickable(true);
                    }
                } else {
                    ivClearPhone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(etCode.getText())) {
                        ivClearCode.setVisibility(View.GONE);
                    } else {
                        ivClearCode.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivClearCode.setVisibility(View.GONE);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    ivClearCode.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    ivClearCode.setVisibility(View.GONE);
                } else {
                    ivClearCode.setVisibility(View.VISIBLE);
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷脸认证结果
        if (requestCode == 10010 && resultCode == 2) {
            if (data != null) {
                String img = data.getStringExtra("IMAGE_PATH");
                if (TextUtils.isEmpty(img)) {
                    AppUtil.showToastCenter(this, "检测未通过");
                } else {
                    handleImagePath(img);
                }
            } else {
                AppUtil.showToastCenter(this, "检测未通过");
            }
        }

    }

    private void handleImagePath(String result) {
        // 取出 images 中的第一张图片数据
        try {
            // The IMAGE_PATH extra is parsed as JSON. For example, {"images":{"0":"<data>"}}
            // yields "<data>". A parse failure or a missing "images" object throws, is printed,
            // and no face request is sent.
            imageData = JSONObject.parseObject(result).getJSONObject("images").getString("0");
            submitFace(imageData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 提交人脸识别
    private void submitFace(String imagedata) {
        // Sends idCard, name and the image string; the reply is handled in the API_V1_APP_ZC_RLRZ
        // branch of onSuccess.
        FaceBody body = new FaceBody();
        body.setIdcard(idCard);
        body.setName(name);
        body.setImg(imagedata);
        ApiEndpoint.API_V1_APP_ZC_RLRZ.newRequest(body, this, this).onStart();
    }


}
