/*
 * Runs a form for filing a maternity benefit record. On creation it shows the stored person's
 * name, masked ID and insured area, then requests the personal record that fills the unit code and
 * name. Taps on category, sub-type, child count, date and hospital fields open pickers; the server
 * lookups behind some of them return through onSuccess, which stores the result and then opens the
 * matching picker. The sub-type choice sets subTypeCode, which decides which hospital rows show,
 * what the next button checks and which hospital fields are sent. A successful submission opens
 * SydybaSczlActivity with the returned transid and subTypeCode.
 */
package com.weltevex.shanwei.activity.shbx.sydyba;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.CodeTypeData;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.Down_GGCXBody;
import com.weltevex.shanwei.modal.GrjbxxcxReturnBody;
import com.weltevex.shanwei.modal.JgxxcxReturnBody;
import com.weltevex.shanwei.modal.SybaBody;
import com.weltevex.shanwei.modal.SybaReturnBody;
import com.weltevex.shanwei.modal.Up_GGCXBody;
import com.weltevex.shanwei.modal.YBddyyBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.PickerHelper;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * Acts as the ResponseCallback for every request it starts, so all four endpoints report back
 * through onSuccess, onError and onCancel, and onSuccess tells them apart by the ApiEndpoint
 * value.
 */
public class SydybaActivity extends BaseActivity implements ResponseCallback {

    public TextView nameView;
    public TextView idCardView;
    // 单位名称
    public TextView unitNameView;
    public TextView unitCodeView;

    public TextView insuranceAreaView;
    public EditText contactEdit;

    public TextView typeView;
    public TextView subTypeView;
    public TextView childCountView;
    public TextView dateView;

    public LinearLayout preCheckLayout;
    public ImageView preCheckArrow;
    public EditText preCheckHospitalEdit;

    /**
     * 分娩医疗机构
     */
    public LinearLayout deliveryLayout;
    public ImageView deliveryArrow;
    public EditText deliveryHospitalEdit;

    /**
     * 计划生育手术医疗机构
     */
    public LinearLayout plannedLayout;
    public ImageView plannedArrow;
    public EditText plannedHospitalEdit;

    public EditText spouseNameEdit;
    public EditText spouseIdEdit;
    public TextView nextButton;

    OptionsPickerView datePicker;
    OptionsPickerView codeTypePicker;
    /**
     * Tells the code-type picker which field a pick belongs to: 0 for the category field and 1 for
     * the sub-type field; the category click sets 0 just before it requests the code types.
     */
    public int pickTarget;
    /**
     * 医疗机构选择目标：0 产前检查，1 分娩，2 计划生育手术
     */
    public int hospitalSelector = 0;

    // 保留上一次选择
    private int categoryIndex = 0;
    private int subTypeIndex = 0;

    private ArrayList<CodeTypeData> codeTypes = new ArrayList<>();

    private String categoryId = "";
    /**
     * Filled only by onCodeTypeSelected when pickTarget is 1.
     */
    private String subTypeId = "";

    /**
     * One of YM01 to YM04, each paired in showSubTypePicker with a sub-type label. It starts as
     * YM01 and is read by the next-button checks, by the hospital switch in initData and by the
     * intent that opens the next screen.
     */
    public String subTypeCode;

    private ArrayList<ArrayList<ArrayList<ProvinceBean>>> dateOptions = new ArrayList<>();
    ArrayList<ArrayList<ProvinceBean>> monthOptions = new ArrayList<>();
    private ArrayList<ProvinceBean> yearOptions = new ArrayList<>();
    /**
     * -1 in all three means the date picker has not been confirmed yet, so showDatePicker opens on
     * its last entries instead of on a stored position.
     */
    private int selectedYear = -1;
    private int selectedMonth = -1;
    private int selectedDay = -1;

    private ArrayList<ProvinceBean> typeOptions = new ArrayList<>();
    private ArrayList<ProvinceBean> childCountOptions = new ArrayList<>();
    /**
     * Caches the hospital names after the first successful lookup; every later hospital click
     * reuses it instead of asking the server again.
     */
    private ArrayList<ProvinceBean> hospitalOptions = new ArrayList<>();

