/*
 * Shows a paged list of messages with pull to refresh and load more, and opens a tapped message in
 * WebViewActivity. loadPage turns a page number into a 10-row window and sends it to
 * API_V1_APP_MESSAGES with this activity as the callback. onSuccess replaces or appends to
 * messages depending on firstPage, then advances currentPage. onLoadMore requests currentPage.
 * Pull to refresh and the refresh button both request page 1. onError and onCancel close the
 * refresh header and hide the loading text, and onError shows an error view only when nothing has
 * been loaded.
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
import com.weltevex.shanwei.adapter.MessageAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_MessagersBody;
import com.weltevex.shanwei.modal.UpGrylzhhrjlBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.UrlConfig;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, MessageAdapter.OnItemClickListener, ResponseCallback {

    private CustomRecyclerView recyclerView;
    private MessageAdapter adapter;
    /**
     * Holds every item loaded so far, in order. onItemClick indexes it by adapter position, so it
     * has to match what was last passed to adapter.setData.
     */
    private List<Down_MessagersBody.Lminfo> messages = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 and then incremented on a first-page success, so
     * after the first load it is 2 and onLoadMore asks for rows 11 to 20.
     */
    private int currentPage = 1;
    /**
     * Set by the list's enableRefresh and disableRefresh callbacks. checkCanDoRefresh also
     * requires it, so pull to refresh is blocked while it is false.
     */
    private boolean refreshEnabled = true;
    /**
     * Records whether the request in flight was for page 1, so onSuccess knows to clear the list
     * instead of appending to it.
     */
    private boolean firstPage = false;
    private PtrClassicFrameLayout refreshLayout;

    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView noteText, refreshButton, loadingText;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg_center);
        initTitle();
        initView();
        loadPage(1);
    }


    /**
     * Builds an inclusive window of 10 rows per page. Page 1 gives rows 1 to 10, and page 3 gives
     * (3-1)*10+1 = 21 to 3*10 = 30. Both bounds are sent as strings, and page must be 1 or more.
     */
    private void loadPage(int page) {
        UpGrylzhhrjlBody body = new UpGrylzhhrjlBody();
        if (page == 1) {
            firstPage = true;
            body.setStartrow(String.valueOf(page));
        } else {
            firstPage = false;
            body.setStartrow(String.valueOf((page - 1) * 10 + 1));
        }
        body.setEndrow(String.valueOf(page * 10));
        // The activity is passed as both the context and the ResponseCallback, so the reply comes
        // back through onSuccess, onError or onCancel.
        ApiEndpoint.API_V1_APP_MESSAGES.newRequest(body, this, this).onStart();
    }


    private void initTitle() {
        setTitle("\u6d88\u606f\u4e2d\u5fc3");
        showBackButton();
    }


    private void initView() {

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            @TargetApi(14)
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is only allowed when the content is scrolled to its top and
                // refreshEnabled is true.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && refreshEnabled;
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
        // With pull-to-refresh off, this library starts the refresh when the header is released
        // past the ratio set above, not while the user is still pulling.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        emptyImage = (ImageView) findViewById(R.id.iv_null);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppUtil.isFastClick filters out rapid repeat taps, so a burst of taps does not
                // send several page-1 requests.
                if (!AppUtil.isFastClick()) {
                    loadPage(1);
                }
            }
        });
        loadingText = (TextView) findViewById(R.id.tv_loading);



        adapter = new MessageAdapter(this);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The detail URL is UrlConfig.zxxqUrl with the tapped message's content id appended.
        intent.putExtra(Constants.webUrlKey, UrlConfig.zxxqUrl + messages.get(position).getContentid());
        intent.putExtra(Constants.TITLE, "\u6d88\u606f\u8be6\u60c5");
        startActivity(intent);
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity baseEntity) {
        // The header is closed before anything else so that it never stays open, whatever the
        // response holds.
        refreshLayout.refreshComplete();
        switch (endpoint) {
            case API_V1_APP_MESSAGES:
                if (baseEntity != null) {
                    List<Down_MessagersBody.Lminfo> lms = ((Down_MessagersBody) baseEntity.body).getLminfo();
                    if (lms != null && lms.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // On a page-1 reply, currentPage is reset and the old items are dropped
                        // before the new ones are added, so a refresh replaces the list rather
                        // than duplicating it.
                        if (firstPage) {
                            currentPage = 1;
                            messages.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // After this increment, currentPage names the page that onLoadMore will
                        // request next.
                        currentPage++;
                        messages.addAll(lms);
                        adapter.setData(messages);
                    } else {
                        // An empty reply while currentPage is still 1 means nothing has been
                        // loaded, so the empty view is shown with no retry button. Otherwise the
                        // reply only means there are no more pages, and a toast is shown instead.
                        if (currentPage == 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyImage.setImageResource(R.drawable.nodata);
                            noteText.setText("\u6682\u65e0\u8bb0\u5f55");
                            refreshButton.setVisibility(View.GONE);

                        } else {
                            AppUtil.showToastCenter(MessageCenterActivity.this, "\u6682\u65e0\u66f4\u591a");
                        }
                    }
                    // The loading text is hidden here only when baseEntity is not null.
                    loadingText.setVisibility(View.GONE);
                }


                break;
        }

    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int code, String message) {
        refreshLayout.refreshComplete();
        loadingText.setVisibility(View.GONE);
        // The error view replaces the list only when no items are loaded, and the method then
        // returns true. If items are already shown, it returns false and leaves them visible.
        if (messages == null || messages.size() <= 0) {
            // Code 405 gets its own image and text, and every other code shares the generic error
            // image and text.
            if (code==405){
                emptyImage.setImageResource(R.drawable.no);
                noteText.setText("\u6682\u65f6\u641c\u7d22\u4e0d\u5230\u7f51\u7edc");
            }else {
                emptyImage.setImageResource(R.drawable.icon_error);
                noteText.setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }

            emptyLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        loadingText.setVisibility(View.GONE);
        refreshLayout.refreshComplete();
    }

    @Override
    public void enableRefresh() {
        this.refreshEnabled = true;
    }

    @Override
    public void onLoadMore() {
        // Shows the loading text, then requests currentPage, which is the page after the last one
        // loaded.
        loadingText.setVisibility(View.VISIBLE);
        loadPage(currentPage);
    }

    @Override
    public void disableRefresh() {
        this.refreshEnabled = false;

    }
}
