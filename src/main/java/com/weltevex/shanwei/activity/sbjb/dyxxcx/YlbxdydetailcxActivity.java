/*
 * Shows a paged list of detail records for the id and flag passed in the intent, ten rows per
 * request. loadPage builds the row range and sends the request with this activity as the callback.
 * onSuccess either appends the returned rows or replaces them on a page-1 reload. onError and
 * onCancel close the pull-to-refresh header and the loading text. Pull-to-refresh and the retry
 * text reload page 1, and reaching the list end loads the page held in pageIndex. The loaders
 * share three fields: pageIndex, hasMore and refreshing.
 */
package com.weltevex.shanwei.activity.sbjb.dyxxcx;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.adapter.RecordAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_ylbxdetailBody;
import com.weltevex.shanwei.modal.Up_DyxxxqcxBody;
import com.weltevex.shanwei.util.AppUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the list's loading listener, which supplies load-more and refresh enable/disable calls,
 * and as the response callback for its own requests.
 */
public class YlbxdydetailcxActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, ResponseCallback {

    private PtrClassicFrameLayout ptrLayout;
    private TextView loadingText, refreshText, noteText;
    private LinearLayout nullLayout, contentLayout;
    private ImageView nullImage;

    private RecordAdapter adapter;
    /**
     * Rows shown by the adapter; notifyDataSetChanged follows each change so the list stays in
     * step.
     */
    private List<Down_ylbxdetailBody.Datas> datas = new ArrayList<>();

    /**
     * Set by enableRefresh/disableRefresh from the list and checked before a pull-to-refresh may
     * start.
     */
    private boolean canRefresh = true;

    /**
     * Becomes false once a later page returns no rows, which stops onLoadMore; it is set true
     * again only by a page-1 reload that returns rows while data is already shown.
     */
    private boolean hasMore = true;
    /**
     * Next page to request; onSuccess advances it after every non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Records whether the request in flight is a page-1 reload, so onSuccess knows to clear the
     * old rows first.
     */
    private boolean refreshing = false;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ylbxdydetailcx);
        initTitle();
        initView();
        loadPage(1);
    }

    /**
     * 加载数据
     *
     * @param pageIndex
     */
    private void loadPage(int pageIndex) {
        Up_DyxxxqcxBody body = new Up_DyxxxqcxBody();
        // Row bounds are inclusive. Page 1 asks for rows 1 to 10, and page 3 asks for (3-1)*10+1 =
        // 21 to 3*10 = 30.
        body.setEndrow(String.valueOf(pageIndex * 10));
        body.setGrno(AppUtil.getSbNo(this));
        body.setGrno(AppUtil.getSbNo(this));
        body.setRow("10");
        body.setFlag(getIntent().getStringExtra("flag"));
        body.setYfid(getIntent().getStringExtra("id"));
        if (pageIndex == 1) {
            refreshing = true;
            body.setStartrow(String.valueOf(pageIndex));
        } else {
            refreshing = false;
            body.setStartrow(String.valueOf((pageIndex - 1) * 10 + 1));
        }
        // The response arrives in onSuccess, onError or onCancel of this activity.
        ApiEndpoint.API_V1_APP_YLBXDYXXCX_DETAIL.newRequest(body, this, this).onStart();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        showBackButton();
        setTitle("城镇职工养老保险待遇发放详情");
    }

    /**
     * 初始化布局
     */
    private void initView() {
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the content is at its top and the list has not disabled
                // refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && canRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPage(1);
            }
        });

        ptrLayout.setResistance(1.7f);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(500);
        // Refresh fires on release rather than as soon as the pull passes the threshold.
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setKeepHeaderWhenRefresh(true);

        CustomRecyclerView customRecyclerView = (CustomRecyclerView) findViewById(R.id.rv);
        customRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        customRecyclerView.setLoadingListener(this);
        adapter = new RecordAdapter(this, datas, 5);
        customRecyclerView.setAdapter(adapter);

        loadingText = (TextView) findViewById(R.id.tv_loading);

        nullLayout = (LinearLayout) findViewById(R.id.ll_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        nullImage = (ImageView) findViewById(R.id.iv_null);
        refreshText.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    }

    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        switch (view.getId()) {
            // The retry text shown with an error reloads from page 1.
            case R.id.tv_refresh:
                loadPage(1);
                break;
        }
    }

    @Override
    public void onSuccess(ApiEndpoint apiEndpoint, BaseEntity baseEntity) {
        // The header is closed before any checks, so it also closes when the entity is null.
        ptrLayout.refreshComplete();
        loadingText.setVisibility(View.INVISIBLE);
        if (baseEntity != null) {
            Down_ylbxdetailBody body = (Down_ylbxdetailBody) baseEntity.body;
            // An empty page, or one with no data list, goes to the else branch and leaves
            // pageIndex unchanged.
            if (body.getDatas() != null && body.getDatas().size() > 0) {
                nullLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                // On a reload with rows already shown, the old rows are dropped and paging
                // restarts. pageIndex becomes 1 here and then 2 just below.
                if (refreshing && datas != null && datas.size() > 0) {
                    pageIndex = 1;
                    hasMore = true;
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                // After page 1, pageIndex is 2, so the next onLoadMore requests rows 11 to 20.
                pageIndex++;
                datas.addAll(body.getDatas());
                adapter.notifyDataSetChanged();
            } else {
                // An empty result with rows already shown means the end of the list. This also
                // covers an empty page-1 reload, which keeps the old rows.
                if (datas != null && datas.size() > 0) {
                    hasMore = false;
                    AppUtil.showToastCenter(this, "暂无更多记录");
                } else {
                    nullLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    nullImage.setImageResource(R.drawable.nodata);
                    noteText.setText("暂无记录");
                    refreshText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onError(ApiEndpoint apiEndpoint, int errorCode, String message) {
        boolean b = false;
        ptrLayout.refreshComplete();
        loadingText.setVisibility(View.INVISIBLE);
        // The error view appears only when nothing is shown yet. It then returns true; if rows
        // exist it returns false and changes nothing else.
        if (datas == null || datas.size() <= 0) {
            if (errorCode == 405) {
                nullImage.setImageResource(R.drawable.no);
                noteText.setText("暂时搜索不到网络");
            } else {
                nullImage.setImageResource(R.drawable.icon_error);
                noteText.setText(message);
            }
            nullLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            refreshText.setVisibility(View.VISIBLE);
            b = true;
        }
        return b;
    }

    @Override
    public void onCancel(ApiEndpoint apiEndpoint) {
        ptrLayout.refreshComplete();
        loadingText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void enableRefresh() {
        this.canRefresh = true;
    }

    @Override
    public void onLoadMore() {
        // More rows are loaded only after a first page has rows and no empty page has come back
        // since.
        if (datas != null && datas.size() > 0 && hasMore) {
            loadPage(pageIndex);
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void disableRefresh() {
        this.canRefresh = false;
    }
}
