/*
 * Shows the social-insurance menu and sends each row's tap to its screen. Three rows (ll_grcbxx,
 * ll_grbgxx, ll_ydjyba) first need a login and a real-name status. Without a login they open
 * LoginSWActivity with request code 2; with a stored status of 0 they record the wanted screen in
 * pendingTarget and query API_SMRZ_ISSMRZ. onSuccess reads that reply: a non-empty realauthtype
 * stores status 1 and opens the recorded screen, otherwise SurvivalCertificationActivity opens.
 * The other rows open their screens directly, and the two certification rows first set type and
 * xzlb.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.sbjb.DyxxcxActivity;
import com.weltevex.shanwei.activity.sbjb.GrcbxxActivity;
import com.weltevex.shanwei.activity.sbjb.PayTheFeesListActivity;
import com.weltevex.shanwei.activity.sbjb.PersonChangeInformationAct;
import com.weltevex.shanwei.activity.sbjb.SheBaoJSQActivity;
import com.weltevex.shanwei.activity.selfpay.SelfPayActivity;
import com.weltevex.shanwei.activity.ydjyba.YdjybaXzActivity;
import com.weltevex.shanwei.activity.yljudge.ChooseRZpeopleActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.IsSmrzBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

/**
 * 社保经办列表
 */
