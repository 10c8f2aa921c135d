/*
 * Loads articles ten at a time from one of two endpoints chosen by the "ZBtype" intent extra, with
 * an optional title search, and opens a tapped article in WebViewActivity. pageNo and hasMore
 * carry paging between responses. Each response with rows appends them and advances pageNo, and
 * scrolling to the end of the list while idle asks for pageNo again with the title last sent.
 * Pull-to-refresh and the search button clear the list and restart at page 1, and the retry button
 * asks for page 1 without a title. An empty first page, or a failure with no rows shown, swaps the
 * list for the empty layout, which also blocks pulling.
 */
package com.weltevex.shanwei.activity.xxgk;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.ArticleAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_ZcfgBody;
import com.weltevex.shanwei.modal.UpPolicyLawsBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.UrlConfig;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ZcFgAndBsZnActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
        AbsListView.OnScrollListener, ResponseCallback {
    private PtrClassicFrameLayout ptrLayout;
    private ImageView searchButton;
    private LinearLayout searchLayout;
    private EditText searchEdit;
    private ImageView clearButton;
    private TextView refreshButton;
    private ListView listView;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private ImageView emptyImage;
    /**
     * Comes from the "ZBtype" extra and defaults to 10. A value of 0 selects the ZCFGS endpoint,
     * and any other value selects BSZNS.
     */
    int channelType;
    /**
     * Stays true until a non-blank search is submitted. When a first page is empty, it decides
     * between hiding the search bar with the no-records text, or keeping the bar and showing the
     * no-search-result text.
     */
    private boolean isFirst = true;
    private ArticleAdapter articleAdapter;
    /**
     * Filled by onScroll. It equals lastVisibleIndex when the last row is on screen.
     */
    private int totalItemCount;
    private int lastVisibleIndex;
    /**
     * Cleared when a later page comes back empty and set again by any response with rows. While
     * false, scroll loads stop.
     */
    private boolean hasMore = true;
    private boolean isFirstPage = false;
    /**
     * Next page to ask for. In onSuccess, a value of 1 marks a first page, which selects the empty
     * layout instead of a toast.
     */
    private int pageNo = 1;
    private String title;
    /**
     * Title of the last request. It is reused for later pages so that scrolling keeps the search
     * filter.
     */
    private String currentTitle = "";

    List<Down_ZcfgBody.Articles> articleList = new ArrayList<Down_ZcfgBody.Articles>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zcfg_rszx);
        initTitle();
    }

    private void initTitle() {
        // Read before initView, which sends the first request and so needs channelType already
        // set.
        channelType = getIntent().getIntExtra("ZBtype", 10);
        title = getIntent().getStringExtra("title");
        setTitle(title);

        showBackButton();
        initView();
        bindSearchWatcher();
    }

    private void initView() {
        // pull to refresh
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is blocked while the empty or error layout is shown.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && emptyLayout.getVisibility() == View.GONE;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clears the rows before the request and passes an empty title, so a pull drops
                // any search filter.
                if (articleList.size() > 0) {
                    articleList.clear();
                    articleAdapter.notifyDataSetChanged();
                }
                pageNo = 1;
                requestArticles(1, "");
            }
        });
        ptrLayout.setResistance(1.7f);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(500);
        // A refresh starts on release once the pull reaches the full header height. The header
        // stays until refreshComplete is called from a response callback.
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setKeepHeaderWhenRefresh(true);
        // main content

        searchLayout = (LinearLayout) findViewById(R.id.ll_serch);
        emptyImage = (ImageView) findViewById(R.id.iv_null);
        emptyText = (TextView) findViewById(R.id.tv_note);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
        refreshButton.setOnClickListener(this);

        searchEdit = (EditText) findViewById(R.id.ed_xx);
        searchEdit.setOnFocusChangeListener(this);
        clearButton = (ImageView) findViewById(R.id.iv_clearzh);
        clearButton.setOnClickListener(this);
        searchButton = (ImageView) findViewById(R.id.img_sousuo);
        searchButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list_xx);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position past the end of articleList.
                if (articleList.size() > position) {
                    Intent intent = new Intent(ZcFgAndBsZnActivity.this, WebViewActivity.class);
                    // An article with an outlink opens that link. Otherwise the detail URL is
                    // built by appending the article id to UrlConfig.zxxqUrl.
                    if (!TextUtils.isEmpty(articleList.get(position).getOutlink()))
                        intent.putExtra(Constants.webUrlKey, articleList.get(position).getOutlink());
                    else {
                        intent.putExtra(Constants.webUrlKey, UrlConfig.zxxqUrl + articleList.get(position).getArticleid());
                    }
                    intent.putExtra(Constants.TITLE, "资讯详情");
                    startActivity(intent);
                }
            }
        });
        requestArticles(1, "");

        // The adapter wraps articleList itself, so changes to that list only need
        // notifyDataSetChanged.
        articleAdapter = new ArticleAdapter(articleList, this);
        listView.setAdapter(articleAdapter);
    }

    /**
     * 发起请求
     */
    private void requestArticles(int pageNo, String titile) {
        UpPolicyLawsBody params = new UpPolicyLawsBody();
        // Ten rows per page. For example, pageNo 3 sends startrow "21" and endrow "30".
        params.setStartrow(((pageNo - 1) * 10 + 1) + "");
        params.setEndrow("" + pageNo * 10);
        params.setTitle(titile);
        // Stored so that onScrollStateChanged requests later pages with the same title.
        currentTitle = titile;

        if (channelType == 0) {
            ApiEndpoint.API_V1_APP_ZCFGS.newRequest(params, this, this).onStart();
        } else {
            ApiEndpoint.API_V1_APP_BSZNS.newRequest(params, this, this).onStart();
        }

    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.img_sousuo:
                // The blank check uses trimmed text, but the request sends the text as typed,
                // spaces included.
                if (!searchEdit.getText().toString().trim().equals("")) {// 搜索内容不为空
                    // Marks that a search has run. After this, an empty first page shows the
                    // no-search-result text and keeps the search bar.
                    isFirst = false;
                    pageNo = 1;
                    if (articleList.size() > 0) {
                        articleList.clear();
                        articleAdapter.notifyDataSetChanged();
                    }
                    requestArticles(1, searchEdit.getText().toString());

                } else {// 搜索内容为空
                    AppUtil.showToastCenter(this, "搜索内容不能为空");
                }
                break;
            case R.id.iv_clearzh:// 清除输入的内容
                // Setting empty text fires the watcher, which hides this button.
                searchEdit.setText("");
                break;
            case R.id.tv_refresh://重新刷新
                // Retries page 1 without a title, as the first load did.
                requestArticles(1, "");
                break;

            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.ed_xx:
                // Losing focus hides the clear button. Gaining focus shows it only when the
                // trimmed text is non-empty.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                } else {
                    clearButton.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    private void bindSearchWatcher() {
        searchEdit.addTextChangedListener(new android.text.TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the field holds text, whatever its focus.
                if (s == null) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    if (s.length() == 0) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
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

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Asks for the next page once scrolling settles with the last row visible, unless a later
        // page has already come back empty.
        if (lastVisibleIndex == totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && hasMore) {// 加载下一页数据
            requestArticles(pageNo, currentTitle);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Index just past the last visible row. First row 12 with 8 visible gives 20, which
        // matches a total of 20 when the list end is on screen.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onSuccess(ApiEndpoint type, BaseEntity entity) {
        // Runs for every response, before the type is checked.
        ptrLayout.refreshComplete();
        switch (type) {
            case API_V1_APP_BSZNS:
            case API_V1_APP_ZCFGS:
                if (entity != null) {
                    // Any response with an entity first shows the list and hides the empty layout.
                    // The branches below may show the empty layout again.
                    searchLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    Down_ZcfgBody responseBody = (Down_ZcfgBody) entity.body;
                    if (!AppUtil.isNull(responseBody)) {
                        if (responseBody.getArticles().size() > 0) {
                            if (isFirstPage) {
                                pageNo = 1;
                                articleList.clear();
                                articleAdapter.notifyDataSetChanged();
                            }
                            // Rows are appended and pageNo is advanced, so after page 1 loads, the
                            // next scroll load asks for page 2.
                            articleList.addAll(responseBody.getArticles());
                            articleAdapter.notifyDataSetChanged();
                            pageNo++;
                            hasMore = true;
                        } else {
                            // A pageNo of 1 means nothing has loaded since the last reset, so the
                            // list area becomes the empty layout. Otherwise the list stays and
                            // only a toast appears.
                            if (pageNo == 1) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyImage.setImageResource(R.drawable.nodata);
                                if (isFirst) {
                                    searchLayout.setVisibility(View.GONE);
                                    emptyText.setText("暂无记录");
                                } else {
                                    emptyText.setText(getResources().getString(R.string.sea_no_requse_nodata));
                                }
                                refreshButton.setVisibility(View.GONE);
                            } else {
                                AppUtil.showToastCenter(this, "暂无更多");
                                hasMore = false;
                            }
                        }
                    } else {
                        // A null body is handled the same way as an empty article list.
                        if (pageNo == 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyImage.setImageResource(R.drawable.nodata);
                            if (isFirst) {
                                searchLayout.setVisibility(View.GONE);
                                emptyText.setText("暂无记录");
                            } else {
                                emptyText.setText(getResources().getString(R.string.sea_no_requse_nodata));
                            }
                            refreshButton.setVisibility(View.GONE);
                        } else {
                            AppUtil.showToastCenter(this, "暂无更多");
                            hasMore = false;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint type, int error, String message) {
        boolean isContinue = false;
        ptrLayout.refreshComplete();
        // Switches to the error layout only when no rows are shown. With rows on screen, the list
        // is kept and false is returned.
        if (articleList == null || articleList.size() <= 0) {

            // 405 表示无网络连接
            if (error == 405) {
                emptyImage.setImageResource(R.drawable.no);
                emptyText.setText("暂时搜索不到网络");
            } else {
                emptyImage.setImageResource(R.drawable.icon_error);
                emptyText.setText("数据加载失败，请稍后重试");
            }
            searchLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            // True only when this method has shown its own error state.
            isContinue = true;
        }
        return isContinue;
    }

    @Override
    public void onCancel(ApiEndpoint type) {
        // Only closes the pull header. The list and paging state stay as they were.
        ptrLayout.refreshComplete();
    }
}
