/*
 * Lists positions or company job postings in one of three modes set by the actionType argument,
 * which onActivityCreated reads before anything loads. Mode 0 shows a selected list handed in
 * through the arguments, with a footer that clears it, and never calls the server. Mode 1 pages
 * through positions for a position id in 10-row windows, pre-checking rows found in a given
 * checked list. Mode 2 fetches one batch of a company's postings into a two-column grid. Mode 0
 * and 1 selections go to the hosting SelectHyOrZwActivity; grid clicks go to the CheckListener.
 */
package com.weltevex.shanwei.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.QyzpxxActivity;
import com.weltevex.shanwei.activity.SelectHyOrZwActivity;
import com.weltevex.shanwei.adapter.JobListAdapter;
import com.weltevex.shanwei.adapter.ListAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_HyOrZyListBody;
import com.weltevex.shanwei.modal.Down_HyOrZyListBody.Datas;
import com.weltevex.shanwei.modal.Down_ZpxxmzcxBody;
import com.weltevex.shanwei.modal.Up_Hy_ZwBody;
import com.weltevex.shanwei.modal.Up_ZPXXMZCXQBody;
import com.weltevex.shanwei.util.AppUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业或行业列表
 * 
 */
public class ZyOrHyChildFragment extends Fragment implements CustomRecyclerView.LoadingListener,
		JobListAdapter.OnJobSelectListener, ListAdapter.OnItemClickListener, ResponseCallback {
	/**
	 * Read from the Aaa110 argument in mode 2 and sent as the request's Aaa100.
	 */
	public String companyId;
	protected boolean hasLoaded;
	private CustomRecyclerView recyclerView;
	private JobListAdapter adapter;
	private View rootView;
	/**
	 * Rows shown in mode 1, appended page by page; refresh and replaceDatas clear it.
	 */
	private List<Datas> datas = new ArrayList<Datas>();
	/**
	 * Mode 2 replaces this with a new adapter in onActivityCreated before attaching it.
	 */
	public ListAdapter gridAdapter = new ListAdapter(getActivity(), 1);
	private LinearLayout contentLayout;
	private PtrClassicFrameLayout refreshLayout;
	private TextView loadingText;
	public int actionType = -1;
	private boolean refreshEnabled = true;
	/**
	 * Row window for the next mode-1 request: 1 to 10 at first, then 11 to 20 and so on, moved
	 * only after a reply with rows.
	 */
	private int startRow = 1;
	private int endRow = 10;
	private int pageSize = 10;
	public View clearFooter;
	/**
	 * Mode 0's list; it is also the adapter's data, so the footer and click handlers change what
	 * is shown by editing it in place.
	 */
	private ArrayList<Datas> selectedList;
	/**
	 * Mode 1 rows that should arrive already checked, matched to fetched rows by post id.
	 */
	private ArrayList<Datas> checkedLists;
	private CheckListener listener;
	private QyzpxxActivity companyActivity;
	private List<com.weltevex.shanwei.modal.Down_ZpxxmzcxBody.Datas> zpDatas = new ArrayList<com.weltevex.shanwei.modal.Down_ZpxxmzcxBody.Datas>();
	/**
	 * True when attached to SelectHyOrZwActivity; selectActivity is set only then, and modes 0 and
	 * 1 call into it.
	 */
	private boolean isSelectMode = false;
	private SelectHyOrZwActivity selectActivity;
	private String positionId;
	public interface CheckListener {
		void onItemCheck(List<?> datas, int checkedCount, boolean isFull);
	}

	/**
	 * Mode 1 factory: M_ID holds the position id string that loadData sends as gwid.
	 */
	public static ZyOrHyChildFragment newInstance(int actionType,
			String searchKey, ArrayList<Datas> checkedList) {
		ZyOrHyChildFragment fragment = new ZyOrHyChildFragment();
		Bundle args = new Bundle();
		args.putString("M_ID", searchKey);
		args.putSerializable("CHECKED_LISTS", checkedList);
		args.putInt("actionType", actionType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Mode 0 factory: here M_ID holds the selected list itself, so the value type under that key
	 * depends on the mode.
	 */
	public static ZyOrHyChildFragment newSelectInstance(int actionType,
			ArrayList<Datas> selectedList) {
		ZyOrHyChildFragment fragment = new ZyOrHyChildFragment();
		Bundle args = new Bundle();
		args.putSerializable("M_ID", selectedList);
		args.putInt("actionType", actionType);
		fragment.setArguments(args);
		return fragment;
	}

	public static ZyOrHyChildFragment newCompanyInstance(int actionType, String companyId,
			CheckListener listener, QyzpxxActivity companyActivity) {
		ZyOrHyChildFragment fragment = new ZyOrHyChildFragment();
		Bundle args = new Bundle();
		args.putInt("actionType", actionType);
		args.putString("Aaa110", companyId);
		fragment.setArguments(args);
		fragment.setListener(listener);
		fragment.setCompanyActivity(companyActivity);
		return fragment;
	}

	private void setListener(CheckListener listener) {
		this.listener = listener;
	}

	private void setCompanyActivity(QyzpxxActivity companyActivity) {
		this.companyActivity = companyActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_zixun_list, null);
			contentLayout = (LinearLayout) rootView
					.findViewById(R.id.ll_content);
			refreshLayout = (PtrClassicFrameLayout) rootView
					.findViewById(R.id.ptr);
			refreshLayout.disableWhenHorizontalMove(true);
			refreshLayout.setLastUpdateTimeRelateObject(this);
			refreshLayout.setPtrHandler(new PtrHandler() {
				@Override
				@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
						View header) {
					// No pull-to-refresh in mode 0, whose list comes from the arguments.
					return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && refreshEnabled
							&& actionType != 0;
				}

				@Override
				public void onRefreshBegin(PtrFrameLayout frame) {
					// Refresh restarts at rows 1 to 10 and empties the list; when the list is
					// already empty the window is left unchanged.
					if (datas != null && datas.size() > 0) {
						startRow = 1;
						endRow = startRow + 9;
						datas.clear();
					}
					loadData();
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
			clearFooter = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_clear, recyclerView, false);
			// Unchecks every selected item, empties the list, reports the new count to the
			// activity and hides the footer; with nothing selected the tap does nothing.
			clearFooter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (selectedList != null && selectedList.size() > 0) {
						for (Datas family : selectedList) {
							family.setChecked(false);
						}
						selectedList.clear();
						selectActivity.updateCount(selectedList);
						adapter.notifyDataSetChanged();
						clearFooter.setVisibility(View.GONE);
					}
				}
			});
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new JobListAdapter(getActivity(), 1);
		adapter.setOnJobSelectListener(this);
		recyclerView.setAdapter(adapter);
		if(getArguments() != null){
			actionType = getArguments().getInt("actionType", -1);
			if(actionType == 1){
				positionId = getArguments().getString("M_ID");
				checkedLists = (ArrayList<Datas>) getArguments().getSerializable("CHECKED_LISTS");
			}else if (actionType == 0) {
				selectedList = (ArrayList<Datas>) getArguments()
						.getSerializable("M_ID");
				adapter.setFooterView(clearFooter);
			} else if (actionType == 2) {
				// Mode 2 turns off load-more and refresh and swaps in a two-column grid with its
				// own adapter.
				recyclerView.setLoadingListener(null);
				refreshLayout.setEnabled(false);
				gridAdapter = new ListAdapter(getActivity(), 1);
				companyId = getArguments().getString("Aaa110");
				recyclerView.setAdapter(gridAdapter);
				recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
				gridAdapter.setOnItemClickListener(this);
			}
		}
		// Loads now only when visible, or under SelectHyOrZwActivity also when its getType()
		// returns "1"; otherwise loading waits for a later lazyLoad call such as the one in
		// onHiddenChanged.
		if(isSelectMode){
			if(isVisible() || selectActivity.getType().equals("1"))
				lazyLoad();
		}else{
			if (isVisible())
				lazyLoad();
		}
	}
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof SelectHyOrZwActivity){
			this.isSelectMode = true;
			this.selectActivity = (SelectHyOrZwActivity) activity;
		}
	}

	public void lazyLoad() {
		// Mode 0 only rebinds the passed-in list; other modes fetch until hasLoaded is set.
		if (actionType == 0) {
			recyclerView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			adapter.setDatas(selectedList);
		} else if (!hasLoaded) {
			loadData();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if (hasLoaded) {
				// On returning to a loaded mode-1 list, unchecks rows whose post id is among the
				// activity's second-level items; when that list is empty and nothing is checked,
				// every row is unchecked.
				if(actionType == 1){
					ArrayList<Datas> localDatas = selectActivity.getSecondLevelItems();
					if(localDatas != null){
						if(localDatas.size() > 0){
							for(Datas sdatas : datas){
								for(Datas cdatas : localDatas){
									if(sdatas.getPost_id().equals(cdatas.getPost_id())){
										sdatas.setChecked(false);
									}
								}
							}
						}
						else if(selectActivity.getCheckedItems() == null || (selectActivity.getCheckedItems() != null && selectActivity.getCheckedItems().size() == 0)){
							for(Datas sdatas : datas){
								sdatas.setChecked(false);
							}
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
			lazyLoad();
		}
	}

	public void loadData() {
		// Mode 2 asks for rows 1 to 100 in one request, with no paging.
		if (actionType == 2) {
			Up_ZPXXMZCXQBody body = new Up_ZPXXMZCXQBody();
			body.setAaa100(companyId);
			body.setStartrow("1");
			body.setEndrow("100");
			ApiEndpoint.API_V1_APP_ZPXX_MZCX.newRequest(body, getActivity(),
					this).onStart();
		} else {
			Up_Hy_ZwBody body = new Up_Hy_ZwBody();
			body.setStartrow(startRow + "");
			body.setEndrow(endRow + "");
			body.setGwid(positionId);
			ApiEndpoint.API_V1_APP_ZWCX_TWO.newRequest(body, getActivity(),
					this).onStart();
		}

	}

	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity data) {
		refreshLayout.refreshComplete();
		loadingText.setVisibility(View.GONE);
		switch (endpoint) {
		case API_V1_APP_ZWCX_TWO:
			if(data != null){
				Down_HyOrZyListBody hyOrZyBody = (Down_HyOrZyListBody) data.body;
				if (hyOrZyBody.getDatas() != null
						&& hyOrZyBody.getDatas().size() > 0) {
					recyclerView.setVisibility(View.VISIBLE);
					contentLayout.setVisibility(View.VISIBLE);
					// Pre-checks each fetched row whose post id matches any entry in checkedLists.
					if(checkedLists != null && checkedLists.size() > 0){
						for(Datas sdatas : hyOrZyBody.getDatas()){
							for(Datas cdatas : checkedLists){
								if(sdatas.getPost_id().equals(cdatas.getPost_id())){
									sdatas.setChecked(true);
								}
							}
						}
					}
					// Moves the window on by pageSize: after rows 1 to 10 the next request is 11
					// to 20.
					startRow = endRow + 1;
					endRow = endRow + pageSize;
					datas.addAll(hyOrZyBody.getDatas());
					adapter.setDatas(datas);
					hasLoaded = true;
				} else {
					// An empty reply toasts "no more" when rows are already shown and "no data"
					// otherwise; the window stays where it was.
					if (datas != null && datas.size() > 0) {
						AppUtil.showToastCenter(getActivity(), "暂无更多");
					} else {
						AppUtil.showToastCenter(getActivity(), "暂无数据");
					}
				}
			}
			break;
		case API_V1_APP_ZPXX_MZCX:
			List<com.weltevex.shanwei.modal.Down_ZpxxmzcxBody.Datas> tempList = ((Down_ZpxxmzcxBody) data.body)
					.getDatas();
			if (tempList != null && tempList.size() > 0) {
				// Grid rows are appended; lazyLoad fetches only while hasLoaded is false, so a
				// reply with rows is not requested again by it.
				zpDatas.addAll(tempList);
				gridAdapter.setItems(zpDatas);
				hasLoaded = true;
			}
			break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint endpoint,int code, String msg) {
		loadingText.setVisibility(View.GONE);
		refreshLayout.refreshComplete();
		boolean isContinue = true;
		if (datas != null && datas.size() > 0) {
			isContinue = false;
		} else {
			contentLayout.setVisibility(View.GONE);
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
	public void onLeftItemSelected(int sectionPosition) {

	}

	@Override
	public void onRightItemClicked(List<Datas> datas, int position) {
		// In mode 0 the adapter holds selectedList, so the tapped item is handed back to the
		// activity and removed from that list at the same position.
		if (actionType == 0) {
			selectActivity.addSecondLevel(datas.get(position));
			selectedList.get(position).setChecked(false);
			selectedList.remove(position);
			selectActivity.updateCount(selectedList);
			adapter.notifyDataSetChanged();
		} else {
			if(actionType == 1){
				// Checking needs canAddChecked to allow it, with a limit toast when it refuses;
				// unchecking always goes through and is reported with removeChecked.
				if(!datas.get(position).isChecked()){
					if(selectActivity.canAddChecked()){
						selectActivity.addChecked(datas.get(position));
						datas.get(position).setChecked(!datas.get(position).isChecked());
						adapter.notifyDataSetChanged();
					}else{
						AppUtil.showToastCenter(getActivity(), "最多只可选择五项");
					}
				}else{
					selectActivity.removeChecked(datas.get(position));
					datas.get(position).setChecked(datas.get(position).isChecked() ? false : true);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Mode 0 has nothing to page; mode 2 has already dropped its loading listener.
		if (hasLoaded && actionType != 0) {
			loadingText.setVisibility(View.VISIBLE);
			loadData();
		}
	}

	/**
	 * Replaces the rows with the given list's items and rebinds the adapter.
	 */
	public void replaceDatas(ArrayList<Datas> selectedList) {
		if (datas != null && datas.size() > 0) {
			datas.clear();
		}
		datas.addAll(selectedList);
		this.adapter.setDatas(datas);
	}

	/**
	 * Forwards grid clicks, passing the position as checkedCount and isAddMore as isFull.
	 */
	@Override
	public void onItemClick(List<?> datas, int position, boolean isAddMore) {
		// The listener is set only through newCompanyInstance; a copy restored by the system has
		// none, so its clicks are ignored.
		if (listener != null) {
			listener.onItemCheck(datas, position, isAddMore);
		}
	}

	/**
	 * Shows the footer only while selectedList has items; it assumes mode 0, where that list is
	 * set.
	 */
	public void updateClearVisibility() {
		if (selectedList.size() != 0) {
			clearFooter.setVisibility(View.VISIBLE);
		} else {
			clearFooter.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears the check marks in the mode-2 grid.
	 */
	public void refreshGrid() {
		gridAdapter.clearChecked();
	}

}
