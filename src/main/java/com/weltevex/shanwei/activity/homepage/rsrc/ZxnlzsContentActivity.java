/*
 * Detail screen for one ExamList.ExamRecord taken from the Intent extra "data". initContent sets
 * the layout and stores the record, then initView binds the views and fills the fixed fields: null
 * or empty values become Constants.placeholder, and the ID number goes through
 * AppUtil.maskIdNumber. The assessment section is handled differently, because its visibility
 * depends on the record. The whole block is hidden when getKhxm1 is empty, and the third grade row
 * is shown only when getCj3 has a value.
 */
package com.weltevex.shanwei.activity.homepage.rsrc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.ExamList;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

public class ZxnlzsContentActivity extends BaseActivity {
    public ExamList.ExamRecord exam;
    public TextView numberView, personNameView, sexView, issuingUnitView, guidanceUnitView,
            idNumberView, issueTimeView, assessmentTimeView, assessmentNameView, gradeView1,
            gradeView2, gradeView3;
    /**
     * Row containers whose visibility initView may switch; the TextViews inside them are only
     * filled when their row is kept.
     */
    public LinearLayout assessmentNameLayout, gradeLayout1, gradeLayout2, gradeLayout3;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.item_zxnlzs_content);
        setTitle("专项能力证书");
        showBackButton();
        // Must come before initView, which dereferences exam on every fill line; a different
        // Serializable type under "data" throws a ClassCastException here.
        exam = (ExamList.ExamRecord) getIntent().getSerializableExtra("data");
        initView();
    }

    public void initView() {
        numberView = (TextView) findViewById(R.id.tv_number);
        personNameView = (TextView) findViewById(R.id.tv_xm);
        sexView = (TextView) findViewById(R.id.tv_sex);
        issuingUnitView = (TextView) findViewById(R.id.tv_fzdw);
        guidanceUnitView = (TextView) findViewById(R.id.tv_jddw);
        idNumberView = (TextView) findViewById(R.id.tv_zjhm);
        issueTimeView = (TextView) findViewById(R.id.tv_fzsj);
        assessmentTimeView = (TextView) findViewById(R.id.tv_time);
        assessmentNameLayout = (LinearLayout) findViewById(R.id.ll_khxm);
        assessmentNameView = (TextView) findViewById(R.id.tv_khxm);
        gradeLayout1 = (LinearLayout) findViewById(R.id.ll_cj1);
        gradeLayout2 = (LinearLayout) findViewById(R.id.ll_cj2);
        gradeLayout3 = (LinearLayout) findViewById(R.id.ll_cj3);
        gradeView1 = (TextView) findViewById(R.id.tv_cj1);
        gradeView2 = (TextView) findViewById(R.id.tv_cj2);
        gradeView3 = (TextView) findViewById(R.id.tv_cj3);

        numberView.setText(TextUtils.isEmpty(exam.getZsno()) ? Constants.placeholder : exam.getZsno());
        personNameView.setText(TextUtils.isEmpty(exam.getName()) ? Constants.placeholder : exam.getName());
        sexView.setText(TextUtils.isEmpty(exam.getSex()) ? Constants.placeholder : exam.getSex());
        personNameView.setText(TextUtils.isEmpty(exam.getName()) ? Constants.placeholder : exam.getName());
        issuingUnitView.setText(TextUtils.isEmpty(exam.getFzdw()) ? Constants.placeholder : exam.getFzdw());
        guidanceUnitView.setText(TextUtils.isEmpty(exam.getJddw()) ? Constants.placeholder : exam.getJddw());
        idNumberView.setText(TextUtils.isEmpty(exam.getSno()) ? Constants.placeholder : AppUtil.maskIdNumber(exam.getSno()));
        issueTimeView.setText(TextUtils.isEmpty(exam.getFzsj()) ? Constants.placeholder : exam.getFzsj());
        assessmentTimeView.setText(TextUtils.isEmpty(exam.getKhsj()) ? Constants.placeholder : exam.getKhsj());

        // When getKhxm1 is null or empty, the assessment block is set to GONE and none of the
        // grade TextViews are written, so they keep whatever text the layout gave them.
        if (TextUtils.isEmpty(exam.getKhxm1())) {
            assessmentNameLayout.setVisibility(View.GONE);
        } else {
            assessmentNameView.setText(exam.getKhxm1());
            // In this branch grades one and two always get a value, falling back to
            // Constants.placeholder; only the third row can be hidden.
            gradeView1.setText(TextUtils.isEmpty(exam.getCj1()) ? Constants.placeholder : exam.getCj1());
            gradeView2.setText(TextUtils.isEmpty(exam.getCj2()) ? Constants.placeholder : exam.getCj2());
            // Example: getKhxm1 "A", getCj1 "", getCj2 "80" and getCj3 null show A, the
            // placeholder and 80, and gradeLayout3 is hidden.
            if (TextUtils.isEmpty(exam.getCj3())) {
                gradeLayout3.setVisibility(View.GONE);
            } else {
                // Set explicitly so the row is visible whatever its initial visibility in the
                // layout.
                gradeLayout3.setVisibility(View.VISIBLE);
                gradeView3.setText(exam.getCj3());
            }
        }
    }
}
