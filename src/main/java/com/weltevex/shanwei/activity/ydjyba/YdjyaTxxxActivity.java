/*
 * Android screen for filling in an off-site medical treatment registration form. Each time it
 * resumes, it requests the user's profile by the stored ID card number. The profile response
 * either fills the insured home address or switches to an empty-state panel. The user picks a
 * person category, a contact region and an expected hospital region, which share one province/city
 * picker that `pickerMode` routes to different fields. The user also picks an admission date from
 * a year/month/day picker and enters phone numbers. The next button validates the fields in order
 * and submits them. A successful reply opens `YdjyaTjclActivity` with the returned record fields
 * and the category code.
 */
package com.weltevex.shanwei.activity.ydjyba;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.Down_CXJZDBody;
import com.weltevex.shanwei.modal.ProfileBody;
import com.weltevex.shanwei.modal.Up_CXSSQBody;
import com.weltevex.shanwei.modal.YdjybaTxcxBody;
import com.weltevex.shanwei.modal.YdjybzTxxxReturnBody;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.UserInfo;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.MessageDialog;
import com.lvfq.pickerview.OptionsPickerView;
import com.lvfq.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 填写信息
 */
public class YdjyaTxxxActivity extends BaseActivity implements ResponseCallback {
    /**
     * Paired with `contentScroll`: the profile callbacks make one of them visible and hide the
     * other, so the screen shows either the form or an empty/error panel.
     */
    private LinearLayout emptyLayout;
    private ScrollView contentScroll;
    private TextView refreshText, noteText;
    private ImageView emptyImage;
    private TextView nextButton;
    private TextView userNameText, idCardText, cbAddressText, personTypeText, hospitalAreaText, admissionTimeText,
            contactAddressText;
    private EditText addressEdit, phoneOneEdit, phoneTwoEdit;
    /**
     * Stays 0 until the category picker sets it. The same value decides whether the contact
     * address is validated and sent, which type `submitForm` uploads, and the `register` extra
     * passed to the next screen. For example, index 2 is uploaded as "2", and index 0 is uploaded
     * as "4".
     */
    private int personType;// 所选人员类别的索引，为0时按类型4上传
    private OptionsPickerView pickerView;
    /**
     * Holds the one-entry placeholder list created in the region response for a city whose
     * district list is null. Each such city gets a fresh list.
     */
    private List<Down_CXJZDBody.Province.Citys.Districts> districts;
    /**
     * Must be set before `requestRegions` or `showPicker(2)`, because the region response opens
     * the picker and its listener reads this flag to choose which fields to write.
     */
    private int pickerMode;//1:预计住院省市区 0:异地联系地址省市区
    /**
     * `provinces`, `cities` and `districtList` are parallel: `cities.get(i)` holds the cities of
     * `provinces.get(i)`, and `districtList.get(i).get(j)` holds the districts of city j of that
     * province. The region response keeps these positions aligned.
     */
    private ArrayList<Down_CXJZDBody.Province> provinces = new ArrayList<>();
    private ArrayList<List<Down_CXJZDBody.Province.Citys>> cities = new ArrayList<>();
    private ArrayList<List<List<Down_CXJZDBody.Province.Citys.Districts>>> districtList = new ArrayList<>();
    /**
     * The order of this list defines the index stored in `personType`. Entries are added only by
     * `initPersonTypes`.
     */
    private ArrayList<String> personTypes = new ArrayList<>();
    private LinearLayout addressLayout;
    /**
     * District id of the last region pick. An empty value marks the "--" placeholder built for a
     * city without districts.
     */
    private String selectedDistrictId;
    /**
     * -1 means no category has been picked yet, and the picker then opens on entry 0.
     */
    private int savedPersonTypeIndex = -1;
    TimePickerView.Type pickerOptions = null;
    String defaultText = "";
    /**
     * Ids of the expected hospital location, written by the hospital branch of the region picker.
     * The region response overwrites `savedProvinceId` with the matched province's list index as
     * text.
     */
    private String savedProvinceName = "", savedProvinceId = "", savedCityName = "", savedCityId = "",
            savedDistrictName = "", savedStreetName = "", savedStreetId = "", savedDistrictId = "";//预计住院地点的省市区信息
    /**
     * Filled from the profile's home address. The contact-address branch of the picker later
     * overwrites `provinceId`, `cityId` and `districtId`, and the region response matches these
     * ids to choose default picker positions.
     */
    private String provinceName = "", provinceId = "", cityName = "", cityId = "", districtName = "", streetName = "",
            streetId = "", districtId = "", address = "";//参保地家庭住址及异地联系地址信息

