/*
 * Sends YBYPML requests with this activity as the callback and shows the rows in a recycler view.
 * onSuccess either replaces the list (first page) or appends to it (later pages), and moves
 * currentPage one past the last page loaded. hasMoreData is set only by a response. It gates
 * load-more and, together with pullEnabled, pull-to-refresh, so neither works until a first page
 * has come back with rows. Each YBYPML outcome (success, error or cancel) closes the pull header
 * and hides the loading text. Watchers on the three fields show each clear icon only while its
 * field holds text.
 */
package com.weltevex.shanwei.activity.xxgk;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.YbypmlAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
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
 * Screen that queries the drug list with three text filters, ten rows per request. The query
 * button and pull-to-refresh build the request from what the fields hold at that moment, while
 * load-more reuses the filters of the last first-page request.
 */
public class YBYP_CXActivity extends BaseActivity implements View.OnClickListener, CustomRecyclerView.LoadingListener, ResponseCallback {

    // 药品大类列表
    private List<ProvinceBean> drugCatalogFirst = new ArrayList<>();
    private List<ProvinceBean> drugCatalogSecond = new ArrayList<>();

    // 药品目录查询结果
    private List<Down_YbypmlBody.YbypmlData> drugList = new ArrayList<>();
    private PtrClassicFrameLayout ptrLayout;
    private YbypmlAdapter drugAdapter;
    private LinearLayout headerLayout;
    private LinearLayout contentLayout;
    private EditText drugCodeEdit;
    private ImageView drugCodeClear;
    private EditText drugNameEdit;
    private ImageView drugNameClear;
    private EditText catalogCodeEdit;
    private ImageView catalogCodeClear;
    private TextView queryButton;
    private ScrollView scrollView;

    private int selectedPosition = -1;
    private int selectedOffset = -1;
    /**
     * Next page to ask for on load-more. onSuccess resets it to 1 and then increments it, so after
     * a non-empty first page it is 2.
     */
    private int currentPage = 1;
    private boolean hasNextPage = true;
    /**
     * Set by requestPage so that onSuccess can tell whether the response replaces the list or is
     * appended to it. It reflects only the latest request sent.
     */
    private boolean isFirstPage = false;
    // Filters of the last first-page request, reused by later pages.
    private String queryName = "";
    private String queryYjjbm = "";
    private String queryYpdm = "";
    /**
     * Starts false, so load-more and pull-to-refresh stay off until a response carries rows. A
     * response without rows turns it off again.
     */
    private boolean hasMoreData = false;
    /**
     * Set by the LoadingListener callbacks enableRefresh and disableRefresh, and read by
     * checkCanDoRefresh.
     */
    private boolean pullEnabled = false;
    private CustomRecyclerView recyclerView;
    private TextView loadingText;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 scrolls down by the header's top plus its measured height. For example, a
            // header at y 40 that is 200 px tall scrolls by 240 px. Returning false lets the
            // Handler pass the message on to its own handleMessage as well.
            switch (msg.what) {
                case 1:
                    // 滚动到头部布局下方
                    scrollView.smoothScrollBy(0,
                            (int) (headerLayout.getY() + headerLayout.getMeasuredHeight()));
                    break;
                default:
                    break;
            }

