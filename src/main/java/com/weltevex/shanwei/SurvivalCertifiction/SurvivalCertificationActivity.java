/*
 * Runs a face liveness check for the signed-in user or for another person, then routes the outcome
 * by the entry type read from the launching intent. The entry types are pension or work-injury
 * entitlement certification, real-name registration, identity checks before a name or phone
 * change, and bare photo capture. initContent reads the type and initView fills the screen; a
 * button click starts the face SDK through startFaceRecog, whose onFinish hands the Base64 photo
 * to showFaceImage and then to requestFaceVerify. Server replies come back through onSuccess and
 * onError, which branch on both the endpoint and enterType, so the two must stay consistent. For
 * entitlement types, a passed check, or a result from the electronic card flow (startEsscSign,
 * onResult), ends in submitCertification, which needs the rzBody and idcard that initView set.
 */
package com.weltevex.shanwei.SurvivalCertifiction;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrirex.android.uitls.BitmapUtils;
import com.syrirex.face.AEFaceInterface;
import com.syrirex.face.AEFacePack;
import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.ResetPhoneActivity;
import com.weltevex.shanwei.activity.SlsbSmrzActivity;
import com.weltevex.shanwei.activity.personalcenter.grzlxg.XgNameActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.AppSettings;
import com.weltevex.shanwei.essc.EsscApi;
import com.weltevex.shanwei.essc.EsscCallback;
import com.weltevex.shanwei.essc.model.EsscQueryData;
import com.weltevex.shanwei.essc.model.EsscSignRequest;
import com.weltevex.shanwei.essc.model.EssSignBody;
import com.weltevex.shanwei.essc.model.SignQueryResult;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_IsrzBody;
import com.weltevex.shanwei.modal.FaceBody;
import com.weltevex.shanwei.modal.FaceReturnBody;
import com.weltevex.shanwei.modal.IsylzgrzReturnBody;
import com.weltevex.shanwei.modal.RzinfoBody;
import com.weltevex.shanwei.modal.YlrzScBody;
import com.weltevex.shanwei.modal.YlrzjgReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.ConfirmDialog;
import com.weltevex.shanwei.view.MessageDialog;
import com.weltevex.shanwei.view.SubmitButton;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Serves as listener for the face SDK (AEFaceInterface), the card SDK (EsscCallback) and the HTTP
 * layer (ResponseCallback), so every reply lands on this one instance and reads the same fields.
 */
public class SurvivalCertificationActivity extends BaseActivity implements View.OnClickListener, AEFaceInterface, EsscCallback, ResponseCallback {

