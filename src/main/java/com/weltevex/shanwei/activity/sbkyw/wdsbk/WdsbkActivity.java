/*
 * Shows the signed-in user's social security card summary and routes to the card's query, help,
 * loss-report and unfreeze actions. Every resume requests the card details again through initData,
 * and onSuccess fills the name, card class, status and ID/city views from that reply. The progress
 * and status queries first check a stored flag from AppUtil.getLiveAc. When the flag is zero, the
 * click records its destination in pendingTarget and asks the server whether the user has passed
 * real-name authentication; onSuccess then opens either that destination or the face-verification
 * screen. Unfreezing reads the displayed status, confirms with a dialog and reloads the card
 * details once the server answers.
 */
package com.weltevex.shanwei.activity.sbkyw.wdsbk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.activity.sbkyw.wdsbk.sbkgs.SbkgsXzActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_BkjdcxBody;
import com.weltevex.shanwei.modal.IsSmrzBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.modal.SbkjdcxBody;
import com.weltevex.shanwei.modal.SbkjgsBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.MessageDialog;

/**
 * @ClassName: WdsbkActivity
 * @Description： 我的社保卡
 */
public class WdsbkActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Filled from the card-details reply. cardStatusText also decides which dialog the unfreeze
     * button shows.
     */
    public TextView nameText;
    public TextView cardClassText;
    public TextView cardStatusText;
    public TextView idCardText;
    public TextView unfreezeButton;
    /**
     * The screen to open once the real-name check answers: 0 for the progress query, 1 for the
     * status query. It is set just before checkRealNameAuth so that onSuccess can read it.
     */
    private int pendingTarget;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wdsbk);
        setTitle("我的社保卡");
        showBackButton();
        initView();
    }

    private void initView() {
        ((LinearLayout) findViewById(R.id.ll_sbkjdcx)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_sbkztcx)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_sbkcjwt)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_sbkzsgs)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_sbklsgs)).setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tv_xm);
        cardClassText = (TextView) findViewById(R.id.tv_zglx);
        cardStatusText = (TextView) findViewById(R.id.tv_kpzt);
        idCardText = (TextView) findViewById(R.id.tv_sfzh);
        unfreezeButton = (TextView) findViewById(R.id.tv_sbkjgs);
        // Registered like the five rows above; each of these six ids has its own case in onClick_.
        unfreezeButton.setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.ll_sbkjdcx:
                // Logged-out users go to the not-logged-in query screen with WHERE "1". Logged-in
                // users whose stored flag is 0 must pass the real-name check first; otherwise the
                // progress screen opens directly.
                if (AppUtil.isLogin(this)) {
                    if (AppUtil.getLiveAc(this) == 0) {
                        // Kept in a field because the check's reply arrives later through the
                        // callback, not as a return value.
                        pendingTarget = 0;
                        checkRealNameAuth();
                    } else {
                        mIntent.setClass(WdsbkActivity.this, SheBaoKaJinDuActivity.class);
                        startActivity(mIntent);
                    }
                } else {
                    mIntent.setClass(WdsbkActivity.this, SheBaoKaChaXun_NOActivity.class);
                    mIntent.putExtra("WHERE", "1");
                    startActivity(mIntent);
                }
                break;

            case R.id.ll_sbkztcx:
                if (AppUtil.isLogin(this)) {
                    if (AppUtil.getLiveAc(this) == 0) {
                        pendingTarget = 1;
                        checkRealNameAuth();
                    } else {
                        mIntent.setClass(WdsbkActivity.this, SheBaoKaZhuangTaiActivity.class);
                        startActivity(mIntent);
                    }
                } else {
                    mIntent.setClass(WdsbkActivity.this, SheBaoKaChaXun_NOActivity.class);
                    // Same pattern as the progress row, but with WHERE "2" and target 1 for the
                    // status screen.
                    mIntent.putExtra("WHERE", "2");
                    startActivity(mIntent);
                }
                break;
            case R.id.ll_sbkcjwt:
                Intent mintent = new Intent(WdsbkActivity.this, WebViewActivity.class);
                // The help page URL is built from a host taken from ApiEndpoint and opened in the
                // in-app WebView screen under a fixed title.
                mintent.putExtra(Constants.webUrlKey, ApiEndpoint.getHost(3) + "swh5/question.html");//问题页面
                mintent.putExtra(Constants.TITLE, "社保卡常见问题");
                startActivity(mintent);
                break;
            case R.id.ll_sbkzsgs:
                Intent zsintent = new Intent(WdsbkActivity.this, SbkgsXzActivity.class);
                // gsType 2 leads to the formal loss-report notice, and 1 (next case) leads to the
                // temporary one. SbkgsXzActivity passes the value on to SbkgsActivity.
                zsintent.putExtra("gsType", 2);
                startActivity(zsintent);
                break;
            case R.id.ll_sbklsgs:
                Intent lxintent = new Intent(WdsbkActivity.this, SbkgsXzActivity.class);
                lxintent.putExtra("gsType", 1);
                startActivity(lxintent);
                break;
            case R.id.tv_sbkjgs:
                // The choice rests on the status text as last displayed: only the exact text "正常"
                // gets the no-unfreeze-needed notice. The "--" placeholder or any other status,
                // such as "挂失", leads to the confirmation dialog, whose OK button calls
                // unfreezeSocialCard.
                if (cardStatusText.getText().equals("正常")) {
                    MessageDialog dialog = new MessageDialog(this);
                    dialog.builder().setMessage("当前社保卡无需解挂").setPositiveButton(
                            "我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                } else {
                    MessageDialog dialog = new MessageDialog(this);
                    dialog.builder().setTitle("提示").setMessage("确定解除社保卡挂失").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unfreezeSocialCard();
                        }
                    }).setNegativeButton("取消", null).show();
                }
                break;
        }
    }

    /**
     * Asks the server whether the current login has real-name authentication. The answer is
     * handled in onSuccess under API_SMRZ_ISSMRZ.
     */
    private void checkRealNameAuth() {
        IsSmrzBody body = new IsSmrzBody();
        body.setLoginid(AppUtil.getCardId(this));
        ApiEndpoint.API_SMRZ_ISSMRZ
                .newRequest(body, this, this).onStart();
    }

    /**
     * Name and ID are filled in only for a logged-in user, but the request is sent either way.
     */
    private void initData() {
        SbkjdcxBody body = new SbkjdcxBody();
        if (AppUtil.isLogin(this)) {
            body.setIdcard(AppUtil.getCardId(this));
            body.setCitycode("");
            body.setName(AppUtil.getName(this));
        }
        ApiEndpoint.API_V1_APP_BKJDCX.newRequest(body, this, this)
                .onStart();
    }

    /**
     * Sends the unfreeze request with the stored ID number and name. On success, onSuccess shows a
     * toast and refreshes through initData.
     */
    public void unfreezeSocialCard() {
        SbkjgsBody body = new SbkjgsBody();
        body.setIdcard(AppUtil.getCardId(this));
        body.setCitycode("");
        body.setName(AppUtil.getName(this));
        ApiEndpoint.API_SBK_SBKJG.newRequest(body, this, this).onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here keeps the summary current whenever the activity returns to the front, for
        // example after the query or loss-report screens.
        initData();
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity bodyJson) {
        switch (api) {
            case API_SMRZ_ISSMRZ:
                if (bodyJson != null) {
                    IsSmrzReturnBody mBody = (IsSmrzReturnBody) bodyJson.body;
                    if (!AppUtil.isNull(mBody.getUserinfo())) {
                        String realAuthType = mBody.getUserinfo().getRealauthtype();
                        // A non-empty auth type counts as authenticated. The flag is set to 1 so
                        // later clicks skip this check, and the screen chosen by pendingTarget
                        // opens.
                        if (!realAuthType.equals("")) {
                            AppUtil.setLiveAc(this, 1);
                            Intent mIntent = new Intent();
                            switch (pendingTarget) {
                                case 0:
                                    mIntent.setClass(WdsbkActivity.this, SheBaoKaJinDuActivity.class);
                                    startActivity(mIntent);
                                    break;
                                case 1:
                                    mIntent.setClass(WdsbkActivity.this, SheBaoKaZhuangTaiActivity.class);
                                    startActivity(mIntent);
                                    break;
                            }
                        } else {
                            AnalyticsAgent.onEvent(this, " register_identify_start");
                            Intent mIntent = new Intent();
                            // An empty auth type sends the user to face verification with
                            // Constants.enterShuaLianAction set to 2.
                            mIntent.putExtra(Constants.enterShuaLianAction, 2);
                            mIntent.setClass(WdsbkActivity.this, SurvivalCertificationActivity.class);//刷脸认证
                            startActivity(mIntent);
                        }
                    }
                }
                break;
            case API_V1_APP_BKJDCX:
                if (bodyJson != null) {
                    Down_BkjdcxBody mBody = (Down_BkjdcxBody) bodyJson.body;
                    // The views change only when the reply carries a row; otherwise the previous
                    // texts stay.
                    if (!AppUtil.isNull(mBody.getRow())) {
                        nameText.setText(TextUtils.isEmpty(mBody.getRow().getName()) ? "--" : AppUtil.maskName(mBody.getRow().getName()));
                        // Any value is wrapped in brackets, so "A" shows as "[A]".
                        cardClassText.setText(TextUtils.isEmpty(mBody.getRow().getCardclass()) ? "--" : "[" + mBody.getRow().getCardclass() + "]");
                        cardStatusText.setText(TextUtils.isEmpty(mBody.getRow().getCardstatus()) ? "--" : mBody.getRow().getCardstatus());
                        // Puts two lines in one view, the masked ID number and the insured city,
                        // each falling back to "--" when empty.
                        idCardText.setText("身份证号：" + (TextUtils.isEmpty(mBody.getRow().getIdcard()) ? "--" : AppUtil.maskMiddleId(mBody.getRow().getIdcard())) + "\n参保城市：" + (TextUtils.isEmpty(mBody.getRow().getCityname()) ? "--" : mBody.getRow().getCityname()));
                    }
                }
                break;
            case API_SBK_SBKJG:
                AppUtil.showToastCenter(this, "成功");
                // Fetching again updates cardStatusText, so the next unfreeze click sees the new
                // status.
                initData();
                break;
        }
    }


    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorInfo) {
        // Errors get no handling here, and false is returned for every endpoint.
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }

}
