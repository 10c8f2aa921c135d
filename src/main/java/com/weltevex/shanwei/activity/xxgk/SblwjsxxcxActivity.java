/*
 * Shows paged search results from a single endpoint, with a keyword box, pull-to-refresh and
 * load-more on scroll. initContent sets the layout and initTitle reads the title extras, then
 * calls initView, which wires the views and sends the page-1 request; the text watcher is bound
 * after that. onSuccess replaces the shared items list for page 1 or appends to it, advancing
 * pageNumber, and the scroll callbacks request pageNumber when the list comes to rest at its last
 * row. onError turns the screen into an error state with a retry link, but only while no rows are
 * shown.
 */
package com.weltevex.shanwei.activity.xxgk;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.DingdianAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.JgxxcxContentActivity;
import com.weltevex.shanwei.bean.AgencyInfo;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.SNLWJSReturnbody;
import com.weltevex.shanwei.modal.SnlwjsxxcxBody;
import com.weltevex.shanwei.util.AppUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class SblwjsxxcxActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener, AbsListView.OnScrollListener, ResponseCallback {

	private LinearLayout emptyLayout;
	private ImageView emptyIcon;
	private String detailTitle;
	private PtrClassicFrameLayout refreshLayout;
	private int totalItemCount;
	private LinearLayout searchLayout;
	private EditText keywordInput;
	private ImageView clearButton;
	private ImageView searchButton;
	private TextView noteText;
	private TextView refreshText;
	private ListView resultList;
	private DingdianAdapter resultAdapter;
	private int lastVisibleIndex;
	private String title;
	/**
	 * Stays true until a non-blank search runs; it decides whether an empty first page hides the
	 * search bar and which empty text is shown.
	 */
	private boolean isFirst = true;
	/**
	 * Gate for load-more: false after a later page returns nothing, true again after any page with
	 * rows.
	 */
	private boolean hasMore = true;
	/**
	 * Tells onSuccess whether the pending response is a page-1 reload that should replace the
	 * rows.
	 */
	private boolean refreshing = false;
	/**
	 * Page the next scroll load asks for; it is 2 after a first load that returned rows.
	 */
	private int pageNumber = 1;
	/**
	 * Keyword sent by the last page-1 request; later pages send it again.
	 */
	private String currentKeyword = "";

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_dingdian);
		initTitle();
	}

	/**
	 * 初始化title
	 *
	 */
	private void initTitle() {
		title = getIntent().getStringExtra("title");
		detailTitle = getIntent().getStringExtra("detailTitle");
		setTitle(getIntent().getStringExtra("title"));
		showBackButton();
		initView();
		bindKeywordWatcher();
	}

	private void initView() {
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
		refreshLayout.disableWhenHorizontalMove(true);
		refreshLayout.setLastUpdateTimeRelateObject(this);
		refreshLayout.setPtrHandler(new PtrHandler() {

			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
							 View content, View header) {
				// Pulling is blocked while the empty or error layout is visible.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
						&& emptyLayout.getVisibility() == View.GONE;
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// 下拉刷新
				loadPage(1);
			}
		});
		refreshLayout.setResistance(1.7f);

		refreshLayout.setRatioOfHeaderHeightToRefresh(1f);

		refreshLayout.setDurationToClose(200);

		refreshLayout.setDurationToCloseHeader(500);

		refreshLayout.setPullToRefresh(false);

		refreshLayout.setKeepHeaderWhenRefresh(true);
		searchLayout = (LinearLayout) findViewById(R.id.ll_serch);
		emptyIcon = (ImageView) findViewById(R.id.iv_null);
		noteText = (TextView) findViewById(R.id.tv_note);
		refreshText = (TextView) findViewById(R.id.tv_refresh);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
		refreshText.setOnClickListener(this);
		keywordInput = (EditText) findViewById(R.id.ed_xx);
		keywordInput.setOnFocusChangeListener(this);
		clearButton = (ImageView) findViewById(R.id.iv_clearzh);
		clearButton.setOnClickListener(this);
		searchButton = (ImageView) findViewById(R.id.img_sousuo);
		searchButton.setOnClickListener(this);
		resultList = (ListView) findViewById(R.id.list_xx);
		resultList.setOnScrollListener(this);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(SblwjsxxcxActivity.this,
						JgxxcxContentActivity.class);
				Bundle bundle = new Bundle();
				// The clicked row is sent serialized as "data", with this screen's title and
				// detailTitle; no id extra is added here.
				bundle.putSerializable("data", items.get(position));
				intent.putExtra("title", title);
				intent.putExtra("detailTitle", detailTitle);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		loadPage(1);
		// The adapter shares the items list, so onSuccess shows changes to it through
		// notifyDataSetChanged.
		resultAdapter = new DingdianAdapter(items, this);
		resultList.setAdapter(resultAdapter);
	}

	/**
	 * Backing rows for the adapter; item clicks index into it and onError tests it for emptiness.
	 */
	List<AgencyInfo> items = new ArrayList<>();

	/**
	 * Page 1 sends the current trimmed keyword and keeps it; later pages send the kept keyword, so
	 * text typed without searching is not mixed into the list. Page 2 asks for rows 11 to 20;
	 * page 1 asks for rows 1 to 10.
	 */
	private void loadPage(int page) {
		SnlwjsxxcxBody body = new SnlwjsxxcxBody();
		body.setCurrentpage(String.valueOf(page));
		body.setRow("5");
		if (page == 1) {
			refreshing = true;
			currentKeyword = keywordInput.getText().toString().trim();
			body.setStartrow(String.valueOf(page));
		} else {
			refreshing = false;
			body.setStartrow(String.valueOf((page - 1) * 10 + 1));
		}
		body.setYdName(currentKeyword);
		body.setEndrow(String.valueOf(page * 10));
		ApiEndpoint.API_XXGK_SNLW
				.newRequest(body, this, this).onStart();
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
			case R.id.iv_clearzh:
				keywordInput.setText("");
				break;
			case R.id.tv_refresh:
				loadPage(1);
				break;
			case R.id.img_sousuo:
				// Whitespace-only input gets a toast and sends nothing.
				if (!keywordInput.getText().toString().trim().equals("")) {
					isFirst = false;
					loadPage(1);
				} else {
					AppUtil.showToastCenter(SblwjsxxcxActivity.this,
							"搜索内容不能为空");
				}
				break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.ed_xx:
				// The clear icon is visible only with focus and non-blank text.
				if (hasFocus) {
					if (!TextUtils.isEmpty(keywordInput.getText().toString()
							.trim())) {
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

	private void bindKeywordWatcher() {
		keywordInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Shows the icon for any non-empty text, spaces included.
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
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onSuccess(ApiEndpoint action, BaseEntity result) {
		// The header is closed before the result is inspected.
		refreshLayout.refreshComplete();
		switch (action) {
			case API_XXGK_SNLW:
				if (result != null) {
					searchLayout.setVisibility(View.VISIBLE);
					resultList.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					SNLWJSReturnbody body = (SNLWJSReturnbody) result.body;
					// Example: a refresh returning 10 rows resets pageNumber to 1, clears the
					// list, adds the 10 rows and leaves pageNumber at 2.
					if (body.getDatas() != null && body.getDatas().size() > 0) {
						if (refreshing) {
							pageNumber = 1;
							items.clear();
							resultAdapter.notifyDataSetChanged();
						}
						items.addAll(body.getDatas());
						resultAdapter.notifyDataSetChanged();
						pageNumber++;
						hasMore = true;
					} else {
						if (refreshing) {
							pageNumber = 1;
							items.clear();
							resultAdapter.notifyDataSetChanged();
						}
						// pageNumber is still 1 only when nothing has loaded yet or this was a
						// refresh, so the empty state shows; otherwise only load-more stops.
						if (pageNumber == 1) {
							emptyLayout.setVisibility(View.VISIBLE);
							emptyIcon.setImageResource(R.drawable.nodata);
							if (isFirst) {
								searchLayout.setVisibility(View.GONE);
								noteText.setText("暂无记录");
							} else {
								noteText.setText(getResources().getString(
										R.string.sea_no_requse_nodata));
							}
							refreshText.setVisibility(View.GONE);
						} else {
							AppUtil.showToastCenter(SblwjsxxcxActivity.this,
									"暂无更多");
							hasMore = false;
						}
					}
				}
		}
	}

	@Override
	public boolean onError(ApiEndpoint action, int code, String msg) {
		refreshLayout.refreshComplete();
		// Returns true after showing the error state with retry when the list is empty, and false
		// when rows are already shown.
		if (items == null || items.size() <= 0) {
			if (code == 405) {
				emptyIcon.setImageResource(R.drawable.no);
				noteText.setText("暂时搜索不到网络");
			} else {
				emptyIcon.setImageResource(R.drawable.icon_error);
				noteText.setText("数据加载失败，请稍后重试");
			}
			searchLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			refreshText.setVisibility(View.VISIBLE);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onCancel(ApiEndpoint action) {
		// A cancelled request also closes the header.
		refreshLayout.refreshComplete();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The bottom is reached when first visible plus visible count equals the total, e.g. 5 + 5
		// = 10 of 10 rows.
		if (lastVisibleIndex == totalItemCount
				&& scrollState == SCROLL_STATE_IDLE) {
			if (hasMore)
				loadPage(pageNumber);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// Cached for onScrollStateChanged, which makes the bottom check.
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}
}
