/*
 * Lets the user pick a payment year, a payment form and a payment level, then moves on to a
 * follow-up screen. The level list is fetched from the API when the screen opens, and fetched
 * again when the level row is tapped while the list is still empty. The pickers write both the
 * visible text and the matching field: payYear, payForm or payType. onSuccess handles two
 * responses: the level list, and the API_V1_APP_IS_CAN_PAY_FEES check, which opens the next
 * screen. The receiver registered in initContent is unregistered in onDestroy.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.ResultSetModel;
import com.weltevex.shanwei.util.PickerHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectPayLevelAct extends BaseActivity implements ResponseCallback {

    /**
     * Replaced wholesale by the API result in onSuccess, so it can become null when getItems
     * returns null; onClick and onSuccess both guard against null and empty.
     */
    private List<ResultSetModel.OptionItem> payLevelList = new ArrayList<>();
    private String selfPayType;
    private int payYear;
    /**
     * 1 means paying for oneself ("自己缴费") and 2 means paying for someone else ("帮人代缴");
     * goToNextPage branches on exactly these two values.
     */
    private int payForm = 1;
    /**
     * A 1-based position in payLevelList, set by the level picker.
     */
    private int payType;

    private ArrayList<ProvinceBean> payYearList = new ArrayList<>(); // 可缴费年份列表
    private ArrayList<ProvinceBean> payFormList = new ArrayList<>(); // 缴费方式列表
    private ArrayList<ProvinceBean> extraList = new ArrayList<>();

    private TextView payFormText; // 缴费方式文本视图
    private View divideView;
    private LinearLayout jfndLayout;
    private LinearLayout jfxsLayout;
    private LinearLayout jfdcLayout;

    private TextView payYearText;
    private TextView payTypeText;
    private TextView nextButton;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_pay_level);
        registerActivityReceiver();
        // Carried through unchanged into the extras of the next screen.
        selfPayType = getIntent().getStringExtra("selfPayType");
        initTitle();
        initViews();
        // Started here so the level list is usually loaded before the user taps the level row.
        requestPayLevel();
    }

    private void initTitle() {
        setTitle("选择缴费档次");
        showBackButton();
    }

    private void initViews() {
        divideView = findViewById(R.id.view_divide);
        jfndLayout = (LinearLayout) findViewById(R.id.ll_jfnd);
        jfxsLayout = (LinearLayout) findViewById(R.id.ll_jfxs);
        jfdcLayout = (LinearLayout) findViewById(R.id.ll_jfdc);
        payYearText = (TextView) findViewById(R.id.tv_pay_year);
        // These defaults stay in effect until the user changes them in a picker.
        payYear = 2017;
        payYearText.setText(payYear + "");
        payFormText = (TextView) findViewById(R.id.tv_pay_form);
        payFormText.setText("自己缴费");
        payForm = 1;
        payTypeText = (TextView) findViewById(R.id.tv_pay_type);
        payType = 1;
        payTypeText.setText("一档");
        nextButton = (TextView) findViewById(R.id.tv_next);

        jfndLayout.setOnClickListener(this);
        jfxsLayout.setOnClickListener(this);
        jfdcLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                handleSelfPayType(selfPayType);
                break;
            case R.id.ll_jfnd:
                showPayYearPicker();
                break;
            case R.id.ll_jfxs:
                showPayFormPicker();
                break;
            case R.id.ll_jfdc:
                // With no levels loaded, the tap only requests them again. After that, whether the
                // picker opens depends on the label check in onSuccess.
                if (payLevelList == null || payLevelList.size() <= 0) {
                    requestPayLevel();
                    break;
                }
                showPayTypePicker(payLevelList);
                break;
            default:
                break;
        }
    }

    private void handleSelfPayType(String selfType) {
    }

    private void goToNextPage() {
        // Each branch passes the same four extras and differs only in the target screen; any other
        // payForm value starts nothing.
        if (payForm == 1) { //自己缴费
            Intent intent = new Intent(SelectPayLevelAct.this, PersonalSurePayInfoAct.class);
            intent.putExtra("selfPayType", selfPayType);
            intent.putExtra("payYear", payYear);
            intent.putExtra("payForm", payForm);
            intent.putExtra("payType", payType);
            startActivity(intent);
        } else if (payForm == 2) { //帮人代缴
            Intent intent = new Intent();
            intent.setClass(SelectPayLevelAct.this, AddPaymentPersonAct.class);
            intent.putExtra("selfPayType", selfPayType);
            intent.putExtra("payYear", payYear);
            intent.putExtra("payForm", payForm);
            intent.putExtra("payType", payType);
            startActivity(intent);
        }
    }

    private void showPayYearPicker() {
        // Cleared so the list is filled again from an empty state each time the picker opens.
        payYearList.clear();
        PickerHelper.showProvincePicker(new com.lvfq.pickerview.OptionsPickerView(this),
                payYearText,
                DataModel.initPayYearData(payYearList), new PickerHelper.ValueCallback2(){
                    @Override
                    public void onValuePicked(String value, String value2) {
                        payYearText.setText(value);
                        // Integer.parseInt throws NumberFormatException if the picked value is not
                        // numeric after trimming.
                        payYear = Integer.parseInt(value.trim());
                    }
                });
    }

    private void showPayFormPicker() {
        payFormList.clear();
        PickerHelper.showProvincePicker(new com.lvfq.pickerview.OptionsPickerView(this),
                payFormText,
                DataModel.initPayFormData(payFormList), new PickerHelper.ValueCallback2(){
                    @Override
                    public void onValuePicked(String value, String value2) {
                        payFormText.setText(value);
                        // payForm changes only on an exact match with one of the two labels; any
                        // other label updates the text but keeps the previous payForm.
                        if (TextUtils.equals(value, "自己缴费")) {
                            payForm = 1;
                        } else if (TextUtils.equals(value, "帮人代缴")) {
                            payForm = 2;
                        }
                    }
                });
    }

    private void showPayTypePicker(List<ResultSetModel.OptionItem> list) {
        PickerHelper.showRegionPicker(new com.lvfq.pickerview.OptionsPickerView(this),
                payTypeText,
                (ArrayList) list, 0, new PickerHelper.RegionCallback() {
                    @Override
                    public void onRegionPicked(String level, String levelCode, String p3) {
                        payTypeText.setText(level);
                        // Finds the picked label's position in the list. For example, picking the
                        // third item gives payType 3. With duplicate labels the last match wins;
                        // if nothing matches, payType keeps its old value.
                        for (int i = 0; i < payLevelList.size(); i++) {
                            if (TextUtils.equals(payLevelList.get(i).getAaa044(), level)) {
                                payType = i + 1;
                            }
                        }
                    }
                });
    }


    /**
     * 请求缴费档次列表
     */
    private void requestPayLevel() {
        // This activity serves as both the context and the callback, so the reply arrives in
        // onSuccess, onCancel or onError.
        ApiEndpoint.API_V1_APP_PAY_LEVEL.newRequest(null,
                this, this).onStart();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerActivityReceiver in initContent.
        unregisterActivityReceiver();
    }

    @Override
    public void onSuccess(ApiEndpoint action, BaseEntity response) {

        switch (action) {
            case API_V1_APP_PAY_LEVEL:
                ResultSetModel resultSetModel = (ResultSetModel) response.body;
                // A missing body or result set leaves the previous list and labels untouched.
                if (resultSetModel == null || resultSetModel.getResultset() == null) {
                    break;
                }
                payLevelList = resultSetModel.getResultset().getItems();

                if (payLevelList != null && payLevelList.size() > 0) {
                    // On the first successful load the label still shows the "一档" placeholder, so
                    // it is replaced with the first item's aaa044 and no picker opens. On a later
                    // load the label no longer matches, so the picker opens instead (unless the
                    // first item's aaa044 is itself "一档").
                    if (TextUtils.equals(payTypeText.getText().toString(), "一档")) {
                        payTypeText.setText(payLevelList.get(0).getAaa044());
                    } else {
                        showPayTypePicker(payLevelList);
                    }
                }
                break;
            case API_V1_APP_IS_CAN_PAY_FEES:
                // Navigation happens only when the response head code equals "0000"; any other
                // code does nothing here.
                if (TextUtils.equals(response.head.getCode(), "0000")) {
                    goToNextPage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(ApiEndpoint action) {

    }

    @Override
    public boolean onError(ApiEndpoint action, int code, String msg) {
        return false;
    }
}
