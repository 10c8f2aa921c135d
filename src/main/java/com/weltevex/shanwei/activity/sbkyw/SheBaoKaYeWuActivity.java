/*
 * Shows four social security card tiles and sends each tap either straight to a screen or, for a
 * logged-in user, into a chain of network requests. The "我的社保卡" tile reads the stored live flag: 0
 * starts a real-name check whose reply in onSuccess opens the card screen or the face verification
 * screen, 2 shows a notice, and any other value opens the card screen directly. The e-card tile
 * runs a three-step chain: queryBankCardInfo calls API_ESSC_CXYHXX, the first returned record
 * feeds startSign, and the API_ESSC_SIGN reply supplies a URL that is opened as an EsscRequest.
 * Results from that page arrive in onResult and are forwarded to API_ESSC_OPERATE with esscRequest
 * as the reply handler, so esscRequest must already be set when onResult runs.
 */
package com.weltevex.shanwei.activity.sbkyw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.sbkyw.lkqy.LkqyActivity;
import com.weltevex.shanwei.activity.sbkyw.wdsbk.WdsbkActivity;
import com.weltevex.shanwei.activity.sbkyw.wdxxcx.WdxxcxActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.essc.EsscApi;
import com.weltevex.shanwei.essc.EsscCallback;
import com.weltevex.shanwei.essc.EsscRequest;
import com.weltevex.shanwei.essc.model.EsscQueryData;
import com.weltevex.shanwei.essc.model.EsscSignRequest;
import com.weltevex.shanwei.essc.model.EssSignBody;
import com.weltevex.shanwei.essc.model.SignQueryResult;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.IsSmrzBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.MessageDialog;

import org.json.JSONObject;

/**
 * 社保卡业务
 */
