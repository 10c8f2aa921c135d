/*
 * Searches the medical-insurance drug catalogue by three optional text fields and shows the
 * results in a list, ten rows per page, whose first item is the search form itself. loadPage
 * builds the query from the current field text and a page number. The reply arrives in onSuccess,
 * which replaces the list for page 1 or appends to it for later pages, depending on the
 * isRefreshing flag that loadPage left behind. Page 1 is requested at start-up, by the query
 * button, by the retry text and by pull-to-refresh, while later pages come from the list's
 * load-more callback using currentPage. A pull is accepted only while canRefresh, toggled through
 * enableRefresh and disableRefresh, and hasMoreData are both true.
 */
package com.weltevex.shanwei.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.YbypmlAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.Down_YbypmlBody;
import com.weltevex.shanwei.modal.YbDrugMLCX;
import com.weltevex.shanwei.util.AppUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 医保药品目录查询
 */
public class YBYP_CXActivity extends BaseActivity implements View.OnClickListener, CustomRecyclerView.LoadingListener, ResponseCallback {
    private CustomRecyclerView recyclerView;
    private PtrClassicFrameLayout refreshLayout;
    private LinearLayout nullLayout, contentLayout;
    private ImageView nullImage;

    private YbypmlAdapter adapter;
    private TextView refreshText, loadingText, noteText;

    private ImageView clearYpNameButton, clearYjjbmButton, clearZwmButton;

    private EditText ypNameEdit, yjjbmEdit, zwmEdit;

    /**
     * 页面头部View
     */
    private View headerView;

    /**
     * Both lists are filled from DataModel.initYPDL in initData.
     */
    private List<ProvinceBean> ypdlList = new ArrayList<>();
    private List<ProvinceBean> ypdlSecondList = new ArrayList<>();

    /**
     * Rows on screen, passed to YbypmlAdapter in initView; every change to it is followed by
     * notifyDataSetChanged. A page-1 response clears it, and each non-empty response extends it.
     */
    private List<Down_YbypmlBody.YbypmlData> dataList = new ArrayList<>();

    private int selectedIndex = -1, selectedSubIndex = -1;

    /**
     * 当前页数
     */
    private int currentPage = 1;
    /**
     * 是否滑动到首行
     */
    private boolean shouldScrollTop = true;

    /**
     * True when the latest loadPage call asked for page 1. onSuccess reads it to choose between
     * clearing and appending, so it reflects the most recent request, not necessarily the one
     * whose reply is arriving.
     */
    private boolean isRefreshing = false;
    /**
     * 是否还有更多数据
     */
    private boolean hasMoreData = false;

    /**
     * Toggled by enableRefresh and disableRefresh; checkCanDoRefresh refuses a pull while it is
     * false.
     */
    private boolean canRefresh = false;


    /**
     * Message 1 is sent 200 ms after a page-1 response with rows. It scrolls the list by the
     * header's top offset plus its measured height, which is the distance to the header's bottom
     * edge: a header at y 0 that is 300 px tall gives a 300 px scroll, bringing the first result
     * row to the top.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recyclerView.smoothScrollBy(0, (int) (headerView.getY() + headerView.getMeasuredHeight()));
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ybyp_cx);
        // initView must come first, because it finds the edit fields that bindSearchWatchers and
        // the loadPage call at the end of initView both read.
        initView();
        initData();
        bindSearchWatchers();
    }

    /**
     * 给搜索输入框绑定监听,用于控制清除按钮的显影
     */
    private void bindSearchWatchers() {
        // Each watcher shows its clear button only while its field has text. A clear click sets
        // the text to "", which fires onTextChanged again and hides the button.
        zwmEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    clearZwmButton.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    clearZwmButton.setVisibility(View.GONE);
                } else {
                    clearZwmButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ypNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    clearYpNameButton.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    clearYpNameButton.setVisibility(View.GONE);
                } else {
                    clearYpNameButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        yjjbmEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    clearYjjbmButton.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    clearYjjbmButton.setVisibility(View.GONE);
                } else {
                    clearYjjbmButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void initData() {
        DataModel.initYPDL(ypdlList);
        DataModel.initYPDL(ypdlSecondList);
    }

    private void initView() {
        setTitle("医保药品目录查询");
        showBackButton();

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {

            @TargetApi(14)
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content is at its top, the last response had
                // rows and canRefresh is set.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && hasMoreData
                        && canRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the first page using whatever the search fields hold at release time.
                loadPage(1);
            }

        });
        // Pulling needs 1.7 times the finger travel, and the full header height must show before a
        // refresh triggers. The refresh fires on release rather than during the pull, and the
        // header stays until refreshComplete runs in onSuccess, onError or onCancel.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);


        // The search form is inflated without a parent and handed to the adapter as its header, so
        // it scrolls with the results.
        headerView = View.inflate(this, R.layout.header_ybypml, null);
        ((TextView) headerView.findViewById(R.id.btn_query)).setOnClickListener(this);
        zwmEdit = (EditText) headerView.findViewById(R.id.ed_ypzwm);
        clearZwmButton = (ImageView) headerView.findViewById(R.id.iv_ypzwm);
        clearZwmButton.setOnClickListener(this);
        ypNameEdit = (EditText) headerView.findViewById(R.id.ed_ypname);
        clearYpNameButton = (ImageView) headerView.findViewById(R.id.iv_ypname);
        clearYpNameButton.setOnClickListener(this);
        yjjbmEdit = (EditText) headerView.findViewById(R.id.ed_yjjbm);
        clearYjjbmButton = (ImageView) headerView.findViewById(R.id.iv_yjjbm);
        clearYjjbmButton.setOnClickListener(this);