    // 获取省、市、区索引
    private int hospitalProvinceIndex = -1, hospitalCityIndex = -1, hospitalDistrictIndex = -1,provinceIndex = -1, cityIndex = -1,
            districtIndex = -1,selectedPersonTypeIndex = -1;

    /**
     * Parallel date lists filled by `DataModel.initTime_s`. `timeOptionsLevel2.get(y)` holds the
     * months of year y, and `timeOptionsLevel3.get(y).get(m)` holds the days of that month.
     */
    private ArrayList<ArrayList<ArrayList<ProvinceBean>>> timeOptionsLevel3 = new ArrayList<>();//年 月 日
    ArrayList<ArrayList<ProvinceBean>> timeOptionsLevel2 = new ArrayList<>();//月 日
    private ArrayList<ProvinceBean> timeOptionsLevel1 = new ArrayList<>();//年
    //时间获取索引
    private int timeYearIndex = 0, timeMonthIndex = 0, timeDayIndex = 0;

    /**
     * Set only by the hospital branch of the region picker and sent by `submitForm`. It stays null
     * if no hospital region was ever chosen, but validation requires that choice first.
     */
    public String provinceCode;//预计住院省份编码
    public String cityCode;//预计住院城市编码

    /**
     * Builds the screen and wires the views. The profile data is loaded in `onResume` instead, so
     * it is fetched again on every return to this screen.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Registers this activity with the application singleton before the layout is set.
        ShanWeiApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_ydjyba_txxx);
        setTitle("异地就医备案");
        showBackButton();
        showRightButton();
        setRightText("帮助电话");
        setRightTextColor(Color.RED);
        initView();
    }

    /**
     * The red right-hand title button opens the help phone number screen.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        startActivity(new Intent(YdjyaTxxxActivity.this,HelpTelActivity.class));
    }

    /**
     * Because the profile is requested here, coming back from the help screen or the next step
     * re-runs the request and redraws the insured home address.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Binds every view and registers this activity as the click handler for the tappable ones. Its
     * clicks arrive in `onClick_`.
     */
    public void initView() {
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
        contentScroll = (ScrollView) findViewById(R.id.ll_content);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        emptyImage = (ImageView) findViewById(R.id.iv_null);
        refreshText.setOnClickListener(this);
        nextButton = (TextView) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        userNameText = (TextView) findViewById(R.id.tv_name);
        // Missing name or ID card values are shown as "--". `submitForm` still sends the ID card
        // label text as it stands.
        if (!TextUtils.isEmpty(AppUtil.getName(this))) {
            userNameText.setText(AppUtil.getName(this));
        } else {
            userNameText.setText("--");
        }
        idCardText = (TextView) findViewById(R.id.tv_shbzhm);
        if (!TextUtils.isEmpty(AppUtil.getCardId(this))) {
            idCardText.setText(AppUtil.getCardId(this));
        } else {
            idCardText.setText("--");
        }
        // Filled later by the profile response. `submitForm` treats the text "--" as "no address".
        cbAddressText = (TextView) findViewById(R.id.tv_cbdjtzz);

        // 人员类型
        personTypeText = (TextView) findViewById(R.id.tv_rylx);
        personTypeText.setOnClickListener(this);

        contactAddressText = (TextView) findViewById(R.id.tv_ydlxdd);
        addressLayout = (LinearLayout) findViewById(R.id.ll_ydlldd);
        addressEdit = (EditText) findViewById(R.id.tv_ydlxddxx);
        contactAddressText.setOnClickListener(this);

        hospitalAreaText = (TextView) findViewById(R.id.tv_wzs_sq);
        hospitalAreaText.setOnClickListener(this);
        // 入院时间
        admissionTimeText = (TextView) findViewById(R.id.tv_bakssj);
        // Starts the admission date at today in `yyyy-MM-dd` form, so a date is prefilled. The
        // time picker replaces it with its own year-month-day text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());
        admissionTimeText.setText(date);
        admissionTimeText.setOnClickListener(this);

        phoneOneEdit = (EditText) findViewById(R.id.tv_lxdhone);
        phoneTwoEdit = (EditText) findViewById(R.id.tv_lxdhtwo);
        // 初始化数据
        initPersonTypes();
        DataModel.initTime_s(timeOptionsLevel1, timeOptionsLevel2, timeOptionsLevel3);
    }

