/*
 * Lets the user change their name. A click on the submit button builds a UserInfo from the stored
 * ID card number and the trimmed text of the name field, then sends it through API_GRZL_XGYHXX.
 * onSuccess then stores the name the server returns, shows a toast and closes the screen. Errors
 * and cancellations get no handling here.
 */
package com.weltevex.shanwei.activity.personalcenter.grzlxg;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.UserInfo;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.ProfileBody;
import com.weltevex.shanwei.util.AppUtil;

public class XgNameActivity extends BaseActivity implements ResponseCallback {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xggrxx);
        setTitle("修改姓名");//设置title内容
        showBackButton();
        initView();
    }

    public EditText nameEdit;
    public TextView submitButton;

    public void initView() {
        nameEdit = findViewById(R.id.ed_name);
        submitButton = findViewById(R.id.btn_bc);
        // The activity is its own click listener; clicks reach onClick_ below, which reacts only
        // to this button's id.
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.btn_bc:
                initData();
                break;
            default:
                break;
        }
    }

    public void initData() {
        UserInfo userInfo = new UserInfo();
        userInfo.setIdcard(AppUtil.getCardId(this));
        // Surrounding spaces are trimmed, so "  Li  " is sent as "Li"; an empty field is still
        // sent.
        userInfo.setName(nameEdit.getText().toString().trim());
        // This activity is passed in as the ResponseCallback, so the reply arrives in onSuccess,
        // onError or onCancel below.
        ApiEndpoint.API_GRZL_XGYHXX.newRequest(userInfo, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity response) {
        switch (api) {
            case API_GRZL_XGYHXX:
                if (response != null) {
                    ProfileBody profileBody = (ProfileBody) response.body;
                    // The name stored locally is the one echoed back in the response, not the
                    // typed text; when it is empty, nothing is stored and the screen stays open.
                    if (!profileBody.getGrzlinfo().getName().equals("")) {
                        AppUtil.setName(this, profileBody.getGrzlinfo().getName());
                        AppUtil.showToastCenter(XgNameActivity.this, "修改成功");
                        XgNameActivity.this.finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorMsg) {
        // Returns false and does nothing else; how false is treated is up to the request code.
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
    }
}
