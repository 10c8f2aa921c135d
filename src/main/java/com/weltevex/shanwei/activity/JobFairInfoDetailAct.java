/*
 * Shows one job fair's details, fetched using the "id" intent extra, and a paged list of the
 * companies taking part under a second tab. initContent binds the views and then loadDetail calls
 * API_JOB_FAIR_INFO_DETAIL. onSuccess fills the overview, stores the fair number zphno and the map
 * coordinates, and selects tab 1. Choosing the company tab, or scrolling the page exactly to its
 * bottom while the list shows, calls loadJoinCompanies with zphno; those replies come back through
 * the same onSuccess and are appended to joinCompanies. Company requests read zphno, which stays
 * null until the detail reply has set it.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baseadapter.BaseRecyclerAdapter;
import com.baseadapter.holder.RecyclerViewHolder;
import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.JobInfoDetailData;
import com.weltevex.shanwei.modal.JoinCompanyData;
import com.weltevex.shanwei.modal.RequestJobFairInfoData;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>招聘会详情页</p>
 */

public class JobFairInfoDetailAct extends BaseActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Rows of every company page received so far, in arrival order; null until setupCompanyAdapter
     * first runs, and reused by onClick_ when it already holds rows.
     */
    private List<JoinCompanyData.Datas> joinCompanies;
    /**
     * Replaced by a new instance on every setupCompanyAdapter call, always built over
     * joinCompanies.
     */
    private BaseRecyclerAdapter<JoinCompanyData.Datas> companyAdapter;

    private TextView statusView;//招聘会状态
    private TextView jobCountView;//岗位数量
    private TextView personCountView;//招聘人数
    private TextView introductionView;//简介
    /**
     * Detail reply kept after loading and handed whole to OrganizerDetailActivity under "data";
     * null until that reply arrives.
     */
    private JobInfoDetailData.DetailInfoData detailInfo;
    private TextView tipsView;
    private TextView beginTimeView;
    private TextView endTimeView;
    private TextView organizerView;
    private TextView organizerDetailView;
    private TextView undertakeOrganizerView;
    private TextView addressView;
    private LinearLayout mapLayout;
    private TextView busView;
    private TextView jobFairTab;
    private LinearLayout jobFairTabLayout;
    private View jobFairTabLine;
    private TextView companyTab;
    private LinearLayout companyTabLayout;
    private View companyTabLine;
    private CustomRecyclerView recyclerView;
    /**
     * Cleared once a later company page comes back empty, which stops the scroll listener from
     * requesting more; nothing in this class sets it back to true.
     */
    public boolean hasMore = true;
    /**
     * Last company page requested by the scroll listener; starts at 1 and only grows.
     */
    private int pageIndex = 1;
    private NestedScrollView scrollView;
    private LinearLayout overviewLayout;
    private TextView jobCountTotalView;//总数
    private TextView companyCountView;

    private String id;
    /**
     * Both stay 0.0 until the detail reply carries dty and dtx; they are passed to AdressActivity
     * when the map row is clicked.
     */
    private double latitude;
    private double longitude;
    /**
     * Fair number from the detail reply (getZphbh), sent with every company request.
     */
    private String zphno;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_job_fair_info_detail);
        id = getIntent().getStringExtra("id");
        initView();
        loadDetail();
    }

    private void initView() {
        setTitle("招聘会详情");
        showBackButton();

        tipsView = (TextView) findViewById(R.id.tv_tips);//顶部的摘要信息
        statusView = (TextView) findViewById(R.id.tv_title);
        beginTimeView = (TextView) findViewById(R.id.tv_begin_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        organizerView = (TextView) findViewById(R.id.tv_organizer);
        organizerDetailView = (TextView) findViewById(R.id.tv_organizer_detail);
        organizerDetailView.setOnClickListener(this);

        undertakeOrganizerView = (TextView) findViewById(R.id.tv_undertake_organizer);
        addressView = (TextView) findViewById(R.id.tv_address);
        mapLayout = (LinearLayout) findViewById(R.id.ll_jump_map);
        mapLayout.setOnClickListener(this);
        busView = (TextView) findViewById(R.id.tv_bus);
        jobFairTab = (TextView) findViewById(R.id.tv_job_fair);
        jobFairTabLayout = (LinearLayout) findViewById(R.id.lin_zhaopinhui);
        jobFairTabLine = findViewById(R.id.view_left_line);
        jobFairTabLayout.setOnClickListener(this);
        companyTab = (TextView) findViewById(R.id.tv_join_company);
        companyTabLayout = (LinearLayout) findViewById(R.id.lin_canhuiqiye);
        companyTabLine = findViewById(R.id.view_right_line);
        companyTabLayout.setOnClickListener(this);
        scrollView = (NestedScrollView) findViewById(R.id.scrollview);
        // This listener is the only paging trigger for the company list, because the list itself
        // does not scroll on its own (see below).
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int x, int y, int oldX, int oldY) {
                //判断是否加载更多
                if (y == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                    // Fires only when the scroll offset exactly equals the bottom, that is child
                    // height minus viewport height (e.g. 2400 - 1800 = 600). Each hit asks for the
                    // next page while the company list is showing.
                    if (hasMore && recyclerView.getVisibility() == View.VISIBLE) {
                        // The field is raised before the request, so it holds the number of the
                        // page whose reply is pending.
                        pageIndex++;
                        loadJoinCompanies(pageIndex, zphno);
                    }
                }
            }
        });
        recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list moves as part of the outer NestedScrollView, whose
        // bottom check above drives paging.
        recyclerView.setNestedScrollingEnabled(false);
        overviewLayout = (LinearLayout) findViewById(R.id.ll_zphgk);
        jobCountTotalView = (TextView) findViewById(R.id.tv_zws);
        companyCountView = (TextView) findViewById(R.id.tv_qy_number);
        jobCountView = (TextView) findViewById(R.id.tv_gw_number);
        personCountView = (TextView) findViewById(R.id.tv_person_number);
        introductionView = (TextView) findViewById(R.id.tv_introduction);
        // Both tabs start in their unselected look until the detail reply calls setType(1).
        resetTabs();

    }

    /**
     * Sends the fair id as bh; the reply arrives in onSuccess under API_JOB_FAIR_INFO_DETAIL.
     */
    private void loadDetail() {
        RequestJobFairInfoData request = new RequestJobFairInfoData();
        request.setBh(id);
        ApiEndpoint.API_JOB_FAIR_INFO_DETAIL
                .newRequest(request, this, this).onStart();
    }

    /**
     * Requests ten companies per page as an inclusive row range. Page 1 gives rows 1 to 10, and
     * page 3 gives (3-1)*10+1 = 21 to 3*10 = 30. For page 1 both branches produce the same start
     * row.
     */
    private void loadJoinCompanies(int pageIndex, String zphno) {
        RequestJobFairInfoData request = new RequestJobFairInfoData();
        request.setZphno(zphno);
        if (pageIndex == 1)
            request.setStartrow(String.valueOf(pageIndex));
        else
            request.setStartrow(String.valueOf((pageIndex - 1) * 10 + 1));
        request.setEndrow(String.valueOf(pageIndex * 10));
        ApiEndpoint.API_JOIN_COMPANY
                .newRequest(request, this, this).onStart();
    }

    @Override
    public void onClick_(View view) {
        // Branches on the clicked view's id. The two tab cases swap which of overviewLayout and
        // recyclerView is visible, then restyle the tabs through setType.
        switch (view.getId()) {
            case R.id.lin_canhuiqiye:
                overviewLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                setType(2);
                // Rows that are already loaded are shown again through a fresh adapter; otherwise
                // page 1 is fetched. This request leaves the pageIndex field unchanged.
                if (joinCompanies != null && joinCompanies.size() > 0) {
                    setupCompanyAdapter();
                } else {
                    loadJoinCompanies(1, zphno);
                }
                break;
            case R.id.lin_zhaopinhui:
                overviewLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                setType(1);
                break;
            case R.id.ll_jump_map:
                Intent intent = new Intent(this, AdressActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startActivity(intent);
                break;
            // The whole detail object travels as a Serializable extra; it is null if the detail
            // reply has not arrived yet.
            case R.id.tv_organizer_detail:
                Intent intent2 = new Intent(this, OrganizerDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", detailInfo);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Creates joinCompanies if it is null, then builds a new adapter over it and attaches it to
     * the list view.
     */
    private void setupCompanyAdapter() {
        if (joinCompanies == null) {
            joinCompanies = new ArrayList<>();
        }
        companyAdapter = new BaseRecyclerAdapter<JoinCompanyData.Datas>(this,
                R.layout.adapter_join_company, joinCompanies) {

            @Override
            protected void bindItem(RecyclerViewHolder holder, JoinCompanyData.Datas datas, int position) {
                TextView companyName = (TextView) holder.getView(R.id.tv_company);
                TextView jobNumberName = (TextView) holder.getView(R.id.tv_zwh);
                TextView countName = (TextView) holder.getView(R.id.tv_number);
                TextView personCount = (TextView) holder.getView(R.id.tv_person_number);

                // Each row shows the company name, zwbh, count and zprs; an empty or null value
                // shows Constants.placeholder instead.
                companyName.setText(TextUtils.isEmpty(datas.getQyname()) ? Constants.placeholder : datas.getQyname());
                jobNumberName.setText(TextUtils.isEmpty(datas.getZwbh()) ? Constants.placeholder : datas.getZwbh());
                countName.setText(TextUtils.isEmpty(datas.getCount()) ? Constants.placeholder : datas.getCount());
                personCount.setText(TextUtils.isEmpty(datas.getZprs()) ? Constants.placeholder : datas.getZprs());
            }
        };
        recyclerView.setAdapter(companyAdapter);
    }


    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
        // Both endpoints share this callback and are told apart by the endpoint value.
        switch (endpoint) {
            case API_JOB_FAIR_INFO_DETAIL:
                if (null == entity) {
                    return;
                }
                JobInfoDetailData data = (JobInfoDetailData) entity.body;
                if (data != null) {
                    // A reply without datas returns early and leaves every view and field
                    // unchanged.
                    detailInfo = data.getDatas();
                    if (detailInfo == null) {
                        return;
                    } else {
                        // Kept for loadJoinCompanies. Each text view below is overwritten only
                        // when its value is non-empty, so empty fields keep whatever text the view
                        // already had.
                        zphno = detailInfo.getZphbh();
                        if (!TextUtils.isEmpty(detailInfo.getZphmc()))
                            tipsView.setText(detailInfo.getZphmc());
                        if (!TextUtils.isEmpty(detailInfo.getZphzt()))
                            statusView.setText(detailInfo.getZphzt());
                        if (!TextUtils.isEmpty(detailInfo.getStarttime()))
                            beginTimeView.setText("开始时间：" + detailInfo.getStarttime());
                        if (!TextUtils.isEmpty(detailInfo.getEndtime()))
                            endTimeView.setText("结束时间：" + detailInfo.getEndtime());
                        if (!TextUtils.isEmpty(detailInfo.getZbdw()))
                            organizerView.setText("主办单位：" + detailInfo.getZbdw());
                        if (!TextUtils.isEmpty(detailInfo.getCbdw()))
                            undertakeOrganizerView.setText("承办单位：" + detailInfo.getCbdw());
                        if (!TextUtils.isEmpty(detailInfo.getAddress()))
                            addressView.setText(detailInfo.getAddress());
                        if (!TextUtils.isEmpty(detailInfo.getCclx()))
                            busView.setText(detailInfo.getCclx());
                        // dtx fills longitude and dty latitude; a missing or empty value leaves
                        // that coordinate at its previous value.
                        if (!TextUtils.isEmpty(detailInfo.getDtx()))
                            longitude = Double.parseDouble(detailInfo.getDtx());
                        if (!TextUtils.isEmpty(detailInfo.getDty()))
                            latitude = Double.parseDouble(detailInfo.getDty());

                        //招聘会概况
                        setType(1);
                        overviewLayout = (LinearLayout) findViewById(R.id.ll_zphgk);
                        jobCountTotalView = (TextView) findViewById(R.id.tv_zws);
                        companyCountView = (TextView) findViewById(R.id.tv_qy_number);
                        jobCountView = (TextView) findViewById(R.id.tv_gw_number);
                        personCountView = (TextView) findViewById(R.id.tv_person_number);
                        introductionView = (TextView) findViewById(R.id.tv_introduction);
                        // Loading the detail always ends on the overview tab, with the company
                        // list hidden.
                        overviewLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(detailInfo.getZwsl()))
                            jobCountTotalView.setText(detailInfo.getZwsl());//总数
                        if (!TextUtils.isEmpty(detailInfo.getQysl()))
                            companyCountView.setText(detailInfo.getQysl());
                        if (!TextUtils.isEmpty(detailInfo.getGws()))
                            jobCountView.setText(detailInfo.getGws());//岗位数量
                        if (!TextUtils.isEmpty(detailInfo.getJhzprs()))
                            personCountView.setText(detailInfo.getJhzprs());//招聘人数
                        if (!TextUtils.isEmpty(detailInfo.getZwjs()))
                            introductionView.setText(detailInfo.getZwjs());//简介
                    }
                }
                break;
            case API_JOIN_COMPANY:
                // A non-empty page rebuilds the adapter and then appends its rows to
                // joinCompanies. For example, after two pages of ten rows each the list holds 20
                // rows.
                JoinCompanyData companyData = (JoinCompanyData) entity.body;
                if (companyData != null) {
                    List<JoinCompanyData.Datas> datas = companyData.getDatas();
                    if (datas != null && datas.size() > 0) {
                        setupCompanyAdapter();
                        joinCompanies.addAll(datas);
                    } else {
                        // An empty reply ends paging only when the pageIndex field is above 1,
                        // which means the scroll listener has asked for a later page. The hasMore
                        // check makes the toast show once.
                        if (pageIndex != 1) {
                            if (hasMore) {
                                hasMore = false;
                                AppUtil.showToastCenter(this, "暂无更多");
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Returns false for every error and changes no views.
     */
    @Override
    public boolean onError(ApiEndpoint endpoint, int errorCode, String errorBody) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {

    }

    /**
     * Type 1 highlights the job fair tab and type 2 the company tab; any other value leaves both
     * tabs in the reset look. resetTabs runs first so that only the chosen tab ends up blue.
     */
    private void setType(int type) {
        resetTabs();
        Drawable drawable = null;
        switch (type) {
            case 1:
                jobFairTabLine.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                jobFairTab.setTextColor(getResources().getColor(R.color.text_color_blue));
                drawable = getResources().getDrawable(R.drawable.icon_zhaopinhui_selected);
                // setCompoundDrawables draws using the drawable's existing bounds, so the bounds
                // are set to its minimum size first; without bounds the icon has no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                jobFairTab.setCompoundDrawables(drawable, null, null, null);
                break;
            case 2:
                companyTab.setTextColor(getResources().getColor(R.color.text_color_blue));
                drawable = getResources().getDrawable(R.drawable.icon_qiyehui_selected);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                companyTab.setCompoundDrawables(drawable, null, null, null);
                companyTabLine.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                break;

            default:
                break;
        }

    }

    /**
     * Puts both tabs in the unselected look: text_color02 for the text and the underline, plus the
     * normal icons.
     */
    private void resetTabs() {
        Drawable drawable = null;
        jobFairTab.setTextColor(getResources().getColor(R.color.text_color02));
        drawable = getResources().getDrawable(R.drawable.icon_zhaopinhui_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        jobFairTab.setCompoundDrawables(drawable, null, null, null);
        jobFairTabLine.setBackgroundColor(getResources().getColor(R.color.text_color02));
        companyTab.setTextColor(getResources().getColor(R.color.text_color02));
        drawable = getResources().getDrawable(R.drawable.icon_qiyehui_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        companyTab.setCompoundDrawables(drawable, null, null, null);
        companyTabLine.setBackgroundColor(getResources().getColor(R.color.text_color02));
    }

}
