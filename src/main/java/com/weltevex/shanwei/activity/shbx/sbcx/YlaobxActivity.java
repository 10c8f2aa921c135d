/*
 * Shows a pension menu of four tappable rows and sends each tap to a query screen. Each tap is
 * gated on login and on a cached status read through AppUtil.getLiveAc. onClick_ sends a
 * logged-out user to LoginSWActivity. With status 0 it records the chosen row in pendingAction and
 * calls initData, which posts API_SMRZ_ISSMRZ with this activity as callback. With status 2 it
 * only shows a notice. onSuccess then either opens SurvivalCertificationActivity or stores status
 * 1 and opens the row saved in pendingAction, so pendingAction must be set before initData is
 * called.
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
import com.weltevex.shanwei.activity.sbjb.dyxxcx.YlbxdyxxcxActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.IsSmrzBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.MessageDialog;

/**
 * Serves as the click listener for its rows and as the ResponseCallback for the check request, so
 * a tap and its later answer reach the same instance.
 */
public class YlaobxActivity extends BaseActivity implements
        ResponseCallback {


    /**
     * Row views assigned in initView; they are read only there, to attach the listener.
     */
    public LinearLayout pensionZgQueryLayout;
    public LinearLayout pensionJmQueryLayout;
    public LinearLayout pensionZgPrintLayout;
    public LinearLayout pensionJmPrintLayout;
    // Entry to open once the real-name check has returned
    private int pendingAction;


    /**
     * The layout must be set before initView runs, because findViewById returns null until then
     * and the listener calls would throw.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ylaobx);
        setTitle("养老保险");
        showBackButton();
        initView();
    }

    /**
     * Binds the four rows by id and registers this activity on each, so every tap reaches
     * onClick_.
     */
    public void initView(){
        pensionZgQueryLayout=(LinearLayout)findViewById(R.id.ll_cxzgylaobxjfmxcx);
        pensionZgQueryLayout.setOnClickListener(this);
        pensionJmQueryLayout=(LinearLayout)findViewById(R.id.ll_cxjmylaojfmxcx);
        pensionJmQueryLayout.setOnClickListener(this);
        pensionZgPrintLayout=(LinearLayout)findViewById(R.id.ll_czzgylaobxdyffjl);
        pensionZgPrintLayout.setOnClickListener(this);
        pensionJmPrintLayout=(LinearLayout)findViewById(R.id.ll_cxjmylaobxdyffjl);
        pensionJmPrintLayout.setOnClickListener(this);
    }

    /**
     * All four branches apply the same gate: logged out opens login, status 0 defers to the check,
     * status 2 shows a notice, and any other status opens the target at once. Example: a logged-in
     * user with status 1 who taps the first row goes straight to PayTheFeesDetailAct with "xzlb"
     * set to "110".
     */
    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        // One Intent serves whichever branch runs; it goes unused when a branch defers to the
        // check or shows the notice.
        Intent intent = new Intent();
        switch (v.getId()) {

            // 养老保险缴费明细查询-职工
            case R.id.ll_cxzgylaobxjfmxcx:

                if (AppUtil.isLogin(this)) {
                    // With status 0 nothing opens here; the return skips the direct launch, and
                    // onSuccess opens the screen later from pendingAction 0.
                    if(AppUtil.getLiveAc(this)==0){

                        pendingAction = 0;
                        initData();

                        return;
                    }else if(AppUtil.getLiveAc(this)==2){
                        // Status 2 shows a notice that the user has no insurance enrollment in the
                        // city but may still query public information; the button handler does
                        // nothing and no screen opens.
                        new MessageDialog(this).builder().setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～").setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

                        return;
                    }
                    // These extras must match the ones set for pendingAction 0 in onSuccess,
                    // because both paths open the same screen.
                    intent.setClass(this, PayTheFeesDetailAct.class);
                    intent.putExtra("xzlb", "110");
                    startActivity(intent);

                } else {
                    intent.setClass(this, LoginSWActivity.class);
                    startActivity(intent);
                }

                break;

            // 养老保险缴费明细查询-居民
            case R.id.ll_cxjmylaojfmxcx:
                if (AppUtil.isLogin(this)) {

                    if(AppUtil.getLiveAc(this)==0){

                        // onSuccess maps 1 to PayTheFeesDetailJuMinAct with "type" 2.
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

                    // The int 2 here must match case 1 in onSuccess; the medical menu sends 3 to
                    // this same screen.
                    intent.setClass(this, PayTheFeesDetailJuMinAct.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    intent.setClass(this, LoginSWActivity.class);
                    // Only this row starts login with request code 2, so the login result comes
                    // back to this activity; the other rows start login without asking for a
                    // result.
                    startActivityForResult(intent, 2);
                }
                break;

            // 养老保险待遇发放记录-职工
            case R.id.ll_czzgylaobxdyffjl:
                if (AppUtil.isLogin(this)) {

                    if(AppUtil.getLiveAc(this)==0){

                        // Value 3 is used for this row; onSuccess maps 3 and 4 to
                        // YlbxdyxxcxActivity with "LX" set to "-1" and "2".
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

                    // "LX" is passed as a string; onSuccess must send the same "-1" for case 3.
                    intent.setClass(this, YlbxdyxxcxActivity.class);
                    intent.putExtra("LX", "-1");
                    startActivity(intent);
                } else {
                    intent.setClass(this, LoginSWActivity.class);
                    startActivity(intent);
                }
                break;
            // 养老保险待遇发放记录-居民
            case R.id.ll_cxjmylaobxdyffjl:
                if(AppUtil.isLogin(this)){

                    if(AppUtil.getLiveAc(this)==0){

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

                    intent.setClass(this, YlbxdyxxcxActivity.class);
                    intent.putExtra("LX", "2");
                    startActivity(intent);
                }else {
                    intent.setClass(this, LoginSWActivity.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds the check request from the stored card id and starts it; the answer comes back
     * through this activity's onSuccess or onError.
     */
    private void initData() {
        IsSmrzBody param = new IsSmrzBody();
        param.setLoginid(AppUtil.getCardId(this));
        ApiEndpoint.API_SMRZ_ISSMRZ.newRequest(param, this, this).onStart();
    }

    /**
     * Cancellation is ignored: pendingAction keeps its value and nothing opens until the next tap.
     */
    @Override
    public void onCancel(ApiEndpoint endpoint) {

    }

    /**
     * Only API_SMRZ_ISSMRZ is handled. A null result, or user info that AppUtil.isNull rejects,
     * ends with no screen opened and the status unchanged.
     */
    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
        switch (endpoint) {
            case API_SMRZ_ISSMRZ:
                if (result != null) {
                    // The cast assumes this endpoint's body is always an IsSmrzReturnBody.
                    IsSmrzReturnBody body = (IsSmrzReturnBody) result.body;
                    if (!AppUtil.isNull(body.getUserinfo())) {
                        // An empty realauthtype sends the user to SurvivalCertificationActivity
                        // with enterShuaLianAction 2 instead of the chosen row. The status stays
                        // 0, so the next tap runs the check again.
                        if (body.getUserinfo().getRealauthtype().equals("")) {
                            AnalyticsAgent.onEvent(this, " register_identify_start");
                            Intent intent = new Intent();
                            intent.putExtra(Constants.enterShuaLianAction, 2);
                            intent.setClass(this, SurvivalCertificationActivity.class);
                            startActivity(intent);
                        } else {
                            // Storing status 1 lets later taps skip the check and open rows
                            // directly in onClick_.
                            AppUtil.setLiveAc(this,1);
                            Intent intent = new Intent();
                            // pendingAction holds the value from the last deferred tap. For
                            // example, the fourth row stores 4, so this opens YlbxdyxxcxActivity
                            // with "LX" "2". A value that matches no case opens nothing.
                            switch (pendingAction) {

                                case 0:
                                    intent.setClass(this, PayTheFeesDetailAct.class);
                                    intent.putExtra("xzlb", "110");
                                    startActivity(intent);
                                break;

                                case 1:
                                    intent.setClass(this, PayTheFeesDetailJuMinAct.class);
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                    break;

                                case 3:
                                    intent.setClass(this, YlbxdyxxcxActivity.class);
                                    intent.putExtra("LX", "-1");
                                    startActivity(intent);
                                break;

                                case 4:
                                    intent.setClass(this, YlbxdyxxcxActivity.class);
                                    intent.putExtra("LX", "2");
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
     * Returns false for every error and takes no other action; the status and pendingAction stay
     * as they were.
     */
    @Override
    public boolean onError(ApiEndpoint endpoint, int ret, String msg) {
        return false;
    }

}
