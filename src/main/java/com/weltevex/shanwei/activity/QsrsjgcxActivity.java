/*
 * Searches a paged list of agencies by category and keyword and shows the rows in a
 * pull-to-refresh ListView. loadData builds the request from the category button's text, the
 * keyword field and a page number. onSuccess replaces the list when the page is 1 or appends to it
 * otherwise, and updates page and hasMore. Scrolling to the last row while idle requests the next
 * page, while the category popup, the search icon, pull-down and the retry link each start over at
 * page 1. Tapping a row opens JgxxcxContentActivity with that row's AgencyInfo.
 */
package com.weltevex.shanwei.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.InfoListAdapter;
import com.weltevex.shanwei.bean.AgencyInfo;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.JgxxcxBody;
import com.weltevex.shanwei.modal.JgxxcxReturnBody;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.SpinnerPopup;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 全省人社机构查询
 */
public class QsrsjgcxActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
		AbsListView.OnScrollListener, ResponseCallback {

	private LinearLayout nullLayout, searchLayout;
	private ImageView nullImage;
	private PtrClassicFrameLayout refreshLayout;
	private TextView noteText, refreshText;
	private Button categoryButton;
	private EditText keywordEdit;
	private ImageView searchImage, clearImage;
	private ListView resultList;
	private InfoListAdapter resultAdapter;
	private List<String> categoryNames;
	private SpinnerPopup<String> categoryPopup;
	/**
	 * Position just past the last visible row; onScroll writes it and onScrollStateChanged
	 * compares it with lastTotalCount to detect the bottom of the list.
	 */
	private int lastScrollEnd;
	private int lastTotalCount;
	/**
	 * onSuccess sets this from the size of the loaded list; when it is false, scrolling to the
	 * bottom requests nothing more.
	 */
	private boolean hasMore = true;
	/**
	 * loadData sets this to whether the request is for page 1, and onSuccess reads it to choose
	 * between replacing and appending rows.
	 */
	private boolean isNewSearch = false;
	/**
	 * Next page to request; onSuccess increments it after each non-empty page, so after the first
	 * page it is 2.
	 */
	private int page = 1;
	/**
	 * Backing list for the adapter and the item-click handler; row positions index directly into
	 * it.
	 */
	List<AgencyInfo> results = new ArrayList<>();

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_qsrsjgcx);
		initTitle();
	}

	private void initTitle() {
		setTitle(getIntent().getStringExtra("title"));
		showBackButton();
		// Views are bound in initView before bindSearchWatcher runs, because that method attaches
		// to keywordEdit.
		initView();
		bindSearchWatcher();
	}

	private void initView() {
		refreshLayout = findViewById(R.id.ptr);
		refreshLayout.disableWhenHorizontalMove(true);
		refreshLayout.setLastUpdateTimeRelateObject(this);
		refreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			@TargetApi(14)
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pull-down is allowed only when the content is scrolled to the top and the
				// empty-state panel is hidden.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
						&& nullLayout.getVisibility() == View.GONE;
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A refresh always requests page 1, so the response replaces the current rows.
				loadData("", 1);
			}
		});
		refreshLayout.setResistance(1.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(500);
		// With pull-to-refresh off, the refresh starts on release past the trigger height, which
		// the ratio above sets equal to the header height.
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);

		searchLayout = findViewById(R.id.ll_serch);
		nullImage = findViewById(R.id.iv_null);
		noteText = findViewById(R.id.tv_note);
		refreshText = findViewById(R.id.tv_refresh);
		refreshText.setOnClickListener(this);
		nullLayout = findViewById(R.id.ll_null);

		categoryButton = findViewById(R.id.btn_leibie);
		categoryButton.setOnClickListener(this);
		// categoryNames must be filled before the popup is built from it on the next line.
		initData();
		categoryPopup = new SpinnerPopup<String>(this, categoryNames, categoryClickListener);


		keywordEdit = findViewById(R.id.ed_xx);
		keywordEdit.setOnFocusChangeListener(this);
		clearImage = findViewById(R.id.iv_clearzh);
		clearImage.setOnClickListener(this);
		searchImage = findViewById(R.id.img_sousuo);
		searchImage.setOnClickListener(this);

		resultList = findViewById(R.id.list_xx);
		resultList.setOnScrollListener(this);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int
					position, long id) {
				Intent intent = new Intent(QsrsjgcxActivity.this, JgxxcxContentActivity.class);
				Bundle bundle = new Bundle();
				// The whole AgencyInfo travels in the bundle as a Serializable, and its id is also
				// passed as a separate extra.
				bundle.putSerializable("data", results.get(position));
				intent.putExtra("id", results.get(position).getId());
				intent.putExtra("detailTitle", "机构详情");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		loadData("", 1);

		resultAdapter = new InfoListAdapter(results, this);
		resultList.setAdapter(resultAdapter);
	}

	private void initData() {
		this.categoryNames = new ArrayList<String>();

		this.categoryNames.add("全部");
		this.categoryNames.add("人社局");
		this.categoryNames.add("社保局");
		this.categoryNames.add("就业中心");
	}

	/**
	 * 请求数据
	 */
	private void loadData(String key, int currentpage) {
		JgxxcxBody body = new JgxxcxBody();
		// The category is read from the button's current text, which categoryClickListener sets; a
		// text matching none of the four names leaves the type unset.
		String type = categoryButton.getText().toString().trim();
		if (TextUtils.equals(type, "人社局")) {
			// Each category name maps to a fixed type code, and the first popup entry sends "0".
			body.setType("4");
		} else if (TextUtils.equals(type, "社保局")) {
			body.setType("5");
		} else if (TextUtils.equals(type, "就业中心")) {
			body.setType("6");
		} else if (TextUtils.equals(type, "全部")) {
			body.setType("0");
		}
		// The keyword is taken from the edit field at call time, so paging requests keep the
		// current search text.
		if (!TextUtils.isEmpty(keywordEdit.getText().toString().trim())) {
			body.setKey(keywordEdit.getText().toString().trim());
		}else {
			body.setKey("");
		}
		// Page 1 marks a new search, so its response clears the old rows before adding the new
		// ones.
		if (currentpage == 1) {
			isNewSearch = true;
		} else {
			isNewSearch = false;
		}
		body.setCurrentpage(String.valueOf(currentpage));
		// Ten rows per page, which matches the threshold that onSuccess uses to set hasMore.
		body.setRow("10");
		ApiEndpoint.API_V1__APP_XXGK_QSRSJGCX_TEST.newRequest(body, this, this).onStart();
	}

	@Override
	public void onClick_(View view) {
		switch (view.getId()) {
			case R.id.btn_leibie: {
				// The popup is made 40 pixels wider than the category button and shown under it.
				categoryPopup.setWidth(categoryButton.getWidth() + 40);
				categoryPopup.showAsDropDown(categoryButton);
				break;
			}
			case R.id.img_sousuo: {
				// An empty keyword is rejected with a toast; otherwise page and the current rows
				// are reset before page 1 is requested.
				if (!TextUtils.isEmpty(keywordEdit.getText().toString().trim())) {
					page = 1;
					results.clear();
					resultAdapter.clear();
					loadData(keywordEdit.getText().toString().trim(), 1);
				}else {
					AppUtil.showToastCenter(this,"搜索内容不能为空");
				}
				break;
			}
			case R.id.iv_clearzh:{
				keywordEdit.setText("");
				break;
			}
			case R.id.tv_refresh:{
				// Retry reloads page 1 with whatever keyword is in the field, empty or not.
				results.clear();
				if (!TextUtils.isEmpty(keywordEdit.getText().toString().trim())) {
					loadData(keywordEdit.getText().toString().trim(), 1);
				}else {
					loadData("", 1);
				}
				break;
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.ed_xx: {
				// The clear icon shows only while the field is focused and holds non-blank text.
				if (hasFocus) {
					if (!TextUtils.isEmpty(keywordEdit.getText().toString().trim())) {
						clearImage.setVisibility(View.VISIBLE);
					} else {
						clearImage.setVisibility(View.GONE);
					}
				} else {
					clearImage.setVisibility(View.GONE);
				}
				break;
			}
			default:
				break;
		}
	}

	private void bindSearchWatcher() {
		keywordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// As the user types, the clear icon follows the text length: hidden for empty text
				// and shown otherwise.
				if (s == null) {
					clearImage.setVisibility(View.GONE);
				} else if (s.length() == 0) {
					clearImage.setVisibility(View.GONE);
				} else {
					clearImage.setVisibility(View.VISIBLE);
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


	private AdapterView.OnItemClickListener categoryClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			categoryPopup.dismiss();
			// Setting the button text changes the type that loadData reads, and the list then
			// reloads from page 1 with the current keyword.
			categoryButton.setText(categoryNames.get(position));
			page = 1;
			loadData("", 1);
		}
	};

	@Override
	public void onCancel(ApiEndpoint endpoint) {
		// Closes the refresh header even when the request is cancelled, so it does not stay open.
		refreshLayout.refreshComplete();
	}

	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity data) {
		refreshLayout.refreshComplete();
		switch (endpoint) {
			case API_V1__APP_XXGK_QSRSJGCX_TEST: {
				if (data == null) {
					// With no response at all, the list is hidden and the other panels are left as
					// they were.
					resultList.setVisibility(View.GONE);
				} else {
					searchLayout.setVisibility(View.VISIBLE);
					resultList.setVisibility(View.VISIBLE);
					nullLayout.setVisibility(View.GONE);
					// Only the success code "0000" updates the list; any other code leaves the
					// visible rows unchanged.
					if (TextUtils.equals(data.head.getCode(), "0000")) {
						JgxxcxReturnBody body = (JgxxcxReturnBody) data.body;
						if (body.getDatas() == null || body.getDatas().size() <= 0) {
							// An empty first page shows the no-results panel; an empty later page
							// only tells the user there is no more and stops further paging.
							if (isNewSearch) {
								results.clear();
								resultAdapter.clear();
								resultList.setVisibility(View.GONE);
								nullLayout.setVisibility(View.VISIBLE);
								nullImage.setImageResource(R.drawable.nodata);
								noteText.setText(getResources().getString(R.string.sea_no_requse_nodata));
								refreshText.setVisibility(View.GONE);
							} else {
								AppUtil.showToastCenter(this, "没有更多了");
								hasMore = false;
							}
						} else {
							if (isNewSearch) {
								page = 1;
								results.clear();
								resultAdapter.clear();
							}
							results.addAll(body.getDatas());
							// hasMore compares the whole accumulated list, not this page, with 10.
							// A first page of 10 gives size 10 and hasMore true, a second page of
							// 3 gives 13 and hasMore stays true, and only the next empty page sets
							// it false.
							if (results.size() < 10) {
								hasMore = false;
							} else {
								hasMore = true;
							}
							resultAdapter.setData(results);
							page++;
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public boolean onError(ApiEndpoint endpoint, int errCode, String head) {
		boolean status = false;
		refreshLayout.refreshComplete();
		// The full-screen error panel, which hides the search bar, appears only when no rows are
		// loaded; otherwise the existing rows stay and the method returns false.
		if (results == null || results.size() <= 0) {
			// Error code 405 gets its own image and message; other codes get the generic
			// load-failure text.
			if (errCode == 405) {
				nullImage.setImageResource(R.drawable.no);
				noteText.setText("暂时搜索不到网络");
			} else {
				nullImage.setImageResource(R.drawable.icon_error);
				noteText.setText("数据加载失败，请稍后重试");
			}
			searchLayout.setVisibility(View.GONE);
			nullLayout.setVisibility(View.VISIBLE);
			refreshText.setVisibility(View.VISIBLE);
			status = true;
		}
		return status;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page once scrolling stops with the last row visible and
		// more rows expected.
		if (this.lastScrollEnd == this.lastTotalCount && scrollState == SCROLL_STATE_IDLE) {
			if (hasMore) {
				// loadData takes the keyword and category from the field and the button, so the
				// next page keeps the current filter.
				loadData("", page);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// When the last row is on screen this equals totalItemCount; for example, a first visible
		// row of 5 plus 5 visible rows gives 10 of 10.
		this.lastScrollEnd = firstVisibleItem + visibleItemCount;
		this.lastTotalCount = totalItemCount;
	}
}
