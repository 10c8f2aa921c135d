/*
 * Lets the user pick a start and end year-month, then requests records for the user's ID card ten
 * rows at a time and shows them in a list under a header with name, masked ID number and
 * social-security number. The query button, pull-to-refresh and a pull-up gesture at the bottom of
 * the scroll view all go through loadPage. The result comes back in onSuccess, onError or
 * onCancel, which share pageIndex, isFirstPage, isRefresh, hasMore and loadingFlag with those
 * callers. Pull-to-refresh only works after the query button has been pressed once with a valid
 * range.
 */
package com.weltevex.shanwei.activity.sbjb.dyxxcx;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.IncomeAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.PaymentListResult;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.JbxxData;
import com.weltevex.shanwei.modal.UpGrylzhhrjlBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.CustomListView;
import com.weltevex.shanwei.view.CustomScrollView;
import com.lvfq.pickerview.OptionsPickerView;
import com.lvfq.pickerview.TimePickerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人医疗账户划入记录查询
 */
public class GrylzhszjlActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
	private TextView startTimeView;
	private TextView endTimeView;
	
	private TextView bottomTipView;
	private TextView queryButton;

	private PtrClassicFrameLayout refreshLayout;

	private CustomScrollView scrollView;
	private CustomListView listView;
	private IncomeAdapter adapter;

	// 表头
	private TextView nameView;
	private TextView grNoView;
	private TextView sfzNoView;

	private OptionsPickerView pickerView;

	/**
	 * Raw Y of the previous touch event, so each move can be compared with the one before it; a
	 * negative scrollDeltaY means the finger moved up.
	 */
	float lastTouchY;
	private float scrollDeltaY;

	/**
	 * Message 1 scrolls so the list's top sits at the top of the scroll view; onSuccess sends it
	 * 200 ms after a query or refresh result.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what) {
				case 1:
					scrollView.smoothScrollTo(0, (int) listView.getY());
			}
			return false;
		}
	});

	/**
	 * Zero while no pull-up page request is in flight; every response callback sets it back to
	 * zero, which lets the next pull-up load a page.
	 */
	private int loadingFlag = 0;
	// 分页的页码
	private int pageIndex = 1;
	/**
	 * Range in dash-free form, fixed when page 1 is requested so that later pages use the same
	 * range.
	 */
	private String queryStartTime = "";
	private String queryEndTime = "";
	// 是否可以查询.
	private boolean canQuery = false;
	View headerView;
	// 是否是刷新
	private boolean isRefresh = true;
	/**
	 * Picker positions stay -1 until the user confirms a choice; after that, the picker reopens on
	 * that choice.
	 */
	private int endYearIndex = -1;
	private int endMonthIndex = -1;
	private int startYearIndex = -1;
	private int startMonthIndex = -1;
	/**
	 * Filled by DataModel.initTime; monthsByYear.get(i) holds the months listed for years.get(i),
	 * and the last entry of years is used as the current year.
	 */
	private ArrayList<ArrayList<ProvinceBean>> monthsByYear = new ArrayList<>();
	private ArrayList<ProvinceBean> years = new ArrayList<>();
	private int recentCount = 4; // 近几月：4月内
	/**
	 * Cleared when a page comes back empty, which stops pull-up loading until a query or refresh
	 * sets it again.
	 */
	private boolean hasMore = true;
	/**
	 * Set by loadPage so onSuccess knows whether to replace the rows or append to them.
	 */
	private boolean isFirstPage = false;
	String emptyText = "";
	TimePickerView.Type pickerOptions = null;

	/**
	 * Holds the rows of every loaded page and is passed to the adapter after each page.
	 */
	public List<PaymentListResult.PaymentRecord> dataList = new ArrayList<>();
	
	@Override
	protected void initContent(Bundle bundle) {
		setContentView(R.layout.activity_grylzhszjl);
		initTitle();
		initView();
	}

	private void initTitle() {
		showBackButton();
		setTitle("个人医疗账户划入记录");
	}

	private void initView() {

		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
		refreshLayout.disableWhenHorizontalMove(true);

		refreshLayout.setLastUpdateTimeRelateObject(this);
		refreshLayout.setPtrHandler(new PtrHandler() {
			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View footer) {
				// canQuery keeps pull-to-refresh off until the query button has accepted a range.
				return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, footer) && canQuery;
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A refresh reloads from page 1 and allows paging again.
				isRefresh = true;
				hasMore = true;
				loadPage(1);
			}
		});

		refreshLayout.setResistance(1.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(500);
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);

		scrollView = (CustomScrollView) findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (lastTouchY == -1) {
					lastTouchY = event.getRawY();
				}

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						lastTouchY = event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						scrollDeltaY = event.getRawY() - lastTouchY;
						lastTouchY = event.getRawY();

						// Loads only when the view is scrolled to the bottom, the finger moves up,
						// no load is pending and more rows may exist.
						if (scrollView.canScroll(-1) && !scrollView.canScroll(1)) {
							if (loadingFlag == 0 && scrollDeltaY < 0 && hasMore) {
								loadingFlag++;
								bottomTipView.setText("正在加载...");
								bottomTipView.setVisibility(View.VISIBLE);

								if (loadingFlag == 1) {
									pageIndex++;

									isRefresh = false;
									// 加载下一页
									loadPage(pageIndex);
								}
							}
						}

						break;
				}
				// Returning false lets the scroll view still handle the touch itself.
				return false;
			}
		});

		listView = (CustomListView) findViewById(R.id.list_cx);
		startTimeView = (TextView) findViewById(R.id.tv_starttime);
		startTimeView.setOnClickListener(this);
		endTimeView = (TextView) findViewById(R.id.tv_endtime);
		endTimeView.setOnClickListener(this);
		
		queryButton = (TextView) findViewById(R.id.btn_ljcx);
		queryButton.setOnClickListener(this);

		// The header is inflated once; onSuccess adds it only when rows arrive, and the query
		// button removes it before each new query.
		headerView = getLayoutInflater().inflate(R.layout.listhead_ylbxdyxxcx, null);
		nameView = (TextView) headerView.findViewById(R.id.tv_name);
		grNoView = (TextView) headerView.findViewById(R.id.tv_grno);
		sfzNoView = (TextView) headerView.findViewById(R.id.tv_sfzno);

		bottomTipView = (TextView) findViewById(R.id.tv_bottom);

		adapter = new IncomeAdapter(this);
		listView.setAdapter(adapter);

		DataModel.initTime(years, monthsByYear);
		// 开始日期:近几月的时间
		if(monthsByYear.get(years.size() - 1).size() / recentCount >= 1){
			startTimeView.setText(years.get(years.size() - 1).getPickerViewText() + "-" + monthsByYear.get(years.size() - 1).get(monthsByYear.get(years.size() - 1).size() - recentCount).getPickerViewText() );
		}else{
			startTimeView.setText(years.get(years.size() - 2).getPickerViewText() + "-" + monthsByYear.get(years.size() - 2).get(monthsByYear.get(years.size() - 2).size() - Math.abs(monthsByYear.get(years.size() - 1).size() - recentCount)).getPickerViewText());
		}
		// 结束日期：当前时间
		endTimeView.setText(years.get(years.size() - 1).getPickerViewText() + "-" + monthsByYear.get(years.size() - 1).get(monthsByYear.get(years.size() - 1).size() - 1).getPickerViewText());
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);

		switch (v.getId()) {
			case R.id.btn_ljcx:
				//比较开始时间和结束时间
				if (Integer.parseInt(startTimeView.getText().toString().replace("-", "")) > (Integer.parseInt(endTimeView.getText().toString().replace("-", "")))) {
					AppUtil.showToastCenter(this, "开始时间大于结束时间，请重新选择");
				} else {

					// A new query clears the old rows and header and resets the flags before page
					// 1 is requested.
					if (adapter != null) {
						adapter.clearDatas();
					}
					listView.removeHeaderView(headerView);
					bottomTipView.setVisibility(View.INVISIBLE);
					hasMore = true;
					canQuery = true;
					isRefresh = true;

					// 开始加载第一页.
					loadPage(1);
				}
				break;
			case R.id.tv_endtime:
				showPicker(1);
				break;
			case R.id.tv_starttime:
				showPicker(0);
				break;
		}
	}

	/**
	 * 加载指定的页码
	 * @param page
	 */
	public void loadPage(int page) {
		UpGrylzhhrjlBody body = new UpGrylzhhrjlBody();

		// Page 1 (query or refresh) saves the range; later pages reuse it, so a changed date label
		// waits for a query. The server receives the dates without the dash.
		if (page == 1) {
			queryStartTime = startTimeView.getText().toString().trim().replace("-", "");
			queryEndTime = endTimeView.getText().toString().trim().replace("-", "");
		}
		body.setStarttime(queryStartTime);
		body.setEndtime(queryEndTime);
		body.setIdcard(AppUtil.getCardId(this));
		body.setRow("10");
		body.setCurrentpage(String.valueOf(page));

		// Rows are numbered from 1 in steps of ten: page 3 asks for rows 21 to 30.
		if (page == 1) {
			isFirstPage = true;
			body.setStartrow(String.valueOf(page));
		} else {
			isFirstPage = false;
			body.setStartrow(String.valueOf((page - 1) * 10 + 1));
		}

		body.setEndrow(String.valueOf(page * 10));

		// The answer comes back through this activity's onSuccess, onError or onCancel.
		ApiEndpoint.API_V1_APP_GRYLZHSZXX.newRequest(body, this, this).onStart();
	}

	@Override
	public void onSuccess(ApiEndpoint apiEndpoint, BaseEntity baseEntity) {
		switch (apiEndpoint){
			case API_V1_APP_GRYLZHSZXX:

				if (baseEntity != null) {
					// Stops the pull-to-refresh header for either kind of load.
					refreshLayout.refreshComplete();

					PaymentListResult result = (PaymentListResult) baseEntity.body;

					JbxxData jbxx = result.getJbxx();
					nameView.setText(TextUtils.isEmpty(jbxx.getName()) ? "" : jbxx.getName());
					sfzNoView.setText(TextUtils.isEmpty(jbxx.getSfzno()) ? "" : jbxx.getSfzno());
					String sfzno = jbxx.getSfzno();
					// Masks the ID number by keeping its first 8 and last 4 characters: an
					// 18-character number shows 8 characters, six stars and the last 4.
					if(!sfzno.equals("")){
						String sfzno1 = sfzno.substring(0,8);
						String sfzno2 = sfzno.substring(sfzno.length()-4,sfzno.length());
						sfzNoView.setText(sfzno1+"******"+sfzno2);
					}
					//社保号
					grNoView.setText(TextUtils.isEmpty(jbxx.getSbno()) ? "" : jbxx.getSbno());

					if (result.getDatas() != null && result.getDatas().size() > 0) {
						// The header is added only once, even though every page with rows passes
						// here.
						if (listView.getHeaderViewsCount() == 0) listView.addHeaderView(headerView);
						listView.setVisibility(View.VISIBLE);

						// 如果是第一页
						if (isFirstPage) {
							pageIndex = 1;
							dataList.clear();
							adapter.notifyDataSetChanged();
						}

						dataList.addAll(result.getDatas());
						adapter.setDatas(dataList);
						bottomTipView.setVisibility(View.VISIBLE);
						bottomTipView.setText("上拉查看更多");
					} else {
						// An empty page ends paging; on page 1 it also clears the list and shows
						// the no-data toast, otherwise it only shows the end-of-list tip.
						hasMore = false;
						if (!isFirstPage) {
							bottomTipView.setVisibility(View.VISIBLE);
							bottomTipView.setText("没有更多了");
						} else {
							bottomTipView.setVisibility(View.GONE);
							if (dataList != null && dataList.size() > 0) {
								dataList.clear();
							}
							if (adapter != null) {
								adapter.clearDatas();
							}
							AppUtil.showToastCenter(this, getString(R.string.error_requse_nodata));
						}
					}

					adapter.notifyDataSetChanged();

					// Only queries and refreshes scroll to the list; appended pages leave the
					// scroll position alone.
					if (isRefresh) {
						handler.sendEmptyMessageDelayed(1, 200);
					}

					// Resetting here lets the next pull-up start a new page request.
					loadingFlag = 0;
				}

				break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint apiEndpoint, int code, String msg) {
		// Undoes the pageIndex increment from the failed pull-up, so the same page is requested
		// again next time.
		if (!isFirstPage && pageIndex > 1) {
			pageIndex--;
		}
		loadingFlag = 0;
		refreshLayout.refreshComplete();
		return false;
	}

	@Override
	public void onCancel(ApiEndpoint apiEndpoint) {
		// Same rollback as onError when the request is cancelled.
		if (!isFirstPage && pageIndex > 1) {
			pageIndex--;
		}
		loadingFlag = 0;
		refreshLayout.refreshComplete();
	}
	
	/**
	 * Type 0 edits the start label and any other value edits the end label; each call builds a new
	 * picker over the same year and month lists.
	 */
	public void showPicker(final int type){
		pickerView = new OptionsPickerView<>(this);

		pickerView.setPicker(years, monthsByYear, true);

		pickerView.setCyclic(false);
		// 设置默认选项
		// 开始时间默认选项：   近几月
		if (type == 0) {
			// With no earlier choice, the start picker opens on the same recentCount-back month
			// that initView put in the label.
			if (startYearIndex == -1 && startMonthIndex == -1) {
				if (monthsByYear.get(years.size() - 1).size() / recentCount >= 1) {
					pickerView.setSelectOptions(years.size() - 1, monthsByYear.get(years.size()-1).size() - recentCount);
				} else {
					pickerView.setSelectOptions(years.size() - 2, monthsByYear.get(years.size() - 2).size() - Math.abs(monthsByYear.get(years.size() - 1).size() - recentCount));
				}
			} else {
				pickerView.setSelectOptions(startYearIndex, startMonthIndex);
			}
		} // 结束时间默认选项 ：当前月份
		else {
			if (endYearIndex == -1 && endMonthIndex == -1) {
				pickerView.setSelectOptions(years.size() - 1, monthsByYear.get(years.size() - 1).size() - 1);
			} else {
				pickerView.setSelectOptions(endYearIndex, endMonthIndex);
			}
		}

		pickerView.setTextSize(16);
		pickerView.setLabels("年", "月");
		pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3) {
				try {
					if (type == 0) {
						startYearIndex = options1;
						startMonthIndex = options2;
						startTimeView.setText(years.get(options1).getPickerViewText() + "-" + monthsByYear.get(options1).get(options2).getPickerViewText());
					} else {
						endYearIndex = options1;
						endMonthIndex = options2;
						endTimeView.setText(years.get(options1).getPickerViewText() + "-" + monthsByYear.get(options1).get(options2).getPickerViewText());
					}
				} catch (IndexOutOfBoundsException e) {
					AppUtil.showToastCenter(getApplicationContext(), "请重新选择");
				}
			}

		});
		pickerView.show();
	}
}
