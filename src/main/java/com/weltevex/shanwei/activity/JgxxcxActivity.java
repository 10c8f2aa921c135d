/*
 * Shows a paged, searchable list of institution records, ten rows per request, with the query
 * chosen by the integer extra titleid. initContent builds the views and sends the first request
 * through loadPage: titleId 0, 1, 2 and 6 go through requestList with a type code, titleId 3
 * builds a row-range body, and loadPage sends nothing for any other value. Replies arrive at the
 * ResponseCallback methods, which share page, isRefresh and hasMore with the request methods. A
 * page-1 request replaces dataList, later pages append to it, and an empty later page stops
 * further loading. The search button, pull to refresh, the retry text and scrolling to the end all
 * go back through the same request methods.
 */
package com.weltevex.shanwei.activity;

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
import com.weltevex.shanwei.adapter.InfoListAdapter;
import com.weltevex.shanwei.bean.AgencyInfo;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.JgxxcxBody;
import com.weltevex.shanwei.modal.JgxxcxReturnBody;
import com.weltevex.shanwei.modal.YBddydBody;
import com.weltevex.shanwei.util.AppUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构信息查询
 * 
 */
public class JgxxcxActivity extends BaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener,
		AbsListView.OnScrollListener, ResponseCallback {
	private PtrClassicFrameLayout refreshLayout;
	private EditText keywordEdit;
	private ImageView clearButton, searchButton;
	private LinearLayout nullLayout;
	private ImageView nullImage;
	private TextView noteText;
	private TextView refreshText;
	private ListView listView;
	private InfoListAdapter adapter;
	private String title;
	private String detailTitle;
	private LinearLayout searchLayout;
	/**
	 * Chooses the query in loadPage: 0, 1, 2 and 6 map to type codes, and 3 maps to the row-range
	 * query.
	 */
	private int titleId;
	private boolean isFirst = true; // 请求未搜索 第一次加载页面

	/** 是否还有更多分页 **/
	private boolean hasMore = true;
	/**
	 * True while the latest request asked for page 1. onSuccess then clears the old rows before
	 * adding new ones, and treats an empty reply as no data rather than as the end of the list.
	 */
	private boolean isRefresh = true;
	/**
	 * Rows on screen. This list is handed to the adapter and indexed by position in the item click
	 * handler, so it must stay in step with what the adapter shows.
	 */
	List<AgencyInfo> dataList = new ArrayList<AgencyInfo>();
	/**
	 * Type code set by loadPage and reused by search and scroll paging. It stays null if titleId
	 * matched none of the typed branches.
	 */
	private String type;

	/**
	 * Next page to ask for. Search and retry reset it to 1, and each non-empty reply raises it by
	 * one, so it is 2 once the first page has arrived.
	 */
	private int page = 1;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_jgxxcx);
		if (getIntent() != null) {
			// A missing titleid falls back to 20, which no branch of loadPage handles, so nothing
			// is requested at start.
			titleId = getIntent().getIntExtra("titleid", 20);
			title = getIntent().getStringExtra("title");
			detailTitle = getIntent().getStringExtra("detailTitle");
		}
		initTitle();
	}

	private void initTitle() {
		setTitle(getIntent().getStringExtra("title"));
		showBackButton();
		initView();
		addSearchWatcher();
	}

	private void initView() {
		refreshLayout = (PtrClassicFrameLayout) this
				.findViewById(R.id.ptr);
		// 下拉刷新
		refreshLayout.disableWhenHorizontalMove(true);
		refreshLayout
				.setLastUpdateTimeRelateObject(this);
		refreshLayout
				.setPtrHandler(new PtrHandler() {
					@Override
					@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
					public boolean checkCanDoRefresh(PtrFrameLayout frame,
							View content, View header) {
						// A pull is allowed only while the list can be pulled down and the empty
						// or error layout is hidden. Once that layout shows, reloading goes
						// through the retry text instead.
						return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
								header)
								&& (nullLayout.getVisibility() == View.GONE);
					}

					@Override
					public void onRefreshBegin(PtrFrameLayout frame) {
						// A pull always restarts at page 1, which sets isRefresh so that the reply
						// replaces the rows.
						loadPage(1);
					}
				});

		refreshLayout.setResistance(1.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(500);
		// With false, the refresh starts on release rather than as soon as the pull passes the
		// trigger height, which the ratio above sets to one header height.
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);

		searchLayout = (LinearLayout) findViewById(R.id.ll_search);
		nullImage = (ImageView) findViewById(R.id.iv_null);
		noteText = (TextView) findViewById(R.id.tv_note);
		refreshText = (TextView) findViewById(R.id.tv_refresh);
		refreshText.setOnClickListener(this);
		nullLayout = (LinearLayout) findViewById(R.id.ll_null);

		keywordEdit = (EditText) findViewById(R.id.ed_xx);
		keywordEdit.setOnFocusChangeListener(this);
		clearButton = (ImageView) findViewById(R.id.iv_clearzh);
		clearButton.setOnClickListener(this);
		searchButton = (ImageView) findViewById(R.id.img_sousuo);
		searchButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.list_xx);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				Intent intent = new Intent(JgxxcxActivity.this,
						JgxxcxContentActivity.class);
				Bundle bundle = new Bundle();
				// The tapped row goes to the detail screen as a Serializable extra, together with
				// its id and both titles.
				bundle.putSerializable("data", dataList.get(position));
				intent.putExtra("id", dataList.get(position).getId());
				intent.putExtra("title", title);
				intent.putExtra("detailTitle", detailTitle);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		dataList.clear();
		// The first page is requested while the keyword box is still empty, so the query carries
		// an empty key or name.
		loadPage(1);

		adapter = new InfoListAdapter(dataList, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick_(View v) {
		switch (v.getId()) {
		case R.id.img_sousuo:
			// Only a non-blank trimmed keyword starts a search. Clearing isFirst makes a later
			// empty result show the no-match text instead of hiding the search bar.
			if (!TextUtils.isEmpty(keywordEdit.getText().toString().trim())) {
				isFirst = false;
				page = 1;
				dataList.clear();
				adapter.notifyDataSetChanged();
				// titleId 3 goes through loadPage, which reads the keyword straight from the box.
				// The other titleIds reuse the type code chosen at start.
				if (titleId == 3) {
					loadPage(1);
				} else {
					requestList(type, keywordEdit.getText().toString().trim(), 1);
				}
			} else {
				AppUtil.showToastCenter(this, "搜索内容不能为空");
			}
			break;
		// Retry from the empty or error view, starting again at page 1 with whatever keyword is in
		// the box.
		case R.id.tv_refresh:
			page = 1;
			dataList.clear();
			adapter.notifyDataSetChanged();
			loadPage(1);
			break;
		case R.id.iv_clearzh:
			// Emptying the box fires the text watcher, which hides the clear button.
			keywordEdit.setText("");
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.ed_xx:
			// When focus arrives, the clear button shows only if the box holds non-blank text.
			if (hasFocus) {
				if (!TextUtils.isEmpty(keywordEdit.getText().toString().trim())) {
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
		keywordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Unlike the focus handler, this checks the raw length, so text made only of
				// spaces still shows the clear button.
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

	/**
	 * The typed branches always ask for page 1, whatever page is passed in. Only the titleId 3
	 * branch pages by the argument.
	 */
	public void loadPage(int page) {
		if (titleId == 0) {
			type = "1";
			requestList("1", "", 1);
		} else if (titleId == 1) {
			type = "2";
			requestList("2", "", 1);
		} else if (titleId == 2) {
			type = "3";
			requestList("3", "", 1);
		} else if (titleId == 6) {
			type = "6";
			requestList("6", "", 1);
		} else if (titleId == 3) {
			YBddydBody body = new YBddydBody();
			body.setYdName(keywordEdit.getText().toString().trim());
			body.setRow("10");
			body.setCurrentpage(String.valueOf(page));
			if (page == 1) {
				isRefresh = true;
				hasMore = true;
				body.setStartrow(String.valueOf(page)); // 返回数据的条数区间（从哪行到哪行）
			} else {
				isRefresh = false;
				// Page n starts at row (n-1)*10+1 and ends at row n*10, so page 3 covers rows 21
				// to 30 and page 1 covers rows 1 to 10.
				body.setStartrow(String.valueOf((page - 1) * 10 + 1));
			}
			body.setEndrow(String.valueOf(page * 10));
			// The activity is both the context and the callback, so the reply lands in onSuccess
			// under this endpoint.
			ApiEndpoint.API_V1__APP_XXGK_YBDDYDCX.newRequest(body, this, this)
					.onStart();
		}
	}

	/**
	 * The key is taken from the box at send time, trimmed, or left empty if blank. A page-1
	 * request also re-arms hasMore so that paging can resume after an end was reached.
	 */
	private void requestList(String typeCode, String keyWord, int page) {
		JgxxcxBody body = new JgxxcxBody();
		body.setType(typeCode);
		body.setCurrentpage(String.valueOf(page));
		body.setRow("10");
		if (page == 1) {
			isRefresh = true;
			hasMore = true;
		} else {
			isRefresh = false;
		}
		if (!TextUtils.isEmpty(keywordEdit.getText().toString().trim())) {
			body.setKey(keywordEdit.getText().toString().trim());
		} else {
			body.setKey("");
		}
		ApiEndpoint.API_V1__APP_XXGK_QSRSJGCX_TEST.newRequest(body, this, this).onStart();
	}

	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
		// Every reply first restores the search bar and closes the refresh header; the endpoint
		// branch then decides the list state.
		searchLayout.setVisibility(View.VISIBLE);
		refreshLayout.refreshComplete();
		switch (endpoint) {
		case API_V1__APP_XXGK_QSRSJGCX_TEST:
			if (entity != null) {
				listView.setVisibility(View.VISIBLE);
				nullLayout.setVisibility(View.GONE);
				JgxxcxReturnBody body = (JgxxcxReturnBody) entity.body;
				if (body != null && body.getDatas() != null
						&& body.getDatas().size() > 0) {
					// A page-1 reply replaces the rows and later pages append. page moves on only
					// when rows arrive, so an empty reply leaves it pointing at the same page.
					if (isRefresh) {
						page = 1;
						dataList.clear();
						adapter.notifyDataSetChanged();
					}
					dataList.addAll(body.getDatas());
					adapter.notifyDataSetChanged();
					page++;
				} else {
					// An empty reply to a page-1 request (isRefresh, also set by a pull to refresh)
					// drops any old rows and shows the empty view; on a later page it only means the
					// end was reached.
					if (isRefresh) {
						dataList.clear();
						adapter.notifyDataSetChanged();
						nullLayout.setVisibility(View.VISIBLE);
						nullImage.setImageResource(R.drawable.nodata);
						noteText.setText(getResources().getString(
								R.string.sea_no_requse_nodata));
						refreshText.setVisibility(View.GONE);
					} else {
						AppUtil.showToastCenter(JgxxcxActivity.this, "没有更多了");
						hasMore = false;
					}
				}
			} else {
				// A null entity hides the list but leaves the empty layout as it was.
				listView.setVisibility(View.GONE);
			}
			break;
		case API_V1_APP_JYFWJDJGCX:
			if (entity != null) {
				listView.setVisibility(View.VISIBLE);
				nullLayout.setVisibility(View.GONE);
				JgxxcxReturnBody body = (JgxxcxReturnBody) entity.body;
				if (body != null && body.getDatas() != null
						&& body.getDatas().size() > 0) {
					if (isRefresh) {
						page = 1;
						dataList.clear();
						adapter.notifyDataSetChanged();
					}
					dataList.addAll(body.getDatas());
					adapter.notifyDataSetChanged();
					page++;
				} else {
					// Here the empty view is chosen by page still being 1, meaning no rows have
					// arrived yet, rather than by isRefresh, and old rows are not cleared.
					if (page == 1) {
						nullLayout.setVisibility(View.VISIBLE);
						nullImage.setImageResource(R.drawable.nodata);
						noteText.setText("暂无记录");
						refreshText.setVisibility(View.GONE);
					} else {
						AppUtil.showToastCenter(JgxxcxActivity.this, "没有更多了");
						hasMore = false;
					}
				}
			} else {
				listView.setVisibility(View.GONE);
			}
			break;
		case API_V1_APP_JYFWRLZYFFJGCX:
			if (entity != null) {
				listView.setVisibility(View.VISIBLE);
				nullLayout.setVisibility(View.GONE);
				JgxxcxReturnBody body = (JgxxcxReturnBody) entity.body;
				if (body != null && body.getDatas() != null
						&& body.getDatas().size() > 0) {
					if (isRefresh) {
						page = 1;
						dataList.clear();
						adapter.notifyDataSetChanged();
					}
					dataList.addAll(body.getDatas());
					adapter.notifyDataSetChanged();
					page++;
				} else {
					if (page == 1) {
						nullLayout.setVisibility(View.VISIBLE);
						nullImage.setImageResource(R.drawable.nodata);
						noteText.setText(getResources().getString(
								R.string.sea_no_requse_nodata));
						refreshText.setVisibility(View.GONE);
					} else {
						AppUtil.showToastCenter(JgxxcxActivity.this, "没有更多了");
						hasMore = false;
					}
				}
			} else {
				listView.setVisibility(View.GONE);
			}
			break;
		case API_V1__APP_XXGK_YBDDYDCX:
			if (entity != null) {
				listView.setVisibility(View.VISIBLE);
				nullLayout.setVisibility(View.GONE);
				JgxxcxReturnBody body = (JgxxcxReturnBody) entity.body;
				// A null entity or null body changes nothing beyond the search bar and header
				// reset above.
				if (body != null) {
					if (body.getDatas() != null && body.getDatas().size() > 0) {
						if (isRefresh) {
							page = 1;
							dataList.clear();
							adapter.notifyDataSetChanged();
						}
						dataList.addAll(body.getDatas());
						adapter.notifyDataSetChanged();
						page++;
					} else {
						if (isRefresh) {
							listView.setVisibility(View.GONE);
							nullLayout.setVisibility(View.VISIBLE);
							nullImage.setImageResource(R.drawable.nodata);
							// If no search has been made yet, an empty first page hides the search
							// bar and shows a plain no-record note. After a search, it shows the
							// no-match text.
							if (isFirst) {
								searchLayout.setVisibility(View.GONE);
								noteText.setText("暂无记录");
							} else {
								noteText.setText(getResources().getString(
										R.string.sea_no_requse_nodata));
							}
							refreshText.setVisibility(View.GONE);
						} else {
							AppUtil.showToastCenter(JgxxcxActivity.this,
									"没有更多了");
							hasMore = false;
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Draws an error state, and returns true, only when no rows are shown. With rows on screen it
	 * leaves them in place and returns false.
	 */
	@Override
	public boolean onError(ApiEndpoint endpoint, int errorCode,
			String errorMessage) {
		refreshLayout.refreshComplete();
		if (dataList == null || dataList.size() <= 0) {
			// Code 405 and every other code differ only in image and note. Both hide the search
			// bar and offer the retry text.
			if (errorCode == 405) {
				nullImage.setImageResource(R.drawable.no);
				noteText.setText("暂时搜索不到网络");
			} else {
				nullImage.setImageResource(R.drawable.icon_error);
				noteText.setText("数据加载失败，请稍后重试");
			}
			nullLayout.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.GONE);
			refreshText.setVisibility(View.VISIBLE);

			// Code 9999 overrides the state just set and shows it as an empty result, with the
			// search bar back and no retry text.
			if (errorCode == 9999) {
				listView.setVisibility(View.GONE);
				nullLayout.setVisibility(View.VISIBLE);
				nullImage.setImageResource(R.drawable.nodata);
				noteText.setText(getResources().getString(
						R.string.sea_no_requse_nodata));
				refreshText.setVisibility(View.GONE);
				searchLayout.setVisibility(View.VISIBLE);
			}

			return true;
		}
		return false;
	}

	@Override
	public void onCancel(ApiEndpoint endpoint) {
		// Closes the refresh header so a cancelled request does not leave it open.
		refreshLayout.refreshComplete();
	}

	/**
	 * Loads the next page when scrolling stops with the last row in view, using i and
	 * totalItemCount saved by onScroll. For example, with 20 rows, first visible 14 and 6 visible,
	 * i is 20 and the next page is requested.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动到列表底部并停止时加载下一页
		if (i == totalItemCount
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// hasMore turns false when a later page comes back empty, and a page-1 request (refresh
			// or new search) sets it true again.
			if (hasMore) {
				// titleId 3 passes page to loadPage. The others call requestList with the saved
				// type, because the typed branches of loadPage would restart at page 1.
				if (titleId == 3) {
					loadPage(page);
				} else {
					requestList(type, keywordEdit.getText().toString().trim(),
							page);
				}
			}
		}
	}

	private int i; // 最后一个可见条目之后的位置
	private int totalItemCount;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Saved for onScrollStateChanged, which receives only the scroll state.
		this.i = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}
}
