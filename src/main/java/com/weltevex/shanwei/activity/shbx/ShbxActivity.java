/*
 * Shows the social insurance menu and sends each tapped entry to its query or business screen. The
 * "lxType" extra chooses between the full menu and a query-only menu. Login-guarded entries first
 * check the login state and the cached value from AppUtil.getLiveAc. A value of 0 starts an async
 * real-name check, and the pendingAction field carries the chosen destination from onClick_ to
 * onSuccess, where the reply decides what opens next. Some entries open a page directly, and
 * others only show a notice dialog.
 */
package com.weltevex.shanwei.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.sbjb.GrcbxxActivity;
import com.weltevex.shanwei.activity.sbjb.PersonChangeInformationAct;
import com.weltevex.shanwei.activity.shbx.sbcx.GsbxActivity;
import com.weltevex.shanwei.activity.shbx.sbcx.ShengybxActivity;
import com.weltevex.shanwei.activity.shbx.sbcx.SybxActivity;
import com.weltevex.shanwei.activity.shbx.sbcx.YlaobxActivity;
import com.weltevex.shanwei.activity.shbx.sbcx.YlbxActivity;
import com.weltevex.shanwei.activity.shbx.sydyba.SydybaActivity;
import com.weltevex.shanwei.activity.ydjyba.YdjybaXzActivity;
import com.weltevex.shanwei.activity.yljudge.ChooseRZpeopleActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.IsSmrzBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.modal.SybaBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.MessageDialog;

