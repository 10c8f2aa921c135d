/*
 * Shows the signed-in user's profile screen and keeps it in step with the server. Cached identity
 * values from AppUtil fill the name, a masked ID card number and a masked phone number at once.
 * Then every onResume, pull-to-refresh or tap on the reload text sends a profile request. Every
 * network reply comes back through the ResponseCallback methods on this activity, which switch on
 * the ApiEndpoint. The profile reply fills the fields and writes name, phone and address parts
 * back into AppUtil. The nation and education rows fetch a code list and open a picker, and the
 * shared currentCode field tells onSuccess which list a reply belongs to.
 */
package com.weltevex.shanwei.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.personalcenter.grzlxg.XgNameActivity;
import com.weltevex.shanwei.bean.CodeTypeData;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_GGCXBody;
import com.weltevex.shanwei.modal.IsLoginPersonalBody;
import com.weltevex.shanwei.modal.ProfileBody;
import com.weltevex.shanwei.modal.Up_GGCXBody;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.UserInfo;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.ActionSheet;
import com.lvfq.pickerview.OptionsPickerView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PersonalDataActivity extends BaseActivity implements ResponseCallback {

    /**
     * Starts with the cached name from initView, then is overwritten by the server name each time
     * a profile reply with a non-null Grzlinfo arrives.
     */
    TextView nameText;// 姓名
    private TextView idcardText;// 身份证号
    private TextView phoneText;// 电话

    private LinearLayout phoneLayout;// 手机号码
    private LinearLayout addressLayout;// 居住地址
    private LinearLayout qualifyLayout;// 养老待遇领取资格认证
    private LinearLayout resetPwdLayout;// 重置密码

    private TextView nationText;// 民族
    private TextView educationText;// 学历
    private TextView guardianText;// 监护人
    private TextView addressText;// 居住地

    private TextView qualifyText;// 养老待遇领取资格认证

    //拍照OR相册
    private String[] photoOptions = new String[]{"相册", "拍照"};

    //手机号码
    private String[] verifyOptions = new String[]{"手机号认证", "人脸识别", "银联认证"};

    //姓名
    private String[] nameOptions = new String[]{"人脸识别", "银联认证"};


    private LinearLayout nullLayout;
    private LinearLayout contentLayout;
    private ImageView nullImage;
    private TextView noteText;
    private TextView refreshText;

    private OptionsPickerView picker;
    private PtrClassicFrameLayout refreshLayout;// 刷新控制

    /**
     * File URI passed to the crop screen as EXTRA_OUTPUT. onActivityResult reads the image back
     * from it for request codes 102 and 103, then deletes the file.
     */
    Uri tempPhotoUri = Uri.parse("file:///sdcard/temp.jpg");

    /**
     * The address parts start empty and keep the last non-null value seen in a profile reply, so a
     * part that is null in a later reply keeps its earlier value. The ids are sent to
     * ResetJzdActivity as extras, and names and ids are saved through AppUtil.
     */
    private String provinceName = "";
    private String provinceId = "";
    private String cityName = "";
    private String cityId = "";
    private String districtName = "";
    private String streetName = "";
    private String streetId = "";
    private String districtId = "";

    /**
     * These hold the id of the entry last chosen in the picker. They are set only in
     * showCodePicker's select listener.
     */
    private String nationCode;
    private String educationCode;
    /**
     * Set just before loadCodeList. onSuccess reads the value current when the reply arrives, not
     * when the request went out, to decide whether the list is for nation or education.
     */
    private String currentCode = "";// 当前提示框dialog类型

    /**
     * Each code-list reply replaces the whole list rather than appending to it.
     */
    ArrayList<CodeTypeData> educationList = new ArrayList<>();
    ArrayList<CodeTypeData> nationList = new ArrayList<>();
    /**
     * A value of -1 means nothing has been picked yet, and showCodePicker then preselects the
     * first row (index 0).
     */
    private int nationIndex = -1;
    private int educationIndex = -1;


    /**
     * Only builds and wires the views. The first profile request comes from onResume, which runs
     * after this method.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personaldata);
        showBackButton();
        setTitle("个人资料");
        initView();
    }

    /**
     * Sends only the cached ID card number. The reply is handled under API_V1_APP_PROFILE in
     * onSuccess or onError, and both of those close the refresh header.
     */
    private void initData() {
        UserInfo userInfo = new UserInfo();
        userInfo.setIdcard(AppUtil.getCardId(this));
        ApiEndpoint.API_V1_APP_PROFILE.newRequest(userInfo, this, this).onStart();
    }

    /**
     * Looks up every view, attaches this activity as the click listener for the tappable rows,
     * masks the cached ID card number and sets up pull-to-refresh.
     */
    private void initView() {

        LinearLayout nationLayout = (LinearLayout) findViewById(R.id.ll_minzu);
        nationLayout.setOnClickListener(this);
        nationText = (TextView) findViewById(R.id.tv_minzu);
        LinearLayout educationLayout = (LinearLayout) findViewById(R.id.ll_xueli);
        educationLayout.setOnClickListener(this);
        educationText = (TextView) findViewById(R.id.tv_xueli);

        nameText = (TextView) findViewById(R.id.tv_name);
        nameText.setText(AppUtil.getName(this));
        nameText.setOnClickListener(this);

        nationText = (TextView) findViewById(R.id.tv_minzu);
        educationText = (TextView) findViewById(R.id.tv_xueli);
        guardianText = (TextView) findViewById(R.id.tv_jianhuren);

        addressLayout = (LinearLayout) findViewById(R.id.ll_juzhudi);
        addressText = (TextView) findViewById(R.id.tv_juzhudi);
        addressLayout.setOnClickListener(this);

        idcardText = (TextView) findViewById(R.id.tv_sfzh);
        // The ID card number is masked to its first 8 and last 4 characters. For example, an
        // 18-character number shows as 8 characters, then "******", then the last 4. A non-empty
        // value shorter than 8 characters makes substring(0, 8) throw.
        if (TextUtils.isEmpty(AppUtil.getCardId(PersonalDataActivity.this))) {
            idcardText.setText("暂无");
        } else {
            String idHead = AppUtil.getCardId(PersonalDataActivity.this).substring(0, 8);
            String idTail = AppUtil.getCardId(PersonalDataActivity.this).substring(AppUtil.getCardId(PersonalDataActivity.this).length() - 4, AppUtil.getCardId(PersonalDataActivity.this).length());
            idcardText.setText(idHead +"******"+idTail);
        }

        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        phoneLayout.setOnClickListener(this);

        qualifyLayout = (LinearLayout) findViewById(R.id.ll_yldylqzgrz);
        qualifyText = (TextView) findViewById(R.id.tv_yldylqzgrz);
        qualifyLayout.setOnClickListener(this);
        resetPwdLayout = (LinearLayout) findViewById(R.id.ll_reset_mm);
        resetPwdLayout.setOnClickListener(this);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // A pull starts a refresh only when the content is scrolled to the top and the error
        // layout is hidden. While nullLayout shows, the reload text is the only way to retry.
        refreshLayout.setPtrHandler(new PtrHandler() {

            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && nullLayout.getVisibility() == View.GONE;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }

        });
        // With setPullToRefresh(false) the refresh starts when the finger is released past the
        // header height (ratio 1.0), not during the pull. The header then stays open until
        // refreshComplete is called in onSuccess, onError or onCancel.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        nullImage = (ImageView) findViewById(R.id.iv_null);
        nullLayout = (LinearLayout) findViewById(R.id.ll_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);// 重新加载
        // Retries the profile load from the error layout. A success hides nullLayout again in
        // onSuccess.
        refreshText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initData();
            }
        });

    }

    /**
     * Runs on first show and on every return from another screen, so changes made in the phone,
     * address or name screens show up through the initData call at the end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The phone number is masked to its first 3 and last 4 characters. For example, an
        // 11-digit number shows as 3 digits, "****" and the last 4 digits. A non-empty value
        // shorter than 4 characters makes the tail substring throw.
        if (TextUtils.isEmpty(AppUtil.getPhone(this))) {
            phoneText.setText("暂无");
        } else {
            String phoneHead = AppUtil.getPhone(this).substring(0, 3);
            String phoneTail = AppUtil.getPhone(this).substring(AppUtil.getPhone(this).length() - 4, AppUtil.getPhone(this).length());
            phoneText.setText(phoneHead + "****" + phoneTail);
        }

        // A non-empty stored token triggers one login check, and then the token is cleared so
        // later resumes do not repeat the check. getToken must not return null, because equals is
        // called on its result.
        if (!AppUtil.getToken(this).equals("")) {
            checkLoginPersonal(AppUtil.getToken(this));
            AppUtil.setToken(this, "");
        }
        initData();
    }

    /**
     * Sends ID card number, name and token. A successful reply opens XgNameActivity with action
     * value 4. A failure is ignored in onError and touches neither the refresh header nor the
     * layouts.
     */
    public void checkLoginPersonal(String token) {
        IsLoginPersonalBody body = new IsLoginPersonalBody();
        body.setIdcard(AppUtil.getCardId(this));
        body.setName(AppUtil.getName(this));
        body.setToken(token);
        ApiEndpoint.API_GRZL_ISlOGINPER.newRequest(body, this, this).onStart();
    }

    /**
     * One Intent is created per click and captured by the ActionSheet listeners, which set its
     * class and extras only when an item is chosen.
     */
    @Override
    public void onClick_(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_juzhudi:// 居住地
                intent.setClass(this, ResetJzdActivity.class);
                intent.putExtra("province_id", provinceId);
                intent.putExtra("city_id", cityId);
                intent.putExtra("district_id", districtId);
                intent.putExtra("street_id", streetId);
                // onActivityResult has no case for 10011. The new address appears because onResume
                // calls initData when this screen returns.
                startActivityForResult(intent, 10011);
                break;
            case R.id.ll_reset_mm:// 重置密码
                startActivity(new Intent(this, ResetPassWordActivity.class));
                break;
            case R.id.ll_phone:// 手机号,跳转第三方认证
                new ActionSheet(this).builder().addItems(verifyOptions, new ActionSheet.OnPhotoPickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // The which values 1, 2 and 3 are matched to the three verifyOptions
                        // entries in the order given by the inline comments. Any other value does
                        // nothing.
                        switch (which) {
                            case 1: //手机号 跳转到本地
                                intent.setClass(PersonalDataActivity.this, ResetPhoneActivity.class);
                                intent.putExtra("where", 1);
                                startActivity(intent);
                                break;
                            case 2://人脸识别
                                intent.setClass(PersonalDataActivity.this, SurvivalCertificationActivity.class);
                                intent.putExtra(Constants.enterShuaLianAction, 10086);
                                startActivity(intent);
                                break;
                            case 3://银联认证
                                intent.setClass(PersonalDataActivity.this, SlsbSmrzActivity.class);
                                intent.putExtra("idcard", AppUtil.getCardId(PersonalDataActivity.this));
                                intent.putExtra("name", AppUtil.getName(PersonalDataActivity.this));
                                intent.putExtra("phone", "10010");
                                startActivity(intent);
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.ll_xueli:// 学历
                // currentCode must be set before the request, because the reply handler reads this
                // field to decide which list and picker to fill.
                currentCode = "AAC011";
                loadCodeList(currentCode);
                break;
            case R.id.ll_minzu:// 民族
                currentCode = "AAC005";
                loadCodeList(currentCode);
                break;
            case R.id.tv_name: // 姓名
                new ActionSheet(this).builder().addItems(nameOptions, new ActionSheet.OnPhotoPickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // The value 1 starts the mini program through launchMiniProgram, and 2
                        // opens SlsbSmrzActivity with the cached ID card number and name. Any
                        // other value does nothing.
                        switch (which) {
                            case 1://人脸识别
                                launchMiniProgram();
                                break;
                            case 2://银联认证
                                intent.setClass(PersonalDataActivity.this, SlsbSmrzActivity.class);
                                intent.putExtra("idcard", AppUtil.getCardId(PersonalDataActivity.this));
                                intent.putExtra("name", AppUtil.getName(PersonalDataActivity.this));
                                intent.putExtra("phone", "3");
                                startActivity(intent);
                                break;
                        }
                    }
                }).show();
                break;
        }
    }

    /**
     * Codes 100 and 101 pass the chosen image to startCrop, asking for output of 800 by 400 or 300
     * by 150. The crop result then arrives as 102 or 103. When data is null, cropping is skipped.
     * For 102 and 103 the bitmap is read from tempPhotoUri and the temp file is deleted, and a
     * read failure only prints the stack trace.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null) {
                    startCrop(data.getData(), 800, 400, 102);// 裁剪图片
                }
                break;

            case 101:
                if (data != null) {
                    startCrop(data.getData(), 300, 150, 103);// 裁剪图片
                }
                break;

            case 102:// 裁剪结果
                try {
                    MediaStore.Images.Media.getBitmap(this.getContentResolver(), tempPhotoUri);
                    File file = new File(tempPhotoUri.getPath());
                    if (file != null) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 103:// 裁剪结果
                try {
                    MediaStore.Images.Media.getBitmap(this.getContentResolver(), tempPhotoUri);
                    File file = new File(tempPhotoUri.getPath());
                    if (file != null) {
                        if (file.isFile()) {
                            file.delete();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Starts the system crop action. Because return-data is false, the cropped JPEG is written to
     * tempPhotoUri rather than returned in the result extras, so onActivityResult reads that file.
     */
    private void startCrop(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPhotoUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Asks for page 1, rows 1 to 100 of the given code type. The same endpoint serves both nation
     * and education, and only currentCode tells the replies apart.
     */
    private void loadCodeList(String codeType) {
        Up_GGCXBody body = new Up_GGCXBody();
        body.setCodetype(codeType);
        body.setRow(100);
        body.setCurrentpage(1);
        body.setStartrow(1);
        body.setEndrow(100);
        ApiEndpoint.API_V1_APP_ZC_GGCX.newRequest(body, this, this).onStart();
    }

    /**
     * refreshComplete runs first for every endpoint, so an open pull-to-refresh header closes even
     * when the reply is for a code list or the login check.
     */
    @Override
    public void onSuccess(ApiEndpoint ep, BaseEntity resp) {
        refreshLayout.refreshComplete();
        switch (ep) {
            case API_V1_APP_ZC_GGCX:// 民族 学历
                Down_GGCXBody body = (Down_GGCXBody) resp.body;
                // Nation replies open picker type 0 and education replies open picker type 1. If
                // currentCode matches neither value, the reply is dropped.
                if (currentCode.equals("AAC005")) {// 民族
                    nationList = (ArrayList<CodeTypeData>) body.getDatas();
                    nationList = (ArrayList<CodeTypeData>) body.getDatas();
                    showCodePicker(0);
                } else if (currentCode.equals("AAC011")) {// 学历
                    educationList = (ArrayList<CodeTypeData>) body.getDatas();
                    educationList = (ArrayList<CodeTypeData>) body.getDatas();
                    showCodePicker(1);
                }
                break;
            case API_V1_APP_PROFILE:// 个人资料
                // The content layout is shown before the body is checked. If Grzlinfo is null, the
                // fields keep whatever text they had before.
                nullLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                ProfileBody infoBody = (ProfileBody) resp.body;
                if (!AppUtil.isNull(infoBody.getGrzlinfo())) {
                    ProfileBody.Grzlinfo info = infoBody.getGrzlinfo();
                    nameText.setText(TextUtils.isEmpty(info.getName()) ? "暂无" : info.getName());
                    phoneText.setText(TextUtils.isEmpty(info.getMobile()) ? "暂无" : AppUtil.maskPhone(info.getMobile()));
                    educationText.setText(TextUtils.isEmpty(info.getQualification()) ? "暂无" : info.getQualification());
                    guardianText.setText(TextUtils.isEmpty(info.getGuardian()) ? "暂无" : info.getGuardian());
                    nationText.setText(TextUtils.isEmpty(info.getNation()) ? "暂无" : info.getNation());
                    ProfileBody.Grzlinfo.Area areaInfo = info.getArea();
                    if (areaInfo != null) {
                        ProfileBody.Grzlinfo.Area.Province province = areaInfo.getProvince();
                        ProfileBody.Grzlinfo.Area.City city = areaInfo.getCity();
                        ProfileBody.Grzlinfo.Area.District district = areaInfo.getDistrict();
                        ProfileBody.Grzlinfo.Area.Street street = areaInfo.getStreet();
                        String detailAddress = info.getAddress();
                        if (province != null) {
                            provinceName = province.getName();
                            provinceId = province.getId();
                        }

                        if (city != null) {
                            cityName = city.getName();
                            cityId = city.getId();
                        }

                        if (district != null) {
                            districtName = district.getName();
                            districtId = district.getId();
                        }

                        if (street != null) {
                            streetId = street.getId();
                            // A street id of "0" means no street. The name becomes a placeholder,
                            // and the address line leaves the street out. For example, province A,
                            // city B, district C, street id "0" and detail D show as "A B C D".
                            if (TextUtils.equals(streetId, "0")){
                                streetName = "暂无街道信息";
                            }else {
                                streetName = street.getName();
                            }
                        }
                        if (TextUtils.equals(streetId, "0")) {
                            addressText.setText(provinceName + " " + cityName + " " + districtName + " " + detailAddress);
                        } else {
                            // "暂无" is shown only when all five parts are empty. Otherwise the
                            // parts are joined with single spaces, so an empty part leaves two
                            // spaces in a row.
                            if (TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName) && TextUtils.isEmpty(districtName) && TextUtils.isEmpty(streetName) && TextUtils.isEmpty(detailAddress)) {
                                addressText.setText("暂无");
                            } else {
                                addressText.setText(provinceName + " " + cityName + " " + districtName + " " + streetName + " " + detailAddress);
                            }
                        }
                        // 保存地址信息
                        AppUtil.setAreaId(this, streetName);
                        AppUtil.setArea(this, streetId);

                        AppUtil.setDistrict(this, districtName);
                        AppUtil.setDistrictId(this, districtId);

                        AppUtil.setProvince(this, provinceName);
                        AppUtil.setProvinceId(this, provinceId);

                        AppUtil.setCity(this, cityName);
                        AppUtil.setCityId(this, cityId);

                        AppUtil.setAddress(this, detailAddress);

                        // Saving the server name and mobile updates the cache that initView and
                        // onResume read, so later launches show the same values before the profile
                        // reply arrives.
                        AppUtil.setName(PersonalDataActivity.this, info.getName());
                        AppUtil.setPhone(PersonalDataActivity.this, info.getMobile());
                    }
                }
                break;
            // A successful login check always opens the name-change screen. The reply body is not
            // read.
            case API_GRZL_ISlOGINPER:// 是否登录过个人资料
                Intent intent = new Intent();
                intent.setClass(this, XgNameActivity.class);
                intent.putExtra(Constants.enterShuaLianAction, 4);
                startActivity(intent);
                break;
        }

    }

    @Override
    public boolean onError(ApiEndpoint ep, int code, String message) {
        // A failed login check or code-list request returns before refreshComplete, so it changes
        // neither the refresh header nor the content and error layouts.
        switch (ep) {
            case API_GRZL_ISlOGINPER:// 是否登录过个人资料
                return false;
            case API_V1_APP_ZC_GGCX:// 民族 学历
                return false;
        }
        refreshLayout.refreshComplete();


        // This part is reached only for profile failures and other endpoints. Code 405 shows the
        // no-network image and text, and any other code shows the generic load-failure message.
        if (code == 405) {
            nullImage.setImageResource(R.drawable.no);
            noteText.setText("暂时搜索不到网络");
        } else {
            nullImage.setImageResource(R.drawable.icon_error);
            noteText.setText("数据加载失败，请稍后重试");
        }
        // Showing nullLayout also disables pulling, through checkCanDoRefresh, until a later
        // success hides it again.
        nullLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        refreshText.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Closes the refresh header for any cancelled request and leaves the content and error layouts
     * unchanged.
     */
    @Override
    public void onCancel(ApiEndpoint ep) {
        refreshLayout.refreshComplete();
    }

    /**
     * Builds a new picker on each call. Type 0 uses nationList and type 1 uses educationList, each
     * preselecting the last chosen index or 0. Choosing a row stores its index and id and updates
     * the TextView. Nothing is sent to the server from this method.
     */
    public void showCodePicker(final int type) {

        picker = new OptionsPickerView<>(this);

        switch (type) {
            case 0:
                picker.setPicker(nationList);
                picker.setSelectOptions(nationIndex == -1 ? 0 : nationIndex);
                break;

            case 1:
                picker.setPicker(educationList);
                picker.setSelectOptions(educationIndex == -1 ? 0 : educationIndex);
                break;
        }

        picker.setCyclic(false);
        picker.setTextSize(16.0f);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                switch (type) {
                    case 0: // 民族
                        String tx = nationList.get(option1).getPickerViewText();
                        nationIndex = option1;
                        nationCode = nationList.get(option1).getId();
                        nationText.setText(tx);
                        break;
                    case 1: // 学历
                        String tx1 = educationList.get(option1).getPickerViewText();
                        educationIndex = option1;
                        educationCode = educationList.get(option1).getId();
                        educationText.setText(tx1);
                        break;
                }
            }
        });
        picker.show();
    }

    /**
     * When AppUtil reports the messaging app as installed, builds a mini program launch request
     * from the ids in Constants and the fixed page path and sends it through IWXAPI. Otherwise it
     * shows a centred toast and sends nothing.
     */
    public void launchMiniProgram() {
        if (AppUtil.isWeChatInstalled(this)) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = Constants.miniProgramId; // 填小程序原始id
            req.path = "pages/authenticate/login/login-face/login-face?from=app&appName=汕尾人社&skipbind=1&responseType=code& multiAuthWay =1"; //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } else {
            AppUtil.showToastCenter(PersonalDataActivity.this, "未安装微信！！");
        }

    }


}
