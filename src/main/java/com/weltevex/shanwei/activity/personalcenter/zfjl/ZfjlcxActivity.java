/*
 * Lists the user's payment records ten per page, optionally filtered by the search text, and opens
 * ZfjlContentActivity with the tapped entry. Every load goes through loadPage to the
 * API_DZSBK_ZGJL endpoint. onSuccess either replaces the list (page-1 requests, flagged by
 * isRefreshing) or appends to it and advances currentPage. Page 1 is requested on start,
 * pull-down, the refresh text and a search tap. Later pages are requested when the list rests on
 * its last item while hasMore is set. The adapter shares records, so each change is followed by
 * notifyDataSetChanged.
 */
package com.weltevex.shanwei.activity.personalcenter.zfjl;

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
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.adapter.PaymentRecordAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DzsbkBody;
import com.weltevex.shanwei.modal.DzsbkReturnBody;
import com.weltevex.shanwei.util.AppUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:支付记录查询
 */
public class ZfjlcxActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener,AbsListView.OnScrollListener, ResponseCallback {
	private ListView listView;
	/**
	 * Index just past the last visible row and the list's row count, both updated in onScroll and
	 * compared in onScrollStateChanged.
	 */
	private int lastVisibleIndex;
	private EditText searchEdit;
	private LinearLayout searchLayout;
	private ImageView clearButton,searchButton,emptyImage;
	private LinearLayout emptyLayout;
	private TextView emptyText;
	/**
	 * Next page to request. It starts at 1, is reset to 1 before page-1 reloads and is incremented
	 * after each non-empty page, so after page 1 returns rows it is 2.
	 */
	private int currentPage = 1;
	private int totalCount;
	private TextView refreshButton;
	/**是否是第一次搜索*/
	private boolean isFirst=true;
	/**
	 * Cleared when a later page comes back empty, which stops scroll-triggered loads; loadPage(1)
	 * sets it again.
	 */
	private boolean hasMore = true;
	/**是否刷新中*/
	private boolean isRefreshing = true;
	/**
	 * The adapter's list; list positions index it directly when an item is tapped.
	 */
	List<DzsbkReturnBody.Datas> records=new ArrayList<>();
	private PaymentRecordAdapter adapter;
	private PtrClassicFrameLayout refreshLayout;
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_jgxxcx);
		initTitle();
	}
	private void initTitle() {
		setTitle("支付记录");
		showBackButton();
		initView();
		addSearchTextWatcher();
	}
	
	private void initView() {
		refreshLayout =(PtrClassicFrameLayout) findViewById(R.id.ptr);
		refreshLayout.disableWhenHorizontalMove(true);
		refreshLayout.setLastUpdateTimeRelateObject(this);
		refreshLayout.setPtrHandler(new PtrHandler() {
			
			@Override
			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pull-down is allowed only when the content is at its top and the empty or error
				// panel is hidden.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)&&emptyLayout.getVisibility()==LinearLayout.GONE;
			}
			
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				 // currentPage is not reset here; isRefreshing, set by loadPage(1), makes
				 // onSuccess clear the list and restart counting.
				 loadPage(1);
			}
		});
		refreshLayout.setResistance(1.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(500);
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);
		searchLayout=(LinearLayout) findViewById(R.id.ll_search);
		emptyImage=(ImageView) findViewById(R.id.iv_null);
		emptyText=(TextView) findViewById(R.id.tv_note);
		refreshButton=(TextView) findViewById(R.id.tv_refresh);
		refreshButton.setOnClickListener(this);
		emptyLayout=(LinearLayout) findViewById(R.id.ll_null);
		searchEdit=(EditText) findViewById(R.id.ed_xx);
		searchEdit.setOnFocusChangeListener(this);
		clearButton=(ImageView) findViewById(R.id.iv_clearzh);
		clearButton.setOnClickListener(this);
		searchButton=(ImageView) findViewById(R.id.img_sousuo);
		searchButton.setOnClickListener(this);
		listView=(ListView) findViewById(R.id.list_xx);
		
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(ZfjlcxActivity.this,ZfjlContentActivity.class);
				intent.putExtra("data", ZfjlcxActivity.this.records.get(position));
				startActivity(intent);
			}
		});
		records.clear();
		loadPage(1);
		adapter = new PaymentRecordAdapter(records, this);
		listView.setAdapter(adapter);

	}
	
	@Override
	public void onClick_(View v) {
		switch (v.getId()) {
		case R.id.img_sousuo:
			// A search needs non-blank text, which loadPage reads again as the akb021 filter.
			// isFirst turns false, so an empty result shows the no-match text instead of hiding
			// the search bar.
			if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())){
				isFirst = false;
				currentPage = 1;
				records.clear();
				adapter.notifyDataSetChanged();
				loadPage(1);
			}else
				AppUtil.showToastCenter(this, "搜索内容不能为空");
			break;
		case R.id.iv_clearzh:
			// Clearing the text fires the TextWatcher, whose zero-length branch hides the clear
			// button.
			searchEdit.setText("");
			break;
		case R.id.tv_refresh:
			currentPage = 1;
			records.clear();
			adapter.notifyDataSetChanged();
			loadPage(1);
			break;
		default:
			break;
		}
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.ed_xx:
			// The clear button shows only while the box has focus and holds non-blank text.
			if (hasFocus){
				if (!TextUtils.isEmpty(searchEdit.getText().toString().trim()))
					clearButton.setVisibility(View.VISIBLE);
				else
					clearButton.setVisibility(View.GONE);
			}else
				clearButton.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
	/**
	 * 监听EditText内容变化事件
	 */
	private void addSearchTextWatcher() {
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Unlike onFocusChange, this checks the raw length, so text of only spaces still
				// shows the clear button while typing.
				if (s == null) 
				    clearButton.setVisibility(View.GONE);
				else if (s.length() == 0)
				    clearButton.setVisibility(View.GONE);
			    else
				    clearButton.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}
	
	private void loadPage(int pIndex) {
		DzsbkBody body = new DzsbkBody();
		body.setAac001(AppUtil.getGrno(this));
		body.setAkb021(searchEdit.getText().toString().trim());
		body.setCurrentpage(String.valueOf(pIndex));
		body.setRows("10");
		// A page-1 request marks the next success as a replacement and re-enables paging.
		if (pIndex == 1) {
			isRefreshing = true;
			hasMore = true;
		} else
			isRefreshing = false;
		ApiEndpoint.API_DZSBK_ZGJL.newRequest(body, this, this).onStart();
	}
	
	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
		// The search bar is shown and the pull header closed before the response is checked, so
		// both are reset even when the entity or body is null.
		searchLayout.setVisibility(LinearLayout.VISIBLE);
		refreshLayout.refreshComplete();
		switch (endpoint) {
			case API_DZSBK_ZGJL:
				if(entity==null){
					return;
				}
				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(LinearLayout.GONE);
				DzsbkReturnBody body=(DzsbkReturnBody) entity.body;
				if (AppUtil.isNull(body)) return;
				if(body.getDatas()==null||body.getDatas().size()<=0){
					// An empty first page shows the empty panel. isFirst picks between the
					// no-record text, with the search bar hidden, and the no-match text for a
					// search. An empty later page only shows a toast and stops paging.
					if (currentPage == 1){
						listView.setVisibility(View.GONE);
						emptyLayout.setVisibility(LinearLayout.VISIBLE);
						emptyImage.setImageResource(R.drawable.nodata);
						if (isFirst){
							searchLayout.setVisibility(LinearLayout.GONE);
							emptyText.setText("暂无记录");
						}else
							emptyText.setText(getResources().getString(R.string.sea_no_requse_nodata));
						refreshButton.setVisibility(View.GONE);
					}else{
						AppUtil.showToastCenter(this, "没有更多了");
						hasMore=false;
					}	
				}else{
					// Page 1 with ten rows clears and fills records to 10, leaving currentPage at
					// 2; page 2 with four rows appends to 14, leaving currentPage at 3.
					if (isRefreshing){
						currentPage = 1;
						records.clear();
						adapter.notifyDataSetChanged();
					}
					records.addAll(body.getDatas());
					adapter.notifyDataSetChanged();
					currentPage++;
				}
				break;

			default:
				break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint endpoint, int code, String error) {
		boolean requestAgain=false;
		refreshLayout.refreshComplete();
		// The error panel appears only when nothing is listed. Code 405 gets the no-network image
		// and text, and any other code shows the returned message. With records present the list
		// stays and false is returned.
		if (records==null||records.size()<=0){
			if (code==405){
				emptyImage.setImageResource(R.drawable.no);
				emptyText.setText("暂时搜索不到网络");
			}else{
				emptyImage.setImageResource(R.drawable.icon_error);
				emptyText.setText(error);
			}
			emptyLayout.setVisibility(LinearLayout.VISIBLE);
			searchLayout.setVisibility(LinearLayout.GONE);
			refreshButton.setVisibility(View.VISIBLE);
			requestAgain=true;
		}
		return requestAgain;
	}

	@Override
	public void onCancel(ApiEndpoint endpoint) {
		refreshLayout.refreshComplete();
	}
	
	/**
	 * With first visible row 2 and 8 rows visible, lastVisibleIndex is 10. If the adapter holds 10
	 * rows when scrolling stops, page currentPage is requested.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once the list has come to rest at its last item
		if (lastVisibleIndex == totalCount &&
                scrollState == SCROLL_STATE_IDLE&&hasMore  ) {
			loadPage(currentPage);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		this.lastVisibleIndex=(firstVisibleItem+visibleItemCount);
		this.totalCount=totalItemCount;
	}
}
