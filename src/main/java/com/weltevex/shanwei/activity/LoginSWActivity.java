/*
 * Runs the login screen. It checks an ID-card number and password, sends one of three login
 * requests through ApiEndpoint, and on a successful reply copies the returned user profile into
 * AppUtil's stored values. Two layouts share the screen: the wt layout shows first, and the local
 * form appears only after btn_zlogin is tapped. A stored token, checked on every resume, starts a
 * token exchange. Its reply either chains into the wt login request or opens the set-password
 * screen. The activity is the ResponseCallback for every request, so onSuccess and onError switch
 * on the endpoint.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.activity.personalcenter.stLogin.WtSetPassWordActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.UserInfo;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.SWLoginBody;
import com.weltevex.shanwei.modal.SWLoginReturnBody;
import com.weltevex.shanwei.modal.WtMiMaBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.ConfirmDialog;
import com.weltevex.shanwei.view.MessageDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginSWActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener, ResponseCallback{
    private EditText idCardEdit;
    private EditText passwordEdit;
    private TextView loginButton;// 登录按钮
    private TextView loginBackButton;// 返回按钮
    private ImageView clearAccountButton;// 清空账号按钮
    private ImageView clearPasswordButton;// 清空密码按钮
    private TextView forgetPasswordButton;// 忘记密码
    private TextView showPasswordButton; //显示密码按钮
    /**
     * Flipped on each tap of iv_ispass. When it becomes true the password text is masked with
     * PasswordTransformationMethod, and when it becomes false the text is shown.
     */
    public boolean passwordVisible = false;

    /**
     * Set by the login click handler for validation only. loginByMode reads and trims the edit
     * fields again instead of using these copies.
     */
    private String idCardInput;// 获取到账号信息
    private String passwordInput;// 获取到密码信息

    public LinearLayout localLoginLayout;//本地数据登录LinearLayout布局
    public LinearLayout wtLoginLayout;//微通登录LinearLayout布局
    public TextView wtLoginButton;// 微通登录按钮
    public TextView zwtLoginButton;// 重新微通登录按钮
    public TextView zLoginButton;// 本地数据登录按钮

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty stored token starts token login on every resume. The token is cleared by a
        // successful reply that carries a body and by any error, so those outcomes stop later
        // resumes from sending it again.
        if (!AppUtil.getToken(LoginSWActivity.this).equals("")) {
           loginByMode(1);
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // 添加activity退出集合
        ShanWeiApplication.getInstance().addActivity(this);
        // The layout must be set before initView, because findViewById looks views up in it.
        setContentView(R.layout.activity_login_sw_two);
        // 注册广播
        registerActivityReceiver();
        initView();
        //微通登录LinearLayout布局设置为可见
        wtLoginLayout.setVisibility(View.VISIBLE);
        localLoginLayout.setVisibility(View.GONE);
        // 账号、密码输入后显示或隐藏清空按钮
        addTextWatchers();
    }

    // 初始化控件
    private void initView() {
        // Each button routes its taps to onClick_ and each edit field routes focus changes to
        // onFocusChange. The two layouts are only looked up, not given listeners.
        loginButton = (TextView) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        idCardEdit = (EditText) findViewById(R.id.register_sfzh);
        idCardEdit.setOnFocusChangeListener(this);
        passwordEdit = (EditText) findViewById(R.id.ed_jingtaimm);
        passwordEdit.setOnFocusChangeListener(this);
        clearPasswordButton = (ImageView) findViewById(R.id.iv_clearpwd);
        clearPasswordButton.setOnClickListener(this);
        clearAccountButton = (ImageView) findViewById(R.id.iv_clearzh);
        clearAccountButton.setOnClickListener(this);
        forgetPasswordButton = (TextView) findViewById(R.id.tv_forget_jingtaimm);
        forgetPasswordButton.setOnClickListener(this);
        showPasswordButton = (TextView) findViewById(R.id.iv_ispass);
        showPasswordButton.setOnClickListener(this);
        loginBackButton = (TextView) findViewById(R.id.tv_login_fanhui);
        loginBackButton.setOnClickListener(this);
        localLoginLayout = (LinearLayout) findViewById(R.id.ll_bdLogin);
        wtLoginButton = (TextView) findViewById(R.id.btn_wtLogin);
        wtLoginButton.setOnClickListener(this);
        wtLoginLayout = (LinearLayout) findViewById(R.id.ll_wtLogin);
        zwtLoginButton = (TextView) findViewById(R.id.btn_zwtLogin);
        zwtLoginButton.setOnClickListener(this);
        zLoginButton = (TextView) findViewById(R.id.btn_zlogin);
        zLoginButton.setOnClickListener(this);
    }

    /*
    * 按钮的点击事件
    * */
    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_login:
                //登录事件
                AnalyticsAgent.onEvent(this, "login_click");
                // Both values are trimmed, so surrounding spaces neither count toward the length
                // check nor reach the request.
                idCardInput = idCardEdit.getText().toString().trim();
                passwordInput = passwordEdit.getText().toString().trim();

                // Checks run in order (non-empty ID, valid ID format, non-empty password, password
                // length) and each failure shows a toast and breaks. For example, a valid ID with
                // password "abc12" (length 5) stops at the length check, while "abcdef" (length 6)
                // goes on to loginByMode(0).
                if (!TextUtils.isEmpty(idCardInput)) {   //判断身份证号是否为空
                    if (AppUtil.isValidIdCard(idCardInput)) {  //判断身份证格式是否正确
                        if (!TextUtils.isEmpty(passwordInput)) {
                            // Accepted lengths are 6 to 16 inclusive, counted after trimming.
                            if (passwordInput.length() < 6 || passwordInput.length() > 16) {
                                AppUtil.showToastCenter(this, "");
                                break;
                            }
                        } else {
                            //密码为空
                            AppUtil.showToastCenter(this, "");
                            break;
                        }
                        // Reached only when the ID is valid and the password length is in range.
                        loginByMode(0);
                        break;
                    } else {
                        //身份证号码格式不对
                        AppUtil.showToastCenter(this, "");
                        break;
                    }
                }
                //身份证号码为空
                AppUtil.showToastCenter(this, "");
                break;
            case R.id.tv_newper:
                //注册
                AnalyticsAgent.onEvent(this, "register_click");
                intent.setClass(LoginSWActivity.this, RegistActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_clearzh:
                idCardEdit.setText(null);
                break;
            case R.id.iv_clearpwd:
                passwordEdit.setText(null);
                break;
            case R.id.tv_login_fanhui:
                finish();
                break;
            case R.id.iv_ispass:
                // Besides the transformation, the button background switches between icon_passno
                // and icon_passyes to match the current state.
                if (!passwordVisible) {
                    passwordVisible = true;
                    showPasswordButton.setBackgroundResource(R.drawable.icon_passno);
                    //设置EditText文本为隐藏的
                    TransformationMethod method = PasswordTransformationMethod.getInstance();
                    passwordEdit.setTransformationMethod(method);
                } else {
                    passwordVisible = false;
                    showPasswordButton.setBackgroundResource(R.drawable.icon_passyes);
                    //设置EditText文本为可见的
                    TransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    passwordEdit.setTransformationMethod(method);
                }
                break;
            case R.id.tv_forget_jingtaimm:
                //忘记密码，跳转到找回密码
                intent.setClass(LoginSWActivity.this, ReTakePassWord_01Activity.class);
                startActivity(intent);
                break;
            case R.id.btn_wtLogin:
                //微通登录事件
                wtLogin();
                break;
            case R.id.btn_zwtLogin:
                wtLogin();
                break;
            case R.id.btn_zlogin:
                //本地数据登录
                localLoginLayout.setVisibility(View.VISIBLE);
                wtLoginLayout.setVisibility(View.GONE);
                break;
        }

    }

    /*
     * 微通登录事件
     * */
    public void wtLogin(){
        // When WeChat is installed, builds an IWXAPI for Constants.appId and sends a
        // WXLaunchMiniProgram request for Constants.miniProgramId with a fixed page path and
        // query. Otherwise it only shows a toast. The result of that launch is not handled here.
        if (AppUtil.isWeChatInstalled(LoginSWActivity.this)) {
            //调用微信小程序
            IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.appId); //初始化一个WXAPI实例

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = Constants.miniProgramId; // 小程序原始id
            req.path = "pages/authenticate/login/login-face/login-face?from=app&appName=汕尾人社&skipbind=1&responseType=code& multiAuthWay =1";
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);

        } else {
            AppUtil.showToastCenter(this, "");
        }
    }
    /*
     * 添加账号、密码改变事件
     */
    private void addTextWatchers() {
        // Shows the clear button whenever the raw text is non-empty, without trimming. A
        // spaces-only entry therefore shows the button while typing, but hides it on regaining
        // focus, because onFocusChange tests the trimmed text.
        idCardEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s == null) {
                    clearAccountButton.setVisibility(View.GONE);
                } else {
                    if (s.length() == 0) {
                        clearAccountButton.setVisibility(View.GONE);
                    } else {
                        clearAccountButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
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
            public void beforeTextChanged(CharSequence s, int start,
                                          int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus, the matching clear button is shown only if the trimmed text is
        // non-empty. On losing focus it is always hidden, so at most the focused field shows its
        // clear button.
        switch (v.getId()) {
            case R.id.register_sfzh:
                if (hasFocus) {
                    if (!TextUtils.isEmpty(idCardEdit.getText().toString().trim())) {
                        clearAccountButton.setVisibility(View.VISIBLE);
                    } else {
                        clearAccountButton.setVisibility(View.GONE);
                    }
                } else {
                    clearAccountButton.setVisibility(View.GONE);
                }
                break;
            case R.id.ed_jingtaimm:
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
            default:
                break;
        }
    }

    /*
    *登录方式 0 身份证号登录 1 微号登录
    * */
    private void loginByMode(int loginMode){
        // Mode 0 sends the trimmed ID and password to API_V1_APP_LOGIN, and mode 1 delegates to
        // token login. Any other value sends nothing.
        SWLoginBody wtLoginBody = new SWLoginBody();
        if(loginMode == 0){
            wtLoginBody.setIdcard(idCardEdit.getText().toString().trim());
            wtLoginBody.setPassword(passwordEdit.getText().toString().trim());
            ApiEndpoint.API_V1_APP_LOGIN.newRequest(wtLoginBody, this, this).onStart();
        }else if(loginMode == 1){
            loginByWtToken();
        }
    }
    //token登录
    public void loginByWtToken() {
        // Sends the stored token to API_V1_APP_LOGIN_WTTOKEN. The reply arrives in onSuccess or
        // onError on this activity.
        WtMiMaBody wtLoginBody = new WtMiMaBody();
        wtLoginBody.setToken(AppUtil.getToken(LoginSWActivity.this));
        ApiEndpoint.API_V1_APP_LOGIN_WTTOKEN.newRequest(wtLoginBody, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint endPoint, BaseEntity baseEntity) {
        switch (endPoint) {
            // Password login and the wt login that follows a token exchange share one handler,
            // because both replies carry an SWLoginReturnBody.
            case API_V1_APP_LOGIN:
            case API_V1_APP_LOGIN_WT://登录（微通登录）
                if (baseEntity != null) {
                    DownHead downHead = baseEntity.head;
                    SWLoginReturnBody loginBody = (SWLoginReturnBody) baseEntity.body;
                    // Only head code "0000" saves the profile. Codes "8888" and "7777" each open a
                    // dialog, and any other code does nothing.
                    if (TextUtils.equals(downHead.getCode(), "0000")) {
                        // 保存登录状态
                        if (loginBody != null) {
                            UserInfo user = loginBody.getUserinfo();
                            if (user != null) {
                                AnalyticsAgent.onEvent(this, "login_success");
                                // Each string field is stored as "" when it is empty. isrz is
                                // parsed as an integer and stored as 0 when empty. Qualification,
                                // cbds and cbdsname are stored as returned.
                                AppUtil.setSbNo(LoginSWActivity.this, TextUtils.isEmpty(user.getSbno()) ? "" : user.getSbno());//社保编号
                                AppUtil.setLoginState(LoginSWActivity.this, 1);
                                AppUtil.setLiveAc(LoginSWActivity.this, TextUtils.isEmpty(user.getIsrz()) ? 0 : Integer.parseInt(user.getIsrz()));//是否认证
                                AppUtil.setId(LoginSWActivity.this, TextUtils.isEmpty(user.getId()) ? "" : user.getId());//id
                                AppUtil.setCardId(LoginSWActivity.this, TextUtils.isEmpty(user.getIdcard()) ? "" : user.getIdcard());
                                AppUtil.setName(LoginSWActivity.this, TextUtils.isEmpty(user.getName()) ? "" : user.getName());
                                // Grno receives the same sbno value that was stored with setSbNo
                                // above.
                                AppUtil.setGrno(LoginSWActivity.this, TextUtils.isEmpty(user.getSbno()) ? "" : user.getSbno());//社保编号
                                AppUtil.setLiveAcMore(LoginSWActivity.this, TextUtils.isEmpty(user.getSessionid()) ? "" : user.getSessionid());//sessionid
                                AppUtil.setPhone(LoginSWActivity.this, TextUtils.isEmpty(user.getMobile()) ? "" : user.getMobile());//电话
                                AppUtil.setIcon(LoginSWActivity.this, TextUtils.isEmpty(user.getIcon()) ? "" : user.getIcon());
                                AppUtil.setQualification(LoginSWActivity.this, user.getQualification());
                                AppUtil.setCbds(LoginSWActivity.this, user.getCbds());
                                AppUtil.setCbdsName(LoginSWActivity.this, user.getCbdsname());
                                // Each area level is stored only when present. DistrictId is first
                                // set from the street id and then replaced by the district id if a
                                // district is present. For example, with street id "s1" and
                                // district id "d1", the stored DistrictId ends as "d1".
                                if (user.getArea() != null) {
                                    if (user.getArea().getStreet() != null) {
                                        AppUtil.setAreaId(LoginSWActivity.this, TextUtils.isEmpty(user.getArea().getStreet().getName()) ? "" : user.getArea().getStreet().getName());//当前街道
                                        AppUtil.setDistrictId(LoginSWActivity.this, TextUtils.isEmpty(user.getArea().getStreet().getId()) ? "" : user.getArea().getStreet().getId());//当前街道
                                    }
                                    if (user.getArea().getProvince() != null) {
                                        AppUtil.setProvince(LoginSWActivity.this, TextUtils.isEmpty(user.getArea().getProvince().getName()) ? "" : user.getArea().getProvince().getName());
                                        AppUtil.setProvinceId(LoginSWActivity.this, TextUtils.isEmpty(user.getArea().getProvince().getId()) ? "" : user.getArea().getProvince().getId());
                                    }
                                    if (user.getArea().getCity() != null) {
                                        AppUtil.setCity(LoginSWActivity.this, TextUtils.isEmpty(user.getArea().getCity().getName()) ? "" : user.getArea().getCity().getName());
                                        AppUtil.setCityId(LoginSWActivity.this, TextUtils.isEmpty(user.getArea().getCity().getId()) ? "" : user.getArea().getCity().getId());
                                    }

                                    if (user.getArea().getDistrict() != null) {
                                        AppUtil.setDistrict(LoginSWActivity.this, TextUtils.isEmpty(user.getArea().getDistrict().getName()) ? "" : user.getArea().getDistrict().getName());
                                        AppUtil.setDistrictId(LoginSWActivity.this, TextUtils.isEmpty(user.getArea().getDistrict().getId()) ? "" : user.getArea().getDistrict().getId());
                                    }
                                } else {
                                    // With no area at all, the stored area, district, province and
                                    // city names and the area and district ids are reset to "".
                                    AppUtil.setAreaId(LoginSWActivity.this, "");
                                    AppUtil.setDistrictId(LoginSWActivity.this, "");
                                    AppUtil.setProvince(LoginSWActivity.this, "");
                                    AppUtil.setCity(LoginSWActivity.this, "");
                                    AppUtil.setDistrict(LoginSWActivity.this, "");
                                }
                                AppUtil.setAddress(LoginSWActivity.this, TextUtils.isEmpty(user.getAddress()) ? "" : user.getAddress());
                                AppUtil.setNation(LoginSWActivity.this, TextUtils.isEmpty(user.getNation()) ? "" : user.getNation());
                                AppUtil.setGuardian(LoginSWActivity.this, TextUtils.isEmpty(user.getGuardian()) ? "" : user.getGuardian());//监护人
                                AppUtil.setUnionPayCard(LoginSWActivity.this, TextUtils.isEmpty(user.getUnionpaycard()) ? "" : user.getUnionpaycard());//银行卡号
                                AppUtil.setSessionId(LoginSWActivity.this, TextUtils.isEmpty(user.getSessionid()) ? "" : user.getSessionid());//SessionId
                                AppUtil.setUserType(LoginSWActivity.this, TextUtils.isEmpty(user.getZglx()) ? "" : user.getZglx());
                            } else {
                                // A success code without user info shows a toast and returns, so
                                // the screen stays open and nothing is broadcast.
                                AppUtil.showToastCenter(this,"");
                                return;
                            }
                            // setResult comes before finish so the caller receives RESULT_OK. The
                            // broadcasts follow once the profile is fully stored.
                            setResult(RESULT_OK);
                            finish();
                            sendLoginBroadcasts();
                        }
                    } else if ((TextUtils.equals(downHead.getCode(), "8888"))) {
                        // The dialog shows the server's head text. Its positive button logs a
                        // register event and opens RegistActivity, and its negative button has no
                        // listener.
                        new ConfirmDialog(this).builder().setTitle("").setMessage(downHead.getText())
                                .setNegativeButton("", null)
                                .setPositiveButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转注册
                                        AnalyticsAgent.onEvent(LoginSWActivity.this, "register_click");
                                        Intent intent = new Intent(LoginSWActivity.this, RegistActivity.class);
                                        startActivity(intent);
                                    }
                                }).show();

                    } else if ((TextUtils.equals(downHead.getCode(), "7777"))) {
                        // Shows the server's head text in a single-button dialog whose click
                        // listener is empty.
                        new MessageDialog(this).builder().setMessage(baseEntity.head.getText())
                                .setPositiveButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                }
                break;
            case API_V1_APP_LOGIN_WTTOKEN:
                if (baseEntity != null) {
                    // A null body returns before the token is cleared, so the next resume sends
                    // the same token again.
                    WtMiMaBody downMiMaBody = (WtMiMaBody) baseEntity.body;
                    if (AppUtil.isNull(downMiMaBody)) {
                        return;
                    }

                  // Cleared before branching, so a resume after either branch does not repeat the
                  // exchange.
                  AppUtil.setToken(LoginSWActivity.this, "");//清空token
                    // isReg "1" sends the returned body straight on to API_V1_APP_LOGIN_WT, whose
                    // reply is handled by the shared login branch above. Any other value opens the
                    // set-password screen.
                    if (downMiMaBody.getIsReg().equals("1")) {
                        //已注册 登录
                        ApiEndpoint.API_V1_APP_LOGIN_WT.newRequest(downMiMaBody, this, this).onStart();
                    } else {
                        //没注册 跳转设置密码
                        Intent stIntent = new Intent(this, WtSetPassWordActivity.class);
                        // putExtra accepts this body only because WtMiMaBody is Serializable or
                        // Parcelable. The receiving screen reads it back under the key "body".
                        stIntent.putExtra("body", downMiMaBody);
                        startActivity(stIntent);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sends two global broadcasts whose actions carry the RegistActivity and LoginSWActivity class
     * names, so any receiver registered for those actions hears about the login.
     */
    private void sendLoginBroadcasts() {
        Intent broadIntent = new Intent();
        broadIntent.setAction("com.weltevex.shanwei.activity.RegistActivity");
        sendBroadcast(broadIntent);
        Intent changeUserPswbroadcastIntent = new Intent();
        changeUserPswbroadcastIntent.setAction("com.weltevex.shanwei.activity.LoginSWActivity");
        sendBroadcast(changeUserPswbroadcastIntent);
    }

    @Override
    public boolean onError(ApiEndpoint endPoint, int returnCode,
                           String description) {
        switch (endPoint) {
            case API_V1_APP_LOGIN_WTTOKEN:
                // A failed token exchange also clears the stored token, so the next resume does
                // not try it again.
                AppUtil.setToken(LoginSWActivity.this, "");

                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endPoint) {

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initContent, so the activity receiver does not outlive
        // the screen.
        super.onDestroy();
        // 注销广播
        unregisterActivityReceiver();
    }

}
