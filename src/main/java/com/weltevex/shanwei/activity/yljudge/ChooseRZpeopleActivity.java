/*
 * Lets a logged-in user choose between authenticating themselves and authenticating another
 * person, for the kind of check given by the rzlb extra. Each tap first requires login. If the
 * stored live flag is 0, the choice is kept in authMode and an ISSMRZ request runs, and its
 * response resumes that same choice. Both paths end either in requestIdentify, whose ISYL or ISGS
 * response chooses the next screen from the result code, or in TxRzPeopleInfoActivity for the
 * other-person flow. onSuccess handles the responses of all three endpoints.
 */
package com.weltevex.shanwei.activity.yljudge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.dyzgrz.WxtsActivity;
import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.IsSmrzBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.modal.IsylrzBody;
import com.weltevex.shanwei.modal.IsylzgrzReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.MessageDialog;

public class ChooseRZpeopleActivity extends BaseActivity implements ResponseCallback {

    private LinearLayout brrzLayout;
    private LinearLayout trrzLayout;
    private  TextView tipText;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_rz_people);
        setTitle("选择认证人员");
        showBackButton();

        initViews();
    }

    public void initViews(){
        tipText = (TextView) findViewById(R.id.tv_text);
        tipText.setText("        他人认证功能是帮助满足待遇领取资格的参保人进行认证，必须为被认证者本人操作。");

        brrzLayout = (LinearLayout) findViewById(R.id.ll_brrz);
        brrzLayout.setOnClickListener(this);
        trrzLayout = (LinearLayout) findViewById(R.id.ll_trrz);
        trrzLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_brrz:
                // A user who is not logged in goes to LoginSWActivity with request code 2 instead
                // of either flow.
                if (AppUtil.isLogin(this)) {
                    // A live flag of 0 sends the tap through the ISSMRZ request first. authMode
                    // must be set before initData because the asynchronous response reads it to
                    // decide which flow to continue.
                    if (AppUtil.getLiveAc(this) == 0) {
                        authMode = 0;
                        initData();
                    } else {
                        // A missing rzlb extra defaults to 10, which this check counts with the
                        // non-zero, injury-labelled events.
                        if (getIntent().getIntExtra("rzlb", 10) == 0) {
                            AnalyticsAgent.onEvent(this, "old_identify_brrz_click");
                        } else {
                            AnalyticsAgent.onEvent(this, "injury_identify_brrz_click");
                        }
                        requestIdentify();
                    }
                }else{
                    startActivityForResult(new Intent(this,
                            LoginSWActivity.class), 2);
                }
                break;
            case R.id.ll_trrz:
                if (AppUtil.isLogin(this)) {
                    if (AppUtil.getLiveAc(this) == 0) {
                        authMode = 1;
                        initData();
                    } else {
                        if (getIntent().getIntExtra("rzlb", 10) == 0) {
                            AnalyticsAgent.onEvent(this, "old_identify_trrz_click");
                        } else {
                            AnalyticsAgent.onEvent(this, "injury_identify_trrz_click");
                        }
                        // The rzlb value is forwarded so the next screen picks the same endpoint
                        // and code.
                        Intent tiIntent = new Intent(this, TxRzPeopleInfoActivity.class);
                        tiIntent.putExtra("rzlb", getIntent().getIntExtra("rzlb", 10));
                        startActivity(tiIntent);
                    }
                }else{
                    startActivityForResult(new Intent(this,
                            LoginSWActivity.class), 2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the self-authentication request, type 1, from the logged-in user's stored name and
     * card id. rzlb 0 sends ISYL with xzlb 110 and rzlb 1 sends ISGS with xzlb 410. Any other
     * value, including the default 10, sends nothing, so no response ever arrives.
     */
    private void requestIdentify() {
        IsylrzBody entity = new IsylrzBody();
        entity.setName(AppUtil.getName(this));
        entity.setIdcard(AppUtil.getCardId(this));
        entity.setType("1");
        if (getIntent().getIntExtra("rzlb", 10) == 0) {
            entity.setXzlb("110");
            ApiEndpoint.API_V1_APP_ZC_ISYL.newRequest(entity, this, this).onStart();
        }
        if (getIntent().getIntExtra("rzlb", 10) == 1) {
            entity.setXzlb("410");
            ApiEndpoint.API_V1_APP_ZC_ISGS.newRequest(entity, this, this).onStart();
        }

    }

    private void initData() {
        IsSmrzBody body = new IsSmrzBody();
        // The stored card id is sent as the login id for this request.
        body.setLoginid(AppUtil.getCardId(this));
        ApiEndpoint.API_SMRZ_ISSMRZ.newRequest(body, this, this).onStart();
    }

    @Override
    public void onCancel(ApiEndpoint id) {

    }

    /**
     * Set by onClick just before initData and read only when the ISSMRZ response arrives. A value
     * of 0 continues with requestIdentify, and 1 opens the other-person form.
     */
    private int authMode;
    @Override
    public void onSuccess(ApiEndpoint id, BaseEntity response) {
        switch (id){
            case API_V1_APP_ZC_ISYL:
            case API_V1_APP_ZC_ISGS:
                if (response != null) {
                    // The body is cast before the code is checked, so the same object is forwarded
                    // under 0000 and 4444. Those two differ only in the four extra being false or
                    // true. Any code other than 0000, 4444 or 8888 shows nothing.
                    IsylzgrzReturnBody body = (IsylzgrzReturnBody) response.body;
                    if (response.head.getCode().equals("0000")) {
                        Intent intent = new Intent();
                        intent.putExtra("rzlx", 1);
                        intent.putExtra("four", false);
                        intent.putExtra("body", body);
                        // rzlb 0 goes to WxtsActivity; every other value goes to
                        // SurvivalCertificationActivity with entry action 3.
                        if(getIntent().getIntExtra("rzlb",10) == 0){
                            intent.setClass(this,WxtsActivity.class);
                        }else{
                            intent.setClass(this, SurvivalCertificationActivity.class);
                            intent.putExtra(Constants.enterShuaLianAction,3);
                        }
                        startActivity(intent);
                    } else if (response.head.getCode().equals("4444")) {
                        Intent intent = new Intent();
                        intent.putExtra("rzlx", 1);
                        intent.putExtra("body", body);
                        intent.putExtra("four", true);
                        if(getIntent().getIntExtra("rzlb",10) == 0){
                            intent.setClass(this,WxtsActivity.class);
                        }else{
                            intent.setClass(this, SurvivalCertificationActivity.class);
                            intent.putExtra(Constants.enterShuaLianAction,3);
                        }
                        startActivity(intent);
                    } else if (response.head.getCode().equals("8888")) {
                        MessageDialog dialog = new MessageDialog(this);
                        dialog.builder()
                                .setMessage(response.head.getText())
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                }
                break;
            case API_SMRZ_ISSMRZ:
                if (response != null) {
                    IsSmrzReturnBody info = (IsSmrzReturnBody) response.body;
                    // The response leads anywhere only when AppUtil.isNull does not flag its user
                    // info; otherwise the tap ends here.
                    if(!AppUtil.isNull(info.getUserinfo())){
                        // An empty realauthtype sends the user to SurvivalCertificationActivity
                        // with entry action 2 instead of the chosen flow. The live flag is left
                        // unchanged, so the next tap runs this request again.
                        if(info.getUserinfo().getRealauthtype().equals("")){
                            AnalyticsAgent.onEvent(this, " register_identify_start");
                            Intent intent = new Intent();
                            intent.putExtra(Constants.enterShuaLianAction,2);
                            intent.setClass(this, SurvivalCertificationActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            // Storing 1 makes later taps skip the ISSMRZ request and go straight
                            // to the chosen flow.
                            AppUtil.setLiveAc(this, 1);
                            switch (authMode) {
                                case 0:
                                    if(getIntent().getIntExtra("rzlb", 10) == 0){
                                        AnalyticsAgent.onEvent(this, "old_identify_brrz_click");
                                    }else{
                                        AnalyticsAgent.onEvent(this, "injury_identify_brrz_click");
                                    }
                                    requestIdentify();
                                    break;
                                case 1:
                                    if(getIntent().getIntExtra("rzlb", 10) == 0){
                                        AnalyticsAgent.onEvent(this, "old_identify_trrz_click");
                                    }else{
                                        AnalyticsAgent.onEvent(this, "injury_identify_trrz_click");
                                    }
                                    intent.setClass(this, TxRzPeopleInfoActivity.class);
                                    intent.putExtra("rzlb",getIntent().getIntExtra("rzlb",10));
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false for every endpoint and shows nothing here.
     */
    @Override
    public boolean onError(ApiEndpoint id, int code, String msg) {
        return false;
    }
}
