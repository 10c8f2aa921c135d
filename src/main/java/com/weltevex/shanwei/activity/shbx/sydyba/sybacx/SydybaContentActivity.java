/*
 * Shows the details of one maternity-benefit record. Each time the screen resumes, it sends a
 * request built from the stored user number and the "aaz238" extra that the record list puts in
 * the launching intent. onSuccess then copies the returned fields into the views looked up in
 * initView. Empty fields show "--", and the medical-care category decides which of the prenatal,
 * delivery and family-planning hospital rows are visible. Tapping the refresh text sends the same
 * request again.
 */
package com.weltevex.shanwei.activity.shbx.sydyba.sybacx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DybacontentBody;
import com.weltevex.shanwei.modal.DybacontentRetureBody;
import com.weltevex.shanwei.util.AppUtil;

/**
 * 备案详情
 */
public class SydybaContentActivity extends BaseActivity implements ResponseCallback {


    private TextView refreshText;
    private ImageView emptyImage;
    private TextView noteText;
    private LinearLayout emptyLayout;
    public TextView phoneText;
    public TextView recordTimeText;
    public TextView spouseIdText;
    public TextView spouseNameText;
    public TextView pregnancyDateText;
    public TextView pregnancyDaysText;
    public TextView planningHospitalText;
    /**
     * The three row layouts are changed only by the category switch in onSuccess, so until a
     * matching category arrives they keep the visibility set in the layout file.
     */
    public LinearLayout planningLayout;
    public TextView deliveryHospitalText;
    public LinearLayout deliveryLayout;
    public TextView prenatalHospitalText;
    public LinearLayout prenatalLayout;
    public TextView birthTypeText;
    public TextView insuranceTypeText;
    public TextView insuranceAreaText;
    public TextView unitCodeText;
    public TextView unitNameText;
    public TextView idNumberText;
    public TextView userNameText;
    public TextView statusText;//备案状态


    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The layout must be set before initView runs, because initView looks up every view by id
        // inside it.
        setContentView(R.layout.activity_sydybacontent);
        setTitle("生育待遇备案详情");
        showBackButton();
        initView();
    }

    /**
     * The request is sent from onResume rather than initContent, so it runs on first display and
     * again whenever the user comes back to this screen, replacing the shown values with fresh
     * ones.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //启动加载数据
        initData();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        statusText = (TextView) findViewById(R.id.tv_bazt);//备案状态
        userNameText = (TextView) findViewById(R.id.tv_name);//姓名
        idNumberText = (TextView) findViewById(R.id.tv_sfzh);//身份证号
        unitCodeText = (TextView) findViewById(R.id.tv_dwbh);//单位编号
        unitNameText = (TextView) findViewById(R.id.tv_dwmc);//单位名称
        phoneText = (TextView) findViewById(R.id.tv_lxdh);//联系电话
        insuranceTypeText = (TextView) findViewById(R.id.tv_sylb);//生育类别
        insuranceAreaText = (TextView) findViewById(R.id.tv_cbgsd);//参保归属地
        birthTypeText = (TextView) findViewById(R.id.tv_syjylb);//生育就医类别
        prenatalLayout = (LinearLayout) findViewById(R.id.ll_cqjc);//产前检查layout
        prenatalHospitalText = (TextView) findViewById(R.id.tv_cqjcyljg);//产前检查医疗机构
        deliveryLayout = (LinearLayout) findViewById(R.id.ll_fm);//分娩layout
        deliveryHospitalText = (TextView) findViewById(R.id.tv_fmyljg);//分娩医疗机构
        planningLayout = (LinearLayout) findViewById(R.id.ll_jhsy);//计划生育
        planningHospitalText = (TextView) findViewById(R.id.tv_jhsyyljg);//计划生育医疗机构
        pregnancyDaysText = (TextView) findViewById(R.id.tv_syts);
        pregnancyDateText = (TextView) findViewById(R.id.tv_syrq);//孕产日期
        spouseNameText = (TextView) findViewById(R.id.tv_poxm);//配偶姓名
        spouseIdText = (TextView) findViewById(R.id.tv_posfzh);//配偶身份证
        recordTimeText = (TextView) findViewById(R.id.tv_basj);//备案时间
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        emptyImage = (ImageView) findViewById(R.id.iv_null);
        // The activity itself is the listener for the refresh text; onClick_ below reacts to that
        // id by sending the request again.
        refreshText.setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        // The base class handler is called first; after it, only the refresh text's id triggers
        // work here, and any other id does nothing.
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                initData();
                break;
        }
    }

    /**
     * 获取备案详情
     */
    public void initData() {
        DybacontentBody body = new DybacontentBody();
        // The request pairs the user number from AppUtil.getGrno with the record key; if the
        // activity was started without the "aaz238" extra, getStringExtra returns null and that
        // null is sent as the key.
        body.setAac001(AppUtil.getGrno(this));
        body.setAaz238(getIntent().getStringExtra("aaz238"));
        // This activity is passed as both context and callback, so the reply is handled by
        // onSuccess, onError or onCancel below.
        ApiEndpoint.API_MINE_SYBAXQ.newRequest(body, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity responseBody) {
        switch (api) {
            case API_MINE_SYBAXQ:
                // The cast assumes this endpoint returns a DybacontentRetureBody; when
                // AppUtil.isNull reports no data, every view keeps what it already showed.
                DybacontentRetureBody datas = (DybacontentRetureBody) responseBody.body;
                if (!AppUtil.isNull(datas)) {
                    // The status text is fixed to the success label whenever a body arrives; no
                    // response field is read for it.
                    statusText.setText("备案成功");
                    // Each field follows the same rule: TextUtils.isEmpty treats both null and ""
                    // as missing and shows "--" instead, so a null value never reaches setText.
                    userNameText.setText(TextUtils.isEmpty(datas.getAac003()) ? "--" : datas.getAac003());//姓名
                    idNumberText.setText(TextUtils.isEmpty(datas.getAac002()) ? "--" : datas.getAac002());//身份证号
                    unitCodeText.setText(TextUtils.isEmpty(datas.getAab001()) ? "--" : datas.getAab001());//单位编号
                    unitNameText.setText(TextUtils.isEmpty(datas.getAab004()) ? "--" : datas.getAab004());//单位名称
                    phoneText.setText(TextUtils.isEmpty(datas.getAae005()) ? "--" : datas.getAae005());//联系电话
                    insuranceAreaText.setText(TextUtils.isEmpty(datas.getYab139()) ? "--" : datas.getYab139());//参保归属地
                    insuranceTypeText.setText(TextUtils.isEmpty(datas.getAmc026()) ? "--" : datas.getAmc026());//生育类别
                    // Checking for empty first is required, because a switch on a null String
                    // throws a NullPointerException.
                    if (TextUtils.isEmpty(datas.getYmc056())) {//生育就医类别为空
                        birthTypeText.setText("--");//生育就医类别
                    } else {//生育就医类别不为空
                        //生育就医类别，根据类别显示的数据不同
                        switch (datas.getYmc056()) {
                            case "YM01"://产前检查
                            case "产前检查":
                                prenatalLayout.setVisibility(View.VISIBLE);
                                deliveryLayout.setVisibility(View.GONE);
                                planningLayout.setVisibility(View.GONE);
                                prenatalHospitalText.setText(TextUtils.isEmpty(datas.getYmc004()) ? "--" : datas.getYmc004());
                                birthTypeText.setText("产前检查");
                                break;
                            case "YM02"://分娩
                            case "分娩":
                                prenatalLayout.setVisibility(View.GONE);
                                deliveryLayout.setVisibility(View.VISIBLE);
                                planningLayout.setVisibility(View.GONE);
                                deliveryHospitalText.setText(TextUtils.isEmpty(datas.getYmc006()) ? "--" : datas.getYmc006());
                                birthTypeText.setText("分娩");
                                break;
                            case "YM03"://计划生育手术
                            case "计划生育手术":
                                prenatalLayout.setVisibility(View.GONE);
                                deliveryLayout.setVisibility(View.GONE);
                                planningLayout.setVisibility(View.VISIBLE);
                                planningHospitalText.setText(TextUtils.isEmpty(datas.getYmc008()) ? "--" : datas.getYmc008());
                                birthTypeText.setText("计划生育手术");
                                break;
                            case "YM04"://孕产期
                            case "孕产期":
                                prenatalLayout.setVisibility(View.VISIBLE);
                                deliveryLayout.setVisibility(View.VISIBLE);
                                planningLayout.setVisibility(View.GONE);
                                prenatalHospitalText.setText(TextUtils.isEmpty(datas.getYmc004()) ? "--" : datas.getYmc004());
                                deliveryHospitalText.setText(TextUtils.isEmpty(datas.getYmc006()) ? "--" : datas.getYmc006());
                                birthTypeText.setText("孕产期");
                                break;
                        }
                    }
                    pregnancyDaysText.setText(TextUtils.isEmpty(datas.getAae007()) ? "--" : datas.getAae007());
                    pregnancyDateText.setText(TextUtils.isEmpty(datas.getAmc020()) ? "--" : datas.getAmc020());//孕产日期
                    spouseNameText.setText(TextUtils.isEmpty(datas.getAmc010()) ? "--" : datas.getAmc010());//配偶姓名
                    // Only this ID number passes through AppUtil.maskIdNumber before display, and
                    // the masking call is made only when the value is non-empty.
                    spouseIdText.setText(TextUtils.isEmpty(datas.getYmc005()) ? "--" : AppUtil.maskIdNumber(datas.getYmc005()));//配偶身份证
                    recordTimeText.setText(TextUtils.isEmpty(datas.getAae127()) ? "--" : datas.getAae127());//备案时间
                }
                break;
        }
    }

    /**
     * No view is touched here, so after a failed request the screen keeps its earlier content, and
     * the empty-state views found in initView stay as they were.
     */
    @Override
    public boolean onError(ApiEndpoint api, int errCode, String errMsg) {
        return false;
    }

    /**
     * A cancelled request likewise leaves every view unchanged.
     */
    @Override
    public void onCancel(ApiEndpoint api) {

    }
}