    /**
     * Entry 0 is the category that hides the contact address row, skips its validation and is
     * uploaded as type "4".
     */
    public void initPersonTypes(){
        personTypes.add("异地转诊人员");
        personTypes.add("异地安置退休人员");
        personTypes.add("异地长期居住人员");
        personTypes.add("常驻异地工作人员");
    }

    /**
     * The checks below run in a fixed order. The first failing check shows a centered toast and
     * stops, and `submitForm` runs only when every check passes. A phone number must be exactly 11
     * characters after trimming; for example, a 10-digit number gives the format error. The second
     * phone number may be empty, but if filled it must also have 11 characters.
     */
    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.btn_next:
                //下一步,提交信息
                if (personTypeText.getText().toString().trim().equals("请选择")) {
                    AppUtil.showToastCenter(this, "请选择人员类别");
                } else {
                    // Categories other than index 0 show the contact address row, so they must
                    // also fill it. Index 0 runs the same chain without that check.
                    if(personType!=0){
                        if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
                            AppUtil.showToastCenter(this, "请输入异地联系地址");
                        }
                        else if (hospitalAreaText.getText().toString().trim().equals("请选择")) {
                            AppUtil.showToastCenter(this, "请选择预计住院省市");
                        }else if (admissionTimeText.getText().toString().trim().equals("请选择")) {
                            AppUtil.showToastCenter(this, "请选择预计入院时间");
                        } else if (TextUtils.isEmpty(phoneOneEdit.getText().toString().trim())) {
                            AppUtil.showToastCenter(this, "请输入联系电话");
                        } else if (phoneOneEdit.getText().toString().trim().length() != 11) {
                            AppUtil.showToastCenter(this, "手机号格式错误");
                        } else if (!TextUtils.isEmpty(phoneTwoEdit.getText().toString().trim()) && phoneTwoEdit.getText().toString().trim().length() != 11) {
                            AppUtil.showToastCenter(this, "手机号格式错误");
                        } else {
                            //提交表单
                            submitForm();
                        }
                    }else{
                        if (hospitalAreaText.getText().toString().trim().equals("请选择")) {
                            AppUtil.showToastCenter(this, "请选择预计住院省市");
                        } else if (admissionTimeText.getText().toString().trim().equals("请选择")) {
                            AppUtil.showToastCenter(this, "请选择预计入院时间");
                        } else if (TextUtils.isEmpty(phoneOneEdit.getText().toString().trim())) {
                            AppUtil.showToastCenter(this, "请输入联系电话");
                        } else if (phoneOneEdit.getText().toString().trim().length() != 11) {
                            AppUtil.showToastCenter(this, "手机号格式错误");
                        } else if (!TextUtils.isEmpty(phoneTwoEdit.getText().toString().trim()) && phoneTwoEdit.getText().toString().trim().length() != 11) {
                            AppUtil.showToastCenter(this, "手机号格式错误");
                        } else {
                            //提交表单
                            submitForm();
                        }
                    }
                }
                break;
            case R.id.tv_rylx:
                //人员类别
                showPicker(3);
                break;
            case R.id.tv_ydlxdd:
                // Region data is loaded lazily. The first tap sends the region request, whose
                // response opens the picker. Once all three lists are non-empty, later taps open
                // the picker without a network call.
                pickerMode = 0;
                //常驻异地联系地址
                if (provinces == null || provinces.size() <= 0 || cities == null || cities.size() <= 0 || districtList == null || districtList.size() <= 0) {
                    requestRegions("1");
                }else{
                    showPicker(2);
                }
                break;
            case R.id.tv_wzs_sq:
                pickerMode = 1;
                //预计住院省市
                if (provinces == null || provinces.size() <= 0 || cities == null || cities.size() <= 0 || districtList == null || districtList.size() <= 0) {
                    requestRegions("1");
                }else{
                    showPicker(2);
                }
                break;
            case R.id.tv_refresh:
                initData();
                break;
            case R.id.tv_bakssj:
                //预计住院时间
                showTimePicker();
                break;
        }
    }

    /**
     * Sends the region query with the given code and a fixed type of "1". The reply arrives in
     * `onSuccess` under `API_V1_APP_ZC_CXSSQ`.
     */
    private void requestRegions(String code){
        Up_CXSSQBody body = new Up_CXSSQBody();
        body.setCode(code);
        body.setType("1");
        ApiEndpoint.API_V1_APP_ZC_CXSSQ.newRequest(body,this, this).onStart();
    }

    /**
     * Requests the profile for the ID card number stored through `AppUtil`. Success and failure
     * are handled in `onSuccess` and `onError`.
     */
    private void initData() {
        UserInfo userInfo = new UserInfo();
        // 发送请求
        userInfo.setIdcard(AppUtil.getCardId(this));
        ApiEndpoint.API_V1_APP_PROFILE.newRequest(userInfo, this, this).onStart();
    }

    /**
     * Collects the form into the request body. Province and city are the hospital codes chosen in
     * the region picker, and the time is the admission label text as displayed.
     */
    public void submitForm() {
        YdjybaTxcxBody body = new YdjybaTxcxBody();
        // When no home address was found, a single space is sent instead of the "--" placeholder.
        if (!cbAddressText.getText().equals("--")) {
            body.setCbaddress(cbAddressText.getText().toString());
        } else {
            body.setCbaddress(" ");
        }
        body.setCity(cityCode);
        body.setIdcard(idCardText.getText().toString());
        body.setPhone1(phoneOneEdit.getText().toString());
        body.setPhone2(phoneTwoEdit.getText().toString());
        body.setProvince(provinceCode);
        body.setTime(admissionTimeText.getText().toString());
        // The contact address is included only for non-zero categories, matching the validation in
        // `onClick_`.
        if(personType!=0){
            body.setType(""+personType);
            body.setAddress(addressEdit.getText().toString().trim());
        }else{
            body.setType("4");
        }
        ApiEndpoint.API_YDJYBA_TXXX.newRequest(body, this, this).onStart();
    }

    /**
     * Dispatches on the endpoint that answered: profile, form submission or region list.
     */
    @Override
    public void onSuccess(ApiEndpoint what, BaseEntity entity) {
        switch (what) {
            case API_V1_APP_PROFILE:
                ProfileBody body = (ProfileBody) entity.body;
                // With no personal info in the profile, the empty panel is shown and the `break`
                // skips filling the address.
                if (!AppUtil.isNull(body.getGrzlinfo())) {
                    emptyLayout.setVisibility(View.GONE);
                    contentScroll.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentScroll.setVisibility(View.GONE);
                    emptyImage.setImageResource(R.drawable.nodata);
                    noteText.setText("暂无记录");
                    refreshText.setVisibility(View.GONE);
                    break;
                }
                // 个人基本参保信息
                ProfileBody.Grzlinfo grzlinfo = body.getGrzlinfo();
                ProfileBody.Grzlinfo.Area area = grzlinfo.getArea();
                // When the area is null, the address label keeps its previous text. Fields whose
                // part is null also keep values from an earlier response, because they are not
                // reset.
                if (area != null) {
                    ProfileBody.Grzlinfo.Area.Province province = area.getProvince();
                    ProfileBody.Grzlinfo.Area.City city = area.getCity();
                    ProfileBody.Grzlinfo.Area.District district = area.getDistrict();
                    ProfileBody.Grzlinfo.Area.Street street = area.getStreet();
                    address = grzlinfo.getAddress();
                    if (!AppUtil.isNull(province)) {
                        provinceName = province.getName();
                        provinceId = province.getId();
                        savedProvinceId = province.getId();
                    }
                    if (!AppUtil.isNull(city)) {
                        cityName = city.getName();
                        cityId = city.getId();
                        savedCityId = city.getId();
                    }
                    if (!AppUtil.isNull(district)) {
                        districtName = district.getName();
                        districtId = district.getId();
                    }
                    if (!AppUtil.isNull(street)) {
                        streetId = street.getId();
                        // A street id of "0" means no street. The display below then shows only
                        // province, city and district, without the street or the detail address.
                        if (TextUtils.equals(streetId, "0")) {
                            streetName = "暂无街道信息";
                        } else {
                            streetName = street.getName();
                        }
                    }
                    // 显示参保地家庭住址
                    if (!TextUtils.equals(streetId, "0")) {
                        // If all five parts are empty, the form is hidden behind a message
                        // suggesting the help phone number. Otherwise the parts are joined with
                        // spaces; for example, "A", "B", "C", "D" and "E" give "A B C D E".
                        if (TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName)
                                && TextUtils.isEmpty(districtName) && TextUtils.isEmpty(streetName) && TextUtils.isEmpty(address)) {
                            cbAddressText.setText("--");
                            emptyLayout.setVisibility(View.VISIBLE);
                            contentScroll.setVisibility(View.GONE);
                            emptyImage.setImageResource(R.drawable.nodata);
                            noteText.setText("未获取到参保地家庭住址，可通过帮助电话查询原因。");
                            refreshText.setVisibility(View.GONE);
                            break;
                        }else{
                            cbAddressText.setText(provinceName + " " + cityName + " "
                                    + districtName + " " + streetName +" "+address);
                        }
                    } else {
                        cbAddressText.setText(provinceName + " " + cityName + " "
                                + districtName);
                    }
                }
                break;
            // Head code "8888" shows the server's text in a dialog whose button only closes it.
            // Otherwise, a non-null body passes the first entry of its data list to the next
            // screen.
            case API_YDJYBA_TXXX:
                YdjybzTxxxReturnBody rBody = (YdjybzTxxxReturnBody) entity.body;
                if (entity.head.getCode().equals("8888")) {
                    new MessageDialog(this).builder().setMessage(entity.head.getText())
                            .setPositiveButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                } else if (!AppUtil.isNull(rBody)) {
                    Intent intent = new Intent(this, YdjyaTjclActivity.class);
                    intent.putExtra("number", rBody.getDatas().get(0).getNumber());
                    intent.putExtra("card_number", rBody.getDatas().get(0).getCard_number());
                    intent.putExtra("transid", rBody.getDatas().get(0).getTransid());
                    intent.putExtra("sex", rBody.getDatas().get(0).getSex());
                    intent.putExtra("type_insurance",rBody.getDatas().get(0).getType_insurance());
                    // Mirrors `submitForm`'s mapping, so the next screen receives the same
                    // category code that was uploaded.
                    if(personType==0){
                        intent.putExtra("register","4");//索引为0时按4上传
                    }else{
                        intent.putExtra("register",""+personType);
                    }
                    startActivity(intent);
                }
                break;
            // Clears the old lists, takes the response's province list, and builds the parallel
            // city and district lists from it. Ids matching the profile address become the default
            // positions for the contact picker. The city and district searches run across every
            // province, so the last match found wins.
            case API_V1_APP_ZC_CXSSQ:
                Down_CXJZDBody rBody1 = (Down_CXJZDBody) entity.body;
                provinces.clear();
                cities.clear();
                districtList.clear();
                provinces = (ArrayList<Down_CXJZDBody.Province>) rBody1.getProvince();
                for (int i = 0; i < provinces.size(); i++) {
                    Down_CXJZDBody.Province province = provinces.get(i);
                    if (province.getId().equals(provinceId)) {
                        provinceIndex = i;
                        savedProvinceId = i+"";
                    }
                    List<Down_CXJZDBody.Province.Citys> citys = province.getCitys();
                    List<List<Down_CXJZDBody.Province.Citys.Districts>> districtsList = new ArrayList<>();
                    if (citys != null) {
                        cities.add(citys);
                        for (int j = 0; j < citys.size(); j++) {
                            //再次改变默认索引
                            if (citys.get(j).getId().equals(cityId)) {
                                cityIndex = j;
                            }
                            List<Down_CXJZDBody.Province.Citys.Districts> cityDistricts = citys.get(j).getDistricts();
                            if (cityDistricts != null) {
                                districtsList.add(cityDistricts);
                                for (int k = 0; k < cityDistricts.size(); k++) {
                                    //再次改变默认索引
                                    if (cityDistricts.get(k).getId().equals(districtId)) {
                                        districtIndex = k;
                                    }
                                }
                            } else {
                                // A city with no districts gets a single "--" entry with an empty
                                // id. This keeps the district level aligned with the cities and
                                // marks the pick as having no district.
                                districts = new ArrayList<>();
                                Down_CXJZDBody.Province.Citys.Districts dis = new Down_CXJZDBody.Province.Citys.Districts();
                                dis.setName("--");
                                dis.setId("");
                                districts.add(dis);
                                districtsList.add(districts);
                            }
                        }
                        districtList.add(districtsList);
                    } else {
                        // Provinces without cities are removed so all three lists stay aligned.
                        // Decrementing `i` keeps the next province from being skipped: after
                        // removing index 3, the loop visits index 3 again, which now holds the
                        // former index 4.
                        provinces.remove(i--);
                    }
                }
                // Opens the picker right after loading. `pickerMode` was set by the tap that
                // triggered the request.
                showPicker(2);
                break;
        }
    }

    /**
     * Only profile failures change the screen. Error code 405 shows the no-network image and text,
     * and any other code shows the server message. The refresh link is made visible, and tapping
     * it calls `initData` again.
     */
    @Override
    public boolean onError(ApiEndpoint what, int errCode, String message) {
        if (what.equals(ApiEndpoint.API_V1_APP_PROFILE)) {
            if (errCode == 405) {
                emptyImage.setImageResource(R.drawable.no);
                noteText.setText("暂时搜索不到网络");
            } else {
                emptyImage.setImageResource(R.drawable.icon_error);
                noteText.setText(message);
            }
            emptyLayout.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
            refreshText.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint what) {

    }

    /**
     * Builds a new picker on every call. Type 2 is the province/city region picker and type 3 is
     * the person category picker. The listener uses `type` to decide how to apply the chosen
     * positions.
     */
    public void showPicker(int type) {
        pickerView = new OptionsPickerView<>(this);
        switch (type) {
            case 2://省市区
                // 二级联动
                pickerView.setPicker(provinces, cities, true);
                if(pickerMode==0){
                    // 设置选中
                    pickerView.setSelectOptions(provinceIndex == -1 ? 0 : provinceIndex, cityIndex == -1 ? 0 : cityIndex);
                }else{
                    // 设置选中
                    pickerView.setSelectOptions(hospitalProvinceIndex==-1?0:hospitalProvinceIndex,hospitalCityIndex==-1?0:hospitalCityIndex);
                }
                break;
            case 3://人员类别
                //初始化选中
                pickerView.setPicker(personTypes);
                pickerView.setSelectOptions(savedPersonTypeIndex==-1?0:savedPersonTypeIndex);
                break;
        }

        // 是否是无限循环
        pickerView.setCyclic(false);
        pickerView.setTextSize(14);

        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            private String optionText;
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                switch (type) {
                    case 2:
                        // Reads the district at the chosen positions in the parallel lists. An
                        // empty id selects the branch that can drop the city name when the city
                        // text is "--".
                        selectedDistrictId = districtList.get(options1).get(options2).get(options3).getId();
                        if (pickerMode == 0) {
                            //异地联系地址
                            if (!TextUtils.isEmpty(selectedDistrictId)) {
                                optionText = provinces.get(options1).getPickerViewText() + " "
                                        + cities.get(options1).get(options2).getPickerViewText();

                                provinceId = provinces.get(options1).getId();
                                cityId = cities.get(options1).get(options2).getId();
                                districtId = districtList.get(options1).get(options2).get(options3).getId();
                            } else {
                                if (cities.get(options1).get(options2).getPickerViewText().equals("--")) {
                                    optionText = provinces.get(options1).getPickerViewText();
                                } else {
                                    optionText = provinces.get(options1).getPickerViewText() + " "
                                            + cities.get(options1).get(options2).getPickerViewText();
                                }
                                provinceId = provinces.get(options1).getId();
                                cityId = cities.get(options1).get(options2).getId();
                                districtId = "";
                            }
                            //上次选择的值
                            provinceIndex = options1;
                            cityIndex = options2;
                            districtIndex = options3;
                            contactAddressText.setText(optionText);

                            selectedPersonTypeIndex = -1;
                        }else if(pickerMode == 1){
                            //预计住院地点
                            if (!TextUtils.isEmpty(selectedDistrictId)) {
                                optionText = provinces.get(options1).getPickerViewText() + " "
                                        + cities.get(options1).get(options2).getPickerViewText();

                                // Besides the display text, this branch sets `provinceCode` and
                                // `cityCode`, which `submitForm` sends as the hospital location.
                                savedProvinceId = provinces.get(options1).getId();
                                savedCityId = cities.get(options1).get(options2).getId();
                                cityCode = cities.get(options1).get(options2).getId();
                                provinceCode = provinces.get(options1).getId();
                                savedDistrictId = districtList.get(options1).get(options2).get(options3).getId();
                            } else {
                                if (cities.get(options1).get(options2).getPickerViewText().equals("--")) {
                                    optionText = provinces.get(options1).getPickerViewText();
                                } else {
                                    optionText = provinces.get(options1).getPickerViewText() + " "
                                            + cities.get(options1).get(options2).getPickerViewText();
                                }
                                savedProvinceId = provinces.get(options1).getId();
                                savedCityId = cities.get(options1).get(options2).getId();
                                cityCode = cities.get(options1).get(options2).getId();
                                provinceCode = provinces.get(options1).getId();
                                savedDistrictId = "";
                            }
                            // Remembered so the hospital picker reopens on this choice.
                            hospitalProvinceIndex = options1;
                            hospitalCityIndex = options2;
                            hospitalDistrictIndex = options3;
                            hospitalAreaText.setText(optionText);
                        }
                        break;
                    case 3:
                        // Stores the category index in three fields and shows its name. Index 0
                        // hides the contact address row, which matches the validation that skips
                        // it.
                        String personTypeStr = personTypes.get(options1);
                        selectedPersonTypeIndex = options1;
                        personType = options1;
                        savedPersonTypeIndex = options1;
                        personTypeText.setText(personTypeStr);
                        //异地联系地址隐藏显示
                        if(options1==0){
                            addressLayout.setVisibility(View.GONE);
                        }else{
                            addressLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }
        });
        pickerView.show();
    }

    /**
     * Opens the three-level date picker over the lists filled in `initView`. The chosen positions
     * are kept in the time index fields.
     */
    public void showTimePicker(){
        pickerView = new OptionsPickerView<>(this);
        //三级联动
        pickerView.setPicker(timeOptionsLevel1, timeOptionsLevel2, timeOptionsLevel3, true);
        pickerView.setCyclic(false);
        // All-zero indices are read as "nothing picked yet", and the picker opens on the last
        // year, that year's last month and that month's last day. For example, with three years it
        // opens at year position 2. A real pick of position 0 in all three columns looks the same
        // and also reopens at the end.
        if (timeYearIndex == 0 && timeMonthIndex == 0 && timeDayIndex == 0) {
            pickerView.setSelectOptions(timeOptionsLevel1.size() - 1, timeOptionsLevel2.get(timeOptionsLevel1.size() - 1).size() - 1,
                    timeOptionsLevel3.get(timeOptionsLevel1.size() - 1).get(timeOptionsLevel2.get(timeOptionsLevel1.size() - 1).size() - 1).size() - 1);
        } else {
            pickerView.setSelectOptions(timeYearIndex, timeMonthIndex, timeDayIndex);
        }
        pickerView.setTextSize(16);
        pickerView.setLabels("年", "月", "日");
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // The indices are stored before the text is built, so an out-of-range lookup still
                // updates them. In that case the label is left unchanged and the toast asks the
                // user to pick again.
                try {
                    timeYearIndex = options1;
                    timeMonthIndex = options2;
                    timeDayIndex = options3;
                    String time = timeOptionsLevel1.get(options1).getPickerViewText() + "-"
                            + timeOptionsLevel2.get(options1).get(options2).getPickerViewText() + "-"
                            + timeOptionsLevel3.get(options1).get(options2).get(options3).getPickerViewText();
                    admissionTimeText.setText(time);
                } catch (IndexOutOfBoundsException e) {
                    AppUtil.showToastCenter(getApplicationContext(), "请重新选择");
                }
            }
        });
        pickerView.show();
    }
}
