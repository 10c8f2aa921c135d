/*
 * Sends a social security card loss report for the logged-in user and shows the server's answer.
 * The report type arrives as the gsType extra from the notice screen, sets the title (1 temporary,
 * 2 formal) and is sent as text with the stored ID number and name. A successful reply with a
 * non-empty head message is shown in a dialog whose button calls the application's exit(). An
 * error shows errorInfo in a dialog that only closes.
 */
package com.weltevex.shanwei.activity.sbkyw.wdsbk.sbkgs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.SbkgsBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.MessageDialog;

/**
 * @ClassName: SbkgsActivity
 * @Description： 社保卡挂失
 */
public class SbkgsActivity extends BaseActivity implements ResponseCallback {
    public TextView serviceCenterText;
    public TextView nameText;
    public TextView cardNumberText;
    public TextView confirmButton;
    public int gsType;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Registers with the application object, whose exit() the success dialog calls.
        ShanWeiApplication.getInstance().addActivity(SbkgsActivity.this);
        setContentView(R.layout.activity_sbkgs);
        // Defaults to 0 when the extra is absent; in that case no title is set and "0" is sent as
        // the type.
        gsType = getIntent().getIntExtra("gsType", 0);
        switch (gsType) {
            case 1:
                setTitle("社保卡临时挂失");
                break;
            case 2:
                setTitle("社保卡正式挂失");
                break;

        }

        showBackButton();
        initView();
    }

    @Override
    public void onCancel(ApiEndpoint api) {
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity bodyJson) {
        switch (api) {
            case API_SBKYW_SBKGS:
                // A blank head text shows nothing. Because of the trim, a message of only spaces
                // also counts as blank.
                if (!bodyJson.head.getText().trim().equals("")) {
                    MessageDialog dialog = new MessageDialog(SbkgsActivity.this);
                    dialog.builder().setTitle("提示")
                            .setMessage(bodyJson.head.getText().trim())
                            .setPositiveButton("确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShanWeiApplication.getInstance().exit();
                                        }
                                    }).show();
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorInfo) {
        // Only the loss-report endpoint gets an error dialog, while true is returned for every
        // endpoint.
        switch (api) {
            case API_SBKYW_SBKGS:
                MessageDialog dialog = new MessageDialog(SbkgsActivity.this);
                dialog.builder()
                        .setTitle("提示")
                        .setMessage(errorInfo)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                break;
        }
        return true;
    }

    public void initView() {
        serviceCenterText = (TextView) findViewById(R.id.tv_sscs);
        nameText = (TextView) findViewById(R.id.tv_name);
        cardNumberText = (TextView) findViewById(R.id.tv_sbkh);
        confirmButton = (TextView) findViewById(R.id.btn_gs);
        confirmButton.setOnClickListener(this);
        nameText.setText(AppUtil.getName(this));
        // Shows the stored ID masked by AppUtil.maskIdNumber, or "--" when none is stored.
        cardNumberText.setText(TextUtils.isEmpty(AppUtil
                .getCardId(this)) ?  "--" : AppUtil.maskIdNumber(AppUtil.getCardId(this)));
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.btn_gs:
                initData();

        }
    }

    public void initData() {
        SbkgsBody body = new SbkgsBody();
        body.setIdcard(AppUtil.getCardId(this));
        body.setName(AppUtil.getName(this));
        // The city code is fixed here, while WdsbkActivity's requests leave it empty.
        body.setCitycode("441500");
        // The type is sent as a string, so gsType 1 becomes "1".
        body.setType(gsType+"");
        ApiEndpoint.API_SBKYW_SBKGS
                .newRequest(body, this,
                        this).onStart();
    }
}
