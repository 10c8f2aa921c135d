/*
 * Read-only detail screen for one RecordListResult.RecordItem delivered in the Intent extra
 * "data". initContent must set the layout and store the record before initView runs, because
 * initView looks up fifteen TextViews and then fills each from one getter of that record. Null or
 * empty values are replaced by Constants.placeholder, and only the ID number passes through
 * AppUtil.maskIdNumber before display.
 */
package com.weltevex.shanwei.activity.homepage.rsrc;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.RecordListResult;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

public class JxbyzsContentActivity extends BaseActivity {
    /**
     * Holds the record for the lifetime of the screen; it is null until initContent reads it, and
     * initView assumes it is set.
     */
    public RecordListResult.RecordItem record;
    /**
     * Filled by findViewById in initView; the field names describe the labels, while the layout
     * ids keep their own scheme (birthplaceView is R.id.tv_jg, certNumberView is R.id.tv_zsbh).
     */
    public TextView personNameView, sexView, idNumberView, birthplaceView, birthDateView,
            schoolView, majorLevelView, specialtyView, studyFormView, enterSchoolTimeView,
            outSchoolTimeView, schoolingYearsView, educationView, certNumberView, validView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.item_jxbyzs_content);
        setTitle("技校毕业证书");
        showBackButton();
        // The cast throws a ClassCastException if the sender put a different Serializable type
        // under "data".
        record = (RecordListResult.RecordItem) getIntent().getSerializableExtra("data");
        initView();
    }

    public void initView() {
        personNameView = (TextView) findViewById(R.id.tv_xm);
        sexView = (TextView) findViewById(R.id.tv_sex);
        idNumberView = (TextView) findViewById(R.id.tv_sfzh);
        birthplaceView = (TextView) findViewById(R.id.tv_jg);
        birthDateView = (TextView) findViewById(R.id.tv_csrq);
        schoolView = (TextView) findViewById(R.id.tv_school);
        majorLevelView = (TextView) findViewById(R.id.tv_zycc);
        specialtyView = (TextView) findViewById(R.id.tv_specialty);
        studyFormView = (TextView) findViewById(R.id.tv_study_fork);
        enterSchoolTimeView = (TextView) findViewById(R.id.tv_enter_school_time);
        outSchoolTimeView = (TextView) findViewById(R.id.tv_out_school_time);
        schoolingYearsView = (TextView) findViewById(R.id.tv_xynx);
        educationView = (TextView) findViewById(R.id.tv_xl);
        certNumberView = (TextView) findViewById(R.id.tv_zsbh);
        validView = (TextView) findViewById(R.id.tv_sfyx);

        personNameView.setText(TextUtils.isEmpty(record.getName()) ? Constants.placeholder : record.getName());
        sexView.setText(TextUtils.isEmpty(record.getSex()) ? Constants.placeholder : record.getSex());
        // The raw getSno() value decides emptiness; only a non-empty value reaches maskIdNumber.
        idNumberView.setText(TextUtils.isEmpty(record.getSno()) ? Constants.placeholder : AppUtil.maskIdNumber(record.getSno()));
        birthplaceView.setText(TextUtils.isEmpty(record.getJg1()) ? Constants.placeholder : record.getJg1());
        birthDateView.setText(TextUtils.isEmpty(record.getSr()) ? Constants.placeholder : record.getSr());
        schoolView.setText(TextUtils.isEmpty(record.getXx()) ? Constants.placeholder : record.getXx());
        // From here several views are filled from getters whose names don't match the view names
        // (getJb, getBdcz74, getBdcz72, getAac011, getBae085); to move a value to another label,
        // change the getter used on that line, not the view.
        majorLevelView.setText(TextUtils.isEmpty(record.getJb()) ? Constants.placeholder : record.getJb());
        specialtyView.setText(TextUtils.isEmpty(record.getBdcz74()) ? Constants.placeholder : record.getBdcz74());
        studyFormView.setText(TextUtils.isEmpty(record.getBdcz72()) ? Constants.placeholder : record.getBdcz72());
        enterSchoolTimeView.setText(TextUtils.isEmpty(record.getRssj()) ? Constants.placeholder : record.getRssj());
        outSchoolTimeView.setText(TextUtils.isEmpty(record.getBysj()) ? Constants.placeholder : record.getBysj());
        schoolingYearsView.setText(TextUtils.isEmpty(record.getXz()) ? Constants.placeholder : record.getXz());
        educationView.setText(TextUtils.isEmpty(record.getAac011()) ? Constants.placeholder : record.getAac011());
        // certNumberView shows getNo(); an empty string here shows Constants.placeholder just as a
        // null does.
        certNumberView.setText(TextUtils.isEmpty(record.getNo()) ? Constants.placeholder : record.getNo());
        validView.setText(TextUtils.isEmpty(record.getBae085()) ? Constants.placeholder : record.getBae085());
    }
}
