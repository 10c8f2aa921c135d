/*
 * Runs a social-insurance contribution calculator screen. At start it fetches the allowed base
 * ranges and the rate options. The user then enters two bases, picks a rate and asks the server to
 * calculate. onClick_ checks both bases against the fetched ranges before requestCalculation sends
 * them with the chosen rate. onSuccess fills one row per insurance kind, sums the amounts into two
 * totals and scrolls to the result area. selectedIndex holds the picker choice and confirmedIndex
 * the last choice that produced results; onError and onCancel roll the selection back to
 * confirmedIndex.
 */
package com.weltevex.shanwei.activity.sbjb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_SBJSQ_FWBody;
import com.weltevex.shanwei.modal.Res_GsfdBody;
import com.weltevex.shanwei.modal.SBJSQBody;
import com.weltevex.shanwei.modal.UpSBJSQBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.lvfq.pickerview.OptionsPickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * All three requests report back through the same onSuccess, onError and onCancel, which branch on
 * the ApiEndpoint value to tell the replies apart.
 */
public class SheBaoJSQActivity extends BaseActivity implements View.OnClickListener,ResponseCallback{

    private ScrollView scrollView;
    /**
     * Medical base input; it is validated against medicalBaseMin and medicalBaseMax, and its hint
     * shows that range once known.
     */
    private EditText medicalBaseEdit;
    private EditText otherBaseEdit;//其它险种基数
    private TextView resultText;
    private LinearLayout resultLayout;
    private ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceBean>> cityList = new ArrayList<>();//二级地址
    /**
     * Rate options for the picker, filled only by the rate-options reply; until it arrives the
     * picker has nothing to show and the rollback in onError and onCancel skips the text update.
     */
    private ArrayList<ProvinceBean> rateList = new ArrayList<>();
    private OptionsPickerView pickerView;
    private int fallbackIndex = 11;
    /**
     * Picker row shown as selected when the picker opens; it is changed as soon as the user picks,
     * before the server has answered.
     */
    private int selectedIndex=2;
    /**
     * Last picker row that led to a non-empty calculation result, the value both failure handlers
     * restore selectedIndex to.
     */
    private int confirmedIndex=selectedIndex;
    private TextView rateText;
    private TextView pensionPersonalAmount;
    private TextView pensionUnitAmount;
    private TextView pensionPersonalRate;
    private TextView pensionUnitRate;
    private TextView medicalPersonalAmount,medicalUnitAmount,medicalPersonalRate,medicalUnitRate,largeMedicalPersonalAmount,largeMedicalUnitAmount,largeMedicalPersonalRate,largeMedicalUnitRate,unemploymentPersonalAmount,unemploymentUnitAmount,unemploymentPersonalRate,unemploymentUnitRate,injuryPersonalAmount,injuryUnitAmount,injuryPersonalRate,maternityPersonalAmount,maternityUnitAmount,maternityPersonalRate,maternityUnitRate,personalTotalText,unitTotalText;
    /**
     * Range bounds kept as strings and parsed on each check; they stay null until the range reply
     * or a fallback sets them, and while null onClick_ rejects every input.
     */
    private String medicalBaseMin;
    private String medicalBaseMax;
    private String otherBaseMin;
    private String otherBaseMax;
    /**
     * Only message 1 is handled; it moves the scroll view so the top of the result layout comes
     * into view.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1://滚动至结果区域
                    scrollView.smoothScrollTo(0, (int) resultLayout.getY());
                    break;
            }
            return false;
        }
    });
    /**
     * Running sums of every personal and unit amount in one calculation reply; requestCalculation
     * zeroes them because onSuccess only adds to them.
     */
    private float personalTotalValue=0f;
    private float unitTotalValue=0f;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The layout must be set before initView, since every findViewById there looks up views in
        // it.
        setContentView(R.layout.activity_sbjsq);
        initView();
        initData();
    }

    private void initData() {
        // Both requests start together: the first supplies the base ranges that onClick_ needs,
        // the second the picker's rate options.
        ApiEndpoint.API_V1_APP_SBJB_JSQ_JSFW.newRequest(null,this,this).onStart();
        ApiEndpoint.API_V1_APP_SBJB_JSQ_GSFD.newRequest(null,this,this).onStart();
    }

    private void initView() {
        setTitle("社保计算器");
        showBackButton();
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        LinearLayout ll_cbcs = (LinearLayout) findViewById(R.id.ll_cbcs);
        ll_cbcs.setOnClickListener(this);
        medicalBaseEdit = (EditText) findViewById(R.id.ed_xzjs);
        otherBaseEdit = (EditText) findViewById(R.id.ed_qtxzjs);
        resultText = (TextView) findViewById(R.id.tv_result);
        TextView btn_query = (TextView) findViewById(R.id.btn_query);
        resultLayout = (LinearLayout) findViewById(R.id.ll_result);
        rateText = (TextView) findViewById(R.id.tv_select);
        rateText.setOnClickListener(this);
        btn_query.setOnClickListener(this);
        pensionPersonalAmount = (TextView) findViewById(R.id.tv_yl_grje);
        pensionUnitAmount = (TextView) findViewById(R.id.tv_yl_dwje);
        pensionPersonalRate = (TextView) findViewById(R.id.tv_yl_grbl);
        pensionUnitRate = (TextView) findViewById(R.id.tv_yl_dwbl);
        medicalPersonalAmount = (TextView) findViewById(R.id.tv_yltc_grje);
        medicalUnitAmount = (TextView) findViewById(R.id.tv_yltc_dwje);
        medicalPersonalRate = (TextView) findViewById(R.id.tv_yltc_grbl);
        medicalUnitRate = (TextView) findViewById(R.id.tv_yltc_dwbl);
        largeMedicalPersonalAmount = (TextView) findViewById(R.id.tv_yldj_grje);
        largeMedicalUnitAmount = (TextView) findViewById(R.id.tv_yldj_dwje);
        largeMedicalPersonalRate = (TextView) findViewById(R.id.tv_yldj_grbl);
        largeMedicalUnitRate = (TextView) findViewById(R.id.tv_yldj_dwbl);
        unemploymentPersonalAmount = (TextView) findViewById(R.id.tv_sy_grje);
        unemploymentUnitAmount = (TextView) findViewById(R.id.tv_sy_dwje);
        unemploymentPersonalRate = (TextView) findViewById(R.id.tv_sy_grbl);
        unemploymentUnitRate = (TextView) findViewById(R.id.tv_sy_dwbl);
        injuryPersonalAmount = (TextView) findViewById(R.id.tv_gs_grje);
        injuryUnitAmount = (TextView) findViewById(R.id.tv_gs_dwje);
        injuryPersonalRate = (TextView) findViewById(R.id.tv_gs_grbl);
        maternityPersonalAmount = (TextView) findViewById(R.id.tv_grje_sy);
        maternityUnitAmount = (TextView) findViewById(R.id.tv_dwje_sy);
        maternityPersonalRate = (TextView) findViewById(R.id.tv_grbl_sy);
        maternityUnitRate = (TextView) findViewById(R.id.tv_dwbl_sy);
        personalTotalText = (TextView) findViewById(R.id.tv_gr_total);
        unitTotalText = (TextView) findViewById(R.id.tv_dw_total);
    }

    /**
     * 计算
     */
    public void requestCalculation(){
        // Without this reset, a second calculation would add its amounts on top of the previous
        // totals.
        personalTotalValue = 0f;
        unitTotalValue = 0f;
        UpSBJSQBody body = new UpSBJSQBody();
        body.setQtxzjs(otherBaseEdit.getText().toString().trim());
        body.setYljs(medicalBaseEdit.getText().toString().trim());
        body.setDatetime("201702");
        // The rate text is turned back into a fraction, e.g. "0.5%" becomes 0.5, then 0.5/100 =
        // 0.005, sent as "0.005"; this expects rateText to hold a number followed by a percent
        // sign.
        body.setGsfl(Float.parseFloat(rateText.getText().toString().trim().replace("%",""))/100+"");
        ApiEndpoint.API_V1_APP_SBJSQ.newRequest(body,this,this).onStart();
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()){
            case R.id.btn_query://计算
                if (TextUtils.isEmpty(medicalBaseEdit.getText().toString())){
                    AppUtil.showToastCenter(this,"请输入医保基数");
                }else if (medicalBaseMin==null||medicalBaseMax==null||Float.parseFloat(medicalBaseEdit.getText().toString())<Float.parseFloat(medicalBaseMin)||Float.parseFloat(medicalBaseEdit.getText().toString())>Float.parseFloat(medicalBaseMax)){
                    AppUtil.showToastCenter(this,"医保的缴费基数不在有效范围内，请重新输入");
                }else {
                    // The other base is only checked after the medical base passes, so the user
                    // sees one message at a time.
                    if (TextUtils.isEmpty(otherBaseEdit.getText().toString())){
                        AppUtil.showToastCenter(this,"请输入其他险种的基数");
                    }else if (otherBaseMin==null||otherBaseMax==null||Float.parseFloat(otherBaseEdit.getText().toString())<Float.parseFloat(otherBaseMin)||Float.parseFloat(otherBaseEdit.getText().toString())>Float.parseFloat(otherBaseMax)){
                        AppUtil.showToastCenter(this,"其他险种的缴费基数不在有效范围内，请重新输入");
                    }else {
                        // The request is only sent when the device reports a network connection;
                        // otherwise a long toast is shown and nothing changes.
                        if (AppUtil.isNetworkAvailable(this)){
                            requestCalculation();
                        }else {
                            Toast.makeText(this, R.string.net_error, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case R.id.tv_select://选择费率
                showRatePicker(1);
                break;
        }
    }





    public  void showRatePicker(final int status) {

        // A new picker is built on every call, so it always reflects the current rateList and
        // selectedIndex.
        pickerView = new OptionsPickerView<>(this);
        pickerView.setPicker(rateList);
        pickerView.setCyclic(false);//是否循环滚动
        pickerView.setSelectOptions(selectedIndex);//当前选中项
        pickerView.setTextSize(16);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                String text = rateList.get(options1).getPickerViewText();
                // selectedIndex and the rate text change at once, so if the calculation fails or
                // is cancelled the handlers reset both to confirmedIndex.
                selectedIndex = options1;
                rateText.setText(text);
                // Choosing a rate recalculates at once with whatever is in the two inputs, without
                // the range checks that onClick_ applies.
                requestCalculation();

            }
        });
        pickerView.show();
    }
    @Override
    public void onSuccess(ApiEndpoint which, final BaseEntity from) {
        switch (which){
            case API_V1_APP_SBJSQ://社保计算
                // A null body skips everything, including the totals and the result area.
                SBJSQBody sb = (SBJSQBody) from.body;
                if (sb != null) {
                    if (sb.getDatas() != null && sb.getDatas().size() > 0) {
                        // The choice is confirmed only when the reply has at least one entry; an
                        // empty list still shows the result area but leaves confirmedIndex as it
                        // was.
                        confirmedIndex=selectedIndex;
                        for (int i = 0; i < sb.getDatas().size(); i++) {
                            // Each entry is matched in order: first by the pension name, then by
                            // tclx "1" or "2" for the two medical rows, then by the unemployment,
                            // work-injury and maternity names; an entry matching none is left out
                            // of the totals.
                            if (sb.getDatas().get(i).getYwlxmc().equals("养老保险")) {
                                if (!TextUtils.isEmpty(sb.getDatas().get(i).getGrje())){
                                    // Empty amounts are skipped in the totals but shown as the
                                    // placeholder on their row.
                                    personalTotalValue+=Float.parseFloat(sb.getDatas().get(i).getGrje());
                                }
                                if (!TextUtils.isEmpty(sb.getDatas().get(i).getDwje())){
                                    unitTotalValue+=Float.parseFloat(sb.getDatas().get(i).getDwje());
                                }
                                // An amount of exactly "0" is shown as "0"; any other is rounded
                                // to two decimals, so "123.456" shows as "123.46".
                                pensionPersonalAmount.setText(TextUtils.isEmpty(sb.getDatas().get(i).getGrje()) ? Constants.placeholder : sb.getDatas().get(i).getGrje().equals("0") ? "0" : String.format("%.2f", Double.parseDouble(sb.getDatas().get(i).getGrje())));
                                pensionUnitAmount.setText(TextUtils.isEmpty(sb.getDatas().get(i).getDwje()) ? Constants.placeholder : sb.getDatas().get(i).getDwje().equals("0") ? "0" : String.format("%.2f", Double.parseDouble(sb.getDatas().get(i).getDwje())));
                                // A rate of exactly "0.0000" shows as "0%"; any other is scaled by
                                // 100 as a float, so "0.5" shows as "50.0%".
                                pensionPersonalRate.setText(TextUtils.isEmpty(sb.getDatas().get(i).getGrbl()) ? Constants.placeholder : sb.getDatas().get(i).getGrbl().equals("0.0000") ? "0%" : Float.parseFloat(sb.getDatas().get(i).getGrbl()) * 100 + "%");
                                pensionUnitRate.setText(TextUtils.isEmpty(sb.getDatas().get(i).getDwbl()) ? Constants.placeholder : sb.getDatas().get(i).getDwbl().equals("0.0000") ? "0%" : Float.parseFloat(sb.getDatas().get(i).getDwbl()) * 100 + "%");
                            } else if (sb.getDatas().get(i).getTclx().equals("1")) {
                                if (!TextUtils.isEmpty(sb.getDatas().get(i).getGrje())){
                                    personalTotalValue+=Float.parseFloat(sb.getDatas().get(i).getGrje());
                                }
                                if (!TextUtils.isEmpty(sb.getDatas().get(i).getDwje())){
                                    unitTotalValue+=Float.parseFloat(sb.getDatas().get(i).getDwje());
                                }
                                medicalPersonalAmount.setText(TextUtils.isEmpty(sb.getDatas().get(i).getGrje()) ? Constants.placeholder : sb.getDatas().get(i).getGrje().equals("0") ? "0" : String.format("%.2f", Double.parseDouble(sb.getDatas().get(i).getGrje())));
                                medicalUnitAmount.setText(TextUtils.isEmpty(sb.getDatas().get(i).getDwje()) ? Constants.placeholder : sb.getDatas().get(i).getDwje().equals("0") ? "0" : String.format("%.2f", Double.parseDouble(sb.getDatas().get(i).getDwje())));
                                medicalPersonalRate.setText(TextUtils.isEmpty(sb.getDatas().get(i).getGrbl()) ? Constants.placeholder : sb.getDatas().get(i).getGrbl().equals("0.0000") ? "0%" : Float.parseFloat(sb.getDatas().get(i).getGrbl()) * 100 + "%");
                                medicalUnitRate.setText(TextUtils.isEmpty(sb.getDatas().get(i).getDwbl()) ? Constants.placeholder : sb.getDatas().get(i).getDwbl().equals("0.0000") ? "0%" : Float.parseFloat(sb.getDatas().get(i).getDwbl()) * 100 + "%");
                            } else if (sb.getDatas().get(i).getTclx().equals("2")) {
                                if (!TextUtils.isEmpty(sb.getDatas().get(i).getGrje())){
                                    personalTotalValue+=Float.parseFloat(sb.getDatas().get(i).getGrje());
                                }
                                if (!TextUtils.isEmpty(sb.getDatas().get(i).getDwje())){
                                    unitTotalValue+=Float.parseFloat(sb.getDatas().get(i).getDwje());
                                }
                                largeMedicalPersonalAmount.setText(TextUtils.isEmpty(sb.getDatas().get(i).getGrje()) ? Constants.placeholder : sb.getDatas().get(i).getGrje().equals("0") ? "0" : String.format("%.2f", Double.parseDouble(sb.getDatas().get(i).getGrje())));
                                largeMedicalUnitAmount.setText(TextUtils.isEmpty(sb.getDatas().get(i).getDwje()) ? Constants.placeholder : sb.getDatas().get(i).getDwje().equals("0") ? "0" : String.format("%.2f", Double.parseDouble(sb.getDatas().get(i).getDwje())));
                                largeMedicalPersonalRate.setText(TextUtils.isEmpty(sb.getDatas().get(i).getGrbl()) ? Constants.placeholder : sb.getDatas().get(i).getGrbl().equals("0.0000") ? "0%" : Float.parseFloat(sb.getDatas().get(i).getGrbl()) * 100 + "%");
                                largeMedicalUnitRate.setText(TextUtils.isEmpty(sb.getDatas().get(i).getDwbl()) ? Constants.placeholder : sb.getDatas().get(i).getDwbl().equals("0.0000") ? "0%" : Float.parseFloat(sb.getDatas().get(i).getDwbl()) * 100 + "%");
                            } else if (sb.getDatas().get(i).getYwlxmc().equals("失业保险")) {
                                if (!TextUtils.isEmpty(sb.getDatas().get(i).getGrje())){
                                    personalTotalValue+=Float.parseFloat(sb.getDatas().get(i).getGrje());
                                }
                                if (!TextUtils.isEmpty(sb.getDatas().get(i).getDwje())){
                                    unitTotalValue+=Float.parseFloat(sb.getDatas().get(i).getDwje());
                                }
                                unemploymentPersonalAmount.setText(TextUtils.isEmpty(sb.getDatas().get(i).getGrje()) ? Constants.placeholder : sb.getDatas().get(i).getGrje().equals("0") ? "0" : String.format("%.2f", Double.parseDouble(sb.getDatas().get(i).getGrje())));
                                unemploymentUnitAmount.setText(TextUtils.isEmpty(sb.getDatas().get(i).getDwje()) ? Constants.placeholder : sb.getDatas().get(i).getDwje().equals("0") ? "0" : String.format("%.2f", Double.parseDouble(sb.getDatas().get(i).getDwje())));
                                unemploymentPersonalRate.setText(TextUtils.isEmpty(sb.getDatas().get(i).getGrbl()) ? Constants.placeholder : sb.getDatas().get(i).getGrbl().equals("0.0000") ? "0%" : Float.parseFloat(sb.getDatas().get(i).getGrbl()) * 100 + "%");
                                unemploymentUnitRate.setText(TextUtils.isEmpty(sb.getDatas().get(i).getDwbl()) ? Constants.placeholder : sb.getDatas().get(i).getDwbl().equals("0.0000") ? "0%" : Float.parseFloat(sb.getDatas().get(i).getDwbl()) * 100 + "%");
                            } else if (sb.getDatas().get(i).getYwlxmc().equals("工伤保险")) {
                                if (!TextUtils.isEmpty(sb.getDatas().get(i).getGrje())){
                                    personalTotalValue+=Float.parseFloat(sb.getDatas().get(i).getGrje());
                                }
                                if (!TextUtils.isEmpty(sb.getDatas().get(i).getDwje())){
                                    unitTotalValue+=Float.parseFloat(sb.getDatas().get(i).getDwje());
                                }
                                injuryPersonalAmount.setText(TextUtils.isEmpty(sb.getDatas().get(i).getGrje()) ? Constants.placeholder : sb.getDatas().get(i).getGrje().equals("0") ? "0" : String.format("%.2f", Double.parseDouble(sb.getDatas().get(i).getGrje())));
                                injuryUnitAmount.setText(TextUtils.isEmpty(sb.getDatas().get(i).getDwje()) ? Constants.placeholder : sb.getDatas().get(i).getDwje().equals("0") ? "0" : String.format("%.2f", Double.parseDouble(sb.getDatas().get(i).getDwje())));
                                injuryPersonalRate.setText(TextUtils.isEmpty(sb.getDatas().get(i).getGrbl()) ? Constants.placeholder : sb.getDatas().get(i).getGrbl().equals("0.0000") ? "0%" : Float.parseFloat(sb.getDatas().get(i).getGrbl()) * 100 + "%");
                                // The work-injury row has no unit rate view; instead the unit rate
                                // is written back into the rate selector with one decimal, e.g.
                                // "0.005" becomes "0.5%", which is the form requestCalculation
                                // parses next time.
                                rateText.setText(TextUtils.isEmpty(sb.getDatas().get(i).getDwbl()) ? Constants.placeholder : new DecimalFormat("0.0").format(Float.parseFloat(sb.getDatas().get(i).getDwbl())*100) + "%");
                            } else if (sb.getDatas().get(i).getYwlxmc().equals("生育保险")) {
                                if (!TextUtils.isEmpty(sb.getDatas().get(i).getGrje())){
                                    personalTotalValue+=Float.parseFloat(sb.getDatas().get(i).getGrje());
                                }
                                if (!TextUtils.isEmpty(sb.getDatas().get(i).getDwje())){
                                    unitTotalValue+=Float.parseFloat(sb.getDatas().get(i).getDwje());
                                }
                                maternityPersonalAmount.setText(TextUtils.isEmpty(sb.getDatas().get(i).getGrje()) ? Constants.placeholder : sb.getDatas().get(i).getGrje().equals("0") ? "0" : String.format("%.2f", Double.parseDouble(sb.getDatas().get(i).getGrje())));
                                maternityUnitAmount.setText(TextUtils.isEmpty(sb.getDatas().get(i).getDwje()) ? Constants.placeholder : sb.getDatas().get(i).getDwje().equals("0") ? "0" : String.format("%.2f", Double.parseDouble(sb.getDatas().get(i).getDwje())));
                                maternityPersonalRate.setText(TextUtils.isEmpty(sb.getDatas().get(i).getGrbl()) ? Constants.placeholder : sb.getDatas().get(i).getGrbl().equals("0.0000") ? "0%" : Float.parseFloat(sb.getDatas().get(i).getGrbl()) * 100 + "%");
                                maternityUnitRate.setText(TextUtils.isEmpty(sb.getDatas().get(i).getDwbl()) ? Constants.placeholder : sb.getDatas().get(i).getDwbl().equals("0.0000") ? "0%" : Float.parseFloat(sb.getDatas().get(i).getDwbl()) * 100 + "%");
                            }
                        }
                    }
                    // The "#.00" pattern always gives two decimals but may drop a leading zero, so
                    // 1234.5 shows as "1234.50" and a zero total as ".00".
                    unitTotalText.setText(new DecimalFormat("#.00").format(unitTotalValue));
                    personalTotalText.setText(new DecimalFormat("#.00").format(personalTotalValue));
                    resultLayout.setVisibility(View.VISIBLE);
                    // The short delay gives the layout a pass after the visibility change, so
                    // resultLayout.getY() is read once the result area has been laid out.
                    handler.sendEmptyMessageDelayed(1, 200);
                }
                break;
            case API_V1_APP_SBJB_JSQ_JSFW://社保计算范围
                Down_SBJSQ_FWBody datas = (Down_SBJSQ_FWBody) from.body;
                // Each entry is matched by name to one of the two inputs; if a name comes twice,
                // the later entry overwrites the earlier bounds.
                if (datas.getDatas()!=null&&datas.getDatas().size()>0){
                    for (Down_SBJSQ_FWBody.Datas datas1:datas.getDatas()){
                        if (!TextUtils.isEmpty(datas1.getName())){
                            if (datas1.getName().equals("310")){//医疗基数
                                // The hint shows the allowed range as "lower~upper", the same two
                                // strings later parsed in onClick_.
                                medicalBaseEdit.setHint(datas1.getXx()+"~"+datas1.getSx());
                                medicalBaseMin=datas1.getXx();
                                medicalBaseMax=datas1.getSx();
                            }else if (datas1.getName().equals("110")){//其他险种基数
                                otherBaseEdit.setHint(datas1.getXx()+"~"+datas1.getSx());
                                otherBaseMin=datas1.getXx();
                                otherBaseMax=datas1.getSx();
                            }
                        }
                    }
                }
                break;
            case API_V1_APP_SBJB_JSQ_GSFD://费率选项
                Res_GsfdBody bodyData = (Res_GsfdBody) from.body;
                List<ProvinceBean> gsfdDatas = bodyData.getDatas();
                if (gsfdDatas!=null&&gsfdDatas.size()>0){
                    // Options are appended, not replaced, so the list keeps whatever it already
                    // held.
                    rateList.addAll(gsfdDatas);
                }

                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint which, int code, final String message) {
        switch (which){
            case API_V1_APP_SBJSQ://社保计算
                // The selection returns to the last calculation that succeeded, and so does the
                // rate text when rateList holds that entry.
                if (confirmedIndex < rateList.size()) {
                    rateText.setText(rateList.get(confirmedIndex).getPickerViewText());
                }
                // The rate text is only reset when confirmedIndex is within rateList, but
                // selectedIndex is reset in every case.
                selectedIndex=confirmedIndex;
                break;
            case API_V1_APP_SBJB_JSQ_JSFW://社保计算范围
                // When the range request fails, fixed bounds are used so the calculate button can
                // still pass validation; a failed rate-options request is not handled here and
                // leaves rateList empty.
                medicalBaseEdit.setHint("2721~13605");
                otherBaseEdit.setHint("2489~18213");
                medicalBaseMin="2721";
                medicalBaseMax="13605";
                otherBaseMin="2489";
                otherBaseMax="18213";
                break;
        }
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint which) {
        switch (which){
            case API_V1_APP_SBJSQ://社保计算
                // A cancelled calculation is undone the same way as a failed one, restoring the
                // last confirmed rate row.
                if (confirmedIndex < rateList.size()) {
                    rateText.setText(rateList.get(confirmedIndex).getPickerViewText());
                }
                selectedIndex = confirmedIndex;
                break;
            case API_V1_APP_SBJB_JSQ_JSFW://社保计算范围
                // A cancelled range request falls back to the same fixed bounds as a failed one.
                medicalBaseEdit.setHint("2721~13605");
                otherBaseEdit.setHint("2489~18213");
                medicalBaseMin="2721";
                medicalBaseMax="13605";
                otherBaseMin="2489";
                otherBaseMax="18213";
                break;
        }

    }
}