    @Override
    protected void initContent(Bundle savedData) {
        // Registers this screen with the application object's list of activities.
        ShanWeiApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_sydyba_one);
        setTitle("生育待遇备案");
        showBackButton();
        initView();
    }

    /**
     * 初始化界面
     */
    public void initView() {
        nameView = findViewById(R.id.tv_name);
        // A stored value that is empty shows "--" rather than a blank label; the same rule applies
        // to the masked ID and the insured area.
        nameView.setText(TextUtils.isEmpty(AppUtil.getName(this)) ? "--" : AppUtil.getName(this));
        idCardView = findViewById(R.id.tv_shbzhm);
        idCardView.setText(TextUtils.isEmpty(AppUtil.getCardId(this)) ? "--" : AppUtil.maskIdNumber(AppUtil.getCardId(this)));
        unitCodeView = findViewById(R.id.tv_dwbh);
        insuranceAreaView = findViewById(R.id.tv_cbgsd);
        insuranceAreaView.setText(TextUtils.isEmpty(AppUtil.getCbdsName(this)) ? "--" : AppUtil.getCbdsName(this));
        unitNameView = findViewById(R.id.tv_dwmc);
        contactEdit = findViewById(R.id.tv_lxfs);
        typeView = findViewById(R.id.tv_sylb);
        typeView.setOnClickListener(this);
        subTypeView = findViewById(R.id.tv_syyllb);
        subTypeView.setText("产前检查");
        // Paired with the label above, so checks and submission agree with the shown sub-type
        // before the user picks one.
        subTypeCode = "YM01";
        subTypeView.setOnClickListener(this);
        preCheckLayout = findViewById(R.id.ll_cqjcyy);
        preCheckHospitalEdit = findViewById(R.id.tv_cqjcyljgmc);
        preCheckArrow = findViewById(R.id.img_cqjzyyxz);
        preCheckArrow.setOnClickListener(this);
        deliveryLayout = findViewById(R.id.ll_fmyljg);
        deliveryHospitalEdit = findViewById(R.id.tv_fmyljgmc);
        deliveryArrow = findViewById(R.id.img_fmyyxz);
        deliveryArrow.setOnClickListener(this);
        plannedLayout = findViewById(R.id.ll_jhsyss);
        plannedHospitalEdit = findViewById(R.id.tv_jhsyssjgmc);
        plannedArrow = findViewById(R.id.img_jhsyssxz);
        plannedArrow.setOnClickListener(this);
        childCountView = findViewById(R.id.tv_syts);
        childCountView.setOnClickListener(this);
        dateView = findViewById(R.id.tv_syrq);
        dateView.setOnClickListener(this);
        dateView.setText(AppUtil.formatNextYearTime("yyyy-MM-dd"));
        spouseNameEdit = findViewById(R.id.tv_poxm);
        spouseIdEdit = findViewById(R.id.tv_posfzh);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        // 初始化选择时间
        DataModel.initTimenyr(yearOptions, monthOptions, dateOptions);
        // 获取个人信息
        requestPersonInfo();
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_sylb:
                pickTarget = 0;
                requestCodeTypes("AMC026");
                break;
            case R.id.tv_syyllb:
                pickTarget = 1;
                showSubTypePicker();
                break;
            case R.id.img_cqjzyyxz:
                hospitalSelector = 0;
                // The first tap on any hospital arrow only starts the lookup; the picker opens
                // from onSuccess, which reads hospitalSelector to pick the target field, so the
                // selector must be set before the request.
                if (hospitalOptions.size() > 0) {
                    showHospitalPicker(preCheckHospitalEdit, hospitalOptions);
                } else {
                    requestHospitalList();
                }
                break;
            case R.id.img_fmyyxz:
                hospitalSelector = 1;
                if (hospitalOptions.size() > 0) {
                    showHospitalPicker(deliveryHospitalEdit, hospitalOptions);
                } else {
                    requestHospitalList();
                }
                break;
            case R.id.img_jhsyssxz:
                hospitalSelector = 2;
                if (hospitalOptions.size() > 0) {
                    showHospitalPicker(plannedHospitalEdit, hospitalOptions);
                } else {
                    requestHospitalList();
                }
                break;
            case R.id.tv_syts:
                showChildCountPicker();
                break;
            case R.id.tv_syrq:
                showDatePicker();
                break;
            case R.id.btn_next:
                // The checks run in order and only the first failure shows a toast. For example,
                // with YM04, a filled pre-check hospital and an empty delivery hospital, the YM04
                // pre-check test passes and the delivery test shows its message.
                if (TextUtils.isEmpty(contactEdit.getText())) {
                    AppUtil.showToastCenter(this, "联系方式不能为空");
                } else if (subTypeCode.equals("YM01") && preCheckHospitalEdit.getText().toString().trim().equals("")) {
                    AppUtil.showToastCenter(this, "请选择或填写产前检查医疗机构");
                } else if (subTypeCode.equals("YM02") && deliveryHospitalEdit.getText().toString().trim().equals("")) {
                    AppUtil.showToastCenter(this, "请选择或填写分娩医疗机构");
                } else if (subTypeCode.equals("YM03") && plannedHospitalEdit.getText().toString().trim().equals("")) {
                    AppUtil.showToastCenter(this, "请选择或填写计划生育手术医疗机构");
                } else if (subTypeCode.equals("YM04") && preCheckHospitalEdit.getText().toString().trim().equals("")) {
                    AppUtil.showToastCenter(this, "请选择或填写产前检查医疗机构");
                } else if (subTypeCode.equals("YM04") && deliveryHospitalEdit.getText().toString().trim().equals("")) {
                    AppUtil.showToastCenter(this, "请选择或填写分娩医疗机构");
                } else if (!subTypeCode.equals("YM03") && childCountView.getText().toString().trim().equals("请选择")) {
                    AppUtil.showToastCenter(this, "请选择生育胎数");
                } else {
                    initData();
                }

                break;
        }
    }

    /**
     * 获取编码类型
     */
    private void requestCodeTypes(String codeType) {
        // Asks for up to 100 entries on page 1 (rows 1 to 100) of the given code type.
        Up_GGCXBody body = new Up_GGCXBody();
        body.setCodetype(codeType);
        body.setRow(100);
        body.setCurrentpage(1);
        body.setStartrow(1);
        body.setEndrow(100);
        ApiEndpoint.API_V1_APP_ZC_GGCX.newRequest(body, this, this).onStart();
    }

    /**
     * 获取个人的基本信息
     */
    public void requestPersonInfo() {
        SybaBody body = new SybaBody();
        body.setAac001(AppUtil.getGrno(this));
        ApiEndpoint.API_JBXXCX.newRequest(body, this, this).onStart();

    }

    /**
     * 生育待遇
     */
    public void initData() {
        SybaBody body = new SybaBody();
        body.setAac001(AppUtil.getGrno(this));
        body.setIdcard(AppUtil.getCardId(this));
        // The unit code is taken from the label, so it sends "--" when the personal lookup
        // returned no code, and the layout's own text if that lookup has not answered yet.
        body.setAab001(unitCodeView.getText().toString().trim());
        body.setYmc056(subTypeCode);
        body.setAmc020(dateView.getText().toString().trim());
        body.setYab139(AppUtil.getCbds(this));
        // Only the hospital fields that match subTypeCode are set; YM04 sends both the pre-check
        // and the delivery hospital, and any other code sends none.
        switch (subTypeCode) {
            case "YM01":
                body.setYmc004(preCheckHospitalEdit.getText().toString().trim());
                break;
            case "YM02":
                body.setYmc006(deliveryHospitalEdit.getText().toString().trim());
                break;
            case "YM03":
                body.setYmc008(plannedHospitalEdit.getText().toString().trim());
                break;
            case "YM04":
                body.setYmc004(preCheckHospitalEdit.getText().toString().trim());
                body.setYmc006(deliveryHospitalEdit.getText().toString().trim());
                break;
        }
        body.setAae006(contactEdit.getText().toString().trim());
        // categoryId stays empty until a category is picked, so an empty value is sent if the user
        // never opens the category picker.
        body.setAmc026(categoryId);
        body.setAmc010(spouseNameEdit.getText().toString().trim());
        body.setYmc005(spouseIdEdit.getText().toString().trim());
        // The child count is sent as its shown label text.
        body.setAae007(childCountView.getText().toString().trim());
        ApiEndpoint.API_SHBX_SYBA.newRequest(body, this, this).onStart();
    }

    /**
     * 查询定点医院
     */
    private void requestHospitalList() {
        YBddyyBody body = new YBddyyBody();
        // An empty name filter with rows 1 to 1000 on page 1 asks for the hospital list in one
        // response.
        body.setYljgName("");
        body.setCurrentpage("1");
        body.setRow("10");
        body.setStartrow("1");
        body.setEndrow("1000");
        ApiEndpoint.API_V1__APP_XXGK_YBDDYYCX.newRequest(body, this, this).onStart();
    }


    @Override
    public void onSuccess(ApiEndpoint apiEndpoint, BaseEntity response) {
        switch (apiEndpoint) {
            case API_V1_APP_ZC_GGCX:
                Down_GGCXBody body1 = (Down_GGCXBody) response.body;
                codeTypes.clear();
                // The field is pointed at the response's list, so the picker and a later
                // onCodeTypeSelected index the same entries.
                codeTypes = (ArrayList<CodeTypeData>) body1.getDatas();
                showCodeTypePicker(codeTypes);
                break;
            case API_JBXXCX:
                if (response != null) {
                    GrjbxxcxReturnBody body = (GrjbxxcxReturnBody) response.body;
                    if (!AppUtil.isNull(body)) {// 判断是否为正常返回
                        unitCodeView.setText(TextUtils.isEmpty(body.getAab001()) ? "--" : body.getAab001());
                        unitNameView.setText(TextUtils.isEmpty(body.getAab004()) ? "--" : body.getAab004());
                    }
                }
                break;
            case API_SHBX_SYBA:
                if (response != null) {
                    SybaReturnBody body = (SybaReturnBody) response.body;
                    if (!AppUtil.isNull(body)) {// 判断是否为正常返回
                        Intent intent = new Intent(this, SydybaSczlActivity.class);
                        // Only the first data item's transid is passed on, together with
                        // subTypeCode so the next screen knows which sub-type was filed.
                        intent.putExtra("transid", body.getDatas().get(0).getTransid());
                        intent.putExtra("syyllbCode", subTypeCode);
                        startActivity(intent);
                    }
                }
                break;
            case API_V1__APP_XXGK_YBDDYYCX:
                JgxxcxReturnBody body2 = (JgxxcxReturnBody) response.body;
                // An empty or missing list leaves the cache and the screen unchanged and opens no
                // picker.
                if (body2.getDatas() != null && body2.getDatas().size() > 0) {
                    // Clearing first keeps a repeated lookup from appending a second copy of the
                    // names.
                    if (hospitalOptions.size() > 0) {
                        hospitalOptions.clear();
                    }
                    for (int i = 0; i < body2.getDatas().size(); i++) {
                        ProvinceBean bean = new ProvinceBean();
                        // Each id is the entry's position in the response, so the picker's ids run
                        // 0, 1, 2 and so on.
                        bean.setId(i);
                        bean.setName(body2.getDatas().get(i).getName());
                        hospitalOptions.add(bean);
                    }
                    // Opens the picker for the field whose arrow started the lookup, as recorded
                    // in hospitalSelector.
                    switch (hospitalSelector) {
                        case 0:
                            showHospitalPicker(preCheckHospitalEdit, hospitalOptions);
                            break;
                        case 1:
                            showHospitalPicker(deliveryHospitalEdit, hospitalOptions);
                            break;
                        case 2:
                            showHospitalPicker(plannedHospitalEdit, hospitalOptions);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint apiEndpoint, int status, String content) {
        // Returns false for every endpoint and status, and changes nothing on the screen.
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {

    }

    // 编码类型 弹窗/公共查询弹窗
    private void showCodeTypePicker(final ArrayList<CodeTypeData> options) {
        codeTypePicker = new OptionsPickerView<>(this);
        codeTypePicker.setPicker(options);
        codeTypePicker.setTitle("选择类别");
        codeTypePicker.setCyclic(false, false, false);
        //设置默认选中项
        if (pickTarget == 0) {
            // Reopening the picker starts on the last confirmed position for the field being
            // picked.
            codeTypePicker.setSelectOptions(categoryIndex);
        } else {
            codeTypePicker.setSelectOptions(subTypeIndex);
        }
        // 设置显示文字大小
        codeTypePicker.setTextSize(15);
        codeTypePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                onCodeTypeSelected(options, options1);
            }
        });
        codeTypePicker.show();
    }

    /**
     * 编码选择
     */
    public void onCodeTypeSelected(ArrayList<CodeTypeData> options, int options1) {
        // The label and id come from the same entry; for example, picking index 2 with pickTarget
        // 0 stores 2 as categoryIndex and that entry's id as categoryId.
        String data = options.get(options1).getPickerViewText();
        if (pickTarget == 0) {
            categoryIndex = options1;
            categoryId = options.get(options1).getId();
            typeView.setText(data);
        } else {
            subTypeIndex = options1;
            subTypeId = options.get(options1).getId();
            subTypeView.setText(data);
        }
    }

    /**
     * 选择时间
     */
    public void showDatePicker() {
        //时间选择器
        datePicker = new OptionsPickerView<>(this);
        // The true flag and the nested lists make the day column depend on the chosen month and
        // the month column on the chosen year.
        datePicker.setPicker(yearOptions, monthOptions, dateOptions, true);
        // 不循环
        datePicker.setCyclic(false);
        if (selectedYear == -1 && selectedMonth == -1 && selectedDay == -1) {
            // With no earlier pick, the default is the last year, that year's last month and that
            // month's last day; for example, with 3 years and 12 months in the last year, it
            // selects year index 2, month index 11 and the last day in list (2, 11).
            datePicker.setSelectOptions(yearOptions.size() - 1, monthOptions.get(yearOptions.size() - 1).size() - 1, dateOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).size() - 1);
        } else {
            datePicker.setSelectOptions(selectedYear, selectedMonth, selectedDay);
        }
        // 设置显示文字大小
        datePicker.setTextSize(15);
        datePicker.setLabels("年", "月", "日");
        datePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                try {
                    // The indices are stored before the labels are read, so the next opening
                    // starts from this position.
                    selectedYear = options1;
                    selectedMonth = options2;
                    selectedDay = options3;
                    String year = yearOptions.get(options1).getPickerViewText();
                    String month = monthOptions.get(options1).get(options2).getPickerViewText();
                    String day = dateOptions.get(options1).get(options2).get(options3).getPickerViewText();
                    dateView.setText(year + "-" + month + "-" + day);
                } catch (IndexOutOfBoundsException e) {
                    AppUtil.showToastCenter(getApplicationContext(), "请重新选择");
                }
            }
        });
        datePicker.show();
    }

    private void showSubTypePicker() {
        // The options are rebuilt from empty on each opening, because DataModel.initSylbData fills
        // the passed list.
        typeOptions.clear();
        PickerHelper.showProvincePicker(new OptionsPickerView(this), subTypeView, DataModel.initSylbData(typeOptions), new PickerHelper.ValueCallback2() {
            @Override
            public void onValuePicked(String value, String value2) {
                // Each case shows only the hospital rows needed for that sub-type and empties all
                // three hospital fields, so a name chosen for an earlier sub-type is never sent or
                // checked under the new one. A label with no case still updates the text but keeps
                // the old subTypeCode.
                switch (value) {
                    case "产前检查":// 选中产前检查
                        preCheckLayout.setVisibility(View.VISIBLE);
                        deliveryLayout.setVisibility(View.GONE);
                        plannedLayout.setVisibility(View.GONE);
                        preCheckHospitalEdit.setText("");
                        deliveryHospitalEdit.setText("");
                        plannedHospitalEdit.setText("");
                        subTypeCode = "YM01";
                        break;
                    case "分娩":
                        preCheckLayout.setVisibility(View.GONE);
                        deliveryLayout.setVisibility(View.VISIBLE);
                        plannedLayout.setVisibility(View.GONE);
                        preCheckHospitalEdit.setText("");
                        deliveryHospitalEdit.setText("");
                        plannedHospitalEdit.setText("");
                        subTypeCode = "YM02";
                        break;
                    case "计划生育手术":
                        preCheckLayout.setVisibility(View.GONE);
                        deliveryLayout.setVisibility(View.GONE);
                        plannedLayout.setVisibility(View.VISIBLE);
                        preCheckHospitalEdit.setText("");
                        deliveryHospitalEdit.setText("");
                        plannedHospitalEdit.setText("");
                        subTypeCode = "YM03";
                        break;
                    case "孕产期":
                        preCheckLayout.setVisibility(View.VISIBLE);
                        deliveryLayout.setVisibility(View.VISIBLE);
                        plannedLayout.setVisibility(View.GONE);
                        preCheckHospitalEdit.setText("");
                        deliveryHospitalEdit.setText("");
                        plannedHospitalEdit.setText("");
                        subTypeCode = "YM04";
                        break;
                }
                subTypeView.setText(value);
            }
        });
    }


    private void showChildCountPicker() {
        // Cleared for the same reason as typeOptions, because DataModel.initSytsData fills the
        // passed list.
        childCountOptions.clear();
        PickerHelper.showProvincePicker(new OptionsPickerView(this), childCountView, DataModel.initSytsData(childCountOptions), new PickerHelper.ValueCallback2() {
            @Override
            public void onValuePicked(String value, String value2) {
                childCountView.setText(value);
            }
        });
    }


    private void showHospitalPicker(final TextView sqwdwpz, ArrayList<ProvinceBean> adxx) {
        PickerHelper.showProvincePicker(new OptionsPickerView(this), sqwdwpz, adxx, new PickerHelper.ValueCallback2() {
            @Override
            public void onValuePicked(String value, String value2) {
                // The target comes from hospitalSelector at the moment of picking, which is the
                // value set by the arrow tap that opened this picker.
                switch (hospitalSelector) {
                    case 0:
                        preCheckHospitalEdit.setText(value);
                        break;
                    case 1:
                        deliveryHospitalEdit.setText(value);
                        break;
                    case 2:
                        plannedHospitalEdit.setText(value);
                        break;
                    default:
                        break;
                }
            }
        });


    }


}
