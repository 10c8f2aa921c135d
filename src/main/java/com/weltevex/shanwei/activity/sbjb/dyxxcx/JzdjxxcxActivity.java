/*
 * Lets the user query visit registration records for the ID card number from AppUtil.getCardId,
 * filtered by a year-month range and a visit category. Results show name, birth date and sex above
 * a list that loads ten rows per page. initView fills the default range labels from
 * DataModel.initTime. The query button checks the range, resets the paging fields and calls
 * initData, and a drag at the bottom of the scroll view calls initData again for the next page.
 * onSuccess appends each page to records, advances currentPage, startRow and endRow, and clears
 * loadingCount so another page may load.
 */
package com.weltevex.shanwei.activity.sbjb.dyxxcx;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.VisitRecordAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.CodeTypeData;
import com.weltevex.shanwei.bean.MedicalVisit;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.Down_GGCXBody;
import com.weltevex.shanwei.modal.JbxxData;
import com.weltevex.shanwei.modal.JzdhxxcxReturnBody;
import com.weltevex.shanwei.modal.JzdjxxcxBody;
import com.weltevex.shanwei.modal.Up_GGCXBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.CustomListView;
import com.weltevex.shanwei.view.CustomScrollView;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class JzdjxxcxActivity extends BaseActivity implements View.OnClickListener,
		ResponseCallback {
	private LinearLayout titleLayout;
	private TextView startTimeView;
	private TextView endTimeView;
	private TextView categoryView;
	private LinearLayout categoryLayout;
	private TextView queryView;
	private TextView nameView;
	private TextView birthdayView;
	private TextView sexView;
	private TextView bottomView;
	private CustomListView listView;
	private CustomScrollView scrollView;

	/**
	 * hasMore turns false once a page comes back empty, which stops further bottom-drag loads
	 * until a new query sets it back to true.
	 */
	private boolean hasMore = true;
	/**
	 * Non-zero while a page request is pending: the touch handler loads only when it is 0, and
	 * onSuccess with rows, onError and onCancel set it back to 0.
	 */
	private int loadingCount = 0;
	/**
	 * Paging state sent by initData: page 1 covers rows 1-10, and each non-empty page moves the
	 * window on by 10, so the third request asks for rows 21-30.
	 */
	private int currentPage = 1;
	/**
	 * True means the next successful page adds the header and scrolls to the list.
	 */
	private boolean isFirstPage = true;
	private int startRow = 1;
	private int endRow = 10;
	/**
	 * The range actually sent, as label text with the dash removed; it is captured on page 1 only.
	 */
	private String queryStartTime = "";
	private String queryEndTime = "";

	/**
	 * selectedCategory is the index last picked in the category picker, with -1 meaning none yet
	 * so the picker opens at 0; categoryCode is sent as jztype and stays empty until a pick.
	 */
	private int selectedCategory = -1;
	private String categoryCode = "";
	/**
	 * Wheel indices of the last picked end and start entries; -1 means nothing was picked, so
	 * showDatePicker falls back to the same defaults as initView.
	 */
	private int endYearIndex = -1;
	private int endOptionIndex = -1;
	private int startYearIndex = -1;
	private int startOptionIndex = -1;
	/**
	 * Filled by DataModel.initTime: monthOptions.get(i) holds the month entries for
	 * yearOptions.get(i), and the defaults count back from the last year entry.
	 */
	ArrayList<ArrayList<ProvinceBean>> monthOptions = new ArrayList<ArrayList<ProvinceBean>>();
	private ArrayList<ProvinceBean> yearOptions = new ArrayList<ProvinceBean>();
	/**
	 * Number of month entries the default range spans, the last one included.
	 */
	private int recentCount = 4;
	private static ArrayList<CodeTypeData> categoryCache = new ArrayList<CodeTypeData>();
	private ArrayList<CodeTypeData> categoryItems=new ArrayList<CodeTypeData>();

	private VisitRecordAdapter adapter;
	/**
	 * Every row loaded for the current query; it is cleared on a new query and grows with each
	 * page.
	 */
	public List<MedicalVisit> records = new ArrayList<MedicalVisit>();

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_jzdjxxcx);
		initTitle();
		initView();
	}

	private void initTitle() {
		showBackButton();
		setTitle("就诊登记信息查询");
	}

	/*
	 * 初始化View
	 */
	private void initView() {
		bottomView = (TextView) findViewById(R.id.tv_bottom);
		scrollView = (CustomScrollView) findViewById(R.id.scrollView);
		// Returns false so the scroll view still scrolls itself; loadingCount is raised before
		// initData so later move events cannot send a second request for the same page.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {// 滑动到底部时判定用户已上拉动作,加载更多数据
				case MotionEvent.ACTION_MOVE:
					if (scrollView.canScroll(-1) && !scrollView.canScroll(1)
							&& loadingCount == 0 && hasMore) {
						loadingCount++;
						bottomView.setVisibility(View.VISIBLE);
						bottomView.setText("正在加载...");
						if (loadingCount == 1) {
							isFirstPage = false;
							initData();
						}
					}
					break;

				default:
					break;
				}
				return false;
			}
		});
		listView = (CustomListView) findViewById(R.id.list_cx);
		listView.setEnabled(false);

		titleLayout = (LinearLayout) findViewById(R.id.title_yl);
		startTimeView = (TextView) findViewById(R.id.tv_starttime);
		startTimeView.setOnClickListener(this);
		endTimeView = (TextView) findViewById(R.id.tv_endtime);
		endTimeView.setOnClickListener(this);

		categoryLayout = (LinearLayout) findViewById(R.id.linear_yllb);
		TextView tv_yllb_ = (TextView) findViewById(R.id.tv_yllb_);
		tv_yllb_.setText("就诊类别");
		categoryLayout.setVisibility(View.VISIBLE);

		categoryView = (TextView) findViewById(R.id.tv_yllb);
		categoryView.setOnClickListener(this);
		categoryView.setText(getResources().getString(R.string.categary_string));

		queryView = (TextView) findViewById(R.id.btn_ljcx);
		queryView.setOnClickListener(this);

		// Inflated once and reused: it is added after the first page of a query and removed before
		// a new one, so the list never holds it twice.
		headerView = getLayoutInflater().inflate(
				R.layout.listhead_ylbxdyxxcx, null);
		nameView = (TextView) headerView.findViewById(R.id.tv_name);
		sexView = (TextView) headerView.findViewById(R.id.tv_grno);
		birthdayView = (TextView) headerView.findViewById(R.id.tv_sfzno);
		TextView tv_sfzno_ = (TextView) headerView.findViewById(R.id.tv_sfzno_);
		tv_sfzno_.setText("出生日期");
		TextView tv_grno_ = (TextView) headerView.findViewById(R.id.tv_grno_);
		tv_grno_.setText("性别");

		DataModel.initTime(yearOptions, monthOptions);

		// Default start: with n entries in the last year, n >= 4 picks entry n-4 there (n = 7
		// gives entry 3, four entries up to the last). n < 4 steps back into the previous year,
		// which must exist, and picks size - (4 - n) there (n = 2 with 12 entries gives entry 10).
		if (monthOptions.get(yearOptions.size() - 1).size() / recentCount >= 1) {
			// 开始时间显示当月的前三个月
			startTimeView.setText(yearOptions.get(yearOptions.size() - 1)
					.getPickerViewText()
					+ "-"
					+ monthOptions.get(yearOptions.size() - 1)
							.get(monthOptions.get(yearOptions.size() - 1)
									.size() - recentCount).getPickerViewText());
		} else {
			// 开始时间显示前一年的
			startTimeView
					.setText(yearOptions.get(yearOptions.size() - 2)
							.getPickerViewText()
							+ "-"
							+ monthOptions
									.get(yearOptions.size() - 2)
									.get(monthOptions.get(
											yearOptions.size() - 2).size()
											- Math.abs(monthOptions
													.get(yearOptions.size() - 1)
													.size()
													- recentCount))
									.getPickerViewText());

		}
		// 结束时间显示当月
		endTimeView
				.setText(yearOptions.get(yearOptions.size() - 1)
						.getPickerViewText()
						+ "-"
						+ monthOptions
								.get(yearOptions.size() - 1)
								.get(monthOptions.get(yearOptions.size() - 1)
										.size() - 1).getPickerViewText());
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		case R.id.tv_starttime:
			showDatePicker(0);
			break;
		case R.id.tv_endtime:
			showDatePicker(1);
			break;
		case R.id.tv_yllb:
			// Uses the shared code list when it already holds entries; otherwise it fetches the
			// list, and the reply opens the picker.
			if (Constants.codeTypeList != null ) {
				if (Constants.codeTypeList.size() > 0) {
					showCategoryPicker(Constants.codeTypeList);
				} else {
					requestCategories();
				}
			} else {
				requestCategories();
			}
			break;
		case R.id.btn_ljcx:
			// Labels are compared as integers after dropping the dash, so year text followed by
			// month text must order the same as the joined digits, which holds while month text
			// has a fixed width.
			if (Integer.parseInt(startTimeView.getText().toString()
					.replace("-", "")) > Integer.parseInt(endTimeView.getText()
					.toString().replace("-", ""))) {
				AppUtil.showToastCenter(JzdjxxcxActivity.this,
						"开始时间大于结束时间，请重新选择");
			} else {
				// A new query resets paging to page 1 and rows 1-10, drops old rows and the
				// header, and hides the footer before the first request.
				isFirstPage = true;
				hasMore = true;
				startRow = 1;
				currentPage = 1;
				endRow = 10;
				records.clear();
				listView.removeHeaderView(headerView);
				bottomView.setVisibility(View.GONE);
				initData();
			}
			break;
		}
	}

	private void requestCategories() {
		// Asks for one page of up to 100 category codes; onSuccess handles the reply under
		// API_V1_APP_ZC_GGCX, caches it and shows the picker.
		Up_GGCXBody upBody = new Up_GGCXBody();
		upBody.setCodetype("AKA130");
		upBody.setRow(100);
		upBody.setCurrentpage(1);
		upBody.setStartrow(1);
		upBody.setEndrow(100);
		ApiEndpoint.API_V1_APP_ZC_GGCX.newRequest(upBody, this, this).onStart();
	}

	/**
	 * Both pickers are built anew on each show call.
	 */
	OptionsPickerView datePicker, categoryPicker;

	/**
	 * 显示日期选择器
	 */
	public void showDatePicker(final int timeType) {
		// timeType 0 edits the start label and its indices; any other value edits the end label.
		datePicker = new OptionsPickerView(this);
		if (timeType == 0) {
			datePicker.setPicker(yearOptions, monthOptions, true);
			// With no earlier pick, this preselects the same entries initView used for the default
			// labels.
			if (startYearIndex == -1 && startOptionIndex == -1) {
				if (monthOptions.get(yearOptions.size() - 1).size()
						/ recentCount >= 1) {
					// 开始时间显示当月的前三个月
					datePicker.setSelectOptions(yearOptions.size() - 1, monthOptions
							.get(yearOptions.size() - 1).size() - recentCount);
				} else {
					// 开始时间显示前一年的
					datePicker.setSelectOptions(yearOptions.size() - 2, monthOptions.get(
							yearOptions.size() - 2).size()
							- Math.abs(monthOptions.get(yearOptions.size() - 1)
									.size()
									- recentCount));
				}
			} else {
				datePicker.setSelectOptions(startYearIndex, startOptionIndex);
			}
		} else {
			datePicker.setPicker(yearOptions, monthOptions, true);
			if (endYearIndex == -1 && endOptionIndex == -1) {
				// 默认选中最后一位
				datePicker.setSelectOptions(yearOptions.size() - 1,
						monthOptions.get(yearOptions.size() - 1).size() - 1);
			} else {
				datePicker.setSelectOptions(endYearIndex, endOptionIndex);
			}

		}

		datePicker.setCyclic(false);
		datePicker.setTextSize(16);
		datePicker.setLabels("年", "月");
		datePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// The picked indices are looked up again in the option lists; an out-of-range pair
				// shows a retry toast and leaves the label text unchanged.
				try {
					if (timeType == 0) {
						startYearIndex = options1;
						startOptionIndex = option2;
						startTimeView.setText(yearOptions.get( options1).getPickerViewText() + "-"
								+ monthOptions.get(options1).get(option2).getPickerViewText());
					} else {
						endYearIndex = options1;
						endOptionIndex = option2;
						endTimeView.setText(yearOptions.get( options1).getPickerViewText() + "-"
								+ monthOptions.get(options1).get(option2).getPickerViewText());
					}
				} catch (IndexOutOfBoundsException e) {
					AppUtil.showToastCenter(getApplicationContext(), "请重新选择");
				} catch (Exception e) {
				}

			}
		});
		datePicker.show();

	}

	/**
	 * 显示就医类别
	 */
	private void showCategoryPicker(final ArrayList<CodeTypeData> data) {
		categoryPicker = new OptionsPickerView(this);
		categoryPicker.setPicker(data);
		categoryPicker.setTitle("选择类别");
		categoryPicker.setCyclic(false);
		// Reopens at the last picked index, or at the first entry when nothing was picked.
		categoryPicker.setSelectOptions((selectedCategory != -1) ? selectedCategory : 0);
		categoryPicker.setTextSize(15);


		categoryPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				selectCategory(data, options1);

			}
		});
		categoryPicker.show();
	}

	public void selectCategory(ArrayList<CodeTypeData> data, int index) {
		// Stores the picked index and the entry's id as a string; the code is only sent with the
		// next initData call.
		String tx = data.get(index).getPickerViewText();
		this.selectedCategory = index;
		this.categoryCode = "" + data.get(index).getId();
		categoryView.setText(tx);

	}

	/**
	 * 默认加载
	 */
	public void initData() {
		// Each call sends one page request for the current window, and the reply arrives in
		// onSuccess.
		JzdjxxcxBody bean = new JzdjxxcxBody();
		bean.setIdcard(AppUtil.getCardId(JzdjxxcxActivity.this));
		bean.setEndrow("" + endRow);
		bean.setStartrow("" + startRow);
		// Page 1 saves the range; later pages reuse it, so a changed date label waits for a query.
		if (currentPage == 1) {
			queryStartTime = startTimeView.getText().toString().replace("-", "");
			queryEndTime = endTimeView.getText().toString().replace("-", "");
		}
		bean.setStarttime(queryStartTime);
		bean.setEndtime(queryEndTime);
		bean.setCurrentpage("" + currentPage);
		// The row size of 10 matches the step of 10 that onSuccess adds to startRow and endRow.
		bean.setRow("10");
		bean.setJztype(categoryCode);
		ApiEndpoint.API_V1_APP_JZDJXXCX.newRequest(bean, this, this)
				.onStart();
	}

	View headerView;

	@Override
	public void onSuccess(ApiEndpoint apiEndpoint, BaseEntity responseBody) {
		switch (apiEndpoint) {
		case API_V1_APP_JZDJXXCX:
			if (responseBody != null) {
				JzdhxxcxReturnBody body = (JzdhxxcxReturnBody) (responseBody.body);
				if (body != null) {
					JbxxData jbxx = body.getJbxx();
					if (jbxx != null) {
						// Empty fields show Constants.placeholder; sex codes 1, 2 and 9 map to
						// labels, and any other non-empty code leaves the previous text in place.
						nameView.setText(TextUtils.isEmpty(jbxx.getName()) ? Constants.placeholder : jbxx.getName());
						if (!TextUtils.isEmpty(jbxx.getBrithday())) {
							birthdayView.setText(AppUtil.normalizeDate(jbxx.getBrithday()));
						} else {
							birthdayView.setText(Constants.placeholder);
						}
						if (!TextUtils.isEmpty(jbxx.getSex())) {
							if (jbxx.getSex().equals("1")) {
								sexView.setText("男");
							} else if (jbxx.getSex().equals("2")) {
								sexView.setText("女");
							} else if (jbxx.getSex().equals("9")) {
								sexView.setText("未知");
							}
						} else {
							sexView.setText(Constants.placeholder);
						}
					}
				
					if (body.getDatas() != null && body.getDatas().size()>0) {
						// A new adapter over the whole records list is set on each page.
						records.addAll(body.getDatas());
						adapter = new VisitRecordAdapter(records,JzdjxxcxActivity.this);
						listView.setAdapter(adapter);
						listView.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
						// Only the first page of a query adds the header and, 200 ms later,
						// scrolls to the list through handler message 1.
						if (isFirstPage) {
							handler.sendEmptyMessageDelayed(1, 200);
							listView.addHeaderView(headerView);
						}
						loadingCount = 0;
						// Advances paging: after page 1 succeeds, currentPage is 2 and the window
						// becomes rows 11-20.
						currentPage++;
						startRow = endRow + 1;
						endRow += 10;
						bottomView.setVisibility(View.VISIBLE);
						bottomView.setText("上拉查看更多");
					}else {
						// An empty page ends paging for this query; the toast differs by whether
						// earlier pages loaded rows.
						hasMore = false;
						if (records != null && records.size() > 0) {
							AppUtil.showToastCenter(this, "暂无更多记录");
							bottomView.setText("");
						} else {
							AppUtil.showToastCenter(this, "此时间段内无记录");
							bottomView.setText("");
						}
					}
				}
			} else {
				AppUtil.showToastCenter(this, "此时间段内无记录");
			}
			break;
		case API_V1_APP_ZC_GGCX:
			Down_GGCXBody body = (Down_GGCXBody) responseBody.body;
			// Prepends an entry labelled 全部 at index 0 and appends the list to
			// Constants.codeTypeList, so later taps skip the request; it then opens the picker.
			categoryItems.clear();
			categoryItems= (ArrayList<CodeTypeData>) body.getDatas();
			categoryItems.add(0,new CodeTypeData("","全部"));
			Constants.codeTypeList.addAll(categoryItems);
			showCategoryPicker(categoryItems);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint apiEndpoint, int errorCode, String errorMsg) {
		// Clearing loadingCount lets the next bottom drag retry the same page, since the paging
		// fields only advance on success.
		loadingCount = 0;

		return false;
	}

	@Override
	public void onCancel(ApiEndpoint apiEndpoint) {
		loadingCount = 0;
	}

	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Scrolls so the top edge of the list, header included, sits at the top of the
				// scroll view.
				scrollView.smoothScrollTo(0, (int) listView.getY());
				break;

			default:
				break;
			}
			return false;
		}
	});

}
