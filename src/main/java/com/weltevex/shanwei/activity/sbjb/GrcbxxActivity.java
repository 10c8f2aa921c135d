/*
 * Shows the user's personal insurance enrollment records as a paged list under a header of name,
 * masked ID card and insurance number. loadData requests ten rows for a page number and sets
 * isRefresh, which onSuccess reads to decide whether to clear the list before appending; the page
 * field advances after each non-empty page. Pull-to-refresh and the retry button reload page 1,
 * while the list's load-more callback requests the next page as long as hasMore holds. Results
 * switch between the content layout, a no-more footer text and an empty or error layout.
 */
package com.weltevex.shanwei.activity.sbjb;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.ContributionAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.InsuranceInfo;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.GrcbxxBody;
import com.weltevex.shanwei.modal.GrcbxxcxReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 个人参保信息
 */
public class GrcbxxActivity extends BaseActivity implements CustomRecyclerView.LoadingListener,
		ResponseCallback {

	private PtrClassicFrameLayout refreshLayout;
	private CustomRecyclerView recyclerView;
	private ContributionAdapter adapter;

	private View headerView;

	private ArrayList<InsuranceInfo> items = new ArrayList<InsuranceInfo>();

	/**
	 * Toggled by the list through enableRefresh and disableRefresh; a pull starts a refresh only
	 * while this is true.
	 */
	private boolean refreshEnabled = true;
	/**
	 * Cleared when a later page comes back empty, which stops onLoadMore; set again by any page
	 * with data.
	 */
	private boolean hasMore = true;
	/**
	 * Set by loadData and read by onSuccess; only the most recent request's mode is remembered.
	 */
	private boolean isRefresh = false;

	private TextView nameView, idCardView, insuranceNoView;
	private TextView loadingView;

	/**
	 * Next page to request; incremented in onSuccess after each page with data, and reset to 1
	 * first when that result is a refresh.
	 */
	private int page = 1;

	// 空数据
	private LinearLayout nullLayout, contentLayout;
	private ImageView nullImage;
	private TextView noteView;
	private TextView refreshButton;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_grcbxx);
		initTitle();
		initView();
	}

	private void initTitle() {
		showBackButton();
		setTitle("个人参保信息");
	}

	private void initView() {
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		// Hidden until the first successful response switches to either the content or the empty
		// layout.
		contentLayout.setVisibility(LinearLayout.INVISIBLE);

		nullLayout = (LinearLayout) findViewById(R.id.ll_null);
		nullImage = (ImageView) findViewById(R.id.iv_null);
		noteView = (TextView) findViewById(R.id.tv_note);
		refreshButton = (TextView) findViewById(R.id.tv_refresh);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData(1);
			}
		});

		headerView = getLayoutInflater().inflate(R.layout.head_grcbxx, null);
		nameView = (TextView) headerView.findViewById(R.id.tv_name);
		insuranceNoView = (TextView) headerView.findViewById(R.id.tv_grno);
		idCardView = (TextView) headerView.findViewById(R.id.tv_sfzno);

		loadingView = (TextView) findViewById(R.id.tv_loading);

		adapter = new ContributionAdapter(this, items);

		recyclerView = (CustomRecyclerView) findViewById(R.id.rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setEnabled(false);
		recyclerView.setLoadingListener(this);
		recyclerView.setAdapter(adapter);

		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
		refreshLayout.disableWhenHorizontalMove(true);
		refreshLayout.setLastUpdateTimeRelateObject(this);
		refreshLayout.setPtrHandler(new PtrHandler() {
			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
						&& refreshEnabled;
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadData(1);
			}
		});
		refreshLayout.setResistance(1.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(500);
		// With pull-to-refresh off, the refresh starts when the user releases past the header
		// height rather than while still pulling.
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);

		// Initial request for page 1; the loading text stays visible until a callback hides it.
		loadData(page);
	}

	/**
	 * The parameter shadows the page field. Rows are 1-based and inclusive: page 1 asks for rows 1
	 * to 10, page 3 for startrow (3-1)*10+1 = 21 to endrow 30.
	 */
	private void loadData(int page) {
		GrcbxxBody body = new GrcbxxBody();
		body.setIdcard(AppUtil.getCardId(this));
		body.setName(AppUtil.getName(this));
		body.setRow(10);

		if (page == 1) {
			isRefresh = true;
			body.setStartrow(page);
		} else {
			isRefresh = false;
			body.setStartrow((page - 1) * 10 + 1);
		}
		body.setEndrow(page * 10);
		ApiEndpoint.API_V1_APP_GRCBXXCX.newRequest(body, this, this).onStart();
	}
	@Override
	public void onSuccess(ApiEndpoint api, BaseEntity responses) {
		// Every response ends the pull animation and hides the loading text before the result is
		// inspected.
		refreshLayout.refreshComplete();
		loadingView.setVisibility(LinearLayout.INVISIBLE);
		switch (api) {
		case API_V1_APP_GRCBXXCX:
			if (responses != null) {
				nullLayout.setVisibility(LinearLayout.GONE);
				contentLayout.setVisibility(LinearLayout.VISIBLE);
				GrcbxxcxReturnBody body = (GrcbxxcxReturnBody) responses.body;
				if (body == null) {
					break;
				}
				if (body.getDatas() != null && body.getDatas().size() > 0) {
					// A refresh drops the old rows and restarts paging, so after the increment
					// below page is 2.
					if (isRefresh) {
						this.page = 1;
						items.clear();
						adapter.notifyDataSetChanged();
					}
					// The header is set on each page with data, and its fields are overwritten
					// from jbxx each time.
					adapter.setHeaderView(headerView);
					items.addAll(body.getDatas());
					adapter.notifyDataSetChanged();
					hasMore = true;
					this.page++;
					if (!TextUtils.isEmpty(body.getJbxx().getName())) {
						nameView.setText(body.getJbxx().getName());
					} else {
						nameView.setText(Constants.placeholder);
					}
					String idCard = body.getJbxx().getSfzno();
					if (!TextUtils.isEmpty(idCard)) {
						// Masks the ID number to its first 8 and last 4 characters: an
						// 18-character value shows as 8 characters, six asterisks, then its last
						// 4.
						String idCard1 = idCard.substring(0, 8);
						String idCard2 = idCard.substring(idCard.length() - 4,
								idCard.length());
						idCardView.setText(idCard1 + "******" + idCard2);
					} else {
						idCardView.setText(Constants.placeholder);
					}
					if (!TextUtils.isEmpty(body.getJbxx().getSbno())) {
						insuranceNoView.setText(body.getJbxx().getSbno());
					} else {
						insuranceNoView.setText(Constants.placeholder);
					}
				} else if (items != null && items.size() > 0) {
					hasMore = false;
					loadingView.setVisibility(LinearLayout.VISIBLE);
					loadingView.setText("没有更多");
				} else {
					nullLayout.setVisibility(LinearLayout.VISIBLE);
					contentLayout.setVisibility(LinearLayout.GONE);
					nullImage.setImageResource(R.drawable.nodata);
					noteView.setText("暂无记录");
					refreshButton.setVisibility(LinearLayout.GONE);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint api, int code, String message) {
		boolean retultCode = false;
		refreshLayout.refreshComplete();
		loadingView.setVisibility(LinearLayout.INVISIBLE);
		// Errors fill the screen only while no rows are loaded, with a retry button, and then true
		// is returned; with rows on screen the list stays and false is returned.
		if (items == null || items.size() <= 0) {
			// Code 405 gets the no-network image and text; any other code shows the server's
			// message.
			if (code == 405) {
				nullImage.setImageResource(R.drawable.no);
				noteView.setText("暂时搜索不到网络");
			} else {
				noteView.setText(message);
				nullImage.setImageResource(R.drawable.icon_error);
			}
			nullLayout.setVisibility(LinearLayout.VISIBLE);
			contentLayout.setVisibility(LinearLayout.GONE);
			refreshButton.setVisibility(LinearLayout.VISIBLE);
			retultCode = true;
		}
		return retultCode;
	}

	@Override
	public void onCancel(ApiEndpoint api) {
		loadingView.setVisibility(LinearLayout.INVISIBLE);
		refreshLayout.refreshComplete();
	}

	// 允许下拉刷新
	@Override
	public void enableRefresh() {
		refreshEnabled = true;
	}

	// 上拉加载下一页
	@Override
	public void onLoadMore() {
		// Loads more only after at least one page with data and before an empty page; page already
		// holds the next number to request.
		if (items != null && items.size() > 0 && hasMore) {
			loadData(page);
			loadingView.setVisibility(LinearLayout.VISIBLE);
		}
	}

	// 禁止下拉刷新
	@Override
	public void disableRefresh() {
		refreshEnabled = false;
	}
}
