/*
 * Shows a paged list of survey topics with pull-down refresh and pull-up load-more, and opens the
 * detail screen for a tapped row. loadPage builds a row-range request for the questionnaire-list
 * endpoint. onSuccess, onError and onCancel handle the reply, end the refresh animation and hide
 * the loading text. The fields pageIndex, isFirstPage and hasMore carry paging state between a
 * request and its reply: isFirstPage is set when a request is sent and read when its reply
 * arrives. Rows accumulate in votes, which is handed to the adapter after each non-empty page.
 */
package com.weltevex.shanwei.activity.zmhd;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_DcwjBody;
import com.weltevex.shanwei.modal.UpGrylzhhrjlBody;
import com.weltevex.shanwei.util.AppUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

//群众活动之调查问卷
public class QuestionDcActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, RecordListAdapter.ItemClickListener, ResponseCallback {

    private PtrClassicFrameLayout refreshLayout;

    /**
     * Next page for pull-up to fetch. The first non-empty page-1 reply resets it to 1 and then
     * raises it to 2, and each later non-empty page raises it by one.
     */
    private int pageIndex = 1;

    private RecordListAdapter adapter;

    private LinearLayout emptyLayout;
    private ImageView emptyIcon;
    private TextView noteText, refreshButton, loadingText;

    /**
     * All rows fetched so far across pages. Whether it is empty decides, in onSuccess and onError,
     * if the empty view may be shown.
     */
    private List<Down_DcwjBody.Votes> votes = new ArrayList<>();

    /**
     * Set true after any non-empty page, even one shorter than ten rows, so the next pull-up still
     * sends a request. An empty reply while rows are held sets it false.
     */
    private boolean hasMore = false;
    /**
     * refreshEnabled gates pull-down in checkCanDoRefresh and is flipped by enableRefresh and
     * disableRefresh. isFirstPage records whether the request in flight is for page 1.
     */
    private boolean refreshEnabled = true, isFirstPage = false;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_dc);
        initTitle();
        initView();
        loadPage(1);
    }

    //请求之前处理请求参数
    private void loadPage(int page) {
        UpGrylzhhrjlBody paramsBody = new UpGrylzhhrjlBody();
        // Pages are ten rows wide, with 1-based inclusive bounds: page 3 gives startrow (3-1)*10+1
        // = 21 and endrow 30. Page 1 yields startrow 1 by either formula, so this branch matters
        // only for isFirstPage.
        if (page == 1) {
            isFirstPage = true;
            paramsBody.setStartrow(String.valueOf(page));
        } else {
            isFirstPage = false;
            paramsBody.setStartrow(String.valueOf((page - 1) * 10 + 1));
        }
        paramsBody.setEndrow(String.valueOf(page * 10));
        ApiEndpoint.API_V1_APP_WJDC.newRequest(paramsBody, this, this).onStart();
    }

    private void initTitle() {
        setTitle("调查问卷");
        showBackButton();
    }

    private void initView() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        refreshLayout.disableWhenHorizontalMove(true);
        //设置最后下拉时间
        refreshLayout.setLastUpdateTimeRelateObject(this);
        //下拉刷新触发事件
        refreshLayout.setPtrHandler(new PtrHandler() {
            //判断是否可以下拉
            @Override
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down starts only when the content can scroll no further up and refresh has
                // not been turned off through disableRefresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && refreshEnabled;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadPage(1);
            }
        });
        // Tuning for the pull-to-refresh header: higher resistance makes it lag the finger, and
        // with pull-to-refresh off the refresh fires on release rather than on reaching the
        // threshold. The header stays visible while the refresh runs.
        refreshLayout.setResistance(1.7F);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.0F);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
        emptyIcon = (ImageView) findViewById(R.id.iv_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(this);
        CustomRecyclerView recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        loadingText = (TextView) findViewById(R.id.tv_loading);

        adapter = new RecordListAdapter(this, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                loadPage(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void enableRefresh() {
        refreshEnabled = true;
    }

    @Override
    public void onLoadMore() {
        // Pull-up does nothing until a non-empty page has set hasMore. pageIndex already points at
        // the next page.
        if (hasMore) {
            loadingText.setVisibility(View.VISIBLE);
            loadPage(pageIndex);
        }
    }

    @Override
    public void disableRefresh() {
        refreshEnabled = false;
    }

    @Override
    public void onSuccess(ApiEndpoint head, BaseEntity entity) {

        switch (head) {
            case API_V1_APP_WJDC:
                loadingText.setVisibility(View.GONE);
                // Runs for every reply on this endpoint, empty or not, so the header and the
                // loading text are always cleared.
                refreshLayout.refreshComplete();
                Down_DcwjBody body = (Down_DcwjBody) entity.body;
                if (body != null && body.getVotes() != null && body.getVotes().size() > 0) {
                    // A page-1 reply (first load, pull-down or retry) resets paging and drops the
                    // old rows, so the new rows replace them instead of being appended.
                    if (isFirstPage) {
                        pageIndex = 1;
                        votes.clear();
                        adapter.notifyDataSetChanged();
                    }
                    votes.addAll(body.getVotes());
                    adapter.setData(votes);
                    emptyLayout.setVisibility(View.GONE);
                    hasMore = true; //表示还有下一页数据，上拉有效
                    pageIndex++;
                } else {
                    // Which branch runs depends on whether rows are already held, not on which
                    // page was asked for. With rows held, an empty reply ends paging with a toast.
                    // With none, the no-data view is shown without a retry button.
                    if (votes != null && votes.size() > 0) {
                        hasMore = false;// 表示没有更多数据
                        AppUtil.showToastCenter(QuestionDcActivity.this, "暂无更多记录");
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyIcon.setImageResource(R.drawable.nodata);
                        noteText.setText("暂无记录");
                        refreshButton.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint head, int status, String message) {
        boolean flag = false;
        refreshLayout.refreshComplete();
        loadingText.setVisibility(View.GONE);
        // The error view appears only when no rows are held, so a failed load-more keeps the list.
        // Status 405 gets the no-network text and any other status gets the server message.
        // Returns true only in this case.
        if (votes == null || votes.size() <= 0) {
            if (status == 405) {
                emptyIcon.setImageResource(R.drawable.no);
                noteText.setText("暂时搜索不到网络");
            } else {
                emptyIcon.setImageResource(R.drawable.icon_error);
                noteText.setText(message);
            }
            emptyLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            flag = true;
        }
        return flag;
    }

    @Override
    public void onCancel(ApiEndpoint head) {
        refreshLayout.refreshComplete();
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(List<?> modals, int pos) {
        // The tapped item is cast to the list row type. Its topic id goes to the detail screen
        // under the key Votetopic_id, which QuestionDcDetailActivity reads back.
        Down_DcwjBody.Votes data = ((Down_DcwjBody.Votes) modals.get(pos));
        startActivity(new Intent(QuestionDcActivity.this, QuestionDcDetailActivity.class)
                .putExtra("Votetopic_id", data.getVotetopic_id()));
    }
}
