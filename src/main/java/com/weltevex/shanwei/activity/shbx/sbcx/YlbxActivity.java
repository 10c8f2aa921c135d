/*
 * Shows a medical-insurance menu of five tappable rows and sends each tap to a query screen. Each
 * tap is gated on login and on the cached status from AppUtil.getLiveAc. A logged-out user goes to
 * LoginSWActivity. Status 2 shows only a notice. Status 0 saves the row's number in pendingAction
 * and runs initData, which posts API_SMRZ_ISSMRZ with this activity as callback. onSuccess then
 * opens either SurvivalCertificationActivity or, after storing status 1, the saved row. The launch
 * for each row is written twice, once in onClick_ and once in onSuccess, and both copies must send
 * the same class and extras.
 */
package com.weltevex.shanwei.activity.shbx.sbcx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.sbjb.PayTheFeesDetailAct;
import com.weltevex.shanwei.activity.sbjb.PayTheFeesDetailJuMinAct;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.GrylzhxfjlActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.JzdjxxcxActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.YljsxxcxActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.IsSmrzBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.MessageDialog;

/**
 * Receives both the row taps and the asynchronous check answer, so pendingAction links the two
 * across the network round trip.
 */
public class YlbxActivity extends BaseActivity implements ResponseCallback {
    /**
     * Row views assigned in initView and used only to attach the click listener.
     */
    public LinearLayout medicalZgQueryLayout;
    public LinearLayout medicalJmQueryLayout;
    public LinearLayout personalAccountLayout;
    public LinearLayout registrationLayout;
    public LinearLayout settlementLayout;

    // Entry to open once the real-name check has returned
    private int pendingAction;

    /**
     * setContentView has to come before initView, since the row lookups return null without the
     * layout and setOnClickListener would then throw.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ylbx);
        setTitle("医疗保险");
        showBackButton();
        initView();
    }

    /**
     * Binds the five rows by id and points each at this activity, so all taps arrive in onClick_.
     */
    public void initView(){
        medicalZgQueryLayout=(LinearLayout)findViewById(R.id.ll_czzgylbxjfmxcx);
        medicalZgQueryLayout.setOnClickListener(this);
        medicalJmQueryLayout=(LinearLayout)findViewById(R.id.ll_cxjmyljfmxcx);
        medicalJmQueryLayout.setOnClickListener(this);
        personalAccountLayout=(LinearLayout)findViewById(R.id.ll_ylgrzhxfjl);
        personalAccountLayout.setOnClickListener(this);
        registrationLayout=(LinearLayout)findViewById(R.id.ll_jzdjxxcx);
        registrationLayout.setOnClickListener(this);
        settlementLayout=(LinearLayout)findViewById(R.id.ll_ylfyjsxxcx);
        settlementLayout.setOnClickListener(this);
    }

    /**
     * Each of the five branches uses the same gate. Logged out opens login, status 0 starts the
     * check, status 2 shows a notice, and any other value opens the row's screen at once. Example:
     * with status 1, tapping the first row opens PayTheFeesDetailAct with "xzlb" set to "310".
     */
    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        // Shared by all branches; it is left unused when the tap is deferred to the check or
        // answered with the notice.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_czzgylbxjfmxcx:

