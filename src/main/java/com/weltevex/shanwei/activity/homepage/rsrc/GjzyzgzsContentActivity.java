/*
 * Shows one StudentList.StudentRecord, passed in through the launching Intent, as a read-only
 * detail screen. initContent inflates the layout, reads the record under the extra key "data" and
 * then calls initView. initView binds fourteen TextViews and fills each one from a single getter
 * of the record. Every field follows the same rule: a value that TextUtils.isEmpty reports as
 * empty (null or zero length) is shown as Constants.placeholder, and the ID number is also routed
 * through AppUtil.maskIdNumber.
 */
package com.weltevex.shanwei.activity.homepage.rsrc;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.StudentList;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

public class GjzyzgzsContentActivity extends BaseActivity {
    /**
     * Set once in initContent from the Intent and read by initView for every label; it must be
     * non-null before initView runs, since each fill line dereferences it.
     */
    public StudentList.StudentRecord student;
    /**
     * Bound in initView; field names and layout ids differ (issuingUnitView is R.id.tv_name,
     * levelView is R.id.tv_rank), so check the id, not the field name, when editing the layout.
     */
    public TextView personNameView, sexView, idNumberView, educationView, majorView,
            issuingUnitView, issueTimeView, foreignLanguageGradeView, practicalGradeView,
            theoryGradeView, reviewView, guidanceUnitView, levelView, certificateNumberView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The layout has to be set before initView, otherwise findViewById finds no views to bind.
        setContentView(R.layout.item_gjzyzgzz_content);
        setTitle("国家职业资格证书");
        showBackButton();
        // The sender must store a StudentList.StudentRecord under "data"; any other Serializable
        // type fails this cast with a ClassCastException.
        student = (StudentList.StudentRecord) getIntent().getSerializableExtra("data");
        initView();
    }

    public void initView() {
        personNameView = (TextView) findViewById(R.id.tv_xm);
        sexView = (TextView) findViewById(R.id.tv_sex);
        idNumberView = (TextView) findViewById(R.id.tv_sfzh);
        educationView = (TextView) findViewById(R.id.tv_whcd);
        majorView = (TextView) findViewById(R.id.tv_zy);
        issuingUnitView = (TextView) findViewById(R.id.tv_name);
        issueTimeView = (TextView) findViewById(R.id.tv_time);
        foreignLanguageGradeView = (TextView) findViewById(R.id.tv_foreign_grade);
        practicalGradeView = (TextView) findViewById(R.id.tv_reality_grade);
        theoryGradeView = (TextView) findViewById(R.id.tv_theory_grade);
        reviewView = (TextView) findViewById(R.id.tv_review);
        guidanceUnitView = (TextView) findViewById(R.id.tv_organization);
        levelView = (TextView) findViewById(R.id.tv_rank);
        certificateNumberView = (TextView) findViewById(R.id.tv_number);

        // Example: getName() returning null or "" shows Constants.placeholder, while " " is not
        // empty for TextUtils.isEmpty and is shown as is.
        personNameView.setText(TextUtils.isEmpty(student.getName()) ? Constants.placeholder : student.getName());
        sexView.setText(TextUtils.isEmpty(student.getSex()) ? Constants.placeholder : student.getSex());
        // The emptiness check runs on the raw getSno() value, so maskIdNumber is only called with
        // a non-empty string.
        idNumberView.setText(TextUtils.isEmpty(student.getSno()) ? Constants.placeholder : AppUtil.maskIdNumber(student.getSno()));
        educationView.setText(TextUtils.isEmpty(student.getWhcd()) ? Constants.placeholder : student.getWhcd());
        majorView.setText(TextUtils.isEmpty(student.getZygz()) ? Constants.placeholder : student.getZygz());
        certificateNumberView.setText(TextUtils.isEmpty(student.getZsno()) ? Constants.placeholder : student.getZsno());
        levelView.setText(TextUtils.isEmpty(student.getJb()) ? Constants.placeholder : student.getJb());
        guidanceUnitView.setText(TextUtils.isEmpty(student.getJddw()) ? Constants.placeholder : student.getJddw());
        reviewView.setText(TextUtils.isEmpty(student.getZhps1()) ? Constants.placeholder : student.getZhps1());
        theoryGradeView.setText(TextUtils.isEmpty(student.getLlcj()) ? Constants.placeholder : student.getLlcj());
        practicalGradeView.setText(TextUtils.isEmpty(student.getSccj()) ? Constants.placeholder : student.getSccj());
        foreignLanguageGradeView.setText(TextUtils.isEmpty(student.getWycjl()) ? Constants.placeholder : student.getWycjl());
        issueTimeView.setText(TextUtils.isEmpty(student.getFzsj()) ? Constants.placeholder : student.getFzsj());
        issuingUnitView.setText(TextUtils.isEmpty(student.getFzdw()) ? Constants.placeholder : student.getFzdw());
    }
}
