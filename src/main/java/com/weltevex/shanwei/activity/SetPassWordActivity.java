/*
 * Collects a new login password twice and sends it either as the last step of registration or as a
 * forgotten-password reset, chosen by the "WHERE" extra. initContent copies the identity, contact
 * and region fields from the launching Intent into fields, then wires the views and text watchers.
 * onClick_ validates the two inputs and posts a ZCBody or WjmmBody request, with this activity as
 * the callback. onSuccess handles the reply: a reset shows the server text and calls the
 * application's exit(), while a registration stores the returned profile through AppUtil, opens
 * SurvivalCertificationActivity and passes the registration screens' class names to
 * broadcastActions. The receiver registered in initContent is unregistered in onDestroy.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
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

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.UserInfo;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.SWLoginReturnBody;
import com.weltevex.shanwei.modal.WjmmBody;
import com.weltevex.shanwei.modal.ZCBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置登录密码
 */
public class SetPassWordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, ResponseCallback {

    // 密码输入框
    private EditText passwordEdit;
    // 确认密码输入框
    private EditText confirmPasswordEdit;
    // 提交按钮
    private TextView commitButton;

    // 密码是否显示
    private boolean passwordVisible = false;
    // 确认密码是否显示
    private boolean confirmVisible = false;
    // 密码显示切换按钮
    private TextView togglePasswordButton;
    // 确认密码显示切换按钮
    private TextView toggleConfirmButton;
    // 清除密码按钮
    private ImageView clearPasswordButton;
    // 清除确认密码按钮
    private ImageView clearConfirmButton;

    /* 身份证号 */
    private String idcard;
    /* 姓名 */
    private String name;
    /* 手机号 */
    private String mobile;
    /* 地址 */
    private String address;
    /* 監護人 */
    private String guardian;
    /* 民族 */
    private String nation;
    /* 文化程度 */
    private String qualification;
    /* 註冊類型 */
    private int regtype;

    /* 省区 */
    private String province;
    /* 地市 */
    private String city;
    /* 区县 */
    private String district;
    /* 街道乡镇 */
    private String street;

    /* 来源: shualian 注册, wjma 忘记密码 */
    private String source;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Registers this screen with the application object, whose exit() is called after a
        // successful reset in onSuccess.
        ShanWeiApplication.getInstance().addActivity(SetPassWordActivity.this);
        setContentView(R.layout.activity_set_mima);
        // Paired with unregisterActivityReceiver in onDestroy, so the receiver lives exactly as
        // long as this screen.
        registerActivityReceiver();
        setTitle("设置登录密码");
        showBackButton();
        // Must run before any commit, since the registration branch of onClick_ sends these fields
        // as they are; an absent extra leaves its field null.
        readIntentExtras();
        passwordEdit = (EditText) findViewById(R.id.ed_mima);
        passwordEdit.setOnFocusChangeListener(this);
        confirmPasswordEdit = (EditText) findViewById(R.id.ed_queren_mima);
        confirmPasswordEdit.setOnFocusChangeListener(this);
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
        // onClick_ compares this with "shualian" for registration and "wjma" for a reset; any
        // other value makes a valid commit send nothing.
        source = getIntent().getExtras().getString("WHERE");

