/*
 * Search form that checks a name, an 18-character ID number and an insured area, then sends a
 * progress query. A non-null reply passes the same three values to the progress screen or the
 * status screen, as chosen by the "WHERE" extra, and closes the form. The area list is fetched
 * only when the area text is tapped with nothing cached, and it is kept in insuredAreas. cityCode
 * and mIndex carry the current choice between the picker and the request. Both requests return
 * through onSuccess, which switches on the endpoint.
 */
package com.weltevex.shanwei.activity.sbkyw.wdsbk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.CityItem;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.SbkjdcxBody;
import com.weltevex.shanwei.modal.SbkywCbdqBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.PickerHelper;

import java.util.ArrayList;

public class SheBaoKaChaXun_NOActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
    /**
     * Read from the "WHERE" extra. After a successful query "1" opens the progress screen and "2"
     * opens the status screen; any other value opens neither but still closes this form.
     */
    private String queryType;
    TextView confirmText;
    private EditText nameEdit,idCardEdit;
    private TextView resultText;

    /**
     * Selected area code. It stays null until the user picks an area or the first area is taken
     * automatically, and the confirm button refuses to query while it is empty.
     */
    private String cityCode;
    /**
     * Position last chosen in the picker, handed back so the picker reopens on the same row.
     */
    private int mIndex = 0;

    /**
     * Cached area list; while it holds items, tapping the area text opens the picker without a new
     * request.
     */
    private ArrayList<CityItem> insuredAreas = new ArrayList<>();
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sbkcx_no);
        setTitle("社保卡查询");
        showBackButton();

        initView();
        initData();
    }
    private void initData() {
        if (getIntent()!=null){
            queryType = getIntent().getStringExtra("WHERE");
        }
    }

    private void initView() {
        confirmText = (TextView) findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(this);
        resultText = (TextView) findViewById(R.id.tv_result);
        resultText.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.ed_name);
        idCardEdit = (EditText) findViewById(R.id.ed_card);
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()){
            // Checks run in order and stop at the first failure: name, then ID number, then an
            // untrimmed length of exactly 18 (a 15-character number is rejected), then area. Only
            // when all of them pass is the progress request sent.
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(nameEdit.getText().toString())){
                    AppUtil.showToastCenter(this,"请输入姓名");
                }else {
                    if (TextUtils.isEmpty(idCardEdit.getText().toString())){
                        AppUtil.showToastCenter(this,"请输入证件号码");
                    }else {
                        if (idCardEdit.getText().toString().length()!=18){
                            AppUtil.showToastCenter(this,"请输入正确的证件号码");
                        }else {
                            if (TextUtils.isEmpty(cityCode)){
                                AppUtil.showToastCenter(this,"请选择参保地区");
                            }else {
                                requestProgress();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_result:
                if (insuredAreas!=null && insuredAreas.size()>0) {
                    showCityPicker(insuredAreas);
                }else {
                    //请求参保地区
                    requestInsuredAreas();
                }
                break;
        }
    }

    /**
     * 请求参保地区
     */
    private void requestInsuredAreas() {
        // The area request carries no body; its reply is handled in the API_V1_APP_SBKYE_SBKCX
        // case of onSuccess.
        ApiEndpoint.API_V1_APP_SBKYE_SBKCX.newRequest
                (null, this, this).onStart();
    }
    /**
     * 请求办卡进度查询
     */
    private void requestProgress() {
        SbkjdcxBody bdy = new SbkjdcxBody();
        bdy.setIdcard(idCardEdit.getText().toString().trim());
        // The click handler only calls this with a non-empty cityCode, so the single-space code is
        // sent only if this method is reached some other way.
        if (!TextUtils.isEmpty(cityCode)){
            bdy.setCitycode(cityCode);
        }else {
            bdy.setCitycode(" ");
        }
        bdy.setName(nameEdit.getText().toString().trim());
        ApiEndpoint.API_V1_APP_BKJDCX.newRequest(bdy, this, this).onStart();
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {

    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
        switch (endpoint) {
            case API_V1_APP_SBKYE_SBKCX:
                if (result != null) {
                    SbkywCbdqBody cbdqBody = (SbkywCbdqBody) result.body;
                    // Empties the previous list before replacing it. If the reply carries no list,
                    // insuredAreas stays empty and the next tap requests the areas again.
                    if (insuredAreas != null && insuredAreas.size()>0) {
                        insuredAreas.clear();
                    }
                    if (cbdqBody.getInsuredarea() != null) {
                        // The cast requires the reply's list to be an ArrayList at runtime.
                        insuredAreas = (ArrayList<CityItem>) cbdqBody.getInsuredarea();
                        // On the first load, while the text still shows the placeholder "请选择", the
                        // first area is selected silently; later loads open the picker instead.
                        if (TextUtils.equals(resultText.getText().toString().trim(), "请选择")) {
                            resultText.setText(insuredAreas.get(0).getName());
                            cityCode = insuredAreas.get(0).getCitycode();
                        } else {
                            showCityPicker(insuredAreas);
                        }
                    }
                }
                break;
            case API_V1_APP_BKJDCX:
                if (null != result) {
                    // Both routes pass the trimmed name and ID number plus the city code, falling
                    // back to a single space when it is empty.
                    if (queryType.equals("1")){
                        Intent it = new Intent(this, SheBaoKaJinDuActivity.class);
                        it.putExtra("idcard", idCardEdit.getText().toString().trim());
                        it.putExtra("name", nameEdit.getText().toString().trim());
                        if (!TextUtils.isEmpty(cityCode)){
                            it.putExtra("citycode", cityCode);
                        }else {
                            it.putExtra("citycode", " ");
                        }
                        startActivity(it);
                    }else if (queryType.equals("2")){
                        Intent it = new Intent(this, SheBaoKaZhuangTaiActivity.class);
                        it.putExtra("idcard", idCardEdit.getText().toString().trim());
                        it.putExtra("name", nameEdit.getText().toString().trim());
                        if (!TextUtils.isEmpty(cityCode)){
                            it.putExtra("citycode", cityCode);
                        }else {
                            it.putExtra("citycode", " ");
                        }
                        startActivity(it);
                    }
                    // Closes the form after any non-null reply, so Back from the next screen skips
                    // it.
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int error, String msg) {
        // Returns false and changes no view, so this form shows nothing itself when a request
        // fails.
        return false;
    }

    /**
     * 参保地区弹窗
     */
    private void showCityPicker(ArrayList<CityItem> items) {
        // A new picker view is built on every call. The value callback receives the area name and
        // its city code, and the index callback records the row for the next opening.
        PickerHelper.showCityPicker(new com.lvfq.pickerview.OptionsPickerView(this), resultText, items, mIndex, new PickerHelper.ValueCallback2() {
            @Override
            public void onValuePicked(String value1, String value2) {
                resultText.setText(value1);
                cityCode = value2;
            }
        }, new PickerHelper.IndexCallback() {
            @Override
            public void onIndexPicked(int index) {
                mIndex = index;
            }
        });
    }

}
