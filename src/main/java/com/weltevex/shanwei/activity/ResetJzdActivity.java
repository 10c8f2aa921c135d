/*
 * Edits the user's residence: a three-level province, city and district picker, a street picker
 * for the chosen district, and a detail text field, saved through API_V1_APP_RESET_ADDRESS.
 * Initial ids and labels come from values stored through AppUtil. Region data and street data are
 * fetched when their row is first tapped, and each response fills the picker lists and opens the
 * matching picker. Choosing a new region clears the street, so a fresh street choice is needed
 * before saving. A successful save updates the stored profile values and finishes with result code
 * 10086 and a "jzd" extra.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_CXJDBody;
import com.weltevex.shanwei.modal.Down_CXJZDBody;
import com.weltevex.shanwei.modal.ResetJzdBody;
import com.weltevex.shanwei.modal.Up_CXSSQBody;
import com.weltevex.shanwei.modal.Up_ResetAddressBody;
import com.weltevex.shanwei.util.AppUtil;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class ResetJzdActivity extends BaseActivity implements ResponseCallback {
    /** 居住地 */
    private TextView juzhudiText;
    /** 地址详情 */
    private EditText addressEdit;
    /** 街道地址 */
    private TextView jiedaoText;

    // 地区选择器
    private OptionsPickerView pickerView;
    /**
     * District id chosen in this session. While it is null, the street lookup falls back to the
     * stored district id.
     */
    private String selectedDistrictId;
    /**
     * Streets of the current district. When empty, a street tap triggers a fetch; it is cleared
     * whenever a new region is picked.
     */
    private ArrayList<Down_CXJDBody.Town> towns = new ArrayList<Down_CXJDBody.Town>();
    /**
     * provinces, cityLists and districts_ are parallel: cityLists.get(p) holds the cities of
     * provinces.get(p), and districts_.get(p).get(c) holds the districts of that city, matching
     * the picker's three columns.
     */
    private ArrayList<Down_CXJZDBody.Province> provinces = new ArrayList<Down_CXJZDBody.Province>();
    private ArrayList<List<Down_CXJZDBody.Province.Citys>> cityLists = new ArrayList<List<Down_CXJZDBody.Province.Citys>>();
    private ArrayList<List<List<Down_CXJZDBody.Province.Citys.Districts>>> districts_ = new ArrayList<List<List<Down_CXJZDBody.Province.Citys.Districts>>>();
    /**
     * Holds the one-entry placeholder list built for a city that has no districts.
     */
    private List<Down_CXJZDBody.Province.Citys.Districts> districts;
    /**
     * Street id sent on save. It starts from AppUtil.getArea, is set by a street pick and is
     * emptied by a region pick.
     */
    private String areaId;
    private String provinceId;
    private String cityId;
    private String districId;
    /**
     * Picker positions of the current choice, with -1 meaning none; showPicker opens at 0 for -1.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int districtIndex = -1;
    private int townIndex = -1;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_resetjzd);

        setTitle("修改详细地址");
        showBackButton();
        initView();
    }

    private void initView() {
        LinearLayout juzhudi = (LinearLayout)findViewById(R.id.ll_juzhudi);
        LinearLayout jiedao = (LinearLayout)findViewById(R.id.ll_jiedao);
        juzhudi.setOnClickListener(this);
        jiedao.setOnClickListener(this);

        juzhudiText = (TextView)findViewById(R.id.tv_juzhudi);
        jiedaoText = (TextView)findViewById(R.id.tv_jiedao);
        // The region label is filled only when all three stored names are non-empty.
        if(!TextUtils.isEmpty(AppUtil.getProvince(this))
                && !TextUtils.isEmpty(AppUtil.getCity(this))
                && !TextUtils.isEmpty(AppUtil.getDistrict(this))) {
            juzhudiText.setText(AppUtil.getProvince(this) +" "+AppUtil.getCity(this) +" "+AppUtil.getDistrict(this));
        }
        if(!TextUtils.isEmpty(AppUtil.getAreaId(this))) {
            // The street label shows the value stored under AppUtil's area-id key. After a save,
            // that key receives the label text back, while the street id itself comes from
            // getArea.
            jiedaoText.setText(AppUtil.getAreaId(this));
        }

        addressEdit = (EditText)findViewById(R.id.ed_zhuzhi_detail);
        addressEdit.setText(AppUtil.getAddress(this));
        ((TextView)findViewById(R.id.btn_save)).setOnClickListener(this);

        Intent it = getIntent();
        provinceId = AppUtil.getProvinceId(this);
        cityId = AppUtil.getCityId(this);
        districId = AppUtil.getDistrictId(this);
        areaId = AppUtil.getArea(this);
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.ll_juzhudi:
                // The region picker opens directly only when all three lists already hold data;
                // otherwise the code "1" fetch runs, and its response opens the picker.
                if(provinces != null && provinces.size()>0 && cityLists!=null && cityLists.size()>0
                        && districts_!=null && districts_.size()>0) {
                    showPicker(2);
                }else{
                    loadProvinces("1");
                }
                break;
            case R.id.ll_jiedao:
                if (towns == null || towns.size() <= 0) {
                    // A district picked in this session wins over the stored district id. After a
                    // city-level pick it is the empty string rather than null, so the stored id is
                    // not used.
                    if(selectedDistrictId == null) {
                        loadTowns(AppUtil.getDistrictId(this));
                    }else {
                        loadTowns(selectedDistrictId);
                    }
                }else {
                    showPicker(3);
                }
                break;
            case R.id.btn_save:
                // Checks run in order: street chosen, detail non-empty, then at least 5
                // characters. Length is measured on the trimmed text, which is also the text
                // sent.
                if(TextUtils.isEmpty(areaId)) {
                    AppUtil.showToastCenter(ResetJzdActivity.this, "请选择街道地址");
                    return;
                }
                if(TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
                    AppUtil.showToastCenter(ResetJzdActivity.this, "请输入详细地址");
                    return;
                }
                // Example: "  ab cd  " trims to "ab cd", which has five characters and passes.
                if(addressEdit.getText().toString().trim().length() < 5) {
                    AppUtil.showToastCenter(ResetJzdActivity.this, "详细地址不能少于5个字");
                    return;
                }

                Up_ResetAddressBody addressBody = new Up_ResetAddressBody();
                addressBody.setIdcard(AppUtil.getCardId(ResetJzdActivity.this));
                addressBody.setStreet(areaId);
                addressBody.setAddress(addressEdit.getText().toString().trim());
                // The ids sent are the stored ones or the latest picker choice; districId is ""
                // after a city-level pick.
                addressBody.setProvince(TextUtils.isEmpty(provinceId) ? provinceId:provinceId);
                addressBody.setCity(TextUtils.isEmpty(cityId) ? cityId:cityId);
                addressBody.setDistrict(TextUtils.isEmpty(districId)?districId:districId);
                // The reply arrives in onSuccess under API_V1_APP_RESET_ADDRESS.
                ApiEndpoint.API_V1_APP_RESET_ADDRESS.newRequest(addressBody, this, this).onStart();
                break;
        }

    }

    // 加载省份列表
    private void loadProvinces(String province) {
        Up_CXSSQBody cxssqBody = new Up_CXSSQBody();
        cxssqBody.setCode(province);
        ApiEndpoint.API_V1_APP_ZC_CXSSQ.newRequest(cxssqBody, this, this).onStart();
    }
    // 加载街道列表
    private void loadTowns(String distrcisId) {
        Up_CXSSQBody cxssqBody = new Up_CXSSQBody();
        cxssqBody.setCode(distrcisId);
        ApiEndpoint.API_V1_APP_ZC_CXJD.newRequest(cxssqBody, this, this).onStart();
    }

    /**
     * Builds a new picker on every call. Type 2 shows the region columns and type 3 the street
     * column, each preselecting the last chosen position.
     */
    public void showPicker(final int pickerType) {
        pickerView = new OptionsPickerView<>(this);
        switch (pickerType) {
            case 2:
                pickerView.setPicker(provinces, cityLists, districts_, true);
                pickerView.setSelectOptions(provinceIndex==-1?0:provinceIndex, cityIndex==-1?0:cityIndex, districtIndex==-1?0:districtIndex);
                break;
            case 3:
                pickerView.setPicker(towns);
                pickerView.setSelectOptions(townIndex==-1 ? 0 : townIndex);
                break;
        }
        pickerView.setCyclic(false);
        pickerView.setTextSize(14.0F);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            private String pickerText;

            @Override
            public void onOptionsSelect(int opt1, int opt2, int opt3) {
                switch (pickerType) {
                       // 地区
                    case 2:
                        // A district id that is empty, such as the "无" placeholder's "", makes
                        // this a city-level pick. The label then shows two names and districId
                        // becomes "".
                        selectedDistrictId = districts_.get(opt1).get(opt2).get(opt3).getId();
                        // 区
                        if (!TextUtils.isEmpty(selectedDistrictId)) {
                            pickerText = provinces.get(opt1).getPickerViewText() + " " + cityLists.get(opt1).get(opt2).getPickerViewText()
                                    + " " + districts_.get(opt1).get(opt2).get(opt3).getPickerViewText();
                            //省份id
                            provinceId = provinces.get(opt1).getId();
                            //市id
                            cityId = cityLists.get(opt1).get(opt2).getId();
                            //区id
                            districId = districts_.get(opt1).get(opt2).get(opt3).getId();
                        } else {   // 市
                            pickerText = provinces.get(opt1).getPickerViewText() + " " + cityLists.get(opt1).get(opt2).getPickerViewText();
                            provinceId = provinces.get(opt1).getId();
                            cityId = cityLists.get(opt1).get(opt2).getId();
                            districId = "";
                        }

                        // The positions are kept so the next opening starts on this choice.
                        provinceIndex = opt1;
                        cityIndex = opt2;
                        districtIndex = opt3;

                        juzhudiText.setText(pickerText);
                        // 选择地区后，置空上一次选择的街道
                        areaId = "";
                        townIndex = -1;
                        jiedaoText.setText("");
                        towns.clear();
                        break;
                        // 街道
                    case 3:
                        String townText = towns.get(opt1).getPickerViewText();
                        townIndex = opt1;
                        // The id is what gets saved; only the name is shown.
                        areaId = towns.get(opt1).getId();
                        jiedaoText.setText(townText);
                        break;
                }

            }
        });
        pickerView.show();
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity result) {
        switch (api) {
            case API_V1_APP_ZC_CXSSQ:
                Down_CXJZDBody body = (Down_CXJZDBody) result.body;
                provinces.clear();
                cityLists.clear();
                districts_.clear();
                // The response list replaces provinces, and the indexes matching the stored ids
                // are recorded. A city or district index is set from whichever province holds the
                // match, the last match winning, and keeps its earlier value if nothing matches.
                provinces = (ArrayList<Down_CXJZDBody.Province>) body.getProvince();
                for (int i = 0; i < provinces.size(); i++) {
                    Down_CXJZDBody.Province province = provinces.get(i);
                    if (province.getCitys() == null) {
                        // Provinces without cities are dropped so the three lists stay aligned.
                        // The decrement keeps i on the element that shifted into this slot:
                        // removing index 2 sets i to 1, and the loop's increment returns it to 2.
                        provinces.remove(i--);
                        continue;
                    }
                    if(province.getId().equals(provinceId)) {
                        provinceIndex = i;
                    }

                    List<Down_CXJZDBody.Province.Citys> city = province.getCitys();
                    List<List<Down_CXJZDBody.Province.Citys.Districts>> districtsList = new ArrayList<List<Down_CXJZDBody.Province.Citys.Districts>>();
                    if (city != null) {
                        cityLists.add(city);

                        for (int j = 0; j < city.size(); j++) {
                            if(city.get(j).getId().equals(cityId)) {
                                cityIndex = j;
                            }

                            List<Down_CXJZDBody.Province.Citys.Districts> districts_ = city.get(j).getDistricts();
                            if (districts_ != null) {
                                districtsList.add(districts_);
                                for(int k=0; k<districts_.size(); k++) {
                                    if(districts_.get(k).getId().equals(districId)) {
                                        districtIndex = k;
                                    }
                                }
                            } else {
                                // A city with no districts gets a single "无" entry with an empty
                                // id. This keeps the third column non-empty and routes its
                                // selection to the city-level branch.
                                districts = new ArrayList<Down_CXJZDBody.Province.Citys.Districts>();
                                Down_CXJZDBody.Province.Citys.Districts districts1 = new Down_CXJZDBody.Province.Citys.Districts();
                                districts1.setName("无");
                                districts1.setId("");
                                districts.add(districts1);
                                districtsList.add(districts);
                            }
                        }
                        districts_.add(districtsList);
                    }
                }
                showPicker(2);
                break;
                // 街道
            case API_V1_APP_ZC_CXJD:
                Down_CXJDBody body1 = (Down_CXJDBody) result.body;
                towns.clear();
                towns = (ArrayList<Down_CXJDBody.Town>) body1.getTown();
                for(int i=0; i<towns.size(); i++) {
                    // With areaId emptied by a region pick, nothing matches and townIndex stays
                    // -1, so the picker opens on the first street.
                    if(towns.get(i).getId().equals(areaId)) {
                        townIndex = i;
                    }
                }
                showPicker(3);
                break;
            case API_V1_APP_RESET_ADDRESS:
                ResetJzdBody body2 = (ResetJzdBody) result.body;
                // This stores the street label text, not the street id.
                AppUtil.setAreaId(this, jiedaoText.getText().toString().trim());
                // Names and the district id are refreshed from the server's area only when
                // AppUtil.isNull reports it present; province and city ids are not stored here.
                if(!AppUtil.isNull(body2.getUserinfo().getArea())) {
                    AppUtil.setProvince(this, body2.getUserinfo().getArea().getProvince().getName());
                    AppUtil.setCity(this, body2.getUserinfo().getArea().getCity().getName());
                    AppUtil.setDistrict(this, body2.getUserinfo().getArea().getDistrict().getName());

                    AppUtil.setDistrictId(this, body2.getUserinfo().getArea().getDistrict().getId());
                }
                AppUtil.setAddress(this, addressEdit.getText().toString().trim());
                Intent it = new Intent();
                // The caller receives the region label, street label and trimmed detail joined by
                // single spaces.
                it.putExtra("jzd", juzhudiText.getText().toString()+" "+jiedaoText.getText().toString()+" "+addressEdit.getText().toString().trim());
                setResult(10086, it);
                finish();

                break;
        }

    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }


    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorMsg) {
        // Returns false for every endpoint and leaves the screen unchanged.
        return false;
    }
}
