/*
 * Collects the social security number and the name of the person to be authenticated, then submits
 * them together with the logged-in user's own stored name and card id. Focus changes and text
 * watchers on the two fields work together to show each field's clear button only while there is
 * text to clear. The rzlb extra passed in from ChooseRZpeopleActivity selects the endpoint and the
 * xzlb code. onSuccess forwards the result to the next screen with rzlx 2 and the typed details.
 */
package com.weltevex.shanwei.activity.yljudge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.dyzgrz.WxtsActivity;
import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.IsylrzBody;
import com.weltevex.shanwei.modal.IsylzgrzReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.MessageDialog;

public class TxRzPeopleInfoActivity extends BaseActivity implements View.OnFocusChangeListener, ResponseCallback {

    private EditText insuranceNoEdit;
    private EditText nameEdit;
    private TextView nextButton;
    private ImageView clearIdButton;
    private ImageView clearNameButton;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tx_rz_peopleinfo);
        setTitle("填写认证人信息");
        showBackButton();
        initViews();
        addTextWatchers();
    }

    /*====================================================初始化ui=========================================================*/
    public void initViews() {

        //社保卡号
        insuranceNoEdit = (EditText) findViewById(R.id.ed_tx_sbkno);
        // The activity itself is the focus listener for both fields, and onFocusChange tells them
        // apart by view id.
        insuranceNoEdit.setOnFocusChangeListener(this);
        //姓名
        nameEdit = (EditText) findViewById(R.id.ed_tx_name);
        nameEdit.setOnFocusChangeListener(this);
        //下一步按钮
        nextButton = (TextView) findViewById(R.id.btn_next);
        // Clicks on the next button and on both clear buttons are all handled in onClick below.
        nextButton.setOnClickListener(this);
        //清楚姓名按钮
        clearNameButton = (ImageView) findViewById(R.id.iv_clearpwd);
        clearNameButton.setOnClickListener(this);
        //清楚社保卡号按钮
        clearIdButton = (ImageView) findViewById(R.id.iv_clearzh);
        clearIdButton.setOnClickListener(this);
    }
    /*====================================================初始化ui=========================================================*/

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:

                // Both fields are checked after trimming, so input made only of spaces counts as
                // empty. The id number is checked first, and only one toast shows per tap. No
                // format or length check is made before submitting.
                if (TextUtils.isEmpty(insuranceNoEdit.getText().toString().trim())) {
                    AppUtil.showToastCenter(this, "请输入社会保障号（身份证号码）");
                } else if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    AppUtil.showToastCenter(this, "姓名不能为空");
                } else {
                    submitIdentify();
                }
                break;
            // iv_clearpwd clears the name field and iv_clearzh clears the id field. setText(null)
            // empties the field, and the text watcher then hides the button.
            case R.id.iv_clearpwd:
                nameEdit.setText(null);
                break;
            case R.id.iv_clearzh:
                insuranceNoEdit.setText(null);
                break;
        }
    }
    /*==================================================EditTExt  焦点 处理==============================================*/

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // On gaining focus, the clear button shows only if the trimmed text is non-empty. Losing
        // focus always hides it, so after a focus change only the focused field can show its
        // button.
        switch (v.getId()) {
            case R.id.ed_tx_name:
                if (hasFocus) {
                    if (!TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                        clearNameButton.setVisibility(View.VISIBLE);
                    } else {
                        clearNameButton.setVisibility(View.GONE);
                    }
                } else {
                    clearNameButton.setVisibility(View.GONE);
                }
                break;
            case R.id.ed_tx_sbkno:
                if (hasFocus) {
                    if (!TextUtils.isEmpty(insuranceNoEdit.getText().toString().trim())) {
                        clearIdButton.setVisibility(View.VISIBLE);
                    } else {
                        clearIdButton.setVisibility(View.GONE);
                    }
                } else {
                    clearIdButton.setVisibility(View.GONE);
                }
                break;
        }


    }

    private void addTextWatchers() {

        insuranceNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Unlike the focus check, this tests the raw length, so a field holding only
                // spaces shows its clear button. Clearing the field fires this with length 0,
                // which hides the button.
                if (s == null) {
                    clearIdButton.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    clearIdButton.setVisibility(View.GONE);
                } else {
                    clearIdButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s == null) {
                    clearNameButton.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    clearNameButton.setVisibility(View.GONE);
                } else {
                    clearNameButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 请求  接口
     */
    private void submitIdentify() {
        // Type is 2 here, where the self flow in ChooseRZpeopleActivity sends 1. The applicant
        // fields come from stored login data, and bjname and bjidcard come from the form. rzlb 0
        // sends ISYL with 110 and rzlb 1 sends ISGS with 410. Any other value, including the
        // default 10, sends nothing.
        IsylrzBody entity = new IsylrzBody();
        entity.setName(AppUtil.getName(this));
        entity.setIdcard(AppUtil.getCardId(this));
        entity.setBjname(nameEdit.getText().toString().trim());
        entity.setBjidcard(insuranceNoEdit.getText().toString().trim());
        entity.setType("2");
        if (getIntent().getIntExtra("rzlb", 10) == 0) {
            AnalyticsAgent.onEvent(this, "old_identify_trrz_click_next");
            entity.setXzlb("110");
            ApiEndpoint.API_V1_APP_ZC_ISYL.newRequest(entity, this, this).onStart();
        }
        if (getIntent().getIntExtra("rzlb", 10) == 1) {
            AnalyticsAgent.onEvent(this, "injury_identify_trrz_click_next");
            entity.setXzlb("410");
            ApiEndpoint.API_V1_APP_ZC_ISGS.newRequest(entity, this, this).onStart();
        }
    }

    @Override
    public void onCancel(ApiEndpoint id) {

    }

    @Override
    public void onSuccess(ApiEndpoint id, BaseEntity response) {
        switch (id) {
            case API_V1_APP_ZC_ISYL:
            case API_V1_APP_ZC_ISGS:
                if (response != null) {
                    // Codes 0000 and 4444 forward the same extras and differ only in the four
                    // flag. The name and number are read from the fields again when the response
                    // arrives.
                    IsylzgrzReturnBody body = (IsylzgrzReturnBody) response.body;
                    if (response.head.getCode().equals("0000")) {
                        Intent intent = new Intent();
                        intent.putExtra("rzlx", 2);
                        intent.putExtra("body", body);
                        intent.putExtra("tr_name", nameEdit.getText().toString().trim());
                        intent.putExtra("tr_sbkh", insuranceNoEdit.getText().toString().trim());
                        intent.putExtra("four", false);
                        // rzlb 0 leads to WxtsActivity; any other value leads to
                        // SurvivalCertificationActivity with entry action 3.
                        if(getIntent().getIntExtra("rzlb",10) == 0){
                            intent.setClass(this,WxtsActivity.class);
                        }else{
                            intent.setClass(this, SurvivalCertificationActivity.class);
                            intent.putExtra(Constants.enterShuaLianAction,3);
                        }
                        startActivity(intent);
                    } else if (response.head.getCode().equals("4444")) {
                        Intent intent = new Intent();
                        intent.putExtra("rzlx", 2);
                        intent.putExtra("body", body);
                        intent.putExtra("tr_name", nameEdit.getText().toString().trim());
                        intent.putExtra("tr_sbkh", insuranceNoEdit.getText().toString().trim());
                        intent.putExtra("four", true);
                        if(getIntent().getIntExtra("rzlb",10) == 0){
                            intent.setClass(this,WxtsActivity.class);
                        }else{
                            intent.setClass(this, SurvivalCertificationActivity.class);
                            intent.putExtra(Constants.enterShuaLianAction,3);
                        }
                        startActivity(intent);

                    } else if (response.head.getCode().equals("8888")) {
                        MessageDialog dialog = new MessageDialog(this);
                        dialog.builder()
                                .setMessage(response.head.getText())
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint id, int code, String msg) {
        // Only an ISYL error with code 9999 shows its message. ISGS errors and other codes show
        // nothing here, and every case returns false.
        switch (id) {
            case API_V1_APP_ZC_ISYL:
                if (code == 9999) {
                    AppUtil.showToastCenter(this, msg);
                }
                break;
        }
        return false;
    }
}