public class ShbxActivity extends BaseActivity implements ResponseCallback {
    public LinearLayout personalInfoChangeLayout;
    public LinearLayout personalInsuranceLayout;
    public LinearLayout workInjuryLayout;
    public LinearLayout medicalLayout;
    public LinearLayout unemploymentLayout;
    public LinearLayout maternityLayout;
    public LinearLayout pensionLayout;
    public LinearLayout businessHandlingLayout;
    public LinearLayout medicalAuthLayout;
    public LinearLayout workInjuryRecordLayout;
    public LinearLayout outOfTownRecordLayout;
    public LinearLayout unemploymentRecordLayout;
    public TextView sbcxView;
    /**
     * Starts as true, but initContent overwrites it from the "lxType" extra.
     */
    public boolean socialInsuranceMode = true;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.activity_shbx);
        // 根据入口类型决定标题以及业务办理区是否显示
        Intent intent = getIntent();
        // When the caller sends no "lxType" extra this is true, so the full menu is the default.
        socialInsuranceMode = intent.getBooleanExtra("lxType", true);
        sbcxView = (TextView) findViewById(R.id.tv_sbcx);
        businessHandlingLayout = (LinearLayout) findViewById(R.id.ll_ywbl);
        // True gives the title 社会保险 with tv_sbcx and the ll_ywbl business block shown. False gives
        // the query-only title 社保查询 and removes both views from the layout.
        if (socialInsuranceMode) {
            setTitle("社会保险");
            sbcxView.setVisibility(View.VISIBLE);
            businessHandlingLayout.setVisibility(View.VISIBLE);
        } else {
            setTitle("社保查询");
            sbcxView.setVisibility(View.GONE);
            businessHandlingLayout.setVisibility(View.GONE);
        }

        showBackButton();
        // Runs after the layout is set, because initView looks up the menu rows by id.
        initView();
    }

    /**
     * Registers this activity as click listener on every menu row; the id switch in onClick_
     * handles each of these rows.
     */
    public void initView() {
        personalInfoChangeLayout = (LinearLayout) findViewById(R.id.ll_grbgxx);
        personalInfoChangeLayout.setOnClickListener(this);
        personalInsuranceLayout = (LinearLayout) findViewById(R.id.ll_grcbxx);
        personalInsuranceLayout.setOnClickListener(this);
        workInjuryLayout = (LinearLayout) findViewById(R.id.ll_gsbx);
        workInjuryLayout.setOnClickListener(this);
        medicalLayout = (LinearLayout) findViewById(R.id.ll_ylbx);
        medicalLayout.setOnClickListener(this);
        unemploymentLayout = (LinearLayout) findViewById(R.id.ll_sybx);
        unemploymentLayout.setOnClickListener(this);
        maternityLayout = (LinearLayout) findViewById(R.id.ll_shengybx);
        maternityLayout.setOnClickListener(this);
        pensionLayout = (LinearLayout) findViewById(R.id.ll_ylaobx);
        pensionLayout.setOnClickListener(this);
        medicalAuthLayout = (LinearLayout) findViewById(R.id.ll_ylzgrz);
        medicalAuthLayout.setOnClickListener(this);
        workInjuryRecordLayout = (LinearLayout) findViewById(R.id.ll_gszgrz);
        workInjuryRecordLayout.setOnClickListener(this);
        outOfTownRecordLayout = (LinearLayout) findViewById(R.id.ll_ydjyba);
        outOfTownRecordLayout.setOnClickListener(this);
        unemploymentRecordLayout = (LinearLayout) findViewById(R.id.ll_sydyba);
        unemploymentRecordLayout.setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        // One Intent is shared by the branches that navigate. The ll_ylzgrz branch replaces it
        // with its own Intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_grbgxx://个人变更信息
                // If the user is not logged in, the login screen opens. If logged in, the
                // getLiveAc value decides: 0 runs the real-name check first, 2 shows a not-insured
                // notice, and any other value opens the page directly.
                if (AppUtil.isLogin(ShbxActivity.this)) {
                    if (AppUtil.getLiveAc(ShbxActivity.this) == 0) {
                        // 先查询实名认证状态
                        pendingAction = 1;
                        checkRealNameAuth();
                    } else if (AppUtil.getLiveAc(ShbxActivity.this) == 2) {
                        new MessageDialog(ShbxActivity.this).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～").setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                
                            }
                        }).show();
                    } else {
                        intent.setClass(ShbxActivity.this, PersonChangeInformationAct.class);
                        startActivity(intent);
                    }
                } else {
                    intent.setClass(ShbxActivity.this, LoginSWActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_grcbxx://个人参保信息
                if (AppUtil.isLogin(ShbxActivity.this)) {
                    if (AppUtil.getLiveAc(ShbxActivity.this) == 0) {
                        // 先查询实名认证状态
                        pendingAction = 0;
                        checkRealNameAuth();
                    } else if (AppUtil.getLiveAc(ShbxActivity.this) == 2) {
                        new MessageDialog(ShbxActivity.this).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～").setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                
                            }
                        }).show();
                    } else {
                        intent.setClass(ShbxActivity.this, GrcbxxActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent.setClass(ShbxActivity.this, LoginSWActivity.class);
                    startActivity(intent);
                }
                break;
            // These insurance query rows open their pages without a login or real-name check.
            case R.id.ll_gsbx://工伤保险
                intent.setClass(ShbxActivity.this, GsbxActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_ylbx://医疗保险
                intent.setClass(ShbxActivity.this, YlbxActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_ylaobx://养老保险
                intent.setClass(ShbxActivity.this, YlaobxActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_shengybx://生育保险
                intent.setClass(ShbxActivity.this, ShengybxActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sybx://失业保险
                intent.setClass(ShbxActivity.this, SybxActivity.class);
                startActivity(intent);
                break;
            // This row only shows a notice; SydybaActivity is reached through checkSybaStatus
            // instead.
            case R.id.ll_sydyba:
                new MessageDialog(ShbxActivity.this).builder().setTitle("提示").setMessage("因医疗、生育业务切换到“广东省医保信息平台”办理，原汕尾市社保信息系统不再办理医疗、生育业务。对接汕尾市社保信息系统的“汕尾人社”APP和微信小程序将不再提供生育待遇备案业务办理，自今日起暂停使用。不便之处，敬请谅解。").setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                    }
                }).show();
                break;
            // This row only shows a notice and opens no page.
            case R.id.ll_gszgrz://工伤职工认证
                new MessageDialog(ShbxActivity.this).builder().setTitle("提示").setMessage("工伤、失业已迁移到省系统，如有需要办理和查询此业务的参保人请前往广东人社app或粤省事小程序办理").setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                    }
                }).show();
                break;
            case R.id.ll_ylzgrz:
                // Logs an analytics event, then opens the person chooser with "rzlb" set to 0.
                AnalyticsAgent.onEvent(this, "old_identify_click");
                intent = new Intent(this, ChooseRZpeopleActivity.class);
                intent.putExtra("rzlb", 0);
                startActivity(intent);
                break;
            case R.id.ll_ydjyba:
                new MessageDialog(ShbxActivity.this).builder().setTitle("提示").setMessage("因医疗、生育业务切换到“广东省医保信息平台”办理，原汕尾市社保信息系统不再办理医疗、生育业务。对接汕尾市社保信息系统的“汕尾人社”APP和微信小程序将不再提供异地就医备案业务办理，自今日起暂停使用。不便之处，敬请谅解。").setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                    }
                }).show();
                break;
        }
    }

    /**
     * 查询当前登录用户是否已实名认证
     */
    private void checkRealNameAuth() {
        // Sends the stored card id as the login id. The reply comes back to onSuccess under
        // API_SMRZ_ISSMRZ, where pendingAction is read.
        IsSmrzBody body = new IsSmrzBody();
        body.setLoginid(AppUtil.getCardId(ShbxActivity.this));
        ApiEndpoint.API_SMRZ_ISSMRZ.newRequest(body, this, this).onStart();
    }

    /**
     * 查询待遇备案资格，成功后进入备案页面
     */
    public void checkSybaStatus() {
        // Sends the stored personal number as aac001. A non-null reply in onSuccess opens
        // SydybaActivity.
        SybaBody sybaBody = new SybaBody();
        sybaBody.setAac001(AppUtil.getGrno(this));
        ApiEndpoint.API_SHBX_ISSYBA.newRequest(sybaBody, this, this).onStart();
    }

    /**
     * Holds the destination after a successful real-name check: 0 personal insurance info, 1
     * personal change info, 2 YdjybaXzActivity, 3 a second eligibility request. As an int field it
     * starts at 0 until a click sets it.
     */
    private int pendingAction;

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity entity) {
        // Each endpoint has its own branch, and a null entity makes either branch do nothing.
        switch (api) {
            case API_SMRZ_ISSMRZ:
                if (entity!=null) {
                    IsSmrzReturnBody paramsBody = (IsSmrzReturnBody) entity.body;
                    // If no user info came back, nothing opens and pendingAction is left unused.
                    if (!AppUtil.isNull(paramsBody.getUserinfo())){
                        //是否实名
                        if (paramsBody.getUserinfo().getRealauthtype().equals("")){
                            // 打开人脸识别
                            AnalyticsAgent.onEvent(this, " register_identify_start");
                            Intent intent = new Intent();
                            intent.putExtra(Constants.enterShuaLianAction, 2);
                            intent.setClass(ShbxActivity.this, SurvivalCertificationActivity.class);
                            startActivity(intent);
                        } else {
                            // Caches the verified state so later clicks skip the check. Example:
                            // with getLiveAc at 0, tapping 个人参保信息 sets pendingAction 0 and sends
                            // the request. A non-empty realauthtype then sets the cache to 1 and
                            // opens GrcbxxActivity, and the next tap opens it directly.
                            AppUtil.setLiveAc(this, 1);
                            Intent intent = new Intent();
                            switch (pendingAction) {
                                case 0:
                                    intent.setClass(ShbxActivity.this, GrcbxxActivity.class);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    intent.setClass(ShbxActivity.this, PersonChangeInformationAct.class);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    intent.setClass(ShbxActivity.this, YdjybaXzActivity.class);
                                    startActivity(intent);
                                    break;
                                // Chains a second request, so the page opens only after the
                                // API_SHBX_ISSYBA reply.
                                case 3:
                                    checkSybaStatus();
                                    break;
                            }
                        }
                    }
                }
                break;
            case API_SHBX_ISSYBA:
                if (entity!=null) {
                    // Any non-null reply counts as eligible; the entity body is not inspected
                    // here.
                    Intent intent = new Intent();
                    intent.setClass(ShbxActivity.this, SydybaActivity.class);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public boolean onError(ApiEndpoint api, int code, String msg) {
        // Returns false for every endpoint, and this class adds no error handling of its own.
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }
}