    //人脸照片的Base64数据
    private String faceImageBase64;
    //当前认证人的身份证号
    private String idcard;
    /**
     * year and month are filled in initView from the device clock; Calendar.MONTH counts from
     * zero, so a March date stores 2 in month.
     */
    private int year;
    private int month;
    //人脸照片路径
    private String imagePath = "";
    //进入人脸认证的来源
    public int enterType = 0; //0:养老待遇领取；2：实名认证；3：工伤长期待遇领取；4：修改姓名；10010：人脸照片采集；10086：重置手机号
    /**
     * Stays 110 unless initView handles type 3, which sets 410; type 0 sets 110 again explicitly.
     */
    private int insuranceType = 110;
    //养老认证成功返回的批次号
    public String batchId;
    /**
     * Chooses the card flow: true makes startEsscSign send isIndep "1" and makes the sign reply
     * open the face-validate page; false omits the flag and opens the index page instead. It must
     * be set before startEsscSign, because both that method and the API_ESSC_SIGN reply read it.
     */
    public boolean isIndepSign = true;
    private LinearLayout rzStatusLayout;
    private TextView nameText;
    private TextView cardNumText;
    private TextView statusText;
    private TextView tipText;
    private SubmitButton submitButton;
    /**
     * Entitlement record taken from the "body" extra, read only for types 0 and 3;
     * submitCertification copies its ids into the submission, so it must be non-null whenever a
     * submission is sent.
     */
    IsylzgrzReturnBody rzBody;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Registers this activity with the application object, which both back handlers later ask
        // to exit.
        ShanWeiApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_survival_certification);
        // The default 10 matches none of initView's cases, so a launch without this extra leaves
        // the layout as inflated, with no title or field text set.
        enterType = getIntent().getIntExtra("ENTER_SHUALIAN", 10);
        // The face SDK is initialised here, before any startFaceRecog call can reach
        // AEYE_BeginRecog.
        AEFacePack.getInstance().AEYE_Init(this);
        initTitle();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initTitle() {
        showBackButton();
    }

    @Override
    public void showBackButton() {
        super.showBackButton();

    }

    /**
     * Fills the header card from intent extras and stored user data according to enterType; for
     * type 10010 the card is hidden and capture starts at once, without a click.
     */
    private void initView() {
        // contentLayout is kept local because only the photo-capture case hides it.
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        statusText = (TextView) findViewById(R.id.tv_status);
        tipText = (TextView) findViewById(R.id.tv_tiprz);
        cardNumText = (TextView) findViewById(R.id.tv_card_num);
        nameText = (TextView) findViewById(R.id.tv_name);
        rzStatusLayout = (LinearLayout) findViewById(R.id.linear_rzqk);
        submitButton = (SubmitButton) findViewById(R.id.sbtn_loading);

        submitButton.setOnClickListener(this);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        switch (enterType) {
            //养老待遇领取人脸认证
            case 0:
                insuranceType = 110;

                setTitle("养老待遇领取资格认证");

                rzBody = (IsylzgrzReturnBody) getIntent().getSerializableExtra("body");
                //rzlx为2时认证他人
                if (getIntent().getIntExtra("rzlx", 10) == 2) {
                    // When rzlx is 2, the person being certified comes from the tr_sbkh and
                    // tr_name extras. Any other value, including the missing-extra default 10,
                    // uses the logged-in user's card number and name.
                    idcard = getIntent().getStringExtra("tr_sbkh");
                    nameText.setText(getIntent().getStringExtra("tr_name"));
                } else {
                    idcard = AppUtil.getCardId(this);
                    nameText.setText(AppUtil.getName(this));
                }
                // The card number is shown only in masked form; an empty idcard leaves the card
                // field as inflated.
                if (!idcard.equals("")) {
                    cardNumText.setText(AppUtil.maskIdNumber(idcard));
                }
                // Both branches set the same button text and differ only in status and tip. An
                // empty lastTime gives "未进行资格认证"; a lastTime of "T" gives the status "已通过T资格认证".
                if (rzBody.getLastTime().equals("")) {
                    submitButton.setButtonText("开始认证");
                    statusText.setText("未进行资格认证");
                    tipText.setVisibility(View.VISIBLE);

                    tipText.setText("资格认证通过后即可领取本年度养老待遇");
                    rzStatusLayout.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setButtonText("开始认证");
                    tipText.setText("已通过" + rzBody.getLastTime() + "养老待遇资格认证，从" + rzBody.getLastTime() + "开始享受待遇领取。");
                    tipText.setVisibility(View.VISIBLE);
                    statusText.setText("已通过" + rzBody.getLastTime() + "资格认证");
                    rzStatusLayout.setVisibility(View.VISIBLE);
                }

                // The "four" extra overrides both branches above: it replaces the tip with the
                // overdue notice and hides the submit button, so certification cannot be started
                // from this screen.
                if (getIntent().getBooleanExtra("four", false)) {
                    tipText.setText("距离上次认证已超过12个月，未进行资格认证人员，请尽快到所属社保经办机构办理认证，否则会影响继续领取待遇。");
                    tipText.setVisibility(View.VISIBLE);
                    statusText.setText("已通过" + rzBody.getLastTime() + "资格认证");
                    rzStatusLayout.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                }
                break;
            //实名认证
            case 2:
                setTitle("实名认证");
                tipText.setText("实名认证通过后，即可办理或查询相关社保业务。");
                rzStatusLayout.setVisibility(View.GONE);
                // Real-name registration always uses the logged-in user's card number and name; no
                // entitlement record is read, so rzBody stays null for this type.
                idcard = AppUtil.getCardId(this);
                if (!TextUtils.isEmpty(idcard)) {
                    AppUtil.maskIdNumber(idcard);
                }
                nameText.setText(AppUtil.getName(this));
                if (!idcard.equals("")) {
                    cardNumText.setText(AppUtil.maskIdNumber(idcard));
                }
                break;
            //工伤长期资格认证
            case 3:
                // Same layout logic as type 0, but with insurance type 410 and work-injury
                // wording; the rzBody and idcard set here feed the GSRZSC submission.
                insuranceType = 410;

                setTitle("工伤长期资格待遇认证");
                rzBody = (IsylzgrzReturnBody) getIntent().getSerializableExtra("body");
                if (getIntent().getIntExtra("rzlx", 10) == 2) {
                    idcard = getIntent().getStringExtra("tr_sbkh");
                    nameText.setText(getIntent().getStringExtra("tr_name"));
                } else {
                    idcard = AppUtil.getCardId(this);
                    nameText.setText(AppUtil.getName(this));
                }
                if (!idcard.equals("")) {
                    cardNumText.setText(AppUtil.maskIdNumber(idcard));
                }
                if (rzBody.getLastTime().equals("")) {
                    submitButton.setButtonText("开始认证");
                    statusText.setText("未进行资格认证");
                    tipText.setVisibility(View.VISIBLE);

                    tipText.setText("资格认证通过后即可领取本年度工伤待遇");
                    rzStatusLayout.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setButtonText("开始认证");
                    tipText.setText("已通过" + rzBody.getLastTime() + "工伤待遇资格认证，从" + rzBody.getLastTime() + "开始享受待遇领取。");
                    tipText.setVisibility(View.VISIBLE);
                    statusText.setText("已通过" + rzBody.getLastTime() + "资格认证");
                    rzStatusLayout.setVisibility(View.VISIBLE);
                }

                if (getIntent().getBooleanExtra("four", false)) {
                    tipText.setText("距离上次认证已超过12个月，未进行资格认证人员，请尽快到所属社保经办机构办理认证，否则会影响继续领取待遇。");
                    tipText.setVisibility(View.VISIBLE);
                    statusText.setText("已通过" + rzBody.getLastTime() + "资格认证");
                    rzStatusLayout.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.GONE);
                }
                break;
            //修改姓名、重置手机号前的人脸识别
            case 4:
            // Types 4 and 10086 only verify the user's face. idcard is assigned only when a stored
            // card number exists, and the status and tip rows are hidden with INVISIBLE, so they
            // keep their space.
            case 10086:
                setTitle("人脸识别");
                nameText.setText(AppUtil.getName(this));
                rzStatusLayout.setVisibility(View.INVISIBLE);
                tipText.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(AppUtil.getCardId(this))) {
                    idcard = AppUtil.getCardId(this);
                    cardNumText.setText(AppUtil.maskIdNumber(idcard));
                }
                break;
            //人脸照片采集
            case 10010:
                // Photo capture hides the whole card and starts the SDK immediately; onFinish
                // returns the result to the caller and closes this screen.
                contentLayout.setVisibility(View.GONE);
                startFaceRecog(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sbtn_loading:
                //默认弹出到人脸页面
                if (AppUtil.isCameraCanUse()) {
                    // Only the two entitlement types and phone reset log a start event, but the
                    // face session starts for every type once AppUtil.isCameraCanUse() reports
                    // true.
                    if (enterType == 0) {
                        AnalyticsAgent.onEvent(this, "old_identify_start");
                    } else if (enterType == 3) {
                        AnalyticsAgent.onEvent(this, "injury_identify_start");
                    } else if (enterType == 10086) {
                        AnalyticsAgent.onEvent(this, "register_identify_start");
                    }
                    startFaceRecog(true);
                } else {
                    // Without camera access the button is reset, so the user can tap again after
                    // granting it.
                    submitButton.reset();
                    Toast.makeText(this, "未打开摄像头权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onPrompt(int code, String message) {
    }

    @Override
    public void onProcess(int code, String message) {
    }

    @Override
    public void onFinish(int code, String message) {
        // Code 0 means the SDK finished with its result in message; any other code is handled as
        // failure.
        if (enterType == 10010) {
            if (code == 0) {
                // For capture, the message itself is returned as IMAGE_PATH with result code 2
                // rather than RESULT_OK. A failed capture returns RESULT_CANCELED, and the screen
                // finishes in both cases.
                imagePath = message;
                Intent intent = new Intent();
                intent.putExtra("IMAGE_PATH", message);
                setResult(2, intent);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        } else {
            if (code == 0) {
                // For all other types the message is a JSON text holding the captured images,
                // which showFaceImage parses.
                showFaceImage(message);
            } else {
                // 人脸识别失败
                submitButton.reset();
                submitButton.setButtonText("重新认证");
                // Every type except 2 shows the same liveness-failure toast. Real-name
                // registration instead offers an alternative registration route.
                if (enterType == 0) {
                    AppUtil.showToastCenter(this, "活体检测失败");
                } else if (enterType == 3) {
                    AppUtil.showToastCenter(this, "活体检测失败");
                } else if (enterType == 10086) {
                    AppUtil.showToastCenter(this, "活体检测失败");
                } else if (enterType == 4) {
                    AppUtil.showToastCenter(this, "活体检测失败");
                } else if (enterType == 2) {
                    // Confirming opens SlsbSmrzActivity with idcard and the displayed name and
                    // closes this screen; cancel only dismisses the dialog.
                    new MessageDialog(this).builder().setMessage("如果两种方式（刷脸和银联）都认证失败，请前往社保大厅办理注册。").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(SurvivalCertificationActivity.this, SlsbSmrzActivity.class);
                            intent.putExtra("idcard", idcard);
                            intent.putExtra("name", nameText.getText().toString().trim());
                            startActivity(intent);
                            finish();
                        }
                    }).setNegativeButton("取消", null).setTitle("是否前往银联实名认证").show();
                }
            }
        }
    }

    @Override
    public void onStart(int code, String message) {

    }

    /*
    启动AE-Face刷脸服务
     */
    private void startFaceRecog(boolean isAliveCheck) {
        // Every caller in this class passes true, so AliveSwitch is always 1 whatever
        // settings.isAlive() holds. The other values come from AppSettings, which is loaded here
        // before any getter is read.
        AppSettings settings = AppSettings.getInstance();
        settings.load(this);

        Bundle config = new Bundle();

        // 设置超时时长
        config.putInt("ModelOverTime", settings.getTimeout());

        // 是否进行活体检查
        config.putInt("AliveSwitch", (isAliveCheck || settings.isAlive()) ? 1 : 0);

        // 活体检查动作的数量
        config.putInt("AliveMotionNum", settings.getPoseNum());

        // 活体检查动作第一个动作
        config.putInt("AliveFirstMotion", settings.getAliveFirstMotion());

        // 单个活体动作超时时间
        config.putInt("SingleAliveMotionTime", settings.getSideTimeout());

        // 是否声音提示
        config.putInt("VoiceSwitch", settings.isVoice() ? 1 : 0);

        // 每次动作抓拍数量
        config.putInt("FetchImageNum", 2);

        // 连续检测到规定数量的活体人脸才认定成功
        config.putInt("ContinueSuccessDetectNum", 5);

        // 图像质量检测
        config.putInt("QualitySwitch", settings.isQuality() ? 1 : 0);

        // 多角度检查开关，开启后采用多角度方式进行活体检查
        config.putInt("ModelMutiAngleSwitch", settings.isSideMotion() ? 1 : 0);

        // Taken from the settings' lost-face value, unlike the fixed success count of 5 above.
        config.putInt("ContinueFailDetectNum", settings.getLostFace());
        // 追踪模式开关
        config.putInt("TrackSwitch", settings.isTrack() ? 1 : 0);

        //不显示人脸边框
        config.putInt("ShowFaceRect", 0);
        //底部栏背景颜色
        config.putInt("ColorBottomBarBg", 0x00000000);
        //顶部栏背景颜色
        config.putInt("ColorTopBarBg", 0xee222222);
        //不显示返回键
        config.putInt("ShowBackButton", 0);

        // The listener is registered and the parameters are applied before AEYE_BeginRecog, so the
        // session starts with this config and reports onFinish and the other callbacks to this
        // activity.
        AEFacePack.getInstance().AEYE_SetListener(this);
        AEFacePack.getInstance().AEYE_SetParameter(config);
        AEFacePack.getInstance().AEYE_BeginRecog(this);
    }

    private void showFaceImage(String paths) {
        try {
            // The SDK result holds an images object keyed by index. Only key "0", the first image,
            // is kept as Base64, decoded for display and sent for verification.
            com.alibaba.fastjson.JSONObject picsObject = com.alibaba.fastjson.JSONObject.parseObject(paths).getJSONObject("images");
            System.out.println("action-" + picsObject.toJSONString());
            faceImageBase64 = picsObject.getString("0");
            Bitmap bitmap = BitmapUtils.AEYE_Base64Decode(faceImageBase64);
            final ImageView iv = (ImageView) findViewById(R.id.FaceImageView);
            iv.setImageBitmap(bitmap);
            // Every listed type sends the same request. Type 10010 never reaches this method,
            // because onFinish finishes first; an unlisted type only shows the photo.
            if (enterType == 0) {
                requestFaceVerify(faceImageBase64);
            } else if (enterType == 3) {
                requestFaceVerify(faceImageBase64);
            } else if (enterType == 1) {
                requestFaceVerify(faceImageBase64);
            } else if (enterType == 2) {
                requestFaceVerify(faceImageBase64);
            } else if (enterType == 10086) {
                requestFaceVerify(faceImageBase64);
            } else if (enterType == 4) {
                requestFaceVerify(faceImageBase64);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 人脸认证接口
     *
     * @param facePicBase64 人脸照片的Base64数据
     */
    private void requestFaceVerify(String facePicBase64) {
        // The name sent is the displayed one, trimmed, so it matches whatever initView took from
        // extras or stored data. The reply arrives in onSuccess or onError under
        // API_V1_APP_ZC_RLRZ.
        FaceBody faceBody = new FaceBody();
        faceBody.setIdcard(idcard);
        faceBody.setName(nameText.getText().toString().trim());
        faceBody.setImg(facePicBase64);
        ApiEndpoint.API_V1_APP_ZC_RLRZ.newRequest(faceBody,
                getApplicationContext(), this).
                onStart();
    }

    /**
     * 养老/工伤待遇资格认证结果提交接口
     */
    private void submitCertification(String result) {
        // Precondition: rzBody is non-null, which holds only for types 0 and 3. Both callers in
        // this class pass "1" as the result.
        YlrzScBody ylrzScBody = new YlrzScBody();
        ylrzScBody.setRzinfoid(rzBody.getRzinfoid());
        ylrzScBody.setIdcard(idcard);
        ylrzScBody.setName(nameText.getText().toString());
        ylrzScBody.setSysNo(rzBody.getSysNo());
        ylrzScBody.setBatchId(rzBody.getBatchId());
        ylrzScBody.setRzjg(result);
        ylrzScBody.setCblb(rzBody.getCblb());
        ylrzScBody.setXzlb(rzBody.getXzlb());
        ylrzScBody.setXtbh(rzBody.getXtbh());
        // Type 0 posts to YLRZSC; type 3 also copies hdsj and posts to GSRZSC. Any other type
        // builds the body but sends nothing.
        switch (enterType) {
            case 0:
                ApiEndpoint.API_V1_APP_ZC_YLRZSC.newRequest(ylrzScBody, getApplicationContext(), this).onStart();
                break;
            case 3:
                ylrzScBody.setHdsj(rzBody.getHdsj());
                ApiEndpoint.API_V1_APP_ZC_GSRZSC.newRequest(ylrzScBody, getApplicationContext(), this).onStart();
                break;
        }
    }

    /**
     * Shared handling when the server rejects the face for types 0, 3, 4 and 10086: the button
     * turns into a retry button and a centered toast explains why.
     */
    private void onFaceVerifyFailed() {
        submitButton.reset();
        submitButton.setButtonText("重新认证");
        AppUtil.showToastCenter(this, "人脸认证失败");
    }

    @Override
    public void onCancel(ApiEndpoint apiEndPoint) {

    }

    @Override
    public void onSuccess(ApiEndpoint apiEndPoint, BaseEntity entity) {
        // Branches first on which request replied and then on enterType, because the one
        // verification endpoint serves every entry type.
        switch (apiEndPoint) {
            case API_V1_APP_ZC_RLRZ:
                if (entity != null) {
                    FaceReturnBody faceReturnBody = (FaceReturnBody) entity.body;
                    if (faceReturnBody != null) {
                        if (enterType == 2) {
                            // Registration success does not finish yet. A second request,
                            // API_V1_APP_RZFS with regtype "1" and the stored card number and id,
                            // follows, and its reply is handled further down.
                            if (faceReturnBody.result.equals("1")) {
                                FaceBody faceBody = new FaceBody();
                                faceBody.setIdcard(AppUtil.getCardId(this));
                                faceBody.setRegtype("1");
                                faceBody.setId_(AppUtil.getId(this));
                                ApiEndpoint.API_V1_APP_RZFS.newRequest(faceBody, this, this).onStart();
                            } else {
                                // A rejected face for registration shows the same dialog as a
                                // liveness failure in onFinish.
                                new MessageDialog(this).builder().setMessage("如果两种方式（刷脸和银联）都认证失败，请前往社保大厅办理注册。").setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(SurvivalCertificationActivity.this, SlsbSmrzActivity.class);
                                        intent.putExtra("idcard", idcard);
                                        intent.putExtra("name", nameText.getText().toString().trim());
                                        startActivity(intent);
                                        finish();
                                    }
                                }).setNegativeButton("取消", null).setTitle("是否前往银联实名认证").show();
                            }
                        } else if (enterType == 0) {
                            // The success event is logged for any reply, before result is checked
                            // against "1".
                            AnalyticsAgent.onEvent(this, "old_identify_success");
                            if (faceReturnBody.result.equals("1")) {
                                // Only type 0 keeps the reply's batch id. Both entitlement types
                                // then submit the result, which is always "1" on this path.
                                batchId = faceReturnBody.getBatchId();
                                submitCertification(faceReturnBody.result);
                            } else {
                                onFaceVerifyFailed();
                            }
                        } else if (enterType == 3) {
                            AnalyticsAgent.onEvent(this, "injury_identify_success");
                            if (faceReturnBody.result.equals("1")) {
                                submitCertification(faceReturnBody.result);
                            } else {
                                onFaceVerifyFailed();
                            }
                        } else if (enterType == 10086) {
                            if (faceReturnBody.result.equals("1")) {
                                // Phone reset continues on ResetPhoneActivity with where=2, and
                                // this screen closes, so going back from there does not return
                                // here.
                                Intent intent = new Intent(this, ResetPhoneActivity.class);
                                intent.putExtra("where", 2);
                                startActivity(intent);
                                finish();
                            } else {
                                onFaceVerifyFailed();
                            }
                        } else if (enterType == 4) {
                            if (faceReturnBody.result.equals("1")) {
                                startActivity(new Intent(this, XgNameActivity.class));
                                finish();
                            } else {
                                onFaceVerifyFailed();
                            }
                        }
                    }
                }
                break;
            case API_V1_APP_ZC_YLRZSC:
            case API_V1_APP_ZC_GSRZSC:
                // Both submission replies share this handling. rzny from the reply fills the
                // status, so rzny "R" shows "已通过R资格认证"; the button is then told that loading
                // finished with true.
                YlrzjgReturnBody ylrzjgReturnBody = (YlrzjgReturnBody) entity.body;
                if (enterType == 0 || enterType == 3) {
                    tipText.setText("认证成功");
                    statusText.setText("已通过" + ylrzjgReturnBody.getRzny() + "资格认证");
                } else if (enterType == 2) {
                    tipText.setText("认证成功，已通过实名认证，可直接在线办理和查询社保业务。");
                    finish();

                }

                submitButton.finishLoading(true);

                break;
            case API_V1_APP_RZFS:
                // An isrz of "1" is parsed and stored through setLiveAc as 1 before the screen
                // closes. Any other or empty value stores 0 and offers a retry with the
                // manual-certification tip.
                Down_IsrzBody isrzBody = (Down_IsrzBody) entity.body;
                if (isrzBody != null) {
                    if (!TextUtils.isEmpty(isrzBody.getIsrz())) {
                        if (isrzBody.getIsrz().equals("1")) {
                            AnalyticsAgent.onEvent(this, "register_identify_success");
                            AppUtil.setLiveAc(this, Integer.parseInt(isrzBody.getIsrz()));
                            finish();
                        } else {
                            submitButton.reset();
                            submitButton.setButtonText("重新认证");
                            tipText.setText("认证失败，请重试或在认证期内到指定社保经办机构进行人工识别资格认证。");
                            AppUtil.setLiveAc(this, 0);
                        }
                    } else {
                        submitButton.reset();
                        submitButton.setButtonText("重新认证");
                        tipText.setText("认证失败，请重试或在认证期内到指定社保经办机构进行人工识别资格认证。");
                        AppUtil.setLiveAc(this, 0);
                    }
                }
                break;
            case API_V1_APP_YLZGCX:
                // Updates the status block from an entitlement query. AppUtil.isNull decides
                // whether the body carries data, and the status layout is shown whenever the body
                // object exists.
                RzinfoBody rzinfoBody = (RzinfoBody) entity.body;
                if (rzinfoBody != null) {
                    if (!AppUtil.isNull(rzinfoBody)) {
                        tipText.setVisibility(View.VISIBLE);
                        if (enterType == 3) {
                            // The work-injury text uses the current calendar year, not a value
                            // from the reply.
                            statusText.setText("已通过" + Calendar.getInstance().get(Calendar.YEAR) + "年资格认证");
                            tipText.setText("认证成功，已通过" + Calendar.getInstance().get(Calendar.YEAR) + "年工伤长期资格待遇认证");
                        }
                        // Reads the original ENTER_SHUALIAN extra rather than enterType. With type
                        // 0 and a non-empty aae230 of "D", the status becomes "请于D之前资格认证".
                        if (!TextUtils.isEmpty(rzinfoBody.getAae230()) && getIntent().getIntExtra("ENTER_SHUALIAN", 10) == 0) {
                            tipText.setText("认证成功");
                            statusText.setText("请于" + rzinfoBody.getAae230() + "之前资格认证");
                        }
                    }
                    rzStatusLayout.setVisibility(View.VISIBLE);

                }
                break;
            case API_ESSC_SIGN:
                // A null or empty URL is replaced by an empty string; the card SDK's answer comes
                // back in onResult.
                EssSignBody essSignBody = (EssSignBody) entity.body;
                if (isIndepSign) {
                    EsscApi.ESSC_API_FACE_VALIDATE.newEsscRequest(this, TextUtils.isEmpty(essSignBody.getUrl()) ? "" : essSignBody.getUrl(), this).onStart();
                } else {
                    EsscApi.ESSC_API_INDEX_URL.newEsscRequest(this, TextUtils.isEmpty(essSignBody.getUrl()) ? "" : essSignBody.getUrl(), this).onStart();
                }

                break;
            case API_ESSC_CXYHXX:
                if (entity != null) {
                    SignQueryResult queryResult = (SignQueryResult) entity.body;
                    if (queryResult != null) {
                        // Only the first record is used; an empty list reaches the break and
                        // nothing happens.
                        if (queryResult.getDatas().size() > 0) {
                            // Sign flags "0" and "2" lead to a prompt to apply for the card. Any
                            // other flag signs at once with isIndepSign set to true.
                            if (queryResult.getDatas().get(0).getSignFlag().equals("0") ||
                                    queryResult.getDatas().get(0).getSignFlag().equals("2")) {
                                //提示申领电子社保卡
                                new ConfirmDialog(SurvivalCertificationActivity.this).builder().setTitle("提示")
                                        .setMessage("申领电子社保卡后可以使用电子社保卡认证，快来试试吧！")
                                        .setPositiveButton("去申领", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The flag is cleared before signing, so both
                                                // startEsscSign and the sign reply take the
                                                // index-page path.
                                                isIndepSign = false;
                                                startEsscSign(queryResult.getDatas().get(0).getPhone(),
                                                        queryResult.getDatas().get(0).getAab301(), queryResult.getDatas().get(0).getSignNo(),
                                                        queryResult.getDatas().get(0).getHistoryFlag());
                                            }
                                        })
                                        .setNegativeButton("暂不申领", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Declining the card falls back to the ordinary
                                                // liveness session.
                                                startFaceRecog(true);
                                            }
                                        })
                                        .show();
                            } else {
                                isIndepSign = true;
                                startEsscSign(queryResult.getDatas().get(0).getPhone(),
                                        queryResult.getDatas().get(0).getAab301(), queryResult.getDatas().get(0).getSignNo(),
                                        queryResult.getDatas().get(0).getHistoryFlag());
                            }
                            return;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint apiEndPoint, int errCode, String message) {
        // Every failed request, whatever its endpoint, first resets the button to a retry state.
        submitButton.reset();
        submitButton.setButtonText("重新认证");
        switch (apiEndPoint) {
            case API_V1_APP_ZC_RLRZ:
                // For verification errors, only the entitlement and registration types put the
                // server message in the tip; types 4 and 10086 get only the button reset.
                if (enterType == 2 || enterType == 0 || enterType == 3) {
                    tipText.setText("认证失败，因" + message + "，请重试或在认证期内到指定社保经办机构进行人工识别资格认证。");
                }
                break;
            case API_V1_APP_ZC_YLRZSC:
            case API_V1_APP_ZC_GSRZSC:
                tipText.setText("认证失败，因" + message + "，请重试或在认证期内到指定社保经办机构进行人工识别资格认证。");
                break;
            case API_V1_APP_RZFS:
                tipText.setText("认证失败，因" + message + "，请重试或在认证期内到指定社保经办机构进行人工识别资格认证。");
                break;
        }


        return false;
    }

    @Override
    public boolean interceptBackClick(View v) {
        // Leaving through the title back button ends the whole application. When no user is logged
        // in, the login screen is started first.
        if (!AppUtil.isLogin(this)) {
            Intent intent = new Intent(this, LoginSWActivity.class);
            startActivity(intent);
        }
        ShanWeiApplication.getInstance().exit();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:

                // Hardware back and home behave like the title back button and are consumed; all
                // other keys get the default handling.
                if (!AppUtil.isLogin(this)) {
                    Intent intent = new Intent(this, LoginSWActivity.class);
                    startActivity(intent);
                }
                ShanWeiApplication.getInstance().exit();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Builds the card signing request from the current idcard and displayed name, plus the phone,
     * aab301, sign number and history flag of the queried record; signSeq is always empty.
     */
    public void startEsscSign(String phone, String aab301, String signNO, String historyFlag) {
        EsscSignRequest request = new EsscSignRequest();
        request.setAccessKey(Constants.secretKey);
        request.setChannelNo(Constants.regionCode);
        request.setAab301(aab301);
        request.setSignSeq("");
        request.setSignNo(signNO);
        request.setAac002(idcard);
        request.setAac003(nameText.getText().toString());
        request.setAac067(phone);
        request.setHistoryFlag(historyFlag);
        // When isIndepSign is false, isIndep is left unset rather than given another value.
        if (isIndepSign) {
            request.setIsIndep("1");
        }
        // The reply is handled in onSuccess under API_ESSC_SIGN, which opens the card SDK page
        // chosen by isIndepSign.
        ApiEndpoint.API_ESSC_SIGN.newRequest(request, this, this).onStart();
    }

    @Override
    public void onResult(EsscApi esscApi, String data) {
        // The card SDK is closed before the result is parsed, for every API value.
        EsscSDK.getInstance().closeSDK();
        switch (esscApi) {
            case ESSC_API_INDEX_URL:
            case ESSC_API_FACE_VALIDATE:
                try {
                    // optString yields an empty string for a missing key, so an absent field is
                    // sent as an empty value instead of failing the parse.
                    JSONObject jsonObject = new JSONObject(data);
                    String actionType = jsonObject.optString("actionType");
                    String aab301 = jsonObject.optString("aab301");
                    String aac002 = jsonObject.optString("aac002");
                    String aac003 = jsonObject.optString("aac003");
                    String aac067 = jsonObject.optString("aac067");
                    String signLevel = jsonObject.optString("signLevel");
                    String historyFlag = jsonObject.optString("historyFlag");
                    String regionName = jsonObject.optString("regionName");
                    String signFlag = jsonObject.optString("signFlag");
                    String signNo = jsonObject.optString("signNo");
                    String signSeq = jsonObject.optString("signSeq");
                    String validDate = jsonObject.optString("validDate");
                    String signData = jsonObject.optString("signDate");
                    String userId = jsonObject.optString("userID");
                    String userName = jsonObject.optString("userName");

                    EsscQueryData esscQueryData = new EsscQueryData();
                    esscQueryData.setChannelno(Constants.regionCode);
                    esscQueryData.setAab301(TextUtils.isEmpty(aab301) ? "" : aab301);
                    // When aac002 or aac003 is empty, userID or userName is used in its place, and
                    // an empty string if both are empty.
                    esscQueryData.setAac002(TextUtils.isEmpty(aac002) ? (TextUtils.isEmpty(userId) ? "" : userId) : aac002);
                    esscQueryData.setAac003(TextUtils.isEmpty(aac003) ? (TextUtils.isEmpty(userName) ? "" : userName) : aac003);
                    esscQueryData.setAac067(TextUtils.isEmpty(aac067) ? "" : aac067);
                    esscQueryData.setSignlevel(TextUtils.isEmpty(signLevel) ? "" : signLevel);
                    esscQueryData.setHistoryflag(TextUtils.isEmpty(historyFlag) ? "" : historyFlag);
                    esscQueryData.setRegionname(TextUtils.isEmpty(regionName) ? "" : regionName);
                    esscQueryData.setSignflag(TextUtils.isEmpty(signFlag) ? "" : signFlag);
                    esscQueryData.setSignno(TextUtils.isEmpty(signNo) ? "" : signNo);
                    esscQueryData.setSignseq(TextUtils.isEmpty(signSeq) ? "" : signSeq);
                    // Non-empty dates go through AppUtil.normalizeDate and get " 00:00:00"
                    // appended; empty dates stay empty.
                    esscQueryData.setValiddate(TextUtils.isEmpty(validDate) ? "" : AppUtil.normalizeDate(validDate) + " 00:00:00");
                    esscQueryData.setSigndate(TextUtils.isEmpty(signData) ? "" : AppUtil.normalizeDate(signData) + " 00:00:00");
                    esscQueryData.setActiontype(actionType);
                    // cardid comes from the logged-in user's stored card number, independent of
                    // aac002.
                    esscQueryData.setCardid(AppUtil.getCardId(this));
                    // Codes "001" and "006" record the operation and submit a successful
                    // certification. "002" only records it, "003" records it with islogout "1",
                    // "011" only submits, and "111" restarts the face SDK. Any other code, such as
                    // "004", changes nothing.
                    switch (actionType) {
                        case "001":
                        case "006":
                            esscQueryData.setIslogout("0");
                            ApiEndpoint.API_ESSC_OPERATE.newRequest(esscQueryData, this, this).onStart();
                            // The operation request and the submission are sent back to back
                            // without waiting for each other. submitCertification needs rzBody, so
                            // only types 0 and 3 actually submit.
                            submitCertification("1");
                            break;
                        case "002":
                            esscQueryData.setIslogout("0");
                            ApiEndpoint.API_ESSC_OPERATE.newRequest(esscQueryData, this, this).onStart();
                            break;
                        case "003":
                            //解约
                            esscQueryData.setIslogout("1");
                            ApiEndpoint.API_ESSC_OPERATE.newRequest(esscQueryData, this, this).onStart();
                            break;
                        case "011":
                            //直接提交认证结果
                            submitCertification("1");
                            break;
                        case "111":
                            //重新刷脸认证
                            startFaceRecog(true);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