public class SheBaoJingBanActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Set to 0 by the pension row and to 3 by the work-injury row in onClick_.
     */
    private int type = 0;
    // 实名认证通过后要打开的页面: 0 个人参保信息, 1 个人变更信息, 2 YdjybaXzActivity
    private int pendingTarget;

    /**
     * Starts at 110; the pension row sets it to 110 and the work-injury row to 410.
     */
    public int xzlb = 110;
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shebaojingban);
        initView();
        initTitle();
    }

    private void initTitle() {
        setTitle("社保经办");
        showBackButton();
    }

    private void initView() {
        //社保经办项
        ((LinearLayout) findViewById(R.id.ll_grcbxx)).setOnClickListener(this);//个人参保信息
        ((LinearLayout) findViewById(R.id.ll_grbgxx)).setOnClickListener(this);//个人变更信息
        ((LinearLayout) findViewById(R.id.ll_dyxxcx)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_jfmxcx)).setOnClickListener(this);//缴费明细查询
        ((LinearLayout) findViewById(R.id.ll_zzjf)).setOnClickListener(this);//自助缴费
        ((LinearLayout) findViewById(R.id.ll_yldy)).setOnClickListener(this);//养老认证
        ((LinearLayout) findViewById(R.id.ll_gsdy)).setOnClickListener(this);//工伤认证
        ((LinearLayout) findViewById(R.id.ll_sbjsq)).setOnClickListener(this);//社保计算器
        ((LinearLayout) findViewById(R.id.ll_ydjyba)).setOnClickListener(this);

    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        // One shared Intent serves the rows that only set a target class; the rows that need
        // extras build their own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_grcbxx://社保经办
                if (AppUtil.isLogin(SheBaoJingBanActivity.this)) {
                    // A stored status of 0 sends the check to the server; any other value opens
                    // GrcbxxActivity at once.
                    if (AppUtil.getLiveAc(SheBaoJingBanActivity.this) == 0) {
                        // Set before the request because onSuccess reads it to choose the screen;
                        // a second tap before the reply replaces it, so the later tap's screen
                        // opens.
                        pendingTarget = 0;
                        requestRealNameCheck();
                    } else {
                        startActivity(new Intent(this, GrcbxxActivity.class));
                    }
                } else {
                    // When not logged in, the login screen opens for a result with request code 2
                    // and the row's screen does not open.
                    startActivityForResult(new Intent(this, LoginSWActivity.class), 2);
                }
                break;

            case R.id.ll_grbgxx://社保经办
                if (AppUtil.isLogin(SheBaoJingBanActivity.this)) {
                    if (AppUtil.getLiveAc(SheBaoJingBanActivity.this) == 0) {
                        pendingTarget = 1;
                        requestRealNameCheck();
                    } else {
                        intent.setClass(this, PersonChangeInformationAct.class);
                        startActivity(intent);
                    }
                } else {
                    startActivityForResult(new Intent(this, LoginSWActivity.class), 2);
                }
                break;
            case R.id.ll_dyxxcx:
                intent.setClass(this, DyxxcxActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_jfmxcx:
                intent.setClass(this, PayTheFeesListActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_zzjf:
                intent.setClass(this, SelfPayActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_yldy:
                // The pension row uses type 0, xzlb 110 and rzlb 0 for ChooseRZpeopleActivity; the
                // work-injury row below uses 3, 410 and rzlb 1.
                this.type = 0;
                xzlb = 110;
                AnalyticsAgent.onEvent(this, "old_identify_click");
                Intent intent1 = new Intent(this, ChooseRZpeopleActivity.class);
                intent1.putExtra("rzlb", 0);
                startActivity(intent1);
                break;

            case R.id.ll_gsdy:
                this.type = 3;
                xzlb = 410;
                AnalyticsAgent.onEvent(this, "injury_identify_click");
                Intent intent2 = new Intent(this, ChooseRZpeopleActivity.class);
                intent2.putExtra("rzlb", 1);
                startActivity(intent2);
                break;

            case R.id.ll_sbjsq:
                intent.setClass(this, SheBaoJSQActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_ydjyba:
                if (AppUtil.isLogin(SheBaoJingBanActivity.this)) {
                    if (AppUtil.getLiveAc(SheBaoJingBanActivity.this) == 0) {
                        pendingTarget = 2;
                        requestRealNameCheck();
                    } else {
                        startActivity(new Intent(this, YdjybaXzActivity.class));
                    }
                } else {
                    startActivityForResult(new Intent(this, LoginSWActivity.class), 2);
                }

                break;
        }
    }


    private void requestRealNameCheck() {
        IsSmrzBody body = new IsSmrzBody();
        // The query sends the ID card number stored through AppUtil.setCardId as loginid.
        body.setLoginid(AppUtil.getCardId(SheBaoJingBanActivity.this));
        ApiEndpoint.API_SMRZ_ISSMRZ.newRequest(body, SheBaoJingBanActivity.this, SheBaoJingBanActivity.this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint action, BaseEntity response) {
        /**处理响应事件*/
        switch (action) {
            case API_SMRZ_ISSMRZ: {
                if (response == null) {
                    return;
                }

                IsSmrzReturnBody retBean = (IsSmrzReturnBody) response.body;
                // A reply without user info ends handling, and no screen opens.
                if (AppUtil.isNull(retBean.getUserinfo())) {
                    return;
                }

                // A non-empty realauthtype counts as certified. Status 1 is stored so later taps
                // skip the query, then pendingTarget picks screen 0, 1 or 2; any other value opens
                // nothing.
                if (!(retBean.getUserinfo().getRealauthtype().equals(""))) {
                    AppUtil.setLiveAc(this, 1);//认证过
                    switch (pendingTarget) {
                        case 0:
                            startActivity(new Intent(this, GrcbxxActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(this, PersonChangeInformationAct.class));
                            break;
                        case 2:
                            startActivity(new Intent(this, YdjybaXzActivity.class));
                            break;
                        default:
                            break;
                    }

                } else {
                    // An empty realauthtype sends the user to SurvivalCertificationActivity with
                    // enterShuaLianAction 2, the same extra the registration flow uses.
                    AnalyticsAgent.onEvent(this, " register_identify_start");
                    Intent intent = new Intent();
                    intent.putExtra(Constants.enterShuaLianAction, 2);
                    intent.setClass(this, SurvivalCertificationActivity.class);
                    startActivity(intent);
                }
                break;
            }
            default:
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

}
