/*
 * Shows one category's articles as a paged, pull-to-refresh list and opens a tapped article in
 * WebViewActivity. loadPage builds a row-range request for the category id taken from the
 * arguments. The ResponseCallback methods then append the rows, replace the list when page 1 was
 * asked for, or show an empty or error view. pageIndex, refreshing and hasLoaded carry paging
 * state from each request to its reply, and load-more is ignored until a first page has arrived.
 */
package com.weltevex.shanwei.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_ZcfgBody;
import com.weltevex.shanwei.modal.Down_ZcfgBody.Articles;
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

public class ZiXunItemFragment extends Fragment implements CustomRecyclerView.LoadingListener,
		RecordListAdapter.ItemClickListener, ResponseCallback {
	/**
	 * Set after the first reply that has rows; until then lazyLoad fetches page 1 and onLoadMore
	 * does nothing.
	 */
	protected boolean hasLoaded;
	private CustomRecyclerView recyclerView;
	/**
	 * Next page to request, starting at 1; onSuccess advances it after each reply with rows and
	 * resets it on a refresh.
	 */
	private int pageIndex = 1;
	private int categoryId, actionType;
	/**
	 * Toggled through the CustomRecyclerView loading callbacks; pull-to-refresh is allowed only
	 * while true.
	 */
	private boolean refreshEnabled = true;
	private int pageSize = 10;
	/**
	 * True when the last request was for page 1, so its reply replaces the list instead of
	 * appending to it.
	 */
	private boolean refreshing = false;
	public Context context;
	private RecordListAdapter adapter;
	private View rootView;
	/**
	 * Backing list for the adapter and for onItemClick; it grows page by page and is cleared only
	 * by a page-1 reply that has rows.
	 */
	private List<Articles> articles = new ArrayList<Articles>();

	private TextView loadingText, refreshButton;
	private TextView noteText;
	private LinearLayout contentLayout, nullLayout;
	private ImageView nullImage;
	private PtrClassicFrameLayout refreshLayout;

	/**
	 * M_ID becomes the request's lmid through categoryId.
	 */
	public static ZiXunItemFragment newInstance(int actionType, int mID) {
		ZiXunItemFragment fragment = new ZiXunItemFragment();
		Bundle args = new Bundle();
		args.putInt("M_ID", mID);
		args.putInt("actionType", actionType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		super.onCreate(savedInstanceState);
		categoryId = getArguments().getInt("M_ID", -1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built once and kept, so the list and paging state survive later onCreateView
		// calls.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_zixun_list, null);
			context = rootView.getContext();
			contentLayout = (LinearLayout) rootView
					.findViewById(R.id.ll_content);
			refreshLayout = (PtrClassicFrameLayout) rootView
					.findViewById(R.id.ptr);

			noteText = (TextView) rootView.findViewById(R.id.tv_note);
			nullLayout = (LinearLayout) rootView.findViewById(R.id.ll_null);
			nullImage = (ImageView) rootView.findViewById(R.id.iv_null);
			refreshButton = (TextView) rootView.findViewById(R.id.tv_refresh);
			refreshButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					loadPage(1);
				}
			});
			refreshLayout.disableWhenHorizontalMove(true);
			refreshLayout.setLastUpdateTimeRelateObject(this);
			refreshLayout.setPtrHandler(new PtrHandler() {
				@Override
				@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
						View header) {
					// Refresh starts only when the list is at its top and the recycler view has
					// not disabled it.
					return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
							&& refreshEnabled;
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

			recyclerView = (CustomRecyclerView) rootView
					.findViewById(R.id.recycler_view);
			recyclerView.setLoadingListener(this);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
					getActivity());
			linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(linearLayoutManager);
			loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
			// This adapter is attached to the list only when a page-1 reply reaches onSuccess.
			adapter = new RecordListAdapter(getActivity(), 9);
			adapter.setOnItemClickListener(this);
			lazyLoad();
		}
		// A kept view may still sit in its former container, and Android rejects adding a child
		// that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.context = getActivity();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Rereads the arguments each time the fragment becomes visible to the user.
		if (isVisibleToUser && getArguments() != null) {
			// 在这里可以获取到参数
			categoryId = getArguments().getInt("M_ID", -1);
			actionType = getArguments().getInt("actionType", -1);
		}
	}

	public void lazyLoad() {
		if (!hasLoaded) {
			loadPage(1);
		}
	}

	@Override
	public void onItemClick(List<?> datas, int position) {
		// The position is checked against the adapter's list, but the article is read from this
		// fragment's articles list, which the adapter was given.
		if (datas.size() > position) {
			Intent intent = new Intent(getActivity(),WebViewActivity.class);
			// A non-empty outlink is opened as is; otherwise the detail URL is UrlConfig.zxxqUrl
			// followed by the article id.
			if(!TextUtils.isEmpty(articles.get(position).getOutlink()))
				intent.putExtra(Constants.webUrlKey, articles.get(position).getOutlink());
			else
				intent.putExtra(Constants.webUrlKey, UrlConfig.zxxqUrl + articles.get(position).getArticleid());
			intent.putExtra(Constants.TITLE, "资讯详情");
			startActivity(intent);
		}
	}

	/**
	 * Uses a fixed window of ten rows: page 1 asks for rows 1 to 10, page 3 for 21 to 30 (startrow
	 * (3-1)*10+1, endrow 3*10).
	 */
	public void loadPage(int page) {
		UpPolicyLawsBody body = new UpPolicyLawsBody();
		body.setLmid(String.valueOf(categoryId));
		if (page == 1) {
			body.setStartrow(String.valueOf(page));
			refreshing = true;
		} else {
			refreshing = false;
			body.setStartrow(String.valueOf((page - 1) * 10 + 1));
		}
		body.setEndrow(String.valueOf(page * 10));
		ApiEndpoint.API_V1__APP_XXGK_ZXLB.newRequest(body,context,this).onStart();
	}
	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity data) {
		switch (endpoint) {
		case API_V1_APP_ZCFG:
		case API_V1_APP_BSZN:
		case API_V1__APP_XXGK_ZXLB:
			refreshLayout.refreshComplete();
			if (pageIndex == 1) {
				recyclerView.setAdapter(adapter);
			}
			Down_ZcfgBody body = (Down_ZcfgBody) data.body;
			if (body != null && body.getArticles() != null
					&& body.getArticles().size() > 0) {
				recyclerView.setVisibility(View.VISIBLE);
				nullLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				// A page-1 reply resets pageIndex to 1, then it is raised to 2 below, so after a
				// refresh load-more continues from page 2.
				if (refreshing) {
					pageIndex = 1;
					articles.clear();
					adapter.notifyDataSetChanged();
				}
				articles.addAll(body.getArticles());
				adapter.setData(articles);
				pageIndex++;
				hasLoaded = true;
			} else {
				// With pageIndex still 1 nothing has been loaded, so the empty view replaces the
				// list; later pages only toast that there is no more.
				if (pageIndex == 1) {
					nullLayout.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.GONE);
					refreshButton.setVisibility(View.GONE);
					recyclerView.setVisibility(View.GONE);
					noteText.setVisibility(View.VISIBLE);
					nullImage.setImageResource(R.drawable.nodata);
					noteText.setText("暂无记录");
				} else {
					AppUtil.showToastCenter(getActivity(), "没有更多");
				}
			}
			loadingText.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint endpoint,int code, String msg) {
		boolean isContinue = false;
		loadingText.setVisibility(View.GONE);
		refreshLayout.refreshComplete();
		if (articles == null || articles.size() <= 0) {
			isContinue = true;
			// Code 405 gets a no-network image and message; any other code shows the server's
			// message.
			if (code == 405) {
				nullImage.setImageResource(R.drawable.no);
				noteText.setText("暂时搜索不到网络");
			} else {
				nullImage.setImageResource(R.drawable.icon_error);
				noteText.setText(msg);
			}
			nullLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			refreshButton.setVisibility(View.VISIBLE);
		}
		return isContinue;
	}

	@Override
	public void onCancel(ApiEndpoint endpoint) {
		loadingText.setVisibility(View.GONE);
		refreshLayout.refreshComplete();
	}

	@Override
	public void disableRefresh() {
		refreshEnabled = false;
	}

	@Override
	public void enableRefresh() {
		refreshEnabled = true;
	}

	@Override
	public void onLoadMore() {
		if (hasLoaded) {
			loadingText.setVisibility(View.VISIBLE);
			loadPage(pageIndex);
		}
	}
}
