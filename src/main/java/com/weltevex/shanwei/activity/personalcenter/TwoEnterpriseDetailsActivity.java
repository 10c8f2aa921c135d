/*
 * Shows one company's profile and, under it, a paged list of that company's other positions.
 * initData sends the details request, and onSuccess fills the header view, stores the returned
 * company number and coordinates, and then asks for the first page of positions, so no positions
 * request goes out before a details response has supplied the company number. onLoadMore, onError
 * and onCancel share pageIndex and hasMoreData: the page is advanced before a later request and
 * rolled back when that request fails or is cancelled. Tapping the address opens a map screen with
 * the stored coordinates, and tapping a position opens its details.
 */
package com.weltevex.shanwei.activity.personalcenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.squareup.picasso.Picasso;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.activity.AdressActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.CompanyOtherPositionsBody;
import com.weltevex.shanwei.modal.CompanyOtherPositionsReturnBody;
import com.weltevex.shanwei.modal.EnteriseDetailsBody;
import com.weltevex.shanwei.modal.EnterpriseDetailsReturnBody;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：企业详情
 */

public class TwoEnterpriseDetailsActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, RecordListAdapter.ItemClickListener, ResponseCallback {
    private LinearLayout ll_gzdd;
    private TextView tv_see;

    // 是否可以刷新
    private boolean mRefresherable = true;
    private CustomRecyclerView rv_record;
    private RecordListAdapter rv_recordAdapter;
    /**
     * Backing list handed to the adapter in initView; each non-empty page is appended to it, so it
     * keeps growing across pages.
     */
    private List<CompanyOtherPositionsReturnBody.Datas> mRecords = new ArrayList<CompanyOtherPositionsReturnBody.Datas>();
    /**
     * Company number taken from the details response, not from the intent; onLoadMore reuses it
     * for every later page.
     */
    private String companyCode;
    //是否有更多数据
    private boolean hasMoreData = false;
    //当前页
    private int pageIndex = 1;
    /**
     * Coordinates parsed in onSuccess (dtx to longitude, dty to latitude), 0 when missing, and
     * passed on to AdressActivity.
     */
    public double latitude, longitude;
    private LinearLayout scll_all;
    private LinearLayout ll_null;
    private ImageView iv_null;
    private TextView tv_refresh;
    private TextView tv_note;
    private TextView tv_xszwnull;
    private ImageView img_qylogo;
    private TextView tv_qyname, tv_qyjianjie, qy_yymoshi, tv_qygm, tv_gzdd, tv_gsdescribeone, tv_gsdescribetwo;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_enterprise_details_two);
        setTitle("公司详情");
        showBackButton();
        initView();
    }

    private void initView() {
        scll_all = (LinearLayout) findViewById(R.id.scll_all);
        ll_null = (LinearLayout) findViewById(R.id.ll_null);
        iv_null = (ImageView) findViewById(R.id.iv_null);
        tv_note = (TextView) findViewById(R.id.tv_note);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        tv_refresh.setOnClickListener(this);
        // The company profile is a separate layout attached below as the adapter's header, so it
        // scrolls together with the position rows.
        View root = View.inflate(this, R.layout.header_enterprise_details, null);

        tv_xszwnull = (TextView) root.findViewById(R.id.tv_xszwnull);
        img_qylogo = (ImageView) root.findViewById(R.id.img_qylogo);
        tv_qyname = (TextView) root.findViewById(R.id.tv_qyname);
        tv_qyjianjie = (TextView) root.findViewById(R.id.tv_qyjianjie);
        qy_yymoshi = (TextView) root.findViewById(R.id.qy_yymoshi);
        tv_qygm = (TextView) root.findViewById(R.id.tv_qygm);
        tv_gzdd = (TextView) root.findViewById(R.id.tv_gzdd);
        tv_gsdescribeone = (TextView) root.findViewById(R.id.tv_gsdescribeone);
        tv_gsdescribetwo = (TextView) root.findViewById(R.id.tv_gsdescribetwo);
        tv_see = (TextView) root.findViewById(R.id.tv_see);
        tv_see.setOnClickListener(this);
        ll_gzdd = (LinearLayout) root.findViewById(R.id.ll_gzdd);
        ll_gzdd.setOnClickListener(this);
        initData();
        rv_record = ((CustomRecyclerView) findViewById(R.id.rv));
        rv_record.setLayoutManager(new LinearLayoutManager(this));
        rv_record.setLoadingListener(this);
        rv_recordAdapter = new RecordListAdapter(this, 10);
        rv_recordAdapter.setOnItemClickListener(this);
        rv_recordAdapter.setData(mRecords);
        rv_record.setAdapter(rv_recordAdapter);
        rv_recordAdapter.setHeaderView(root);
        rv_recordAdapter.setOnItemClickListener(this);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
    }

    /**
     * 点击监听
     *
     * @param v
     */
    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.tv_see://展开/收起简介
                // isExpand true means the full text is showing; each tap swaps which of the two
                // description views is visible and flips the label and arrow to match.
                if (isExpand) {
                    isExpand = false;
                    tv_see.setText("展开");
                    Drawable downicon = getResources().getDrawable(R.drawable.icon_jiantou_down);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so its
                    // intrinsic size is applied first.
                    downicon.setBounds(0, 0, downicon.getMinimumWidth(), downicon.getMinimumHeight());
                    tv_see.setCompoundDrawables(downicon, null, null, null);
                    tv_gsdescribeone.setVisibility(View.VISIBLE);
                    tv_gsdescribetwo.setVisibility(View.GONE);
                } else {
                    isExpand = true;
                    tv_see.setText("收起");
                    Drawable upicon = getResources().getDrawable(R.drawable.icon_jiantou_up);
                    upicon.setBounds(0, 0, upicon.getMinimumWidth(), upicon.getMinimumHeight());
                    tv_see.setCompoundDrawables(upicon, null, null, null);
                    tv_gsdescribeone.setVisibility(View.GONE);
                    tv_gsdescribetwo.setVisibility(View.VISIBLE);
                }
                // The header is an item of the adapter, so the list is rebound after the header's
                // visible text changes height.
                rv_recordAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_refresh:
                // Retries the details request from the error view; the positions list is asked for
                // again only once that request succeeds.
                initData();
                break;
            case R.id.ll_gzdd://工作地点
                // Sends the coordinates stored by onSuccess; before a details response arrives
                // they are still 0.
                Intent intent1 = new Intent(this, AdressActivity.class);
                intent1.putExtra("latitude", latitude);
                intent1.putExtra("longitude", longitude);
                startActivity(intent1);
                break;
            default:
                break;
        }

    }

    /**
     * 是否展开简述开关
     */
    private boolean isExpand = false;

    /**
     * 查询企业详情
     */
    public void initData() {
        EnteriseDetailsBody enteriseDetailsBody = new EnteriseDetailsBody();
        // The company number comes from the extra PositionDetailsActivity puts it under.
        enteriseDetailsBody.setGsbh(getIntent().getStringExtra(""));
        ApiEndpoint.API_V1_ENTERPRISE_DETAILS.newRequest(enteriseDetailsBody, this, this).onStart();
    }

    /**
     * 查询其他职位
     */
    public void loadOtherPositions(String dwbh) {
        CompanyOtherPositionsBody companyOtherPositionsBody = new CompanyOtherPositionsBody();
        companyOtherPositionsBody.setGsbh(dwbh);
        // Rows are requested in blocks of ten: page 1 asks for rows 1 to 10, page 3 for rows 21 to
        // 30, from (3-1)*10+1 and (3-1)*10+10.
        if (pageIndex == 1) {
            companyOtherPositionsBody.setStartrow(pageIndex + "");
        } else {
            companyOtherPositionsBody.setStartrow(((pageIndex - 1) * 10 + 1) + "");
        }
        companyOtherPositionsBody.setEndrow((((pageIndex - 1) * 10) + 10) + "");
        ApiEndpoint.API_GSXQ_QTZW.newRequest(companyOtherPositionsBody, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity responseBody) {
        switch (api) {
            case API_V1_ENTERPRISE_DETAILS://企业详情查询
                // A null response and a response without a company number both end in the
                // no-record view with the refresh button hidden.
                if (responseBody != null) {
                    scll_all.setVisibility(View.VISIBLE);
                    ll_null.setVisibility(View.GONE);
                    EnterpriseDetailsReturnBody enterpriseDetailsReturnBody = (EnterpriseDetailsReturnBody) responseBody.body;
                    if (enterpriseDetailsReturnBody.getDatas() == null || TextUtils.isEmpty(enterpriseDetailsReturnBody.getDatas().getDwbh())) {
                        scll_all.setVisibility(View.GONE);
                        ll_null.setVisibility(View.VISIBLE);
                        tv_refresh.setVisibility(View.GONE);
                        iv_null.setImageResource(R.drawable.nodata);
                        tv_note.setText("暂无记录");
                        return;
                    }
                    // The logo is loaded only when a URL is present; Picasso shows the default
                    // logo while loading and if loading fails.
                    if (!TextUtils.isEmpty(enterpriseDetailsReturnBody.getDatas().getLogo())) {
                        Picasso.with(TwoEnterpriseDetailsActivity.this).load(enterpriseDetailsReturnBody.getDatas().getLogo()).placeholder(R.drawable.icon_tdjzlogo).error(R.drawable.icon_tdjzlogo).into(img_qylogo);
                    }
                    tv_qyname.setText(enterpriseDetailsReturnBody.getDatas().getDwmc());
                    tv_qyjianjie.setText(enterpriseDetailsReturnBody.getDatas().getSshy());
                    qy_yymoshi.setText(enterpriseDetailsReturnBody.getDatas().getDwlx());
                    tv_qygm.setText(enterpriseDetailsReturnBody.getDatas().getDwgm());
                    tv_gzdd.setText(enterpriseDetailsReturnBody.getDatas().getAddress());
                    // Both description views get the same text: the first is the collapsed form,
                    // the second the expanded one.
                    tv_gsdescribeone.setText(enterpriseDetailsReturnBody.getDatas().getDwjj());
                    tv_gsdescribetwo.setText(enterpriseDetailsReturnBody.getDatas().getDwjj());
                    // When AppUtil.getTextWidthRatio for the description is above 5, the collapsed
                    // view and the toggle are shown; otherwise the full view is shown and the
                    // toggle hidden.
                    if(AppUtil.getTextWidthRatio(this, tv_gsdescribeone) > 5){
                        tv_gsdescribeone.setVisibility(View.VISIBLE);
                        tv_gsdescribetwo.setVisibility(View.GONE);
                        tv_see.setVisibility(View.VISIBLE);
                    } else {
                        tv_gsdescribeone.setVisibility(View.GONE);
                        tv_gsdescribetwo.setVisibility(View.VISIBLE);
                        tv_see.setVisibility(View.GONE);
                    }
                    // An empty coordinate becomes 0; a non-numeric one makes Double.parseDouble
                    // throw NumberFormatException.
                    longitude = TextUtils.isEmpty(enterpriseDetailsReturnBody.getDatas().getDtx()) ? 0 : Double.parseDouble(enterpriseDetailsReturnBody.getDatas().getDtx());
                    latitude = TextUtils.isEmpty(enterpriseDetailsReturnBody.getDatas().getDty()) ? 0 : Double.parseDouble(enterpriseDetailsReturnBody.getDatas().getDty());
                    // Stored before the first page request so that onLoadMore can reuse it for
                    // later pages.
                    companyCode = enterpriseDetailsReturnBody.getDatas().getDwbh();
                    loadOtherPositions(companyCode);
                } else {
                    scll_all.setVisibility(View.GONE);
                    ll_null.setVisibility(View.VISIBLE);
                    tv_refresh.setVisibility(View.GONE);
                    iv_null.setImageResource(R.drawable.nodata);
                    tv_note.setText("暂无记录");
                }
                break;
            case API_GSXQ_QTZW://企业详情其他职位查询
                // Every positions response first hides the footer loading text and the header's
                // no-positions text, then decides what to show.
                tv_loading.setVisibility(View.GONE);
                tv_xszwnull.setVisibility(View.GONE);
                rv_record.setVisibility(View.VISIBLE);
                CompanyOtherPositionsReturnBody otherPositionsReturnBody = (CompanyOtherPositionsReturnBody) responseBody.body;
                // An empty first page shows the no-positions text in the header, while an empty
                // later page shows a toast instead; either way hasMoreData turns false, so
                // onLoadMore stops requesting.
                if (otherPositionsReturnBody == null) {
                    hasMoreData = false;
                    if (pageIndex == 1) {
                        tv_xszwnull.setVisibility(View.VISIBLE);
                    } else {
                        AppUtil.showToastCenter(this, "没有更多数据了");
                    }
                    return;
                }
                if (otherPositionsReturnBody.getDatas() == null || otherPositionsReturnBody.getDatas().size() <= 0) {
                    hasMoreData = false;
                    if (pageIndex == 1) {
                        tv_xszwnull.setVisibility(View.VISIBLE);
                    } else {
                        AppUtil.showToastCenter(this, "没有更多数据了");
                    }
                } else {
                    // Any non-empty page, even one with fewer than ten rows, leaves hasMoreData
                    // true, so the end of the list is found only by a later empty response.
                    mRecords.addAll(otherPositionsReturnBody.getDatas());
                    rv_recordAdapter.notifyDataSetChanged();
                    hasMoreData = true;
                }
        }
    }


    @Override
    public boolean onError(ApiEndpoint api, int errcode, String errmsg) {
        switch (api) {
            case API_V1_ENTERPRISE_DETAILS://企业详情查询错误
                // A details failure shows the server's message with the refresh button visible,
                // unlike the no-data case above.
                tv_loading.setVisibility(View.INVISIBLE);
                scll_all.setVisibility(View.GONE);
                ll_null.setVisibility(View.VISIBLE);
                tv_refresh.setVisibility(View.VISIBLE);
                iv_null.setImageResource(R.drawable.nodata);
                tv_note.setText(errmsg);
                break;
            case API_GSXQ_QTZW:
                // onLoadMore has already advanced pageIndex, so a failed later page is rolled back
                // and the next scroll asks for the same rows again; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
        return false;
    }

    private TextView tv_loading;

    @Override
    public void onCancel(ApiEndpoint api) {
        tv_loading.setVisibility(View.INVISIBLE);
        // A cancelled positions request rolls the page back the same way as an error.
        if (api == ApiEndpoint.API_GSXQ_QTZW && pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void enableRefresh() {
        mRefresherable = true;
    }


    @Override
    public void onLoadMore() {
        // hasMoreData starts false and is set only by a non-empty positions page, so scrolling
        // does nothing until the first page has rows; after page 2 loads, the next call sets
        // pageIndex to 3 and asks for rows 21 to 30.
        if (hasMoreData) {
            tv_loading.setVisibility(View.VISIBLE);
            pageIndex++;
            loadOtherPositions(companyCode);
        }
    }

    @Override
    public void disableRefresh() {
        mRefresherable = false;
    }

    @Override
    public void onItemClick(List<?> data, int position) {
        CompanyOtherPositionsReturnBody.Datas xzmz = (CompanyOtherPositionsReturnBody.Datas) data.get(position); // 获取点击项的数据模型。
        // Opens the tapped position's details, passing its gwbh.
        Intent intent = new Intent(this, PositionDetailsActivity.class);
        intent.putExtra("", xzmz.getGwbh());
        startActivity(intent);
    }
}
