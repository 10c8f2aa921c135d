/*
 * Menu screen with three entries that open payment-detail screens: the urban worker entry opens
 * PayTheFeesDetailAct, and the resident pension and medical entries open PayTheFeesDetailJuMinAct
 * with "type" 2 or 3. A user who is not logged in is sent to LoginSWActivity instead. While
 * AppUtil.getLiveAc returns 0, a tap stores the entry in selectedType and calls API_SMRZ_ISSMRZ.
 * onSuccess then either sends the user to SurvivalCertificationActivity or records setLiveAc(1)
 * and opens the stored entry, so later taps go straight through.
 */
package com.weltevex.shanwei.activity.sbjb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.IsSmrzBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

/**
 * 缴费明细查询列表
 */
public class PayTheFeesListActivity extends BaseActivity implements ResponseCallback {
    private LinearLayout urbanWorkerLayout, residentLayout, medicalLayout;
    /**
     * 0, 1 or 2 for the tapped entry, kept across the API_SMRZ_ISSMRZ call so that onSuccess knows
     * which screen to open.
     */
    private int selectedType;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_the_fees_list);
        initTitle();
        initView();
    }

    private void initTitle() {
        setTitle("缴费明细查询");
        showBackButton();
    }

    private void initView() {

        urbanWorkerLayout = (LinearLayout) findViewById(R.id.ll_czzg);
        residentLayout = (LinearLayout) findViewById(R.id.ll_jmyl);
        medicalLayout = (LinearLayout) findViewById(R.id.ll_yiliao);
        urbanWorkerLayout.setOnClickListener(this);
        residentLayout.setOnClickListener(this);
        medicalLayout.setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.ll_czzg:
                // Login is checked first, then the getLiveAc flag: 0 runs the check through
                // initData, and any other value opens the detail screen at once.
                if (AppUtil.isLogin(PayTheFeesListActivity.this)) {
                    if (AppUtil.getLiveAc(PayTheFeesListActivity.this) == 0) {
                        selectedType = 0;
                        initData();
                    } else {
                        // The urban worker screen takes an empty "xzlb" extra rather than "type".
                        startActivity(new Intent(this, PayTheFeesDetailAct.class).putExtra("xzlb", ""));
                    }
                } else {
                    // All three entries use the same request code 2 for the login screen.
                    startActivityForResult(new Intent(PayTheFeesListActivity.this, LoginSWActivity.class), 2);
                }
                break;
            case R.id.ll_jmyl:
                if (AppUtil.isLogin(PayTheFeesListActivity.this)) {
                    if (AppUtil.getLiveAc(PayTheFeesListActivity.this) == 0) {
                        selectedType = 1;
                        initData();
                    } else {
                        // Type 2 selects resident pension in the detail screen, the same value
                        // case 1 in onSuccess sends.
                        startDetailActivity(2,PayTheFeesDetailJuMinAct.class);
                    }
                } else {
                    startActivityForResult(new Intent(PayTheFeesListActivity.this, LoginSWActivity.class), 2);
                }
                break;
            case R.id.ll_yiliao:
                if (AppUtil.isLogin(PayTheFeesListActivity.this)) {
                    if (AppUtil.getLiveAc(PayTheFeesListActivity.this) == 0) {
                        selectedType = 2;
                        initData();
                    } else {
                        startDetailActivity(3,PayTheFeesDetailJuMinAct.class);
                    }
                } else {
                    startActivityForResult(new Intent(PayTheFeesListActivity.this, LoginSWActivity.class), 2);
                }
                break;
        }
    }
    /**
     * Puts the int extra "type" that PayTheFeesDetailJuMinAct reads into payType.
     */
    private void startDetailActivity(int type,Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("type", type);
        startActivity(intent);
    }


    /**
     * Sends the logged-in card ID as loginid; the reply arrives in onSuccess, which reads
     * selectedType.
     */
    private void initData() {
        // 是否认证接口
        IsSmrzBody isSmrzBody = new IsSmrzBody();
        isSmrzBody.setLoginid(AppUtil.getCardId(this));
        ApiEndpoint.API_SMRZ_ISSMRZ.newRequest(isSmrzBody, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity response) {
        switch (api) {
            case API_SMRZ_ISSMRZ://是否人证的接口
                if (response != null) {
                    IsSmrzReturnBody rs = (IsSmrzReturnBody) response.body;
                    // Nothing happens when userinfo is null.
                    if (!AppUtil.isNull(rs.getUserinfo())) {
                        // An empty realauthtype opens SurvivalCertificationActivity with action 2
                        // instead of the chosen screen; selectedType stays set, but nothing here
                        // reopens that screen afterwards.
                        if (rs.getUserinfo().getRealauthtype().equals("")) {
                            AnalyticsAgent.onEvent(this, " register_identify_start");
                            Intent intent = new Intent();
                            intent.putExtra(Constants.enterShuaLianAction, 2);
                            intent.setClass(this, SurvivalCertificationActivity.class);
                            startActivity(intent);
                        } else {
                            // Stored as 1 so that later taps skip the check and open the detail
                            // screens directly.
                            AppUtil.setLiveAc(this, 1);
                            Intent intent = new Intent();
                            // Maps selectedType 0, 1 and 2 to the worker screen, resident type 2
                            // and resident type 3.
                            switch (selectedType) {
                                case 0:
                                    intent.setClass(this, PayTheFeesDetailAct.class);
                                    intent.putExtra("xzlb", "");
                                    startActivity(intent);
                                    break;
                                case 1:
                                    intent.setClass(this, PayTheFeesDetailJuMinAct.class);
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    intent.setClass(this, PayTheFeesDetailJuMinAct.class);
                                    intent.putExtra("type", 3);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }
                }
                break;


        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorMsg) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }
}
