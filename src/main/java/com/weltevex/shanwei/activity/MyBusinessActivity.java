/*
 * Lists the user's business records page by page, with pull to refresh and load more, and opens a
 * tapped record in MyBusinessDetailsActivity. loadPage sends the card id from AppUtil.getCardId
 * with a 10-row window to API_V1_APP_MY_BUSINESS. onSuccess either replaces or appends to
 * businessList based on firstPage, and currentPage tracks the next page to fetch. The empty view
 * and contentLayout swap visibility depending on whether any records are loaded or an error
 * occurred.
 */
package com.weltevex.shanwei.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.HandlingListResult;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.UpGrylzhhrjlBody;
import com.weltevex.shanwei.util.AppUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MyBusinessActivity extends BaseActivity implements
        CustomRecyclerView.LoadingListener,RecordListAdapter.ItemClickListener,
        ResponseCallback {


    /**
     * Gates pull to refresh. The list toggles it through enableRefresh and disableRefresh.
     */
    private boolean refreshEnabled = true;
    private RecordListAdapter adapter;

    private LinearLayout emptyLayout;
    private TextView  loadingText;
    private PtrClassicFrameLayout refreshLayout;
    private TextView refreshButton;
    private ImageView emptyImage;
    /**
     * Every record loaded so far. Its emptiness decides between the empty or error view and a
     * toast.
     */
    private List<HandlingListResult.HandlingItem> businessList =new ArrayList<>();
    /**
     * Next page to request. It is 2 after the first successful load, so the next onLoadMore
     * fetches rows 11 to 20.
     */
    private int currentPage = 1;
    /**
     * True while a page-1 request is in flight, so its reply replaces businessList instead of
     * adding to it.
     */
    private boolean firstPage = false;
    private LinearLayout contentLayout;
    private CustomRecyclerView recyclerView;
    private TextView noteText;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView( R.layout.activity_my_business);
        initView();
        loadPage(1);
    }
    /**
     * Converts page to an inclusive 10-row window, for example page 2 gives start (2-1)*10+1 = 11
     * and end 20. The user's card id is sent with every page.
     */
    private void loadPage(int page) {
        UpGrylzhhrjlBody body = new UpGrylzhhrjlBody();
        body.setIdcard(AppUtil.getCardId(this));
        if (page == 1) {
            firstPage = true;
            body.setStartrow(String.valueOf(page));
        } else {
            firstPage = false;
            body.setStartrow(String.valueOf((page - 1) * 10 + 1));
        }
        body.setEndrow(String.valueOf(page * 10));
        ApiEndpoint.API_V1_APP_MY_BUSINESS.newRequest(body, this, this).onStart();
    }
    private void initView() {

        showBackButton();
        setTitle("\u6211\u7684\u4e1a\u52a1");
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            @TargetApi(14)
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // Refresh is allowed only when the list is at its top and refreshEnabled is true.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        content, header) && refreshEnabled;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPage(1);
            }
        });
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        // Refresh starts when the header is released past its height (ratio 1.0), not during the
        // pull.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        // The second constructor argument, 5, is passed to RecordListAdapter as given.
        adapter = new RecordListAdapter(this, 5);
        recyclerView = (CustomRecyclerView) findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        loadingText = (TextView) findViewById(R.id.tv_loading);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        emptyImage= (ImageView) findViewById(R.id.iv_null);
        // The activity is registered as the click listener, and the retry tap is handled in
        // onClick_ by view id.
        refreshButton.setOnClickListener(this);

        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()){
            case R.id.tv_refresh:
                // Retry always reloads from page 1.
                loadPage(1);
                break;
        }
    }
    @Override
    public void enableRefresh() {
        this.refreshEnabled=true;
    }

    @Override
    public void onLoadMore() {
        loadingText.setVisibility(View.VISIBLE);
        loadPage(currentPage);
    }

    @Override
    public void disableRefresh() {
        this.refreshEnabled=false;
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity baseEntity) {
        switch (endpoint){
            case API_V1_APP_MY_BUSINESS:
                // The loading text and refresh header are reset only for this endpoint's reply.
                loadingText.setVisibility(View.GONE);
                refreshLayout.refreshComplete();
                HandlingListResult result = (HandlingListResult) baseEntity.body;
                // A reply counts as data only when the body, its list and at least one item are
                // present. Anything else falls through to the empty-result branch.
                if (result != null && result.getDatas() != null && result.getDatas().size() > 0) {
                    // A page-1 reply clears the old records and resets currentPage before the new
                    // ones are added.
                    if (firstPage) {
                        currentPage = 1;
                        businessList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    currentPage++;
                    businessList.addAll(result.getDatas());
                    adapter.setData(businessList);
                    emptyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    // No records loaded at all means the empty view is shown with no retry button.
                    // With records already shown, an empty reply just means there are no more, so
                    // only a toast appears.
                    if (businessList == null || businessList.size() <= 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        emptyImage.setImageResource(R.drawable.nodata);
                        noteText.setText("\u6682\u65e0\u8bb0\u5f55");
                        refreshButton.setVisibility(View.GONE);
                    } else {
                        AppUtil.showToastCenter(MyBusinessActivity.this, "\u6682\u65e0\u66f4\u591a\u8bb0\u5f55");
                    }
                }
                break;

        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int code, String message) {
        refreshLayout.refreshComplete();
        loadingText.setVisibility(View.GONE);
        // The error view is shown only when nothing is loaded, and the method returns true in that
        // case. Otherwise it returns false and the existing list stays visible.
        if (businessList == null || businessList.size() <= 0) {
            // Code 405 selects a separate image and message from all other error codes.
            if (code==405){
                emptyImage.setImageResource(R.drawable.no);
                noteText.setText("\u6682\u65f6\u641c\u7d22\u4e0d\u5230\u7f51\u7edc");
            }else {
                emptyImage.setImageResource(R.drawable.icon_error);
                noteText.setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }

            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            refreshButton.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        refreshLayout.refreshComplete();
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(List<?> data, int position) {
        // The tapped record is cast back to HandlingItem and passed as the "DATA" extra, which
        // MyBusinessDetailsActivity reads with getSerializableExtra.
        HandlingListResult.HandlingItem detailData= (HandlingListResult.HandlingItem) data.get(position);
        Intent intent=new Intent(this,MyBusinessDetailsActivity.class);
        intent.putExtra("DATA",detailData);
        startActivity(intent);
    }
}
