/*
 * Changes the account's login password from three fields: the old password, the new password and a
 * confirmation. Each field has a clear icon and a tap target that switches its masking. onClick_
 * runs a local validation chain, and only when every check passes does initData send the old and
 * new passwords to the password-change endpoint. Both the text watchers installed by
 * setupClearButtonListeners and the focus listener drive the same clear icons, so an icon's
 * visibility reflects whichever of them ran last. The activity is its own click, focus and
 * response callback, and on success it returns RESULT_OK to its caller and closes.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.XGMABody;
import com.weltevex.shanwei.util.AppUtil;

/*修改登录密码*/
public class ResetPassWordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ResponseCallback {

    private EditText edtOldPassword;
    private EditText edtNewPassword;
    private EditText edtConfirmPassword;
    /**
     * Clear icons, one per field; each is shown only while its field holds text, as decided by
     * setupClearButtonListeners and onFocusChange.
     */
    private ImageView ivClearCurrentPassword;
    private ImageView ivClearNewPassword;
    private ImageView ivClearConfirmPassword;
    /**
     * Tap targets that flip the masking of the matching field; their background drawable marks the
     * current state.
     */
    private TextView ivTogglePassOne;
    private TextView ivTogglePassTwo;
    private TextView ivTogglePassThree;
    private TextView btnCommit;
    //原密码显示切换
    private boolean isCurrentPassVisible = false;
    //新密码显示切换
    private boolean isNewPassVisible = false;
    //确认密码显示切换
    private boolean isConfirmPassVisible = false;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        ShanWeiApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_reset_mima);
        setTitle("修改登录密码");
        showBackButton();
        edtOldPassword = (EditText) findViewById(R.id.ed_old_mima);
        edtOldPassword.setOnFocusChangeListener(this);
        edtNewPassword = (EditText) findViewById(R.id.ed_mima);
        edtNewPassword.setOnFocusChangeListener(this);
        edtConfirmPassword = (EditText) findViewById(R.id.ed_queren_mima);
        edtConfirmPassword.setOnFocusChangeListener(this);

        btnCommit = (TextView)findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);

        ivClearCurrentPassword=(ImageView)findViewById(R.id.iv_clearmm0);
        ivClearCurrentPassword.setOnClickListener(this);
        ivClearNewPassword=(ImageView)findViewById(R.id.iv_clearmm1);
        ivClearNewPassword.setOnClickListener(this);
        ivClearConfirmPassword=(ImageView)findViewById(R.id.iv_clearmm2);
        ivClearConfirmPassword.setOnClickListener(this);

        ivTogglePassOne=(TextView)findViewById(R.id.iv_ispass_one);
        ivTogglePassOne.setOnClickListener(this);
        ivTogglePassTwo=(TextView)findViewById(R.id.iv_ispass_two);
        ivTogglePassTwo.setOnClickListener(this);
        ivTogglePassThree=(TextView)findViewById(R.id.iv_ispass_three);
        ivTogglePassThree.setOnClickListener(this);

        // The watchers must be added after the fields and icons are looked up, since each watcher
        // reads one field's text and updates one icon.
        setupClearButtonListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean interceptBackClick(View view){
        return super.interceptBackClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick_(View v) {
        // One handler dispatches on view id for the commit button, the three clear icons and the
        // three masking toggles.
        switch (v.getId()) {
            case R.id.btn_commit:
                // New and confirm values are trimmed, so surrounding spaces never count: a new
                // password of 'abc123 ' and a confirmation of 'abc123' pass the equality check
                // below.
                String strPass = edtNewPassword.getText().toString().trim();
                String strPassTwo = edtConfirmPassword.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure with a centered toast:
                // old present, new present, new accepted by AppUtil.isValidPassword, confirm
                // present, then new equals confirm. The old password is tested untrimmed, so a
                // field holding only spaces passes here, while initData sends it trimmed.
                if (TextUtils.isEmpty(edtOldPassword.getText().toString())) {
                    AppUtil.showToastCenter(this,"请输入原密码");
                } else if (TextUtils.isEmpty(strPass)) {
                    AppUtil.showToastCenter(this,"请输入新密码");
                } else if (!AppUtil.isValidPassword(strPass)) {
                    AppUtil.showToastCenter(this,"密码格式错误");
                } else if (TextUtils.isEmpty(strPassTwo)) {
                    AppUtil.showToastCenter(this,"请输入确认密码");
                } else if (strPass.equals(strPassTwo)) {
                    // Only a form that passed every check reaches the network request.
                    initData();
                } else {
                    AppUtil.showToastCenter(this,"两次密码不一致,请重新输入");
                }
               break;
            case R.id.iv_clearmm0:
                // Clearing fires this field's text watcher with an empty sequence, which hides
                // this same icon.
                edtOldPassword.setText(null);
                break;
            case R.id.iv_clearmm1:
                edtNewPassword.setText(null);
                break;
            case R.id.iv_clearmm2:
                edtConfirmPassword.setText(null);
                break;
            case R.id.iv_ispass_one:
                // Each tap flips the flag. The true branch applies the masking
                // PasswordTransformationMethod with icon_passno, and the false branch applies
                // HideReturnsTransformationMethod with icon_passyes. Starting from false,
                // successive taps therefore alternate, beginning with the masking state.
                if(!isCurrentPassVisible){
                    isCurrentPassVisible =true;
                    ivTogglePassOne.setBackgroundResource(R.drawable.icon_passno);
                    PasswordTransformationMethod pwdTransform = PasswordTransformationMethod.getInstance();
                    edtOldPassword.setTransformationMethod(pwdTransform);
                } else {
                    isCurrentPassVisible=false;
                    ivTogglePassOne.setBackgroundResource(R.drawable.icon_passyes);
                    HideReturnsTransformationMethod hideTransform = HideReturnsTransformationMethod.getInstance();
                    edtOldPassword.setTransformationMethod(hideTransform);
                }
               break;
            case R.id.iv_ispass_two:
                // Same alternation as the first toggle, applied to the new-password field.
                if(!isNewPassVisible){
                    isNewPassVisible =true;
                    ivTogglePassTwo.setBackgroundResource(R.drawable.icon_passno);
                    PasswordTransformationMethod pwdTransform = PasswordTransformationMethod.getInstance();
                    edtNewPassword.setTransformationMethod(pwdTransform);
                } else {
                    isNewPassVisible=false;
                    ivTogglePassTwo.setBackgroundResource(R.drawable.icon_passyes);
                    HideReturnsTransformationMethod hideTransform = HideReturnsTransformationMethod.getInstance();
                    edtNewPassword.setTransformationMethod(hideTransform);
                }
                break;
            case R.id.iv_ispass_three:
                // Same alternation again, applied to the confirmation field.
                if(!isConfirmPassVisible){
                    isConfirmPassVisible =true;
                    ivTogglePassThree.setBackgroundResource(R.drawable.icon_passno);
                    PasswordTransformationMethod pwdTransform = PasswordTransformationMethod.getInstance();
                    edtConfirmPassword.setTransformationMethod(pwdTransform);
                } else {
                    isConfirmPassVisible=false;
                    ivTogglePassThree.setBackgroundResource(R.drawable.icon_passyes);
                    HideReturnsTransformationMethod hideTransform = HideReturnsTransformationMethod.getInstance();
                    edtConfirmPassword.setTransformationMethod(hideTransform);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Adds one watcher per field that shows its clear icon while the text is non-empty and hides
     * it at length zero. Length is measured untrimmed, so text of only spaces keeps the icon
     * visible here, even though onFocusChange would hide it when the field gains focus.
     */
    private void setupClearButtonListeners(){
        //编辑框后面实现清除功能
        edtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s==null){
                    ivClearNewPassword.setVisibility(View.GONE);
                } else if(s.length()==0){
                    ivClearNewPassword.setVisibility(View.GONE);
                } else {
                    ivClearNewPassword.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s==null){
                    ivClearConfirmPassword.setVisibility(View.GONE);
                } else if(s.length()==0){
                    ivClearConfirmPassword.setVisibility(View.GONE);
                } else {
                    ivClearConfirmPassword.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s==null){
                    ivClearCurrentPassword.setVisibility(View.GONE);
                } else if(s.length()==0){
                    ivClearCurrentPassword.setVisibility(View.GONE);
                } else {
                    ivClearCurrentPassword.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus always hides that field's clear icon. Gaining focus shows the icon only if
        // the trimmed text is non-empty, so '  ' trims to an empty string and the icon stays
        // hidden.
        switch (v.getId()){
            case R.id.ed_mima:
                if(hasFocus){
                    if(!TextUtils.isEmpty(edtNewPassword.getText().toString().trim())){
                        ivClearNewPassword.setVisibility(View.VISIBLE);
                    } else{
                        ivClearNewPassword.setVisibility(View.GONE);
                    }
                } else {
                    ivClearNewPassword.setVisibility(View.GONE);
                }
                break;
            case R.id.ed_queren_mima:
                if(hasFocus){
                    if(!TextUtils.isEmpty(edtConfirmPassword.getText().toString().trim())){
                        ivClearConfirmPassword.setVisibility(View.VISIBLE);
                    } else{
                        ivClearConfirmPassword.setVisibility(View.GONE);
                    }
                } else{
                    ivClearConfirmPassword.setVisibility(View.GONE);
                }
                break;
            case R.id.ed_old_mima:
                if(hasFocus){
                    if(!TextUtils.isEmpty(edtOldPassword.getText().toString().trim())){
                        ivClearCurrentPassword.setVisibility(View.VISIBLE);
                    } else{
                        ivClearCurrentPassword.setVisibility(View.GONE);
                    }
                } else{
                    ivClearCurrentPassword.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the card id read through AppUtil and the trimmed old and new
     * passwords. The confirmation is not sent, because onClick_ already required it to equal the
     * new password. The activity is passed as both context and response callback.
     */
    private void initData() {
        XGMABody body = new XGMABody();
        body.setIdcard(AppUtil.getCardId(this));
        body.setPassword(edtOldPassword.getText().toString().trim());
        body.setNewpassword(edtNewPassword.getText().toString().trim());
        ApiEndpoint.API_V1_APP_ZC_XGMA.newRequest(body, this, this).onStart();
    }

    /**
     * Returns false for every endpoint and status code without doing anything here.
     */
    @Override
    public boolean onError(ApiEndpoint endPoint, int statusCode, String content) {
        return false;
    }

    @Override
    public void onSuccess(ApiEndpoint endPoint,BaseEntity toBaseEntity) {
        // Only the password-change endpoint is handled: the server's head text is shown as the
        // message, RESULT_OK is set for the caller, and the screen closes.
        switch (endPoint){
            case API_V1_APP_ZC_XGMA:
                AppUtil.showToastCenter(this, toBaseEntity.head.getText());
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(ApiEndpoint endPoint) {

    }
}
