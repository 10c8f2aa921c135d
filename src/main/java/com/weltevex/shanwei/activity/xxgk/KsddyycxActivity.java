/*
 * Loads paged search results (AgencyInfo rows) from one endpoint, with a keyword box, a category
 * drop-down and a province/city picker. initContent sets the layout and calls initTitle, which
 * reads the title extras and then calls initView; initView wires the views and sends the page-1
 * request, and the text watcher is bound last. Each response reaches onSuccess, which replaces or
 * appends to the shared items list shown by the adapter and advances pageNumber. Scrolling to the
 * bottom then requests pageNumber. Region data is fetched when its lists are empty and kept in two
 * index-aligned lists that back the picker.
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
import android.widget.Button;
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
import com.weltevex.shanwei.modal.Down_CXJZDBody;
import com.weltevex.shanwei.modal.Down_CXJZDBody.Province;
import com.weltevex.shanwei.modal.Down_CXJZDBody.Province.Citys;
import com.weltevex.shanwei.modal.JgxxcxReturnBody;
import com.weltevex.shanwei.modal.Up_CXSSQBody;
import com.weltevex.shanwei.modal.YBddyyBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.SpinnerPopup;
import com.lvfq.pickerview.OptionsPickerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 医保定点医院查询
 * 
 */

public class KsddyycxActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener, AbsListView.OnScrollListener, ResponseCallback {

