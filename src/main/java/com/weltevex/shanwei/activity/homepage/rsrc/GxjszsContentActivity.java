/*
 * Detail screen for one RecordList.RegistrationRecord taken from the Intent extra "data".
 * initContent sets the layout and title, stores the record, then calls initView. initView binds
 * six TextViews and fills each from a getter, using Constants.placeholder for null or empty values
 * and applying AppUtil.maskIdNumber to the ID number.
 */
package com.weltevex.shanwei.activity.homepage.rsrc;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.RecordList;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

public class GxjszsContentActivity extends BaseActivity {
    public RecordList.RegistrationRecord registration;
    public TextView numberView, nameView, certNoView, idNumberView, enrollmentView,
            levelView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.item_gxjszs_content);
        setTitle("高新技术证书");
        showBackButton();
        // Must run before initView, which dereferences registration on every fill line; the extra
        // must be a RecordList.RegistrationRecord or the cast throws.
        registration = (RecordList.RegistrationRecord) getIntent().getSerializableExtra("data");
        initView();
    }

    public void initView() {
        numberView = (TextView) findViewById(R.id.tv_number);
        nameView = (TextView) findViewById(R.id.tv_name);
        certNoView = (TextView) findViewById(R.id.tv_zkzh);
        idNumberView = (TextView) findViewById(R.id.tv_sfzh);
        enrollmentView = (TextView) findViewById(R.id.tv_candidate);
        levelView = (TextView) findViewById(R.id.tv_rank);

        numberView.setText(TextUtils.isEmpty(registration.getNo()) ? Constants.placeholder : registration.getNo());
        nameView.setText(TextUtils.isEmpty(registration.getName()) ? Constants.placeholder : registration.getName());
        // certNoView is bound to R.id.tv_zkzh and filled from getZkzh; the getter, not the field
        // name, decides what is shown.
        certNoView.setText(TextUtils.isEmpty(registration.getZkzh()) ? Constants.placeholder : registration.getZkzh());
        idNumberView.setText(TextUtils.isEmpty(registration.getSno()) ? Constants.placeholder : AppUtil.maskIdNumber(registration.getSno()));
        enrollmentView.setText(TextUtils.isEmpty(registration.getBkmk()) ? Constants.placeholder : registration.getBkmk());
        levelView.setText(TextUtils.isEmpty(registration.getDjmc()) ? Constants.placeholder : registration.getDjmc());
    }
}
