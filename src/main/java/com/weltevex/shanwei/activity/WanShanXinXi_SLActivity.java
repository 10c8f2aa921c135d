/*
 * Collects phone, address and profile choices for a user whose identity number and name arrive in
 * the launching intent, then passes them to SetPassWordActivity. Taps on the nation, education,
 * residence and street rows send server queries through ApiEndpoint with this activity as
 * callback. onSuccess stores each reply in fields and opens an OptionsPickerView, whose listener
 * writes the chosen index, code and label back into shared fields. Residence must be picked before
 * street, because the street query uses the districtCode that the residence picker sets.
 * Requesting an SMS code starts a 90 second countdown; saving validates the form and verifies the
 * code, and a registration-complete reply stores the returned profile through AppUtil and opens
 * MainActivity.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.bean.CodeTypeData;
import com.weltevex.shanwei.bean.UserInfo;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.Down_CXJDBody;
import com.weltevex.shanwei.modal.Down_CXJDBody.Town;
import com.weltevex.shanwei.modal.Down_CXJZDBody;
import com.weltevex.shanwei.modal.Down_CXJZDBody.Province;
import com.weltevex.shanwei.modal.Down_CXJZDBody.Province.Citys;
import com.weltevex.shanwei.modal.Down_CXJZDBody.Province.Citys.Districts;
import com.weltevex.shanwei.modal.Down_GGCXBody;
import com.weltevex.shanwei.modal.SWLoginReturnBody;
import com.weltevex.shanwei.modal.Up_CXSSQBody;
import com.weltevex.shanwei.modal.Up_GGCXBody;
import com.weltevex.shanwei.modal.YzYZMBody;
import com.weltevex.shanwei.modal.ZCBody;
import com.weltevex.shanwei.util.AppUtil;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 此activity是刷脸接口返回的身份证号，用以完善个人信息。
 */