	private LinearLayout emptyLayout;
	private ImageView emptyIcon;
	private String detailTitle;
	private PtrClassicFrameLayout refreshLayout;
	private int totalItemCount;
	private LinearLayout searchLayout;
	private Button categoryButton;
	/**
	 * Drop-down anchored under categoryButton; picking an entry dismisses it and shows that entry
	 * on the button.
	 */
	private SpinnerPopup<String> categoryPopup;
	private List<String> categories;
	private EditText keywordInput;
	private ImageView clearButton;
	private ImageView searchButton;
	private TextView noteText;
	private TextView refreshText;
	private ListView resultList;
	private DingdianAdapter resultAdapter;
	private String provinceId;
	private String cityId;
	private OptionsPickerView picker;
	private TextView regionText;
	private int lastVisibleIndex;
	private String title;
	/**
	 * True until a non-blank search is run; an empty first page then hides the search bar and
	 * shows the no-record text, while after a search the bar stays and the no-match string is
	 * shown.
	 */
	private boolean isFirst = true;
	/**
	 * Cleared when a later page comes back empty, which stops scroll loading; any response with
	 * rows sets it again.
	 */
	private boolean hasMore = true;
	/**
	 * Set by loadPage before each request, true for page 1, so that onSuccess replaces the list
	 * instead of appending to it.
	 */
	private boolean refreshing = false;
	/**
	 * Next page to request. A refresh that returns rows resets it to 1 and then increments it, so
	 * after the first load it is 2 and the next scroll asks for page 2.
	 */
	private int pageNumber = 1;
	/**
	 * Keyword sent by the last page-1 request; later pages send it again.
	 */
	private String currentKeyword = "";
	private AdapterView.OnItemClickListener categoryClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(android.widget.AdapterView<?> parent,
								View view, int position, long id) {
			categoryPopup.dismiss();
			String category = categories.get(position);
			categoryButton.setText(category);
		}
	};

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ksddyy);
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
				// Pull-down is refused while the empty or error layout is visible, so a retry from
				// that state goes through the refresh text instead.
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

		// With pull-to-refresh off, the refresh starts when the finger is released rather than as
		// soon as the header passes the threshold.
		refreshLayout.setPullToRefresh(false);

		refreshLayout.setKeepHeaderWhenRefresh(true);
		searchLayout = (LinearLayout) findViewById(R.id.ll_serch);
		emptyIcon = (ImageView) findViewById(R.id.iv_null);
		noteText = (TextView) findViewById(R.id.tv_note);
		refreshText = (TextView) findViewById(R.id.tv_refresh);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
		refreshText.setOnClickListener(this);
		categoryButton = (Button) findViewById(R.id.btn_leibie);
		categoryButton.setOnClickListener(this);
		initData();
		categoryPopup = new SpinnerPopup<String>(this, categories,
				categoryClickListener);
		regionText = (TextView) findViewById(R.id.tv_ssq);
		regionText.setOnClickListener(this);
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
				Intent intent = new Intent(KsddyycxActivity.this,
						JgxxcxContentActivity.class);
				Bundle bundle = new Bundle();
				// Position indexes items directly; the row goes over serialized under "data",
				// together with its id and this screen's two titles.
				bundle.putSerializable("data", items.get(position));
				intent.putExtra("id", items.get(position).getId());
				intent.putExtra("title", title);
				intent.putExtra("detailTitle", detailTitle);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		loadPage(1);
		// The adapter wraps the items list itself, so onSuccess shows new rows by changing that
		// list and calling notifyDataSetChanged.
		resultAdapter = new DingdianAdapter(items, this);
		resultList.setAdapter(resultAdapter);
	}

	private void initData() {
		categories = new ArrayList<String>();
		// Fixed entries shown by categoryPopup, in this order.
		categories.add("全部");
		categories.add("人社局");
		categories.add("社保局");
		categories.add("就业中心");
	}

	/**
	 * Shared rows: the adapter reads them, the item click indexes them and onError checks whether
	 * any are shown.
	 */
	List<AgencyInfo> items = new ArrayList<>();

	/**
	 * Page 1 (first load, search, pull-to-refresh, retry) sends the current trimmed keyword and
	 * keeps it; later pages send the kept keyword, so text typed without searching is not mixed
	 * into the list. For page 3, startrow is (3 - 1) * 10 + 1 = 21 and endrow is 30; page 1 gives
	 * 1 to 10.
	 */
	private void loadPage(int page) {
		YBddyyBody body = new YBddyyBody();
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
		body.setYljgName(currentKeyword);
		body.setEndrow(String.valueOf(page * 10));
		ApiEndpoint.API_V1__APP_XXGK_YBDDYYCX
				.newRequest(body, this, this).onStart();
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
			case R.id.btn_leibie:
				// The popup is made 40 wider than the button it drops down from.
				categoryPopup.setWidth(categoryButton.getWidth() + 40);
				categoryPopup.showAsDropDown(categoryButton);
				break;
			case R.id.iv_clearzh:
				keywordInput.setText("");
				break;
			case R.id.tv_refresh:
				loadPage(1);
				break;
			case R.id.img_sousuo:
				// A blank or whitespace-only keyword only shows a toast; no request is sent and
				// isFirst keeps its value.
				if (!keywordInput.getText().toString().trim().equals("")) {
					isFirst = false;
					loadPage(1);
				} else {
					AppUtil.showToastCenter(KsddyycxActivity.this,
							"搜索内容不能为空");
				}
				break;
			case R.id.tv_ssq:
				// The picker needs both lists filled; otherwise region data is requested with code
				// "1", and onSuccess opens the picker when it arrives.
				if (provinces != null && provinces.size() > 0 && cities != null
						&& cities.size() > 0) {
					showPicker(2);
				} else {
					loadRegions("1");
				}
				break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.ed_xx:
				// The clear icon shows only while the box has focus and holds non-blank text;
				// losing focus always hides it.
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
				// This checks the raw length, so typing "  " shows the clear icon until the focus
				// handler hides it.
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
		// Closes the pull header for every response, region data included.
		refreshLayout.refreshComplete();
		switch (action) {
			case API_V1__APP_XXGK_YBDDYYCX:
				if (result != null) {
					searchLayout.setVisibility(View.VISIBLE);
					resultList.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					JgxxcxReturnBody body = (JgxxcxReturnBody) result.body;
					// Rows found: a page-1 response first empties the list, then the rows are
					// appended and pageNumber advances. For example, a first load of 10 rows
					// leaves items at 10 and pageNumber at 2.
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
						// No rows: a page-1 response clears old rows so the empty state shows; a
						// later page keeps the list and only stops loading. With 10 rows shown and
						// page 2 empty, the toast appears, hasMore turns false and pageNumber
						// stays 2.
						if (refreshing) {
							pageNumber = 1;
							items.clear();
							resultAdapter.notifyDataSetChanged();
						}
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
							AppUtil.showToastCenter(KsddyycxActivity.this,
									"暂无更多");
							hasMore = false;
						}
					}
				}
				break;
			case API_V1_APP_ZC_CXSSQ:
				// The response list replaces provinces and cities is rebuilt in the same order;
				// provinceIndex is set to the entry matching the last chosen provinceId, so the
				// picker reopens on it.
				Down_CXJZDBody body = (Down_CXJZDBody) result.body;
				provinces.clear();
				cities.clear();
				provinces = (ArrayList<Province>) body.getProvince();
				for (int i = 0; i < provinces.size(); i++) {
					Province province = provinces.get(i);
					if (province.getId().equals(provinceId)) {
						provinceIndex = i;
					}
					List<Citys> city = province.getCitys();
					// A province with a null city list is dropped, so the picker callback can
					// read both lists with the same index.
					if (city != null) {
						cities.add(city);
					} else {
						provinces.remove(i--);
					}
				}
				showPicker(2);
				break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint action, int code, String msg) {
		// When no rows are shown, the error fills the screen with a retry link and the method
		// returns true; with rows already listed it returns false and leaves the list as it is.
		refreshLayout.refreshComplete();
		if (items == null || items.size() <= 0) {
			// Code 405 selects the "no" icon and the network message; any other code gets the
			// generic load-failure text.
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
		// A cancelled request also closes the pull header.
		refreshLayout.refreshComplete();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page once scrolling stops with the last row visible. For example, with 10
		// rows and rows 4 to 9 on screen, 4 + 6 = 10 equals the total, so page pageNumber is
		// requested.
		if (lastVisibleIndex == totalItemCount
				&& scrollState == SCROLL_STATE_IDLE) {
			if (hasMore)
				loadPage(pageNumber);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	/**
	 * Index-aligned lists: cities.get(i) holds the cities of provinces.get(i).
	 */
	private ArrayList<Province> provinces = new ArrayList<Province>();
	private ArrayList<List<Citys>> cities = new ArrayList<List<Citys>>();
	/**
	 * Matches the type passed by both showPicker(2) calls.
	 */
	private static final int PICKER_PROVINCE = 2;
	/**
	 * Last picked positions, or -1 before any pick; showPicker opens at position 0 while they are
	 * -1.
	 */
	private int provinceIndex = -1;
	private int cityIndex = -1;

	private void loadRegions(String type) {
		Up_CXSSQBody body = new Up_CXSSQBody();
		body.setCode(type);
		ApiEndpoint.API_V1_APP_ZC_CXSSQ.newRequest(body, this, this).onStart();
	}

	public void showPicker(final int type) {
		// A new picker is built on every call, bound to the current contents of the two lists.
		picker = new OptionsPickerView<>(this);
		switch (type) {
			case PICKER_PROVINCE:
				picker.setPicker(provinces, cities, true);
				picker.setSelectOptions(
						provinceIndex == -1 ? 0 : provinceIndex,
						cityIndex == -1 ? 0 : cityIndex);
				break;
			default:
				break;
		}
		picker.setCyclic(false);
		picker.setTextSize(14);
		picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			private String selectedText;

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				switch (type) {
					case PICKER_PROVINCE:
						// Keeps the picked ids and positions for the next opening, and shows
						// "province city" in regionText.
						selectedText = provinces.get(options1).getPickerViewText() + " "
								+ cities.get(options1).get(option2).getPickerViewText();
						provinceId = provinces.get(options1).getId();
						cityId = cities.get(options1).get(option2).getId();
						provinceIndex = options1;
						cityIndex = option2;
						regionText.setText(selectedText);
						break;
					default:
						break;
				}
			}
		});
		picker.show();
	}
}
