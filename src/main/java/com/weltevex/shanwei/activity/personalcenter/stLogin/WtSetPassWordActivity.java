/*
 * Sets the login password and completes the login. The launching intent's "body" extra supplies
 * the request object. Two password fields are checked before the password is written into that
 * object and sent to API_V1_APP_LOGIN_WT. A reply with code "0000" and user info copies the
 * profile into AppUtil storage, marks the user logged in, sets RESULT_OK and calls the
 * application's exit(). Code "7777" shows the server's text in a dialog. Each field has a
 * show/hide toggle and a clear button whose visibility follows the text watchers and the focus
 * listener.
 */
package com.weltevex.shanwei.activity.personalcenter.stLogin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.UserInfo;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.SWLoginReturnBody;
import com.weltevex.shanwei.modal.WtMiMaBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.MessageDialog;

public class WtSetPassWordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ResponseCallback {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Registers the screen with the application before ShanWeiApplication.exit() is called on
        // a successful login.
        ShanWeiApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_set_mima);
        // Replaces the field's default instance with the body the caller supplied; whatever that
        // body already holds is sent along with the password.
        passwordBody = ((WtMiMaBody) getIntent().getSerializableExtra("body"));
        setTitle("设置登录密码");//设置title内容
        showBackButton();//设置标题栏左侧返回按钮
        passwordEdit = (EditText) findViewById(R.id.ed_mima);
        passwordEdit.setOnFocusChangeListener(this);
        confirmEdit = (EditText) findViewById(R.id.ed_queren_mima);
        confirmEdit.setOnFocusChangeListener(this);
        commitButton = (TextView) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        togglePasswordButton = (TextView) findViewById(R.id.iv_ispass_one);
        togglePasswordButton.setOnClickListener(this);
        toggleConfirmButton = (TextView) findViewById(R.id.iv_ispass_two);
        toggleConfirmButton.setOnClickListener(this);
        clearPasswordButton = (ImageView) findViewById(R.id.iv_clearmm1);
        clearPasswordButton.setOnClickListener(this);
        clearConfirmButton = (ImageView) findViewById(R.id.iv_clearmm2);
        clearConfirmButton.setOnClickListener(this);
        source = getIntent().getExtras().getString("WHERE");
        // Watchers are attached only after every view above is found, because their callbacks
        // touch the clear buttons.
        addTextWatchers();
    }


    /**
     * Default instance that initContent overwrites; requestLogin writes the password into
     * whichever instance is held here.
     */
    WtMiMaBody passwordBody = new WtMiMaBody();
    private EditText passwordEdit;
    private EditText confirmEdit;
    private TextView commitButton;
    private TextView togglePasswordButton;
    /**
     * Flips on each click of the first toggle; true means the masking transformation was applied
     * last.
     */
    private boolean passwordVisible = false;
    private TextView toggleConfirmButton;
    /**
     * The same kind of flag for the confirm field's toggle.
     */
    private boolean confirmVisible = false;

    private ImageView clearPasswordButton;
    private ImageView clearConfirmButton;
    private String source;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Both values are trimmed, so "abc123 " and "abc123" count as equal in the checks
                // below.
                String password = passwordEdit.getText().toString().trim();
                String confirm = confirmEdit.getText().toString().trim();
                // The checks run in order, and only the first failing one shows a toast. Empty
                // password, then format, then empty confirmation, then mismatch. Example: password
                // "abc123" and confirmation "abc124" pass the first three checks if the format is
                // accepted and stop at the mismatch toast. Only when all four pass is the request
                // sent.
                if (TextUtils.isEmpty(password)) {
                    AppUtil.showToastCenter(this, "请输入密码");
                } else if (!AppUtil.isValidPassword(password)) {
                    AppUtil.showToastCenter(this, "密码格式错误");
                } else if (TextUtils.isEmpty(confirm)) {
                    AppUtil.showToastCenter(this, "请再次输入密码");
                } else if (!password.equals(confirm)) {
                    AppUtil.showToastCenter(this, "两次密码不一致,请重新输入");
                } else {
                    requestLogin();
                }
                break;
            case R.id.iv_ispass_one:
                // On the first click the flag becomes true, icon_passno is shown and the text is
                // masked. The next click clears the flag, shows icon_passyes and reveals plain
                // text, and later clicks alternate.
                if (!passwordVisible) {
                    passwordVisible = true;

                    togglePasswordButton.setBackgroundResource(R.drawable.icon_passno);
                    TransformationMethod mMethod = PasswordTransformationMethod.getInstance();//设置密文显示
                    passwordEdit.setTransformationMethod(mMethod);

                } else {
                    passwordVisible = false;
                    togglePasswordButton.setBackgroundResource(R.drawable.icon_passyes);
                    TransformationMethod mMethod = HideReturnsTransformationMethod.getInstance();//设置明文显示
                    passwordEdit.setTransformationMethod(mMethod);

                }
                break;
            case R.id.iv_ispass_two:
                // Same alternation as the first toggle, applied to the confirmation field and its
                // own flag.
                if (!confirmVisible) {
                    confirmVisible = true;

                    toggleConfirmButton.setBackgroundResource(R.drawable.icon_passno);
                    TransformationMethod mMethod = PasswordTransformationMethod.getInstance();//设置密文显示
                    confirmEdit.setTransformationMethod(mMethod);

                } else {
                    confirmVisible = false;
                    toggleConfirmButton.setBackgroundResource(R.drawable.icon_passyes);
                    TransformationMethod mMethod = HideReturnsTransformationMethod.getInstance();//设置明文显示
                    confirmEdit.setTransformationMethod(mMethod);

                }
                break;
            case R.id.iv_clearmm1:
                // Setting null empties the field, so its watcher sees length 0 and hides this
                // clear button.
                passwordEdit.setText(null);
                break;
            case R.id.iv_clearmm2:
                confirmEdit.setText(null);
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

    private void addTextWatchers() {
        passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, whether or not the field has focus. The button is shown
                // while at least one character is present, so typing three spaces shows it.
                if (s == null) {
                    clearPasswordButton.setVisibility(View.GONE);
                } else {
                    if (s.length() == 0) {
                        clearPasswordButton.setVisibility(View.GONE);
                    } else {
                        clearPasswordButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the password watcher, applied to the confirmation field's clear
                // button.
                if (s == null) {
                    clearConfirmButton.setVisibility(View.GONE);
                } else {
                    if (s.length() == 0) {
                        clearConfirmButton.setVisibility(View.GONE);
                    } else {
                        clearConfirmButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus changes use a stricter test than the watchers: text is trimmed first. A field
        // holding only "   " therefore hides its clear button on gaining focus, but shows it again
        // once another character is typed. Losing focus always hides the button.
        switch (v.getId()) {
            case R.id.ed_mima:
                if (hasFocus) {
                    if (!TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                        clearPasswordButton.setVisibility(View.VISIBLE);
                    } else {
                        clearPasswordButton.setVisibility(View.GONE);
                    }
                } else {
                    clearPasswordButton.setVisibility(View.GONE);
                }
                break;
            case R.id.ed_queren_mima:
                if (hasFocus) {
                    if (!TextUtils.isEmpty(confirmEdit.getText().toString().trim())) {
                        clearConfirmButton.setVisibility(View.VISIBLE);
                    } else {
                        clearConfirmButton.setVisibility(View.GONE);
                    }
                } else {
                    clearConfirmButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 密码登陆
     */
    private void requestLogin() {
        // The field is read and trimmed again here, giving the same value that passed validation
        // in onClick_.
        passwordBody.setPassword(passwordEdit.getText().toString().trim());
        ApiEndpoint.API_V1_APP_LOGIN_WT.newRequest(passwordBody, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint api, final BaseEntity response) {
        switch (api) {
            case API_V1_APP_LOGIN_WT:
                if (response != null) {
                    DownHead head = response.head;
                    SWLoginReturnBody body = ((SWLoginReturnBody) response.body);
                    // Only "0000" and "7777" are handled; any other code, a null response or a
                    // null body leaves the screen as it is.
                    if (TextUtils.equals(head.getCode(), "0000")) {
                        if (body != null) {
                            UserInfo userinfo = body.getUserinfo();
                            if (userinfo != null) {
                                // The analytics event is recorded before any profile value is
                                // stored.
                                com.analytics.agent.AnalyticsAgent.onEvent(this, "login_success");
                                // Each text value goes through the same rule: null or empty is
                                // stored as "", anything else as received. The sbno value is
                                // stored under both SbNo and Grno, and the sessionid value under
                                // both LiveAcMore and SessionId.
                                AppUtil.setSbNo(this, TextUtils.isEmpty(userinfo.getSbno()) ? "" : userinfo.getSbno());
                                // The value 1 is stored as the login state.
                                AppUtil.setLoginState(this, 1);
                                // An empty isrz is stored as 0; otherwise the string is parsed, so
                                // "1" is stored as 1.
                                AppUtil.setLiveAc(this, TextUtils.isEmpty(userinfo.getIsrz()) ? 0 : Integer.parseInt(userinfo.getIsrz()));
                                AppUtil.setId(this, TextUtils.isEmpty(userinfo.getId()) ? "" : userinfo.getId());
                                AppUtil.setCardId(this, TextUtils.isEmpty(userinfo.getIdcard()) ? "" : userinfo.getIdcard());
                                AppUtil.setGrno(this, TextUtils.isEmpty(userinfo.getSbno()) ? "" : userinfo.getSbno());
                                AppUtil.setLiveAcMore(this, TextUtils.isEmpty(userinfo.getSessionid()) ? "" : userinfo.getSessionid());
                                AppUtil.setPhone(this, TextUtils.isEmpty(userinfo.getMobile()) ? "" : userinfo.getMobile());
                                AppUtil.setName(this, TextUtils.isEmpty(userinfo.getName()) ? "" : userinfo.getName());
                                AppUtil.setIcon(this, TextUtils.isEmpty(userinfo.getIcon()) ? "" : userinfo.getIcon());
                                // These three values are stored exactly as received, without
                                // converting empty values to "".
                                AppUtil.setQualification(this, userinfo.getQualification());
                                AppUtil.setCbds(this, userinfo.getCbds());
                                AppUtil.setCbdsName(this, userinfo.getCbdsname());
                                if (userinfo.getArea() != null) {
                                    // The street's name is stored through setAreaId and the
                                    // street's id through setDistrictId.
                                    if (userinfo.getArea().getStreet() != null) {//设置地址,名称以及id
                                        AppUtil.setAreaId(this, TextUtils.isEmpty(userinfo.getArea().getStreet().getName()) ? "" : userinfo.getArea().getStreet().getName());
                                        AppUtil.setDistrictId(this, TextUtils.isEmpty(userinfo.getArea().getStreet().getId()) ? "" : userinfo.getArea().getStreet().getId());
                                    }
                                    if (userinfo.getArea().getProvince() != null) {
                                        AppUtil.setProvince(this, TextUtils.isEmpty(userinfo.getArea().getProvince().getName()) ? "" : userinfo.getArea().getProvince().getName());
                                        AppUtil.setProvinceId(this, TextUtils.isEmpty(userinfo.getArea().getProvince().getId()) ? "" : userinfo.getArea().getProvince().getId());
                                    }
                                    if (userinfo.getArea().getCity() != null) {
                                        AppUtil.setCity(this, TextUtils.isEmpty(userinfo.getArea().getCity().getName()) ? "" : userinfo.getArea().getCity().getName());
                                        AppUtil.setCityId(this, TextUtils.isEmpty(userinfo.getArea().getCity().getId()) ? "" : userinfo.getArea().getCity().getId());
                                    }
                                    if (userinfo.getArea().getDistrict() != null) {
                                        AppUtil.setDistrict(this, TextUtils.isEmpty(userinfo.getArea().getDistrict().getName()) ? "" : userinfo.getArea().getDistrict().getName());
                                    }
                                } else {
                                    AppUtil.setAreaId(this, "");
                                    AppUtil.setDistrictId(this, "");
                                    AppUtil.setProvince(this, "");
                                    AppUtil.setCity(this, "");
                                    AppUtil.setDistrict(this, "");
                                }
                                AppUtil.setAddress(this, TextUtils.isEmpty(userinfo.getAddress()) ? "" : userinfo.getAddress());
                                AppUtil.setNation(this, TextUtils.isEmpty(userinfo.getNation()) ? "" : userinfo.getNation());
                                AppUtil.setGuardian(this, TextUtils.isEmpty(userinfo.getGuardian()) ? "" : userinfo.getGuardian());
                                AppUtil.setUnionPayCard(this, TextUtils.isEmpty(userinfo.getUnionpaycard()) ? "" : userinfo.getUnionpaycard());
                                AppUtil.setSessionId(this, TextUtils.isEmpty(userinfo.getSessionid()) ? "" : userinfo.getSessionid());
                                AppUtil.setUserType(this, TextUtils.isEmpty(userinfo.getZglx()) ? "" : userinfo.getZglx());
                            } else {
                                // The return skips setResult and exit(), so the user stays on this
                                // screen and can retry.
                                AppUtil.showToastCenter(this, "登录失败请重试");
                                return;
                            }
                            // Runs only when userinfo was present and stored.
                            setResult(RESULT_OK);
                            // Reached only after the user info has been stored; the result is set
                            // first so it is in place when exit() runs.
                            ShanWeiApplication.getInstance().exit();
                        }
                    } else if (TextUtils.equals(head.getCode(), "7777")) {
                        // Shows the server's own message text; the button's listener adds no
                        // action of its own.
                        new MessageDialog(this).builder()
                                .setMessage(response.head.getText())
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorcode, String msg) {
        // Returns false without handling the error; how false is treated is up to the request
        // code.
        return false;

    }

    @Override
    public void onCancel(ApiEndpoint api) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
