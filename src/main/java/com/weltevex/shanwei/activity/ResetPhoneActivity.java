/*
 * Binds or changes the phone number tied to a card id, in a mode read from the intent extra
 * "where". Mode 0 uses a single number, mode 1 an old and a new number, and mode 2 a new number
 * with the old-number row hidden. Text watchers make the get-code button clickable only when the
 * needed numbers are 11 characters long. Tapping that button validates the numbers again and
 * requests an SMS code, and on success a 90-second ResendCodeTimer locks the numbers and counts
 * down. Commit validates the numbers and a 6-character code, picks one of three endpoints by mode,
 * and on a "0000" result stores the new number through AppUtil and closes the screen.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.GetYZMBody;
import com.weltevex.shanwei.modal.Up_ResetPhoneBody;
import com.weltevex.shanwei.util.AppUtil;

public class ResetPhoneActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    private TextView tvPhoneLabel;
    private EditText edtPhoneNumber;
    private TextView btnGetVerifyCode;
    private EditText edtVerifyCode;
    private RelativeLayout rlOldPhone;
    private EditText edtOldPhoneNumber;
    private View vOldPhoneDivider;

    /**
     * Holds -1 when the extra is absent. Any value other than 0, 1 or 2 keeps the layout's default
     * labels and, on commit, goes to the same endpoint as mode 2.
     */
    private int mode = -1;
    /**
     * Created only when a code request succeeds, and replaced by a new timer on each later
     * success.
     */
    private ResendCodeTimer resendTimer;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_phone);
        initView();
    }

    private void initView() {
        setTitle("更改手机号码");
        showBackButton();
        mode = getIntent().getIntExtra("where", -1);
        rlOldPhone = (RelativeLayout)findViewById(R.id.rl_old_phone);
        vOldPhoneDivider = (View)findViewById(R.id.v_old_phone);
        tvPhoneLabel=(TextView)findViewById(R.id.tv_phone_number);
        edtPhoneNumber = (EditText)findViewById(R.id.ed_phone_number);
        edtOldPhoneNumber = (EditText)findViewById(R.id.ed_old_phone_number);
        // This watcher acts only in mode 1. The button becomes clickable when this text is exactly
        // 11 characters and the trimmed new number is also 11; otherwise it is set unclickable
        // with the grey background.
        edtOldPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mode == 1){
                    if (s.toString().length() == 11) {
                        if (!TextUtils.isEmpty(edtPhoneNumber.getText().toString().trim())
                                && edtPhoneNumber.getText().toString().trim().length() == 11) {
                            btnGetVerifyCode.setClickable(true);
                            btnGetVerifyCode.setBackgroundResource(R.drawable.recycler_but_bg);
                        } else {
                            btnGetVerifyCode.setClickable(false);
                            btnGetVerifyCode.setBackgroundResource(R.drawable.button_huise);
                        }
                    } else {
                        btnGetVerifyCode.setClickable(false);
                        btnGetVerifyCode.setBackgroundResource(R.drawable.button_huise);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtPhoneNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 手机号码满11位时，视模式决定获取验证码按钮是否可用
                if (s.toString().length() == 11) {
                    // In modes other than 1, this field alone decides. For example, typing the
                    // eleventh digit of '13800000000' in mode 0 makes the button clickable with
                    // the active background.
                    if(mode==1){
                        if (!TextUtils.isEmpty(edtOldPhoneNumber.getText().toString().trim())
                                && edtOldPhoneNumber.getText().toString().trim().length() == 11) {
                            btnGetVerifyCode.setClickable(true);
                            btnGetVerifyCode.setBackgroundResource(R.drawable.recycler_but_bg);
                        } else {
                            btnGetVerifyCode.setClickable(false);
                            btnGetVerifyCode.setBackgroundResource(R.drawable.button_huise);
                        }
                    } else {
                        btnGetVerifyCode.setClickable(true);
                        btnGetVerifyCode.setBackgroundResource(R.drawable.recycler_but_bg);
                    }
                } else {
                    btnGetVerifyCode.setClickable(false);
                    btnGetVerifyCode.setBackgroundResource(R.drawable.button_huise);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtVerifyCode = (EditText)findViewById(R.id.ed_yam);
        TextView btnCommit = (TextView)findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);

        // Looked up after the watchers are attached. They read this field only when text changes,
        // by which time it has been assigned.
        btnGetVerifyCode = (TextView)findViewById(R.id.but_getyzm);
        btnGetVerifyCode.setOnClickListener(this);
        // Mode 1 explicitly shows the old-number row and its divider, and mode 2 explicitly hides
        // them. Mode 0 leaves their visibility as the layout sets it.
        if (mode == 0) {
            tvPhoneLabel.setText("手机号码");
            edtPhoneNumber.setHint("手机号码");
        } else if (mode == 1) {
            rlOldPhone.setVisibility(View.VISIBLE);
            vOldPhoneDivider.setVisibility(View.VISIBLE);
            tvPhoneLabel.setText("新手机号码");
            edtPhoneNumber.setHint("新手机号码");
        } else if(mode ==2){
            rlOldPhone.setVisibility(View.GONE);
            vOldPhoneDivider.setVisibility(View.GONE);
            tvPhoneLabel.setText("新手机号码");
            edtPhoneNumber.setHint("新手机号码");
        }
    }

    @Override
    public boolean onError(ApiEndpoint endPoint, int statusCode, String content) {
        return false;
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // The old-number checks run only in mode 1. Each failed check shows a toast and
                // breaks out of the switch, which skips the request.
                if(mode == 1){
                    if (TextUtils.isEmpty(edtOldPhoneNumber.getText().toString())) {
                        AppUtil.showToastCenter(this,"请输入原手机号码");
                        break;
                    } else if (edtOldPhoneNumber.getText().length() != 11) {
                        AppUtil.showToastCenter(this,"请输入正确的原手机号码");
                        break;
                    }
                } else if(mode == 2){
                }
                // The new-number and code checks apply in every mode, and the toast wording says
                // 'new' only in mode 1. The code must be exactly 6 characters untrimmed, yet the
                // body below sends it trimmed.
                if (TextUtils.isEmpty(edtPhoneNumber.getText().toString())) {
                    if(mode == 1){
                        AppUtil.showToastCenter(this,"请输入新手机号码");
                    } else {
                        AppUtil.showToastCenter(this,"请输入手机号码");
                    }
                    break;
                } else if (edtPhoneNumber.getText().length() != 11) {
                    if(mode == 1){
                        AppUtil.showToastCenter(this,"请输入正确的新手机号码");
                    } else {
                        AppUtil.showToastCenter(this,"请输入正确的手机号码");
                    }
                    break;
                } else if (TextUtils.isEmpty(edtVerifyCode.getText().toString())) {
                    AppUtil.showToastCenter(this,"请输入验证码");
                    break;
                } else if (edtVerifyCode.getText().toString().length() != 6) {
                    AppUtil.showToastCenter(this,"请输入正确的验证码");
                    break;
                }
                Up_ResetPhoneBody body = new Up_ResetPhoneBody();
                // The card id comes from AppUtil, falling back to the intent's "idcard" extra when
                // that value is empty.
                body.setIdcard(TextUtils.isEmpty(AppUtil.getCardId(this))? getIntent().getStringExtra("idcard"):AppUtil.getCardId(this));
                body.setSmsCode(edtVerifyCode.getText().toString().trim());
                // The endpoint depends on mode: 1 sends the old and new numbers to
                // API_V1_APP_RESET_PHONE, 0 sends the number to API_V1_APP_YZ_YZM, and every other
                // mode, including -1, goes to API_V1_APP_RESET_PHONE_. Numbers are sent untrimmed
                // here but trimmed in the code requests.
                if (mode == 1) {
                    body.setOldmobile(edtOldPhoneNumber.getText().toString());
                    body.setMobile(edtPhoneNumber.getText().toString());
                    ApiEndpoint.API_V1_APP_RESET_PHONE.newRequest(body, this, this).onStart();
                } else if(mode == 0){
                    body.setMobile(edtPhoneNumber.getText().toString());
                    ApiEndpoint.API_V1_APP_YZ_YZM.newRequest(body, this, this).onStart();
                }else {
                    body.setMobile(edtPhoneNumber.getText().toString());
                    ApiEndpoint.API_V1_APP_RESET_PHONE_.newRequest(body, this, this).onStart();
                }
                break;
            case R.id.but_getyzm:
                // Applies the same number checks as commit, without the code. Mode 1 then requests
                // a code with the old number included, and every other mode requests one without
                // it.
                if(mode == 1){
                    if (TextUtils.isEmpty(edtOldPhoneNumber.getText().toString())) {
                        AppUtil.showToastCenter(this,"请输入原手机号码");
                        break;
                    } else if (edtOldPhoneNumber.getText().length() != 11) {
                        AppUtil.showToastCenter(this,"请输入正确的原手机号码");
                        break;
                    }
                }
                if (TextUtils.isEmpty(edtPhoneNumber.getText().toString())) {
                    if(mode == 1){
                        AppUtil.showToastCenter(this,"请输入新手机号码");
                    } else {
                        AppUtil.showToastCenter(this,"请输入手机号码");
                    }
                    break;
                } else if (edtPhoneNumber.getText().length() != 11) {
                    if(mode == 1){
                        AppUtil.showToastCenter(this,"请输入正确的新手机号码");
                    } else {
                        AppUtil.showToastCenter(this,"请输入正确的手机号码");
                    }
                    break;
                } else if(mode == 1){
                    requestVerifyCodeWithOldPhone();
                    break;
                }
                requestVerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * Same as requestVerifyCode plus the trimmed old number, posted to API_V1_APP_GET_YZM_
     * instead.
     */
    private void requestVerifyCodeWithOldPhone(){
        GetYZMBody body = new GetYZMBody();
        body.setIdcard(TextUtils.isEmpty(AppUtil.getCardId(this))? getIntent().getStringExtra("idcard"):AppUtil.getCardId(this));
        body.setMobile(edtPhoneNumber.getText().toString().trim());
        body.setOldmobile(edtOldPhoneNumber.getText().toString().trim());
        ApiEndpoint.API_V1_APP_GET_YZM_.newRequest(body, this, this).onStart();
    }

    private void requestVerifyCode(){
        GetYZMBody body = new GetYZMBody();
        body.setIdcard(TextUtils.isEmpty(AppUtil.getCardId(this))? getIntent().getStringExtra("idcard"):AppUtil.getCardId(this));
        body.setMobile(edtPhoneNumber.getText().toString().trim());
        ApiEndpoint.API_V1_APP_GET_YZM.newRequest(body, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint endPoint, BaseEntity toBaseEntity) {
        // The three commit endpoints share one handling. A null entity is ignored. Code "0000"
        // stores the entered number via AppUtil.setPhone, shows a toast and finishes. Any other
        // code shows the server's head text and leaves the screen open.
        switch (endPoint) {
            case API_V1_APP_YZ_YZM:
            case API_V1_APP_RESET_PHONE:
            case API_V1_APP_RESET_PHONE_:
                if(toBaseEntity != null){
                    if (toBaseEntity.head.getCode().equals("0000")) {
                        AppUtil.setPhone(this, edtPhoneNumber.getText().toString());
                        AppUtil.showToastCenter(this,"修改成功");
                        finish();
                    } else {
                        AppUtil.showToastCenter(this, toBaseEntity.head.getText());
                    }
                }
                break;
            case API_V1_APP_GET_YZM_:
            case API_V1_APP_GET_YZM:
                // An empty code does nothing. A non-empty code other than "0000" shows the server
                // text and leaves the fields editable.
                if (!TextUtils.isEmpty(toBaseEntity.head.getCode())) {
                    if (toBaseEntity.head.getCode().equals("0000")) {
                        AppUtil.showToastCenter(this,"验证码已发送");
                        // Runs 90,000 ms with ticks every 1,000 ms, so resending stays blocked for
                        // about 90 seconds.
                        resendTimer = new ResendCodeTimer(90 * 1000, 1000);
                        resendTimer.start();
                        //both of the editText should be locked
                        btnGetVerifyCode.setClickable(false);
                        edtOldPhoneNumber.setEnabled(false);
                        edtPhoneNumber.setEnabled(false);
                    } else {
                        AppUtil.showToastCenter(this, toBaseEntity.head.getText());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(ApiEndpoint endPoint) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // resendTimer is non-null only after a code was sent successfully. The running
        // countdown is cancelled so no further ticks run.
        if(resendTimer!=null){
            resendTimer.cancel();
        }
    }

    /**
     * Inner, non-static class, so it updates the activity's button and phone fields directly.
     */
    class ResendCodeTimer extends CountDownTimer {
        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Undoes the lock applied in onSuccess: both number fields become editable again, and
            // the button becomes clickable with a resend label and the active background.
            edtOldPhoneNumber.setEnabled(true);
            edtPhoneNumber.setEnabled(true);
            btnGetVerifyCode.setClickable(true);
            btnGetVerifyCode.setText("重新获取");
            btnGetVerifyCode.setBackgroundResource(R.drawable.recycler_but_bg);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down, so 45,300 ms left displays as '45s后重发'. The
            // grey background is reapplied on each tick.
            long time = millisUntilFinished / 1000;
            btnGetVerifyCode.setText(time + "s" + "后重发");
            btnGetVerifyCode.setBackgroundResource(R.drawable.button_huise);
        }
    }
}