public class SheBaoKaYeWuActivity extends BaseActivity implements View.OnClickListener, EsscCallback, ResponseCallback {
    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up the tiles by id and
        // would get null without it.
        setContentView(R.layout.activity_shebaokayewu);
        setTitle("社保卡业务");
        showBackButton();
        initView();

    }

    /**
     * All four tiles share this activity as their listener, and onClick_ tells them apart by view
     * id.
     */
    private void initView() {
        ((LinearLayout) findViewById(R.id.ll_wdsbk)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_wddzsbk)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_wslkqy)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_sbkyhblwdcx)).setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        // A single Intent is created up front but only gets a target in the branches that start an
        // activity; the branches that send a request or show a dialog leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            // This is the only tile that opens its screen without checking login first.
            case R.id.ll_sbkyhblwdcx:
                intent.setClass(this, WdxxcxActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wdsbk:
                if (AppUtil.isLogin(this)) {
                    // The flag is read twice, once here and once in the else-if. The value 0 asks
                    // the server for the real-name status, 2 shows the notice, and every other
                    // value, including 1, opens WdsbkActivity at once.
                    if (AppUtil.getLiveAc(this) == 0) {
                        // The chosen action is stored before the request goes out so that
                        // onSuccess knows which screen to open when the asynchronous real-name
                        // reply arrives.
                        selectedAction = 0;
                        checkRealNameAuth();
                    } else if (AppUtil.getLiveAc(this) == 2) {
                        new MessageDialog(this).builder()
                                .setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～")
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    // The listener body is empty, so pressing the button runs no
                                    // code of its own.
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    } else {
                        intent.setClass(this, WdsbkActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent.setClass(this, LoginSWActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_wddzsbk:
                // The e-card flow starts with a query. Its reply goes to onSuccess under
                // API_ESSC_CXYHXX, which then calls startSign.
                if (AppUtil.isLogin(this))
                    queryBankCardInfo();
                else {
                    intent.setClass(this, LoginSWActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_wslkqy:
                if (AppUtil.isLogin(this)) {
                    intent.setClass(this, LkqyActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, LoginSWActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the stored card id as loginid. The activity acts as both context and callback, so the
     * reply is handled by onSuccess under API_SMRZ_ISSMRZ.
     */
    private void checkRealNameAuth() {
        IsSmrzBody body = new IsSmrzBody();
        body.setLoginid(AppUtil.getCardId(this));
        ApiEndpoint
                .API_SMRZ_ISSMRZ
                .newRequest(body, this, this).onStart();
    }


    /**
     * Only 0 is ever assigned, and onSuccess acts only on 0. Any other value makes the real-name
     * reply open no screen.
     */
    private int selectedAction;

    /**
     * The open SDK page; it is also the reply handler of ECARD_SAVE, which stores the e-card id.
     */
    private EsscRequest esscRequest;

    /**
     * Dispatches each reply by endpoint. The three cases are the real-name check, the sign
     * request, and the e-card information query.
     */
    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity entity) {
        switch (api) {
            case API_SMRZ_ISSMRZ:
                if (entity != null) {
                    IsSmrzReturnBody body = (IsSmrzReturnBody) entity.body;
                    if (!AppUtil.isNull(body.getUserinfo())) {
                        // An empty realauthtype sends the user to face verification with
                        // enterShuaLianAction set to 2. Any non-empty value counts as already
                        // verified.
                        if (body.getUserinfo().getRealauthtype().equals("")) {
                            //未实名

                            AnalyticsAgent.onEvent(this, " register_identify_start");

                            Intent intent = new Intent();
                            intent.putExtra(Constants.enterShuaLianAction, 2);
                            intent.setClass(this, SurvivalCertificationActivity.class);
                            startActivity(intent);
                        } else {
                            //已实名
                            AppUtil.setLiveAc(this, 1);
                            // Because the live flag was just stored as 1, later taps on the tile
                            // take the else branch in onClick_ and skip this request.
                            switch (selectedAction) {
                                case 0:
                                    startActivity(new Intent(this, WdsbkActivity.class));
                                    break;


                            }
                        }
                    }
                }
                break;
            case API_ESSC_SIGN:
                EssSignBody body = (EssSignBody) entity.body;
                // A missing URL is replaced by an empty string. The request is kept in a field
                // because onResult later passes it to API_ESSC_OPERATE as that request's reply
                // handler.
                esscRequest = EsscApi.ESSC_API_INDEX_URL
                        .newEsscRequest(SheBaoKaYeWuActivity.this,
                                TextUtils.isEmpty(body.getUrl())?"":body.getUrl(),
                                SheBaoKaYeWuActivity.this);
                esscRequest.onStart();
                break;
            case API_ESSC_CXYHXX:// ESSC信息查询
                if (entity != null) {
                    SignQueryResult body1 = (SignQueryResult) entity.body;
                    // Only the first record is used. An empty list or null body starts no signing,
                    // and the tap then has no visible effect.
                    if (body1 != null && body1.getDatas().size() > 0) {
                        startSign(
                                body1
                                        .getDatas()
                                        .get(0)
                                        .getPhone(),//phone
                                body1
                                        .getDatas()
                                        .get(0)
                                        .getAab301(),//aab301
                                body1
                                        .getDatas()
                                        .get(0)
                                        .getSignNo(),//signNo
                                body1
                                        .getDatas()
                                        .get(0)
                                        .getHistoryFlag()
                        );
                    }
                }
                break;

        }
    }

    /**
     * Returns false for every endpoint and shows nothing here.
     */
    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorMsg) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }

    /**
     * 查询信息
     */
    public void queryBankCardInfo() {
        // Asks the server for the user's e-card record, using the stored card id and name plus the
        // region code as channel.
        EsscSignRequest esscSignRequest = new EsscSignRequest();
        esscSignRequest.setAac002(AppUtil.getCardId(this));
        esscSignRequest.setAac003(AppUtil.getName(this));
        esscSignRequest.setChannelNo(Constants.regionCode);

        ApiEndpoint.API_ESSC_CXYHXX
                .newRequest(esscSignRequest, this, this).onStart();
    }

    /**
     * 开始签章,请求后台方法
     */
    public void startSign(String phone, String aab301, String signNo, String hsitorySign) {
        // Builds the sign request from the query result's phone, aab301, signNo and history flag,
        // plus the stored card id and name. signSeq is sent as an empty string, and the secret key
        // goes in as the access key.
        EsscSignRequest esscSignRequest = new EsscSignRequest();
        esscSignRequest.setAccessKey(Constants.secretKey);
        esscSignRequest.setChannelNo(Constants.regionCode);
        esscSignRequest.setAab301(aab301);
        esscSignRequest.setSignSeq("");
        esscSignRequest.setSignNo(signNo);//查询
        esscSignRequest.setAac002(AppUtil.getCardId(this));
        esscSignRequest.setAac003(AppUtil.getName(this));
        esscSignRequest.setAac067(phone);//phone
        esscSignRequest.setHistoryFlag(hsitorySign);//查询
        ApiEndpoint.API_ESSC_SIGN
                .newRequest(esscSignRequest, this, this).onStart();
    }

    /**
     * 电子签章关键回调
     */
    @Override
    public void onResult(EsscApi api, String result) {
        switch (api) {
            case ESSC_API_INDEX_URL:
                try {
                    // org.json optString returns an empty string for a missing key, so absent
                    // fields become "" rather than null. This also keeps the later string switch
                    // from receiving null.
                    JSONObject obj = new JSONObject(result);
                    String actionType = obj.optString("actionType");
                    String aab301 = obj.optString("aab301");
                    String aac002 = obj.optString("aac002");
                    String aac003 = obj.optString("aac003");
                    String aac067 = obj.optString("aac067");
                    String signlevel = obj.optString("signLevel");
                    String historyflag = obj.optString("historyFlag");
                    String regionname = obj.optString("regionName");
                    String signflag = obj.optString("signFlag");
                    String signno = obj.optString("signNo");
                    String signseq = obj.optString("signSeq");
                    String valiadate = obj.optString("validDate");
                    String signdate = obj.optString("signDate");
                    String userid = obj.optString("userID");
                    String username = obj.optString("userName");
                    EsscQueryData data = new EsscQueryData();
                    data.setChannelno(Constants.regionCode);
                    data.setAab301(TextUtils.isEmpty(aab301)?"":aab301);
                    // If aac002 or aac003 are empty, userID or userName are used instead. Both are
                    // overwritten below by the stored card id and name, so the values sent always
                    // come from AppUtil.
                    data.setAac002(TextUtils.isEmpty(aac002)?userid:aac002);
                    data.setAac003(TextUtils.isEmpty(aac003)?username:aac003);
                    data.setAac067(TextUtils.isEmpty(aac067)?"":aac067);
                    data.setSignlevel(TextUtils.isEmpty(signlevel)?"":signlevel);
                    data.setHistoryflag(TextUtils.isEmpty(historyflag)?"":historyflag);
                    data.setRegionname(TextUtils.isEmpty(regionname)?"":regionname);
                    data.setSignflag(TextUtils.isEmpty(signflag)?"":signflag);
                    data.setSignno(TextUtils.isEmpty(signno)?"":signno);
                    data.setSignseq(TextUtils.isEmpty(signseq)?"":signseq);
                    // Each date goes through AppUtil.normalizeDate and gets " 00:00:00" appended,
                    // turning a day into a midnight timestamp. An empty date stays empty with no
                    // suffix.
                    data.setValiddate(TextUtils.isEmpty(valiadate)?"":AppUtil.normalizeDate(valiadate)+" 00:00:00");
                    data.setSigndate(TextUtils.isEmpty(signdate)?"":AppUtil.normalizeDate(signdate)+" 00:00:00");
                    data.setActiontype(actionType);
                    data.setCardid(AppUtil.getCardId(this));
                    data.setAac002(AppUtil.getCardId(this));
                    data.setAac003(AppUtil.getName(this));


                    // "003" is sent with islogout "1"; "001", "005" and "002" are sent with
                    // islogout "0". Any other action type, including an empty one, sets islogout
                    // "0" but sends nothing.
                    switch (actionType) {
                        case "003":
                            data.setIslogout("1");
                            // The reply goes to esscRequest instead of this activity, so it never
                            // reaches this class's onSuccess.
                            ApiEndpoint
                                    .API_ESSC_OPERATE
                                    .newRequest(data, this, esscRequest).onStart();
                            break;
                        case "001":
                        case "005":
                        case "002":
                            data.setIslogout("0");
                            ApiEndpoint
                                    .API_ESSC_OPERATE
                                    .newRequest(data, this, esscRequest).onStart();
                            break;
                        default:
                            data.setIslogout("0");
                            break;
                    }

                } catch (Exception e) {
                    // A JSON parse failure or any other exception is only printed, and no operate
                    // request is sent.
                    e.printStackTrace();
                }
                break;

        }

    }
}