        // Shown by onLoadMore and hidden again by every success, error or cancel.
        loadingText = (TextView) findViewById(R.id.tv_loading);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        adapter = new YbypmlAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        adapter.setHeaderView(headerView);

        nullLayout = (LinearLayout) findViewById(R.id.ll_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        nullImage = (ImageView) findViewById(R.id.iv_null);
        refreshText.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        // First request, made while all fields are still empty, so every filter is sent as an
        // empty string.
        loadPage(1);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.iv_ypzwm:
                zwmEdit.setText("");
                break;
            case R.id.iv_ypname:
                ypNameEdit.setText("");
                break;
            case R.id.iv_yjjbm:
                yjjbmEdit.setText("");
                break;
            // The query button and the retry text both restart from page 1, so onSuccess replaces
            // the list instead of appending.
            case R.id.btn_query:
                loadPage(1);
                break;
            case R.id.tv_refresh:
                loadPage(1);
                break;
        }

    }

    /**
     * Sends the three trimmed fields, with blank ones as "", a fixed page size of 10 and an
     * inclusive row window. The text from the zwm field goes into the Sbypbm parameter.
     */
    private void loadPage(int page) {
        YbDrugMLCX ybDrugMLCX = new YbDrugMLCX();
        String ypNameString = ypNameEdit.getText().toString().trim();
        String yjjbmString = yjjbmEdit.getText().toString().trim();
        String zwmString = zwmEdit.getText().toString().trim();

        if (TextUtils.isEmpty(ypNameString)) {
            ybDrugMLCX.setYpName("");
        } else {
            ybDrugMLCX.setYpName(ypNameString);
        }
        if (TextUtils.isEmpty(yjjbmString)) {
            ybDrugMLCX.setYjjbm("");
        } else {
            ybDrugMLCX.setYjjbm(yjjbmString);
        }
        if (TextUtils.isEmpty(zwmString)) {
            ybDrugMLCX.setSbypbm("");
        } else {
            ybDrugMLCX.setSbypbm(zwmString);
        }
        ybDrugMLCX.setRow("10");
        ybDrugMLCX.setCurrentpage(String.valueOf(page));
        // Page 1 marks a refresh and gets rows 1 to 10, the same as the general formula would
        // give. Page 3 gets startrow (3-1)*10+1 = 21 and endrow 30.
        if (page == 1) {
            isRefreshing = true;
            ybDrugMLCX.setStartrow(String.valueOf(page));
        } else {
            isRefreshing = false;
            ybDrugMLCX.setStartrow(String.valueOf((page - 1) * 10 + 1));
        }
        ybDrugMLCX.setEndrow(String.valueOf(page * 10));

        // The reply is delivered to this activity's onSuccess, onError or onCancel.
        ApiEndpoint.API_V1_YBYPML.newRequest(ybDrugMLCX, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity ent) {
        switch (api) {
            case API_V1_YBYPML:
                // The pull header is closed whether or not rows came back. If body is null, the
                // only other effect is hiding the loading text.
                refreshLayout.refreshComplete();
                Down_YbypmlBody body = (Down_YbypmlBody) ent.body;
                if (body != null) {
                    if (body.getDatas() != null && body.getDatas().size() > 0) {
                        // On a refresh, old rows are dropped and currentPage is reset before
                        // appending, so after any successful first page currentPage ends at 2.
                        if (isRefreshing) {
                            shouldScrollTop = true;
                            currentPage = 1;
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            shouldScrollTop = false;
                        }
                        dataList.addAll(body.getDatas());
                        adapter.notifyDataSetChanged();
                        // currentPage now names the next page onLoadMore will ask for. hasMoreData
                        // turns true on any non-empty page, even one shorter than 10 rows, so the
                        // end is detected only when a later page comes back empty.
                        currentPage++;
                        hasMoreData = true;
                        /** 滑动到首行 */
                        if (shouldScrollTop) {
                            handler.sendEmptyMessageDelayed(1, 200);
                        }


                    } else {
                        // An empty page stops further load-more, and on a refresh it also empties
                        // the list. The toast then separates an exhausted list, where rows remain,
                        // from a search with no results.
                        hasMoreData = false;
                        if (isRefreshing) {
                            shouldScrollTop = true;
                            currentPage = 1;
                            if (dataList != null && dataList.size() > 0) {
                                dataList.clear();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            shouldScrollTop = false;
                        }
                        if (dataList != null && dataList.size() > 0) {
                            AppUtil.showToastCenter(this, "暂无更多数据");
                        } else {
                            AppUtil.showToastCenter(this, "暂无数据");
                        }
                    }
                }
                loadingText.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public boolean onError(ApiEndpoint api, int err_code, String err_msg) {
        // A failure only closes the header and hides the loading text. The list keeps its rows and
        // hasMoreData is unchanged, so a later load-more asks for the same currentPage again.
        refreshLayout.refreshComplete();
        loadingText.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {
        refreshLayout.refreshComplete();
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public void enableRefresh() {
        canRefresh = true;
    }

    @Override
    public void onLoadMore() {
        // Ignored after an empty page. Otherwise it requests currentPage, which onSuccess advanced
        // after the previous page.
        if (hasMoreData) {
            shouldScrollTop = false;
            loadingText.setVisibility(View.VISIBLE);
            loadPage(currentPage);
        }
    }

    @Override
    public void disableRefresh() {
        canRefresh = false;
    }

}