            return false;
        }
    });

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // initView must run before bindTextWatchers, because the watchers attach to the edit
        // fields that initView looks up.
        setContentView(R.layout.activity_ybyp_cx_two);
        initView();
        initData();
        bindTextWatchers();
    }

    private void initData() {

        DataModel.initYPDL(drugCatalogFirst);
        DataModel.initYPDL(drugCatalogSecond);
    }


    private void initView() {
        setTitle("医保药品目录查询");
        showBackButton();
        headerLayout = (LinearLayout) findViewById(R.id.ll_header);

        // PullToRefresh
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the content is at its top, the last response had
                // rows and refresh has been enabled. Since hasMoreData starts false, the first
                // query has to come from the button.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && hasMoreData && pullEnabled;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh re-reads all three fields, just as the query button does.
                requestPage(1);
            }
        });
        ptrLayout.setResistance(1.7f);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(500);
        // A refresh starts on release once the pull reaches the full header height. The header
        // stays shown until refreshComplete is called from a response callback.
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setKeepHeaderWhenRefresh(true);
        // main content
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Lets this activity receive onLoadMore, enableRefresh and disableRefresh.
        recyclerView.setLoadingListener(this);

        queryButton = (TextView) findViewById(R.id.btn_query);
        queryButton.setOnClickListener(this);

        drugCodeEdit = (EditText) findViewById(R.id.ed_ypzwm);
        drugCodeClear = (ImageView) findViewById(R.id.iv_ypzwm);
        drugCodeClear.setOnClickListener(this);

        drugNameEdit = (EditText) findViewById(R.id.ed_ypname);
        drugNameClear = (ImageView) findViewById(R.id.iv_ypname);
        drugNameClear.setOnClickListener(this);

        catalogCodeEdit = (EditText) findViewById(R.id.ed_yjjbm);
        catalogCodeClear = (ImageView) findViewById(R.id.iv_yjjbm);
        catalogCodeClear.setOnClickListener(this);
        loadingText = (TextView) findViewById(R.id.tv_loading);

        // The adapter wraps drugList itself, so onSuccess edits that list in place and then only
        // calls notifyDataSetChanged.
        drugAdapter = new YbypmlAdapter(this, drugList);
        recyclerView.setAdapter(drugAdapter);

    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.btn_query:
                requestPage(1);
                break;
            // Clearing a field fires its text watcher, which then hides that field's clear icon.
            case R.id.iv_yjjbm:
                catalogCodeEdit.setText("");
                break;
            case R.id.iv_ypname:
                drugNameEdit.setText("");
                break;
            case R.id.iv_ypzwm:
                drugCodeEdit.setText("");
                break;
            case R.id.tv_refresh:
                requestPage(1);
                break;
            default:
                break;
        }
    }

    /*
     * 加载列表分页
     * i 页数
     */
    private void requestPage(int i) {
        YbDrugMLCX body = new YbDrugMLCX();
        // Values are trimmed, so a field holding only spaces is sent as an empty filter.
        if (i == 1) {
            queryName = drugNameEdit.getText().toString().trim();
            queryYjjbm = catalogCodeEdit.getText().toString().trim();
            queryYpdm = drugCodeEdit.getText().toString().trim();
        }
        String chinesename = queryName;
        String yyjld = queryYjjbm;
        String ypdm = queryYpdm;
        // A null or empty filter goes into the body as an empty string.
        if (TextUtils.isEmpty(chinesename)) {
            body.setYpName("");
        } else
            body.setYpName(chinesename);
        if (TextUtils.isEmpty(yyjld)) {
            body.setYjjbm("");
        } else
            body.setYjjbm(yyjld);
        if (TextUtils.isEmpty(ypdm)) {
            body.setSbypbm("");
        } else
            body.setSbypbm(ypdm);
        // Rows are requested as a 1-based inclusive range of ten. Page 3 sends currentpage "3",
        // startrow "21" and endrow "30", and page 1 sends startrow "1" and endrow "10".
        body.setRow("10");
        body.setCurrentpage(String.valueOf(i));
        if (i == 1) {
            // Recorded for onSuccess, which clears the list before adding this response's rows
            // only when this is true.
            isFirstPage = true;
            body.setStartrow(String.valueOf(i));
        } else {
            isFirstPage = false;
            body.setStartrow(String.valueOf((i - 1) * 10 + 1));
        }
        body.setEndrow(String.valueOf(i * 10));
        // The result comes back through this activity's onSuccess, onError or onCancel.
        ApiEndpoint.API_V1_YBYPML.newRequest(body, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint type, BaseEntity entity) {
        switch (type) {
            case API_V1_YBYPML:
                // Closes the pull header for every YBYPML response, whether or not it holds rows.
                ptrLayout.refreshComplete();
                // A null body changes nothing except the loading text, so the list and paging
                // state stay as they were.
                Down_YbypmlBody responseBody = (Down_YbypmlBody) entity.body;
                if (responseBody != null) {
                    if (null != responseBody.getDatas() && responseBody.getDatas().size() > 0) {
                        if (isFirstPage) {
                            hasNextPage = true;
                            // Reset to 1 and then incremented below, so after a fresh first page
                            // the next load-more asks for page 2.
                            currentPage = 1;
                            drugList.clear();
                            drugAdapter.notifyDataSetChanged();
                        } else {
                            hasNextPage = false;
                        }
                        // Later pages append. With three full pages loaded, the list holds 30 rows
                        // and currentPage is 4.
                        drugList.addAll(responseBody.getDatas());
                        drugAdapter.notifyDataSetChanged();
                        currentPage++;
                        hasMoreData = true;
                    } else {
                        hasNextPage = false;
                        // A response without rows ends paging. onLoadMore and pull-to-refresh stay
                        // off until a later query returns rows, and currentPage is left unchanged.
                        hasMoreData = false;

                        if (isFirstPage) {
                            hasNextPage = true;
                            currentPage = 1;
                            if (null != drugList && drugList.size() > 0) {
                                // An empty first page empties the list, so the toast below then
                                // always shows the no-data text. The no-more-data text only
                                // follows an empty later page while rows are still shown.
                                drugList.clear();
                            }
                            drugAdapter.notifyDataSetChanged();
                        } else {
                            hasNextPage = false;
                        }
                        if (null != drugList && drugList.size() > 0) {
                            AppUtil.showToastCenter(this, "暂无更多数据");
                        } else {
                            AppUtil.showToastCenter(this, "暂无数据");
                        }
                    }
                }
                loadingText.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onError(ApiEndpoint type, int error, String message) {
        // Paging state is left as it was, so the next load-more asks for the same page again.
        ptrLayout.refreshComplete();
        loadingText.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint type) {
        ptrLayout.refreshComplete();
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public void enableRefresh() {
        // Read by checkCanDoRefresh; pull-to-refresh also needs hasMoreData to be true.
        pullEnabled = true;
    }

    @Override
    public void onLoadMore() {
        // Ignored until a response with rows has set hasMoreData. The page asked for is the one
        // onSuccess last moved currentPage to.
        if (hasMoreData) {
            hasNextPage = false;
            // Shown here and hidden again by whichever callback ends the request.
            loadingText.setVisibility(View.VISIBLE);
            requestPage(currentPage);
        }
    }

    @Override
    public void disableRefresh() {
        // Turning this off blocks pulling even when hasMoreData is true.
        pullEnabled = false;
    }

    /**
     * add all watchers
     */
    private void bindTextWatchers() {
        drugCodeEdit.addTextChangedListener(new android.text.TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field is non-empty. The other two
                // fields follow the same rule.
                if (s == null) {
                    drugCodeClear.setVisibility(View.GONE);
                } else {
                    if (s.length() == 0) {
                        drugCodeClear.setVisibility(View.GONE);
                    } else {
                        drugCodeClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        drugNameEdit.addTextChangedListener(new android.text.TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the first watcher, applied to the name field's clear icon.
                if (s == null) {
                    drugNameClear.setVisibility(View.GONE);
                } else {
                    if (s.length() == 0) {
                        drugNameClear.setVisibility(View.GONE);
                    } else {
                        drugNameClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        catalogCodeEdit.addTextChangedListener(new android.text.TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule again, applied to the catalog code field's clear icon.
                if (s == null) {
                    catalogCodeClear.setVisibility(View.GONE);
                } else {
                    if (s.length() == 0) {
                        catalogCodeClear.setVisibility(View.GONE);
                    } else {
                        catalogCodeClear.setVisibility(View.VISIBLE);
                    }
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
}