                if (AppUtil.isLogin(this)) {

                    // Status 0 defers the launch; the return stops the direct start below, and
                    // onSuccess opens this row once the check succeeds.
                    if(AppUtil.getLiveAc(this)==0){

                        pendingAction = 0;
                        initData();

                        return;
                    }else if(AppUtil.getLiveAc(this)==2){
                        // Status 2 tells the user they have no insurance enrollment in the city
                        // yet but can query public information; the button handler is empty and
                        // nothing opens.
                        new MessageDialog(this).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～").setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

                        return;
                    }

                    // Must stay equal to case 0 in onSuccess, which opens the same screen with
                    // "xzlb" "310".
                    intent.setClass(this, PayTheFeesDetailAct.class);
                    intent.putExtra("xzlb", "310");
                    startActivity(intent);

                } else {
                    intent.setClass(this, LoginSWActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.ll_cxjmyljfmxcx:
                if(AppUtil.isLogin(this)){

                    if(AppUtil.getLiveAc(this)==0){

                        // Stored as 1 so that onSuccess opens PayTheFeesDetailJuMinAct with "type"
                        // 3.
                        pendingAction = 1;
                        initData();

                        return;
                    }else if(AppUtil.getLiveAc(this)==2){
                        new MessageDialog(this).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～").setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

                        return;
                    }

                    // The int 3 must match case 1 in onSuccess; the pension menu sends 2 to this
                    // same screen.
                    intent.setClass(this, PayTheFeesDetailJuMinAct.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }else {
                    intent.setClass(this, LoginSWActivity.class);
                    // Only this row asks for a login result, with request code 2; the other rows
                    // start login without one.
                    startActivityForResult(intent, 2);
                }
                break;

            case R.id.ll_ylgrzhxfjl:
                if (AppUtil.isLogin(this)) {

                    if(AppUtil.getLiveAc(this)==0){

                        // Values 0 to 4 cover the five rows in order, and each one has a matching
                        // case in onSuccess.
                        pendingAction = 2;
                        initData();

                        return;
                    }else if(AppUtil.getLiveAc(this)==2){
                        new MessageDialog(this).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～").setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

                        return;
                    }

                    // Opened with no extras, in this branch and in case 2 of onSuccess alike.
                    intent.setClass(this, GrylzhxfjlActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, LoginSWActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.ll_jzdjxxcx:

                if (AppUtil.isLogin(this)) {

                    if(AppUtil.getLiveAc(this)==0){

                        // Stored as 3 so that onSuccess opens JzdjxxcxActivity.
                        pendingAction = 3;
                        initData();

                        return;
                    }else if(AppUtil.getLiveAc(this)==2){
                        new MessageDialog(this).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～").setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

                        return;
                    }

                    intent.setClass(this, JzdjxxcxActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, LoginSWActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.ll_ylfyjsxxcx:
                if (AppUtil.isLogin(this)) {

                    if(AppUtil.getLiveAc(this)==0){

                        // Stored as 4 so that onSuccess opens YljsxxcxActivity.
                        pendingAction = 4;
                        initData();

                        return;
                    }else if(AppUtil.getLiveAc(this)==2){
                        new MessageDialog(this).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～").setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

                        return;
                    }

                    intent.setClass(this, YljsxxcxActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, LoginSWActivity.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sends the check for the stored card id; the reply is delivered to onSuccess, onError or
     * onCancel of this activity.
     */
    private void initData() {
        IsSmrzBody param = new IsSmrzBody();
        param.setLoginid(AppUtil.getCardId(this));
        ApiEndpoint.API_SMRZ_ISSMRZ.newRequest(param, this, this).onStart();

    }

    /**
     * A cancelled check opens nothing and leaves pendingAction set; the next tap overwrites it.
     */
    @Override
    public void onCancel(ApiEndpoint endpoint) {

    }

    /**
     * Only the check endpoint is handled. A null result, or user info that AppUtil.isNull flags,
     * leaves the status at 0 and opens nothing, so the next tap sends the check again.
     */
    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
        switch (endpoint) {
            case API_SMRZ_ISSMRZ:
                if (result != null) {
                    // Relies on this endpoint's body being an IsSmrzReturnBody; any other type
                    // would fail the cast.
                    IsSmrzReturnBody body = (IsSmrzReturnBody) result.body;
                    if (!AppUtil.isNull(body.getUserinfo())) {
                        // An empty realauthtype opens SurvivalCertificationActivity with
                        // enterShuaLianAction 2 instead of the chosen row. The status is not
                        // updated, so every tap keeps triggering the check until this changes.
                        if (body.getUserinfo().getRealauthtype().equals("")) {
                            AnalyticsAgent.onEvent(this, " register_identify_start");
                            Intent intent = new Intent();
                            intent.putExtra(Constants.enterShuaLianAction, 2);
                            intent.setClass(this, SurvivalCertificationActivity.class);
                            startActivity(intent);
                        } else {
                            // Caching status 1 makes onClick_ open rows directly from now on,
                            // without another request.
                            AppUtil.setLiveAc(this,1);
                            Intent intent = new Intent();
                            // Replays the launch for the saved row. For example, after a tap on
                            // the fourth row at status 0, a successful check opens
                            // JzdjxxcxActivity.
                            switch (pendingAction) {
                                case  0:

                                    intent.setClass(this, PayTheFeesDetailAct.class);
                                    intent.putExtra("xzlb", "310");
                                    startActivity(intent);

                                    break;

                                case 1:

                                    intent.setClass(this, PayTheFeesDetailJuMinAct.class);
                                    intent.putExtra("type", 3);
                                    startActivity(intent);

                                    break;

                                case 2:

                                    intent.setClass(this, GrylzhxfjlActivity.class);
                                    startActivity(intent);

                               break;

                                case 3:

                                    intent.setClass(this, JzdjxxcxActivity.class);
                                    startActivity(intent);

                                break;

                                case 4:

                                    intent.setClass(this, YljsxxcxActivity.class);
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
     * Every error returns false and nothing else happens here; the status and pendingAction are
     * left as they were.
     */
    @Override
    public boolean onError(ApiEndpoint endpoint, int ret, String msg) {
        return false;
    }

}