@SuppressWarnings("unchecked")
public class WanShanXinXi_SLActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Education options from the last AAC011 code query; showPicker(1) lists them and the select
     * listener reads the picked row's id and label from this list.
     */
    ArrayList<CodeTypeData> qualificationList = new ArrayList<>();
    /**
     * Nation options from the last AAC005 code query, shown by showPicker(0) and read by the
     * listener's case 0.
     */
    ArrayList<CodeTypeData> nationList = new ArrayList<>();
    ArrayList<ArrayList<CodeTypeData>> unusedCodeLists = new ArrayList<>();
    private ArrayList<CodeTypeData> codeList = new ArrayList<>();
    private OptionsPickerView pickerView;
    /**
     * Each index is -1 until something is picked; showPicker turns -1 into row 0 for the first
     * wheel position, and save checks selectedStreetIndex against -1.
     */
    private int selectedStreetIndex = -1, selectedNationIndex = -1, selectedQualificationIndex = -1;
    private EditText edPhoneNumber, edYzm, edZhuzhiDetail, edYlNum;
    private TextView butGetYzm, tvMinzu, tvXueli, tvJiedao, tvJuzhudi;
    /**
     * codeType is set to AAC005 or AAC011 just before each code query, and onSuccess reads it when
     * a reply arrives to choose which list to fill. districtCode stays "" until a residence is
     * picked, and the street row refuses to query while it is empty.
     */
    private String selectedNationCode, selectedQualificationCode, codeType = "", districtCode = "";
    private SendCodeTimer codeTimer;
    /**
     * Wheel positions of the last residence pick, kept so the picker reopens at the same place;
     * provinceIndex of -1 blocks save.
     */
    private int provinceIndex = -1, cityIndex = -1, districtIndex = -1;
    /**
     * provinces, citys and districts are parallel lists indexed by province position, and by city
     * position in the inner lists; the region reply rebuilds all three together.
     */
    private ArrayList<Province> provinces = new ArrayList<Province>();
    private ArrayList<List<Citys>> citys = new ArrayList<>();
    private ArrayList<List<List<Districts>>> districts = new ArrayList<>();
    /**
     * Holds only the most recently built one-entry placeholder list for a city without districts.
     */
    private List<Districts> nullDistrict;
    private ArrayList<Down_CXJDBody.Town> towns = new ArrayList<Town>();
    /**
     * Codes forwarded to the next screen; each stays "0" until the matching picker sets it.
     */
    private String streetCode = "0", provinceCode = "0", mCityCode = "0", districtId = "0";
    private boolean canGetCode = true;


    /**
     * The layout must be set before initView looks up its views by id; initData does nothing.
     */
    @Override
    protected void initContent(Bundle arg0) {
        setContentView(R.layout.activity_wsxx_sl);
        registerActivityReceiver();
        initView();
        initData();
    }

    private void initData() {
    }

    /**
     * Registers this activity as click listener on each row and button; the same ids are matched
     * in onClick_.
     */
    private void initView() {
        setTitle("完善个人信息");
        showBackButton();

        LinearLayout llMinzu = (LinearLayout) findViewById(R.id.ll_minzu);
        llMinzu.setOnClickListener(this);
        tvMinzu = (TextView) findViewById(R.id.tv_minzu);

        LinearLayout llXueli = (LinearLayout) findViewById(R.id.ll_xueli);
        llXueli.setOnClickListener(this);
        tvXueli = (TextView) findViewById(R.id.tv_xueli);

        LinearLayout llJuzhudi = (LinearLayout) findViewById(R.id.ll_juzhudi);
        llJuzhudi.setOnClickListener(this);
        tvJuzhudi = (TextView) findViewById(R.id.tv_juzhudi);

        LinearLayout llJiedao = (LinearLayout) findViewById(R.id.ll_jiedao);
        llJiedao.setOnClickListener(this);
        tvJiedao = (TextView) findViewById(R.id.tv_jiedao);

        TextView tvBtnSave = (TextView) findViewById(R.id.btn_save);
        tvBtnSave.setOnClickListener(this);

        edPhoneNumber = (EditText) findViewById(R.id.ed_phone_number);
        butGetYzm = (TextView) findViewById(R.id.but_getyzm);
        butGetYzm.setOnClickListener(this);

        edPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The get-code button is enabled only when the phone field holds exactly 11
                // characters and canGetCode is true. Typing the 11th digit turns it on, and
                // deleting one turns it off again.
                if (s.toString().length() == 11 && canGetCode) {
                    butGetYzm.setClickable(true);
                    butGetYzm.setBackgroundResource(R.drawable.recycler_but_bg);
                } else {
                    butGetYzm.setClickable(false);
                    butGetYzm.setBackgroundResource(R.drawable.button_huise);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edYzm = (EditText) findViewById(R.id.ed_yam);
        edYlNum = (EditText) findViewById(R.id.ed_yl_num);
        edZhuzhiDetail = (EditText) findViewById(R.id.ed_zhuzhi_detail);

    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.btn_save://保存
                // Checks run in a fixed order and stop at the first failure with a toast: phone
                // present and 11 long, code present and 6 long after trimming, residence picked,
                // street picked, and detail address at least 5 characters after trimming. Nation,
                // education and the guardian field are not checked.
                if (TextUtils.isEmpty(edPhoneNumber.getText().toString())) {
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, "请输入手机号码");
                } else if (edPhoneNumber.getText().length() != 11) {
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, "请输入正确的手机号码");
                } else if (TextUtils.isEmpty(edYzm.getText().toString())) {
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, "请输入验证码");
                } else if (edYzm.getText().toString().trim().length() != 6) {
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, "请输入正确的验证码");
                } else if (provinceIndex == -1) {
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, "请选择现居住地址");
                } else if (selectedStreetIndex == -1) {
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, "请选择街道");
                } else if (TextUtils.isEmpty(edZhuzhiDetail.getText().toString().trim())) {
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, "请输入详细地址");
                } else if (edZhuzhiDetail.getText().toString().trim().length() < 5) {
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, "详细地址不能少于5个字");
                } else {
                    // Logs the event, then sends the code check; the next screen opens only from
                    // the YZ_YZM reply in onSuccess.
                    AnalyticsAgent.onEvent(WanShanXinXi_SLActivity.this, "register_complete");
                    verifySmsCode();
                }
                break;
            case R.id.ll_minzu:
                codeType = "AAC005";
                queryCodeList(codeType);
                break;
            case R.id.ll_xueli:
                codeType = "AAC011";
                queryCodeList(codeType);
                break;
            case R.id.ll_juzhudi:
                // Regions are fetched with code "1" only while any of the three cached lists is
                // empty; otherwise the picker reopens from the cache.
                if (provinces == null || provinces.size() <= 0 || citys == null || citys.size() <= 0 || districts == null || districts.size() <= 0) {
                    queryRegions("1");
                } else {
                    showPicker(2);
                }
                break;
            case R.id.ll_jiedao:
                // Street choices depend on the picked district, so a residence must come first. A
                // fresh town list is requested on every tap.
                if (TextUtils.isEmpty(districtCode)) {
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, "请您先选择现居住地址");
                } else {
                    queryTowns(districtCode);
                }
                break;
            case R.id.but_getyzm://获取验证码
                if (TextUtils.isEmpty(edPhoneNumber.getText().toString())) {
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, "请输入手机号码");
                } else if (edPhoneNumber.getText().length() != 11) {
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, "请输入正确的手机号码");
                } else {
                    requestSmsCode();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sends the idcard extra from the launching intent with the trimmed phone and code; the reply
     * arrives in onSuccess under API_V1_APP_YZ_YZM.
     */
    private void verifySmsCode() {
        YzYZMBody body = new YzYZMBody();
        body.setIdcard(getIntent().getStringExtra("idcard"));
        body.setMobile(edPhoneNumber.getText().toString().trim());
        body.setSmsCode(edYzm.getText().toString().trim());
        ApiEndpoint.API_V1_APP_YZ_YZM.newRequest(body, this, this).onStart();
    }

    //公共代码查询
    private void queryCodeList(String codeType) {
        // Requests page 1 with up to 100 rows (rows 1 to 100) of the given code type. The reply is
        // routed by the codeType field, not by this argument.
        Up_GGCXBody body = new Up_GGCXBody();
        body.setCodetype(codeType);
        body.setRow(100);
        body.setCurrentpage(1);
        body.setStartrow(1);
        body.setEndrow(100);
        ApiEndpoint.API_V1_APP_ZC_GGCX.newRequest(body, this, this).onStart();
    }

    //查询省市区
    private void queryRegions(String code) {
        Up_CXSSQBody body = new Up_CXSSQBody();
        body.setCode(code);
        ApiEndpoint.API_V1_APP_ZC_CXSSQ.newRequest(body, this, this).onStart();
    }

    //查询街道
    private void queryTowns(String code) {
        Up_CXSSQBody body = new Up_CXSSQBody();
        body.setCode(code);
        ApiEndpoint.API_V1_APP_ZC_CXJD.newRequest(body, this, this).onStart();
    }

    /**
     * 打开picker
     *
     * @param type 0 民族  1 学历  2 现居地址  3街道
     */
    public void showPicker(final int type) {
        // Builds a new picker on each call; each type fills it from its matching list and
        // preselects the last chosen row, or row 0 while the index is still -1.
        pickerView = new OptionsPickerView(this);
        if (type == 0) {
            pickerView.setPicker(nationList);
            pickerView.setSelectOptions(selectedNationIndex == -1 ? 0 : selectedNationIndex);
        }
        if (type == 1) {
            pickerView.setPicker(qualificationList);
            pickerView.setSelectOptions(selectedQualificationIndex == -1 ? 0 : selectedQualificationIndex);
        }
        if (type == 2) {
            // Three linked wheels read citys and districts by province and city position, so those
            // lists must stay aligned with provinces.
            pickerView.setPicker(provinces, citys, districts, true);
            pickerView.setSelectOptions(provinceIndex == -1 ? 0 : provinceIndex, cityIndex == -1 ? 0 : cityIndex, districtIndex == -1 ? 0 : districtIndex);
        }
        if (type == 3) {
            pickerView.setPicker(towns);
            pickerView.setSelectOptions(selectedStreetIndex == -1 ? 0 : selectedStreetIndex);
        }
        pickerView.setCyclic(false);
        pickerView.setTextSize(16);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            private String addressText;

            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                switch (type) {
                    case 0:
                        // Each case keeps the picked index for reopening, the row's id as the code
                        // to send, and the label for display.
                        String country = nationList.get(options1).getPickerViewText();
                        selectedNationIndex = options1;
                        selectedNationCode = nationList.get(options1).getId();
                        tvMinzu.setText(country);
                        break;
                    case 1:
                        String education = qualificationList.get(options1).getPickerViewText();
                        selectedQualificationIndex = options1;
                        selectedQualificationCode = qualificationList.get(options1).getId();
                        tvXueli.setText(education);
                        break;
                    case 2:
                        // A district id that is empty (the 无 placeholder) or "0" means the city
                        // has no districts: the label shows only province and city, and both
                        // district codes become "0". For example, a city whose only district is
                        // the placeholder with id "" yields a label of "province city" and
                        // districtId "0".
                        districtCode = districts.get(options1).get(options2).get(options3).getId();
                        if (TextUtils.isEmpty(districtCode) || TextUtils.equals(districtCode, "0")) {
                            addressText = provinces.get(options1).getPickerViewText() + " " + citys.get(options1).get(options2).getPickerViewText();
                            provinceCode = provinces.get(options1).getId();
                            mCityCode = citys.get(options1).get(options2).getId();
                            districtCode = "0";
                            districtId = "0";
                        } else {
                            addressText = provinces.get(options1).getPickerViewText() + " " + citys.get(options1).get(options2).getPickerViewText() + " " + districts.get(options1).get(options2).get(options3).getPickerViewText();
                            provinceCode = provinces.get(options1).getId();
                            mCityCode = citys.get(options1).get(options2).getId();
                            // districtId is set to the picked district here, and reset to "0"
                            // when a district-less city is picked.
                            districtId = districts.get(options1).get(options2).get(options3).getId();
                        }
                        provinceIndex = options1;
                        cityIndex = options2;
                        districtIndex = options3;
                        tvJuzhudi.setText(addressText);
                        // Towns depend on the district just changed, so the earlier street index
                        // is cleared and the row shows the prompt again; save then asks for a
                        // street.
                        selectedStreetIndex = -1;
                        tvJiedao.setText("请选择");
                        break;
                    case 3:
                        String street = towns.get(options1).getPickerViewText();
                        selectedStreetIndex = options1;
                        streetCode = towns.get(options1).getId();
                        tvJiedao.setText(street);
                        break;
                }
            }
        });
        pickerView.show();
    }

    /**
     * Sends the idcard extra and trimmed phone; only a "0000" reply starts the countdown in
     * onSuccess.
     */
    private void requestSmsCode() {
        ZCBody body = new ZCBody();
        body.setIdcard(getIntent().getStringExtra("idcard"));
        body.setMobile(edPhoneNumber.getText().toString().trim());
        ApiEndpoint.API_V1_APP_GET_YZM.newRequest(body, this, this).onStart();
    }

    /**
     * Counts down the resend wait on the get-code button; one is started from each successful
     * GET_YZM reply.
     */
    class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // After the countdown the phone field and button unlock, so a new number can be
            // entered and a code requested again.
            edPhoneNumber.setEnabled(true);
            butGetYzm.setClickable(true);
            butGetYzm.setText("重新获取");
            butGetYzm.setBackgroundResource(R.drawable.recycler_but_bg);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long second = 0;
            // Whole seconds left, truncated: 45300 ms left shows "45s后重发".
            second = millisUntilFinished / 1000;
            butGetYzm.setText(second + "s后重发");
            butGetYzm.setBackgroundResource(R.drawable.button_huise);
        }
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {

    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
        switch (endpoint) {
            case API_V1_APP_ZC_WC://注册完成
                if (entity != null) {
                    DownHead head = entity.head;
                    // Only head code "0000" counts as success; any other code shows the head's
                    // text as a toast.
                    if (head.getCode().equals("0000")) {
                        SWLoginReturnBody body = (SWLoginReturnBody) entity.body;
                        if (body != null) {
                            UserInfo userinfo = body.getUserinfo();
                            if (userinfo != null) {
                                // Every stored value falls back to "" when the returned value is
                                // null or empty, so these setters receive no null from the profile
                                // getters.
                                AppUtil.setId(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getId()) ? "" : userinfo.getId());
                                AppUtil.setCardId(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getIdcard()) ? "" : userinfo.getIdcard());
                                AppUtil.setLiveAcMore(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getSessionid()) ? "" : userinfo.getSessionid());
                                AppUtil.setPhone(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getMobile()) ? "" : userinfo.getMobile());
                                AppUtil.setName(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getName()) ? "" : userinfo.getName());
                                AppUtil.setIcon(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getIcon()) ? "" : userinfo.getIcon());
                                AppUtil.setQualification(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getQualification()) ? "" : userinfo.getQualification());
                                AppUtil.setAddress(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getAddress()) ? "" : userinfo.getAddress());
                                // When the area block is missing, all five area values are set to
                                // "" instead of keeping earlier ones.
                                if(userinfo.getArea()!=null){
                                    if (userinfo.getArea().getStreet() != null) {
                                        AppUtil.setAreaId(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getArea().getStreet().getName()) ? "" : userinfo.getArea().getStreet().getName());
                                        AppUtil.setDistrictId(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getArea().getStreet().getId()) ? "" : userinfo.getArea().getStreet().getId());
                                    }
                                    if (userinfo.getArea().getProvince() != null) {
                                        AppUtil.setProvince(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getArea().getProvince().getName()) ? "" : userinfo.getArea().getProvince().getName());
                                    }
                                    if (userinfo.getArea().getCity() != null) {
                                        AppUtil.setCity(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getArea().getCity().getName()) ? "" : userinfo.getArea().getCity().getName());
                                    }
                                    if (userinfo.getArea().getDistrict() != null) {
                                        AppUtil.setDistrict(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getArea().getDistrict().getName()) ? "" : userinfo.getArea().getDistrict().getName());
                                    }
                                }else{
                                    AppUtil.setAreaId(WanShanXinXi_SLActivity.this, "");
                                    AppUtil.setDistrictId(WanShanXinXi_SLActivity.this, "");
                                    AppUtil.setProvince(WanShanXinXi_SLActivity.this, "");
                                    AppUtil.setCity(WanShanXinXi_SLActivity.this,"");
                                    AppUtil.setDistrict(WanShanXinXi_SLActivity.this,"");
                                }
                                AppUtil.setNation(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getNation()) ? "" : userinfo.getNation());
                                AppUtil.setGuardian(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getGuardian()) ? "" : userinfo.getGuardian());
                                AppUtil.setUnionPayCard(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getUnionpaycard()) ? "" : userinfo.getUnionpaycard());
                                AppUtil.setSessionId(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getSessionid()) ? "" : userinfo.getSessionid());
                                AppUtil.setUserType(WanShanXinXi_SLActivity.this, TextUtils.isEmpty(userinfo.getZglx()) ? "" : userinfo.getZglx());
                                // Opens the main screen and finishes this one so the back key does
                                // not return to the form.
                                Intent intent1 = new Intent();
                                intent1.setClass(WanShanXinXi_SLActivity.this, MainActivity.class);
                                startActivity(intent1);
                                finish();
                            }
                        }
                    } else {
                        AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, head.getText());
                    }
                }
                break;
            case API_V1_APP_ZC_GGCX://公共查询
                // The reply is filed by the current codeType: AAC005 fills nationList and opens
                // the nation picker, AAC011 fills qualificationList and opens the education
                // picker, and any other value is ignored.
                Down_GGCXBody body = (Down_GGCXBody) entity.body;
                if (codeType.equals("AAC005")) {
                    nationList = (ArrayList<CodeTypeData>) body.getDatas();
                    nationList = (ArrayList<CodeTypeData>) body.getDatas();
                    showPicker(0);
                } else if (codeType.equals("AAC011")) {
                    qualificationList = (ArrayList<CodeTypeData>) body.getDatas();
                    qualificationList = (ArrayList<CodeTypeData>) body.getDatas();
                    showPicker(1);
                }
                break;
            case API_V1_APP_ZC_CXSSQ://查询省市区
                Down_CXJZDBody body1 = (Down_CXJZDBody) entity.body;
                // The cached lists are cleared and provinces is replaced by the reply; the loop
                // then rebuilds citys and districts from it.
                provinces.clear();
                citys.clear();
                districts.clear();
                provinces = (ArrayList<Province>) body1.getProvince();
                // citys.get(i) and districts.get(i) are read with the same index as
                // provinces.get(i) by the picker and the select listener. A province whose city
                // list is null is dropped from provinces so the three lists stay aligned.
                for (int i = 0; i < provinces.size(); i++) {
                    List<Citys> citys_ = provinces.get(i).getCitys();
                    List<List<Districts>> districts_ = new ArrayList<>();
                    if (citys_ != null) {
                        citys.add(citys_);
                        for (int j = 0; j < citys_.size(); j++) {
                            List<Districts> districts__ = citys_.get(j).getDistricts();
                            if (districts__ != null) {
                                districts_.add(districts__);
                            } else {
                                // 没有区县时放一个“无”占位
                                nullDistrict = new ArrayList<>();
                                Districts districts_n = new Districts();
                                districts_n.setName("无");
                                // This empty id is what the residence listener treats as a city
                                // without districts.
                                districts_n.setId("");
                                nullDistrict.add(districts_n);
                                districts_.add(nullDistrict);
                            }
                        }
                        districts.add(districts_);
                    } else {
                        // Removing shifts the next province into slot i, so i steps back to check
                        // it. With provinces A, B (no cities), C, B is removed at i=1 and C is
                        // then checked at i=1.
                        provinces.remove(i);
                        i--;
                    }
                }
                showPicker(2);
                break;
            case API_V1_APP_ZC_CXJD://查询街道
                Down_CXJDBody body2 = (Down_CXJDBody) entity.body;
                // The old town list is dropped and replaced by the reply, which showPicker(3) and
                // the listener's case 3 read.
                towns.clear();
                towns = (ArrayList<Town>) body2.getTown();
                showPicker(3);
                break;
            case API_V1_APP_GET_YZM://获取验证码
                // Only a "0000" reply starts the 90 second countdown, ticking every 1000 ms, and
                // locks the phone field and button until it ends; other replies show nothing here.
                if (!TextUtils.isEmpty(entity.head.getCode()) && entity.head.getCode().equals("0000")) {
                    codeTimer = new SendCodeTimer(90 * 1000, 1000);
                    codeTimer.start();
                    butGetYzm.setClickable(false);
                    edPhoneNumber.setEnabled(false);
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, "验证码已发送");
                }
                break;
            case API_V1_APP_YZ_YZM://验证验证码
                // A failed check shows the server text and keeps the user on this screen.
                if (!"0000".equals(entity.head.getCode())) {
                    AppUtil.showToastCenter(WanShanXinXi_SLActivity.this, entity.head.getText());
                    break;
                }
                // Passes the idcard and name extras through with the values collected here. Nation
                // and education codes are null when their pickers were never used, and District
                // carries "0" for a city without districts.
                Intent intent = new Intent(WanShanXinXi_SLActivity.this, SetPassWordActivity.class);
                intent.putExtra("idcard", getIntent().getStringExtra("idcard"));
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("Mobile", edPhoneNumber.getText().toString());
                intent.putExtra("Address", edZhuzhiDetail.getText().toString().trim());
                intent.putExtra("Guardian", edYlNum.getText().toString());
                intent.putExtra("Nation", selectedNationCode);
                intent.putExtra("Qualification", selectedQualificationCode);
                intent.putExtra("Password", selectedQualificationCode);
                intent.putExtra("Regtype", 2);
                intent.putExtra("Province", provinceCode);
                intent.putExtra("City", mCityCode);
                intent.putExtra("District", districtId);
                intent.putExtra("Street", streetCode);
                intent.putExtra("WHERE", "shualian");
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int code, String msg) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so it stops ticking, then calls onFinish once to reset the
        // button and phone field.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer.onFinish();
        }
    }
}
