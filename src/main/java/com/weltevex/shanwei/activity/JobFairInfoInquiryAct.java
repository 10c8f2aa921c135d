/*
 * Searches job fairs by name and shows the results in a list with pull-to-refresh and load-more,
 * ten rows per page. loadPage sends the trimmed search text together with a row range computed
 * from the pageIndex field. onSuccess either replaces or extends jobList, advances pageIndex, and
 * switches between the list and an empty state. onError shows an error state only when the last
 * reply held no rows. The flags pullEnabled and loadMoreEnabled gate the refresh header and
 * onLoadMore, and tapping a row opens JobFairInfoDetailAct with that fair's bh as its "id" extra.
 */
package com.weltevex.shanwei.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.JobFairAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_ZphxxBody;
import com.weltevex.shanwei.modal.JobInfoInquiryData;
import com.weltevex.shanwei.modal.RequestJobFairInfoData;
import com.weltevex.shanwei.util.AppUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>招聘会信息查询页面</p>
 */

public class JobFairInfoInquiryAct extends BaseActivity implements View.OnFocusChangeListener,
        CustomRecyclerView.LoadingListener, JobFairAdapter.OnItemClickListener, ResponseCallback {

    private LinearLayout contentLayout;
    private TextView noteView;
    private LinearLayout nullLayout;
    private ImageView nullImage;
    private PtrClassicFrameLayout refreshLayout;

    private Button categoryButton;
    private EditText searchInput;//搜索控件
    private ImageView clearButton;//清除按钮
    private ImageView searchButton;//搜索按钮

    private TextView refreshButton;//刷新控件
    private LinearLayout searchLayout;
    private CustomRecyclerView recyclerView;
    private JobFairAdapter adapter;

    /**
     * Rows of the latest reply only; onError reads it to decide whether to show an error state.
     */
    List<JobInfoInquiryData> datas;//招聘会list数据
    /**
     * Every row shown, across all loaded pages; the adapter and onItemClick both index into it.
     */
    private List<JobInfoInquiryData> jobList;
    /**
     * Next page to request: set to 1 before a fresh search or refresh, and raised by one after
     * each non-empty reply.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set by the list through enableRefresh and disableRefresh; the pull header only starts when
     * this is true.
     */
    private boolean pullEnabled = true;
    /**
     * Turned off when a reply comes back empty, and turned back on by a refresh or a non-empty
     * reply.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Tells onSuccess whether to clear jobList before appending; loadPage sets it from its
     * argument.
     */
    private boolean isNewSearch = true;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_job_fair_info_inquiry);
        initView();
        // pageIndex is already 1 here, so the first request asks for rows 1 to 10.
        loadPage(1);
    }

    private void initView() {

        setTitle("招聘会信息查询");
        showBackButton();

        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        nullLayout = (LinearLayout) findViewById(R.id.ll_null);
        nullImage = (ImageView) findViewById(R.id.iv_null);

        noteView = (TextView) findViewById(R.id.tv_note);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(this);
        categoryButton = (Button) findViewById(R.id.btn_leibie);
        categoryButton.setOnClickListener(this);
        //引入输入框
        searchInput = (EditText) findViewById(R.id.ed_xx);
        searchInput.setOnClickListener(this);
        searchInput.setOnFocusChangeListener(this);
        clearButton = (ImageView) findViewById(R.id.iv_clearzh);
        clearButton.setOnClickListener(this);
        searchButton = (ImageView) findViewById(R.id.img_sousuo);
        searchButton.setOnClickListener(this);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        searchLayout.setOnClickListener(this);

        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);

        //设置最后更新时间
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                                 View header) {
                // A refresh starts only when the content is scrolled to its top and the list has
                // not disabled pulling.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && pullEnabled;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging so that the reply replaces jobList instead of extending it.
                loadMoreEnabled= true;
                pageIndex = 1;
                loadPage(pageIndex);
            }
        });

        refreshLayout.setResistance(1.7F);//滑动阻力
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.0F);//触发刷新的下拉距离与header高度之比
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh begins when the finger is released. The header
        // stays visible while it runs, and the two close durations are in milliseconds.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        //数据适配器
        jobList = new ArrayList<>();
        adapter = new JobFairAdapter(this);
        recyclerView.setAdapter(adapter);

        addSearchWatcher();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, JobFairInfoDetailAct.class);
        // position indexes jobList, the list the adapter was given in onSuccess.
        intent.putExtra("id", jobList.get(position).getBh());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Search and refresh both restart at page 1; clearing the text lets the text watcher hide
        // the clear button.
        switch (view.getId()) {
            case R.id.img_sousuo:
                pageIndex = 1;
                isNewSearch = true;
                loadPage(1);
                break;
            case R.id.iv_clearzh:
                searchInput.setText("");
                break;
            case R.id.tv_refresh:
                pageIndex = 1;
                loadPage(1);
                break;
        }
    }


    /**
     * The argument only decides isNewSearch; the row range comes from the pageIndex field, so
     * callers set that field first. With the field at 3, the request asks for rows 21 to 30.
     */
    private void loadPage(int pageIndex) {
        String key = searchInput.getText().toString().trim();
        if (pageIndex == 1) {//判断是否为新的搜索
            isNewSearch = true;
        } else {
            isNewSearch = false;
        }
        RequestJobFairInfoData requestJobFairInfoData = new RequestJobFairInfoData();
        requestJobFairInfoData.setZphname(key);
        requestJobFairInfoData.setStartrow(String.valueOf((this.pageIndex - 1) * 10 + 1));
        requestJobFairInfoData.setEndrow(String.valueOf(String.valueOf(this.pageIndex * 10)));
        ApiEndpoint.API_JOB_FAIR_SEARCH.newRequest(requestJobFairInfoData, this, this).onStart();
    }


    @Override
    public void onFocusChange(View view, boolean isFocus) {
        switch (view.getId()) {
            case R.id.ed_xx:
                if (isFocus) {
                    if (!TextUtils.isEmpty(searchInput.getText().toString()
                            .trim())) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                } else {
                    clearButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void addSearchWatcher() {
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i,
                                      int i1, int i2) {
                // Unlike the focus check, this tests the raw length, so text made only of spaces
                // also shows the clear button.
                if (charSequence == null) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    if (charSequence.length() == 0) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i,
                                          int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
    }


    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
        //停止转动控件
        refreshLayout.refreshComplete();
        switch (endpoint) {
            case API_JOB_FAIR_SEARCH:
                if (null == entity) {
                    return;
                }
                Down_ZphxxBody down_zphxxBody = (Down_ZphxxBody) entity.body;
                if (down_zphxxBody != null) {
                    datas = down_zphxxBody.getDatas();
                    if (datas != null && datas.size() > 0) {

                        contentLayout.setVisibility(View.VISIBLE);
                        nullLayout.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.VISIBLE);

                        // A fresh search starts the list over, while load-more replies extend it.
                        if (isNewSearch) {
                            pageIndex = 1;
                            jobList.clear();
                        }
                        jobList.addAll(datas);
                        adapter.setData(jobList);
                        adapter.notifyDataSetChanged();

                        loadMoreEnabled = true;
                        // After page 1 arrives the field is 2, so the next onLoadMore asks for
                        // rows 11 to 20.
                        pageIndex++;
                    } else {
                        // On an empty reply for the first page, the whole screen switches to the
                        // no-data view; on later pages, paging stops and a toast says there is
                        // nothing more.
                        if (pageIndex == 1) {
                            jobList.clear();
                            adapter.notifyDataSetChanged();
                            loadMoreEnabled = false;

                            contentLayout.setVisibility(View.GONE);
                            nullLayout.setVisibility(View.VISIBLE);

                            nullImage.setImageResource(R.drawable.nodata);
                            noteView.setText(getResources().getString(R.string.sea_no_requse_nodata));
                            refreshButton.setVisibility(View.GONE);
                            searchLayout.setVisibility(View.VISIBLE);
                        } else {
                            loadMoreEnabled = false;
                            AppUtil.showToastCenter(this, "没有更多");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int errorCode, String errorBody) {
        refreshLayout.refreshComplete();
        // An error replaces the screen only when the last reply held no rows. Code 405 gets its
        // own image and text and hides the search bar. The method returns true in that case and
        // false otherwise.
        if (datas == null || datas.size() <= 0) {
            if (errorCode == 405) {
                nullLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                nullImage.setImageResource(R.drawable.no);
                noteView.setText("暂时搜索不到网络");
            } else {
                nullImage.setImageResource(R.drawable.icon_error);
                noteView.setText(errorBody);
            }
            nullLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        refreshLayout.refreshComplete();
    }


    /**
     * The list calls this and disableRefresh through LoadingListener to toggle pullEnabled, which
     * checkCanDoRefresh reads.
     */
    @Override
    public void enableRefresh() {
        pullEnabled = true;
    }

    @Override
    public void onLoadMore() {
        // Loads the page held in the pageIndex field, but only when rows already exist and the
        // last reply was not empty.
        if (jobList != null && jobList.size() > 0
                && loadMoreEnabled) {
            loadPage(pageIndex);
        }
    }

    @Override
    public void disableRefresh() {
        pullEnabled = false;
    }

}