        // Added after the clear buttons are found, because the watchers change their visibility.
        addTextWatchers();
    }

    /**
     * 读取Intent的提取数据到实例变量
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            idcard = intent.getStringExtra("idcard");
            name = intent.getStringExtra("name");
            mobile = intent.getStringExtra("Mobile");
            address = intent.getStringExtra("Address");
            guardian = intent.getStringExtra("Guardian");
            nation = intent.getStringExtra("Nation");
            qualification = intent.getStringExtra("Qualification");
            // Falls back to 0 when "Regtype" is absent.
            regtype = intent.getIntExtra("Regtype", 0);

            province = intent.getStringExtra("Province");
            city = intent.getStringExtra("City");
            district = intent.getStringExtra("District");
            street = intent.getStringExtra("Street");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick_(View v) {
        String pw;
        String pw1;
        switch (v.getId()) {
            // 提交
            case R.id.btn_commit:
                // Both inputs are trimmed before every check, so "abc1 " and "abc1" count as the
                // same password.
                pw = passwordEdit.getText().toString().trim();
                pw1 = confirmPasswordEdit.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure with a centred toast:
                // empty first input, then its format through AppUtil.isValidPassword, then empty
                // confirmation, then mismatch. Only the first input's format is checked, because
                // once the two are equal the second matches it.
                if (!TextUtils.isEmpty(pw)) {
                    if (!AppUtil.isValidPassword(pw)) {
                        AppUtil.showToastCenter(this, "密码格式错误");
                        return;
                    }
                    if (!TextUtils.isEmpty(pw1)) {
                        if (!(pw.equals(pw1))) {
                            AppUtil.showToastCenter(this, "两次密码不一致,请重新输入");
                            return;
                        }
                        if (source.equals("shualian")) {
                            AnalyticsAgent.onEvent(this, "register_setup");
                            ZCBody zcBody = new ZCBody();
                            zcBody.setMobile(mobile);//刷脸过来的数据
                            zcBody.setIdcard(idcard);
                            zcBody.setName(name);

                            zcBody.setAddress(this.address);
                            zcBody.setGuardian(this.guardian);
                            zcBody.setNation(this.nation);
                            zcBody.setQualification(this.qualification);

                            // pw1 is sent, and the check above has made it equal to pw.
                            zcBody.setPassword(pw1);

                            // 区域
                            zcBody.setProvince(province);
                            zcBody.setCity(city);
                            zcBody.setDistrict(district);
                            zcBody.setStreet(street);
                            // This activity is both the context and the callback, so the reply
                            // arrives in onSuccess as API_V1_APP_ZC_WC.
                            ApiEndpoint.API_V1_APP_ZC_WC.newRequest(zcBody, this, this).onStart();
                        } else if (source.equals("wjma")) {
                            // The reset builds its own body and reads the first input again
                            // instead of using pw.
                            submitPasswordReset();
                        }
                    } else {
                        AppUtil.showToastCenter(this, "请再次输入密码");
                        return;
                    }
                } else {
                    AppUtil.showToastCenter(this, "请输入密码");
                    return;
                }
                break;
            // 清除密码
            case R.id.iv_clearmm1:
                // Clearing the text drops its length to 0, so the text watcher then hides this
                // clear button.
                passwordEdit.setText(null);
                break;
            // 清除确认密码
            case R.id.iv_clearmm2:
                confirmPasswordEdit.setText(null);
                break;
            // 密码显示切换
            case R.id.iv_ispass_one:
                // The first tap sets the flag, switches the icon to icon_passno and applies
                // PasswordTransformationMethod, which masks the characters. The next tap applies
                // HideReturnsTransformationMethod, which shows them, and the taps keep
                // alternating.
                if (!passwordVisible) {
                    passwordVisible = true;
                    togglePasswordButton.setBackgroundResource(R.drawable.icon_passno);
                    PasswordTransformationMethod passwordMethod = PasswordTransformationMethod.getInstance();
                    passwordEdit.setTransformationMethod(passwordMethod);
                } else {
                    passwordVisible = false;
                    togglePasswordButton.setBackgroundResource(R.drawable.icon_passyes);
                    HideReturnsTransformationMethod inputMethod = HideReturnsTransformationMethod.getInstance();
                    passwordEdit.setTransformationMethod(inputMethod);
                }
                break;
            // 确认密码显示切换
            case R.id.iv_ispass_two:
                // The same two-state cycle for the confirmation field, kept in its own flag so the
                // two fields switch independently.
                if (!confirmVisible) {
                    confirmVisible = true;
                    toggleConfirmButton.setBackgroundResource(R.drawable.icon_passno);
                    PasswordTransformationMethod passwordMethod = PasswordTransformationMethod.getInstance();
                    confirmPasswordEdit.setTransformationMethod(passwordMethod);
                } else {
                    confirmVisible = false;
                    toggleConfirmButton.setBackgroundResource(R.drawable.icon_passyes);
                    HideReturnsTransformationMethod inputMethod = HideReturnsTransformationMethod.getInstance();
                    confirmPasswordEdit.setTransformationMethod(inputMethod);
                }
                break;
        }
    }

    @Override
    public boolean interceptBackClick(View view) {
        return super.interceptBackClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 添加对文本变化的监听
     */
    private void addTextWatchers() {
        // Shows the clear button only while the field holds at least one character; null and empty
        // text both hide it, and the other two callbacks do nothing.
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence == null) {
                    clearPasswordButton.setVisibility(View.GONE);
                } else if (charSequence.length() == 0) {
                    clearPasswordButton.setVisibility(View.GONE);
                } else {
                    clearPasswordButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Mirrors the first watcher for the confirmation field and its clear button.
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence == null) {
                    clearConfirmButton.setVisibility(View.GONE);
                } else if (charSequence.length() == 0) {
                    clearConfirmButton.setVisibility(View.GONE);
                } else {
                    clearConfirmButton.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus the clear button follows the trimmed text, so a field of only spaces
        // hides it here even though the untrimmed watcher showed it while typing; losing focus
        // always hides it.
        switch (v.getId()) {
            // 密码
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
            // 确认密码
            case R.id.ed_queren_mima:
                if (hasFocus) {
                    if (!TextUtils.isEmpty(confirmPasswordEdit.getText().toString().trim())) {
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
     * 提交忘记密码操作到网络
     */
    private void submitPasswordReset() {
        // Takes the ID card number from the same "idcard" extra that readIntentExtras stored, and
        // takes the password from the first input, trimmed as in onClick_.
        WjmmBody wjmmBody = new WjmmBody();
        wjmmBody.setIdcard(getIntent().getStringExtra("idcard"));
        wjmmBody.setPassword(passwordEdit.getText().toString().trim());
        ApiEndpoint.API_V1_APP_WJMA.newRequest(wjmmBody, SetPassWordActivity.this, SetPassWordActivity.this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint action, BaseEntity response) {
        // Replies for any other endpoint fall through without action.
        switch (action) {
            case API_V1_APP_WJMA:
                // A null response or any code other than "0000" ends the reset silently; only a
                // success shows the server's text before the application exits.
                if (response == null) {
                    return;
                }
                DownHead head = response.head;
                if (!head.getCode().equals("0000")) {
                    return;
                }
                AppUtil.showToastCenter(this, head.getText());
                ShanWeiApplication.getInstance().exit();
                break;
            case API_V1_APP_ZC_WC:
                if (response == null) {
                    return;
                }
                DownHead head1 = response.head;
                // Unlike the reset branch, a failed registration shows the server's message.
                if (!head1.getCode().equals("0000")) {
                    AppUtil.showToastCenter(this, head1.getText());
                    return;
                }
                // The body is cast to SWLoginReturnBody; a missing body or user info stops here,
                // before any login state is written.
                SWLoginReturnBody body = (SWLoginReturnBody) response.body;
                if (body == null) {
                    return;
                }
                UserInfo userinfo = body.getUserinfo();
                if (userinfo == null) {
                    return;
                }
                // From here every stored string comes from userinfo, with null or empty replaced
                // by "" so that later reads never get null.
                AppUtil.setLoginState(this, 1);
                // isrz is stored as an int: empty gives 0, otherwise it must be a decimal string
                // such as "1" for Integer.parseInt.
                AppUtil.setLiveAc(this, TextUtils.isEmpty(userinfo.getIsrz()) ? 0 : Integer.parseInt(userinfo.getIsrz()));
                AppUtil.setId(this, TextUtils.isEmpty(userinfo.getId()) ? "" : userinfo.getId());
                AppUtil.setCardId(this, TextUtils.isEmpty(userinfo.getIdcard()) ? "" : userinfo.getIdcard());
                // The session id is stored twice, here through setLiveAcMore and again through
                // setSessionId below.
                AppUtil.setLiveAcMore(this, TextUtils.isEmpty(userinfo.getSessionid()) ? "" : userinfo.getSessionid());
                AppUtil.setPhone(this, TextUtils.isEmpty(userinfo.getMobile()) ? "" : userinfo.getMobile());
                AppUtil.setName(this, TextUtils.isEmpty(userinfo.getName()) ? "" : userinfo.getName());
                AppUtil.setIcon(this, TextUtils.isEmpty(userinfo.getIcon()) ? "" : userinfo.getIcon());
                AppUtil.setQualification(this, TextUtils.isEmpty(userinfo.getQualification()) ? "" : userinfo.getQualification());
                AppUtil.setAddress(this, TextUtils.isEmpty(userinfo.getAddress()) ? "" : userinfo.getAddress());
                if (userinfo.getArea() != null) {
                    if (userinfo.getArea().getStreet() != null) {
                        // The street's name is saved with setAreaId and its id with setDistrictId.
                        // Each level is written only when present, so a missing level keeps
                        // whatever value was stored before.
                        AppUtil.setAreaId(this, TextUtils.isEmpty(userinfo.getArea().getStreet().getName()) ? "" : userinfo.getArea().getStreet().getName());
                        AppUtil.setDistrictId(this, TextUtils.isEmpty(userinfo.getArea().getStreet().getId()) ? "" : userinfo.getArea().getStreet().getId());
                    }
                    if (userinfo.getArea().getProvince() != null) {
                        AppUtil.setProvince(this, TextUtils.isEmpty(userinfo.getArea().getProvince().getName()) ? "" : userinfo.getArea().getProvince().getName());
                    }
                    if (userinfo.getArea().getCity() != null) {
                        AppUtil.setCity(this, TextUtils.isEmpty(userinfo.getArea().getCity().getName()) ? "" : userinfo.getArea().getCity().getName());
                    }
                    if (userinfo.getArea().getDistrict() != null) {
                        AppUtil.setDistrict(this, TextUtils.isEmpty(userinfo.getArea().getDistrict().getName()) ? "" : userinfo.getArea().getDistrict().getName());
                    }
                } else {
                    // With no area, all five region values are reset to "", so no region from an
                    // earlier login remains.
                    AppUtil.setAreaId(this, "");
                    AppUtil.setDistrictId(this, "");
                    AppUtil.setProvince(this, "");
                    AppUtil.setCity(this, "");
                    AppUtil.setDistrict(this, "");
                }
                AppUtil.setNation(this, TextUtils.isEmpty(userinfo.getNation()) ? "" : userinfo.getNation());
                AppUtil.setGuardian(this, TextUtils.isEmpty(userinfo.getGuardian()) ? "" : userinfo.getGuardian());
                AppUtil.setUnionPayCard(this, TextUtils.isEmpty(userinfo.getUnionpaycard()) ? "" : userinfo.getUnionpaycard());

                AppUtil.setSessionId(this, TextUtils.isEmpty(userinfo.getSessionid()) ? "" : userinfo.getSessionid());
                // 保存类型
                AppUtil.setUserType(this, TextUtils.isEmpty(userinfo.getZglx()) ? "" : userinfo.getZglx());
                AppUtil.showToastCenter(this, "注册成功");
                AnalyticsAgent.onEvent(this, " register_identify_start");
                Intent intent = new Intent();
                intent.putExtra(Constants.enterShuaLianAction, 2);
                intent.setClass(this, SurvivalCertificationActivity.class);
                // The certification screen is started before finishRegisterFlow broadcasts the
                // flow's screen names.
                startActivity(intent);

                finishRegisterFlow(); // 关闭注册流程的页面
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint action, int errorCode, String error) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint action) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initContent, after the base onDestroy has run.
        unregisterActivityReceiver();
    }

    public void finishRegisterFlow() {
        List<String> actions = new ArrayList<>();
        if (actions != null && actions.size() > 0) {
            actions.clear();
        }
        // Names LoginSWActivity, RegistActivity, WanShanXinXi_SLActivity and this class, in that
        // order, for broadcastActions from the base class.
        actions.add(LoginSWActivity.class.getName());
        actions.add(RegistActivity.class.getName());
        actions.add(WanShanXinXi_SLActivity.class.getName());
        actions.add(SetPassWordActivity.class.getName());
        broadcastActions(actions);
    }

}
