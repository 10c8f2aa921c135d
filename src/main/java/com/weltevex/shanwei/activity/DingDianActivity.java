/*
 * Lists institutions from the paged API_V1__APP_XXGK_YBDDYYCX endpoint, filtered by the search
 * text. Pull-to-refresh and search reload page 1, and scrolling to the bottom loads nextPage.
 * Results build up in institutions, which both the adapter and the item click read; tapping a row
 * opens JgxxcxContentActivity with that item. loadPage sets isRefreshing so onSuccess knows
 * whether to replace or append, and hasMore stops bottom loading after an empty later page. When
 * nothing is listed, empty and error results swap the list for emptyLayout, whose tv_refresh
 * retries page 1.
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
import com.weltevex.shanwei.adapter.DingdianAdapter;
import com.weltevex.shanwei.bean.AgencyInfo;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.JgxxcxReturnBody;
import com.weltevex.shanwei.modal.YBddyyBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.SpinnerPopup;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 定点医院查询
 */
public class DingDianActivity extends BaseActivity implements
				View.OnClickListener, View.OnFocusChangeListener, AbsListView.OnScrollListener, ResponseCallback {
	private LinearLayout searchLayout, emptyLayout;
	private EditText searchInput;
	private ImageView clearSearchIcon,emptyIcon,searchIcon;
	private TextView emptyNoteText,refreshText;
	private Button categoryButton;
	private ListView resultList;
	/**
	 * onScroll stores firstVisibleIndex as one past the last visible position and visibleItemCount
	 * as the total item count; equal values mean the list is scrolled to its end.
	 */
	private int firstVisibleIndex, visibleItemCount;
	private String title,detailTitle;
	/**
	 * Stays true until a non-empty search is submitted, and decides which empty message is shown
	 * and whether the search bar is hidden.
	 */
	private boolean isFirst = true;
	private SpinnerPopup<String> categoryPopup;
	private List<String> categories;
	private PtrClassicFrameLayout refreshLayout;
	private DingdianAdapter resultAdapter;
	private boolean hasMore = true, isRefreshing = false;
	/**
	 * Number of the page to request next: reset to 1 on a refresh and increased by one after each
	 * non-empty page.
	 */
	private int nextPage = 1;
	
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_dingdian);

		initTitle();
	}
	
	
	private void initTitle() {
		title = getIntent().getStringExtra("title");
		detailTitle = getIntent().getStringExtra("detailTitle");
		setTitle(getIntent().getStringExtra("title"));

		showBackButton();
		
		// initView must run before addSearchWatcher, because searchInput is assigned there.
		initView();
		
		//搜索
		addSearchWatcher();
			
	}
	
	private void initView() {
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
		refreshLayout.disableWhenHorizontalMove(true);
		refreshLayout.setLastUpdateTimeRelateObject(this);
		refreshLayout.setPtrHandler(new PtrHandler(){

			@TargetApi(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
						View header) {
				// Pulling is allowed only when the list is at its top and the empty layout is
				// hidden, so the empty or error page cannot be pulled.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && emptyLayout.getVisibility() == View.GONE;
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
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);
		
		searchLayout = (LinearLayout) findViewById(R.id.ll_serch);
		emptyIcon = (ImageView) findViewById(R.id.iv_null);
		emptyNoteText = (TextView) findViewById(R.id.tv_note);
		refreshText = (TextView) findViewById(R.id.tv_refresh);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
		refreshText.setOnClickListener(DingDianActivity.this);
		
		
		//类别选择下拉
		categoryButton = (Button) findViewById(R.id.btn_leibie);
		categoryButton.setOnClickListener(this);
		// categories must be filled before the SpinnerPopup is built, because the list is passed
		// to its constructor.
		initData();
		categoryPopup = new SpinnerPopup<String>(this, categories, categoryItemClickListener);
		
		searchInput = (EditText) findViewById(R.id.ed_xx);
		searchInput.setOnFocusChangeListener(this);
		clearSearchIcon = (ImageView) findViewById(R.id.iv_clearzh);
		clearSearchIcon.setOnClickListener(this);
		searchIcon = (ImageView) findViewById(R.id.img_sousuo);
		searchIcon.setOnClickListener(this);
		resultList = (ListView) findViewById(R.id.list_xx);
		resultList.setOnScrollListener(this);

		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(DingDianActivity.this, JgxxcxContentActivity.class);
				Bundle bd = new Bundle();
				// position indexes institutions directly, which matches the adapter's data because
				// the list has no header rows.
				bd.putSerializable("data", institutions.get(position));
				intent.putExtra("id", institutions.get(position).getId());
				intent.putExtra("title", title);
				intent.putExtra("detailTitle", detailTitle);
				intent.putExtras(bd);
				startActivity(intent);
			}
		});
		
		// The request goes out before the adapter exists; onSuccess calls
		// resultAdapter.notifyDataSetChanged, so the adapter must be set before the response is
		// delivered.
		loadPage(1);
		
		resultAdapter = new DingdianAdapter(institutions, this);
		
		resultList.setAdapter(resultAdapter);
		
		
	}
	
	private void initData() {
		categories = new ArrayList<String>();
		categories.add("全部");
		categories.add("人社局");
		categories.add("社保局");
		categories.add("就业中心");
	}
	
	/**
	 * 监听
	 */
	private AdapterView.OnItemClickListener categoryItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			categoryPopup.dismiss();
			categoryButton.setText(categories.get(position));
		}
	};
	/**
	 * 加载页
	 */
	private void loadPage(int page) {
		// Example: page 1 sets isRefreshing with startrow "1" and endrow "10"; page 3 clears it
		// with startrow "21" and endrow "30". row is always "5", and the trimmed search text is
		// sent as the name, possibly empty.
		YBddyyBody ybddyyBody= new YBddyyBody();
		ybddyyBody.setYljgName(searchInput.getText().toString().trim());
		ybddyyBody.setCurrentpage(String.valueOf(page));
		ybddyyBody.setRow("5");
		if(page == 1){
			isRefreshing = true;
			ybddyyBody.setStartrow(String.valueOf(page));
		}else{
			isRefreshing = false;
			ybddyyBody.setStartrow(String.valueOf((page-1)*10+1));
		}
		ybddyyBody.setEndrow(String.valueOf(page*10));
		ApiEndpoint.API_V1__APP_XXGK_YBDDYYCX.newRequest(ybddyyBody,this, this).onStart();
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		case R.id.btn_leibie:
			categoryPopup.setWidth(categoryButton.getWidth()+40);
			categoryPopup.showAsDropDown(categoryButton);
			break;
		case R.id.iv_clearzh://清除搜索
			searchInput.setText("");
			break;
		case R.id.img_sousuo://搜索
			// Empty search text is rejected. A real search clears isFirst, so a later empty result
			// shows the no-search-result string and keeps the search bar visible.
			if(!searchInput.getText().toString().trim().equals("")){
				isFirst = false;
				loadPage(1);
			}else{
				AppUtil.showToastCenter(this,"搜索内容不能为空");
			}
			break;
		case R.id.tv_refresh:
			// Retry from the empty or error view reloads page 1 with the current search text.
			loadPage(1);
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.ed_xx:
				if (hasFocus) {
					if (!TextUtils.isEmpty(searchInput.getText().toString()
								.trim())) {
						clearSearchIcon.setVisibility(View.VISIBLE);
					} else {
						clearSearchIcon.setVisibility(View.GONE);
					}
				} else {
					clearSearchIcon.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 给搜索框添加监听器
	 */
	private void addSearchWatcher() {
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				if (s == null) {
					clearSearchIcon.setVisibility(View.GONE);
				} else if (s.length() == 0) {
					clearSearchIcon.setVisibility(View.GONE);
				} else {
					clearSearchIcon.setVisibility(View.VISIBLE);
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
	List<AgencyInfo> institutions = new ArrayList<AgencyInfo>();
	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
		// The refresh header is closed on success, cancel and error alike.
		refreshLayout.refreshComplete();

		switch (endpoint){
				case API_V1__APP_XXGK_YBDDYYCX:
					if(entity != null){
						searchLayout.setVisibility(View.VISIBLE);
						resultList.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
						
						JgxxcxReturnBody resultbody = (JgxxcxReturnBody)entity.body;
						// On a refresh the old rows are cleared before the new ones are appended.
						// Example: the first load resets nextPage to 1 and then raises it to 2, so
						// the next bottom scroll asks for page 2.
						if(resultbody.getDatas() != null && resultbody.getDatas().size() > 0){
							if(isRefreshing){
								nextPage = 1;
								institutions.clear();
								resultAdapter.notifyDataSetChanged();
							}
							institutions.addAll(resultbody.getDatas());
							resultAdapter.notifyDataSetChanged();
							nextPage++;
							hasMore = true;
						}else{
							// On an empty refresh, nextPage is reset to 1 and the empty view is
							// shown. An empty later page only shows "暂无更多" and sets hasMore to
							// false, which only a later non-empty page sets back to true.
							if(isRefreshing){
								nextPage = 1;
								institutions.clear();
								resultAdapter.notifyDataSetChanged();
							}
							if (nextPage == 1){
								emptyLayout.setVisibility(View.VISIBLE);
								emptyIcon.setImageResource(R.drawable.nodata);
								if(isFirst){
									searchLayout.setVisibility(View.GONE);
									emptyNoteText.setText("暂无记录");
								}else{
									emptyNoteText.setText(getResources().getString(R.string.sea_no_requse_nodata));
								}
								refreshText.setVisibility(View.GONE);
							}else{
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
	public void onCancel(ApiEndpoint endpoint) {
		refreshLayout.refreshComplete();
	}

	@Override
	public boolean onError(ApiEndpoint endpoint, int errorCode, String errorMsg) {
		boolean handle = false;
		refreshLayout.refreshComplete();
		// The error view replaces the screen only when nothing is listed, with its own text for
		// code 405. It returns true only then; otherwise the current rows stay and false is
		// returned.
		if (institutions == null || institutions.size() <= 0) {
			if (errorCode == 405) {
				emptyIcon.setImageResource(R.drawable.no);
				emptyNoteText.setText("暂时搜索不到网络");
			}else{
				emptyIcon.setImageResource(R.drawable.icon_error);
				emptyNoteText.setText("数据加载失败，请稍后重试");
			}
			searchLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			refreshText.setVisibility(View.VISIBLE);
			handle = true;
		}
		return handle;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动停止且已到列表底部时加载下一页
		if (firstVisibleIndex == visibleItemCount && scrollState == SCROLL_STATE_IDLE && hasMore) {
			loadPage(nextPage);
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		firstVisibleIndex = firstVisibleItem + visibleItemCount;
		this.visibleItemCount = totalItemCount;
	}
}
