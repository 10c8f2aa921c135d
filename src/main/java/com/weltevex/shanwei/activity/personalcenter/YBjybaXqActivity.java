/*
 * Shows the result of one filing record chosen in the query list, using only the launching
 * intent's extras: an xqType of "0" shows an in-review label, icon and fixed message, and any
 * other value shows a failure icon with the text passed as details. It sends no requests, so its
 * callback methods do nothing.
 */
package com.weltevex.shanwei.activity.personalcenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;

/**
 * 备案详情
 */

public class YBjybaXqActivity extends BaseActivity implements ResponseCallback {
    public LinearLayout ll_shz;
    public TextView tv_imgzt, tv_successorerror;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ybjyba_xq);
        setTitle("备案详情");
        showBackButton();
        initView();
    }

    public void initView() {
        ll_shz = (LinearLayout) findViewById(R.id.ll_shz);
        tv_imgzt = (TextView) findViewById(R.id.tv_imgzt);
        tv_successorerror = (TextView) findViewById(R.id.tv_successorerror);
        // TextUtils.equals accepts null, so a missing xqType falls into the failure branch.
        if (TextUtils.equals(getIntent().getStringExtra("xqType"), "0")) {
            tv_imgzt.setText("审核中...");
            Drawable gobiicon = getResources().getDrawable(R.drawable.icon_ddshjg);
            // Bounds must be set for setCompoundDrawables to draw; the icon goes in the top slot,
            // above the text.
            gobiicon.setBounds(0, 0, gobiicon.getMinimumWidth(), gobiicon.getMinimumHeight());
            tv_imgzt.setCompoundDrawables(null, gobiicon, null, null);
            tv_successorerror.setText("您已提交成功，待经办人员审核成功后即可就医。");
        } else {
            // In this branch tv_imgzt keeps the text from its layout; only the icon and the
            // message change.
            Drawable gobiicon = getResources().getDrawable(R.drawable.icon_baxqsb);
            gobiicon.setBounds(0, 0, gobiicon.getMinimumWidth(), gobiicon.getMinimumHeight());
            tv_imgzt.setCompoundDrawables(null, gobiicon, null, null);
            tv_successorerror.setText(getIntent().getStringExtra("details"));
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }

    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity responseBody) {
        switch (api) {
            case API_YDJYBA_XQ:
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errcode, String errmsg) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }
}
