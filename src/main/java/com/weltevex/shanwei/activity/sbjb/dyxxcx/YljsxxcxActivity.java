/*
 * Runs a screen that queries medical settlement records for the id card from AppUtil.getCardId
 * over a year-month range and an optional visit category, showing them ten rows per page below a
 * header with name, sex and birth date. Two date labels and a category label are set through
 * option pickers. The query button resets paging and calls initData, and scrolling to the bottom
 * of the scroll view calls it again for the next page. onSuccess appends each page to records,
 * rebuilds the adapter and moves the currentPage, startRow and endRow window forward. The category
 * list is fetched once and kept in Constants.codeTypeList, and pullLoadCount holds back further
 * page requests until a response, error or cancel clears it.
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
import com.weltevex.shanwei.adapter.HospitalRecordAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.CodeTypeData;
import com.weltevex.shanwei.bean.HospitalRecord;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.Down_GGCXBody;
import com.weltevex.shanwei.modal.JbxxData;
import com.weltevex.shanwei.modal.Up_GGCXBody;
import com.weltevex.shanwei.modal.YljsxxcxBody;
import com.weltevex.shanwei.modal.YljsxxcxReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.CustomListView;
import com.weltevex.shanwei.view.CustomScrollView;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class YljsxxcxActivity extends BaseActivity implements
		View.OnClickListener, ResponseCallback {
	private CustomListView listView;
	private TextView loadMoreView;
	private TextView nameText;
	private TextView sexView;
	private TextView birthdayView;
	OptionsPickerView datePicker;
	OptionsPickerView categoryPicker;
	private CustomScrollView scrollView;
	private TextView startTimeView;
	private TextView endTimeView;
	/**
	 * Message 1 scrolls the page so the list's top sits at the top of the scroll view; onSuccess
	 * posts it with a 200 ms delay after the first page of a button query arrives.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				scrollView.smoothScrollTo(0, (int) listView.getY());
				break;
			default:
				break;
			}
			return false;
		}
	});
	/**
	 * Is 0 while no page request is in flight. The touch listener raises it to 1 before loading,
	 * and a success with rows, an error or a cancel sets it back to 0.
	 */
	private int pullLoadCount = 0;
	private int currentPage = 1;
	/**
	 * True for a query started by the button and false for a page loaded by scrolling; only the
	 * first kind scrolls to the list on success.
	 */
	private boolean firstLoad = true;
	/**
	 * Row window sent with each page request. It starts at 1..10 and moves by ten after each page
	 * that returns rows, so page 2 asks for 11..20.
	 */
	private int startRow = 1;
	private int endRow = 10;
	/**
	 * Range in effect for the current query, copied from the labels only when page 1 is requested.
	 */
	private String queryStartTime = "";
	private String queryEndTime = "";
	private HospitalRecordAdapter adapter;
	View headerView;
	private LinearLayout titleLayout;
	private LinearLayout categoryLayout;
	private TextView queryButton;
	private TextView categoryView;
	private int categoryIndex = 0;
	private String categoryId = "";
	/**
	 * Picker positions last chosen for the end and start labels. A value of -1 means nothing has
	 * been picked yet, so the picker opens at the default month.
	 */
	private int endPickIndex=-1;
	private int endPickSubIndex=-1;
	private int startPickIndex=-1;
	private int startPickSubIndex=-1;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_jzdjxxcx);
		initTitle();
		initView();
	}

	private void initTitle() {
		showBackButton();
		setTitle("医疗费用结算信息查询");
	}

	private void initView() {
		loadMoreView = (TextView) findViewById(R.id.tv_bottom);
		scrollView = (CustomScrollView) findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					// scrolled to the bottom: load the next page once
					if (scrollView.canScroll(-1)
							&& !scrollView.canScroll(1) && pullLoadCount == 0) {
						// Raising the count before the request makes later move events skip this
						// block until a response resets it.
						pullLoadCount++;
						loadMoreView.setVisibility(View.VISIBLE);
						loadMoreView.setText("正在加载...");
						if (pullLoadCount == 1) {
							// Marks this as a follow-on page, so onSuccess does not scroll back to
							// the list top.
							firstLoad = false;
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
		((TextView) findViewById(R.id.tv_yllb_)).setText("就诊类别");
		categoryLayout.setVisibility(View.VISIBLE);
		categoryView = (TextView) findViewById(R.id.tv_yllb);
		categoryView.setText(getResources().getString(R.string.categary_string));
		categoryView.setOnClickListener(this);
		queryButton = (TextView) findViewById(R.id.btn_ljcx);
		queryButton.setOnClickListener(this);

		// The header is inflated once, then removed and added back around each request, so the
		// list shows it only while records exist.
		headerView = getLayoutInflater().inflate(
				R.layout.listhead_ylbxdyxxcx, null);
		nameText = (TextView) headerView.findViewById(R.id.tv_name);
		sexView = (TextView) headerView.findViewById(R.id.tv_grno);
		birthdayView = (TextView) headerView.findViewById(R.id.tv_sfzno);
		((TextView) headerView.findViewById(R.id.tv_sfzno_)).setText("出生日期");
		((TextView) headerView.findViewById(R.id.tv_grno_)).setText("性别");
		listView.addHeaderView(headerView);
		// Fills the year list and one month list per year; the code below treats the last entry of
		// each as the latest month.
		DataModel.initTime(yearOptions, monthOptions);
		// Start defaults to the month that makes recentCount months, the latest included. If the
		// latest year's list holds at least four months, it steps back within that year, so seven
		// months gives index 3. Otherwise it wraps into the previous year: two months there and
		// twelve before gives index 12 - |2 - 4| = 10.
		if (monthOptions.get(yearOptions.size() - 1).size() / recentCount >= 1) {
			startTimeView.setText(yearOptions.get(yearOptions.size() - 1)
					.getPickerViewText()
					+ "-"
					+ monthOptions
							.get(yearOptions.size() - 1)
							.get(monthOptions.get(yearOptions.size() - 1)
									.size() - recentCount)
							.getPickerViewText());
		} else {
			startTimeView.setText(yearOptions.get(yearOptions.size() - 2)
					.getPickerViewText()
					+ "-"
					+ monthOptions
							.get(yearOptions.size() - 2)
							.get(monthOptions.get(yearOptions.size() - 2)
									.size()
									- Math.abs(monthOptions.get(
											yearOptions.size() - 1).size()
											- recentCount))
							.getPickerViewText());
		}

		// End defaults to the last month of the latest year.
		endTimeView.setText(yearOptions.get(yearOptions.size() - 1)
				.getPickerViewText()
				+ "-"
				+ monthOptions
						.get(yearOptions.size() - 1)
						.get(monthOptions.get(yearOptions.size() - 1).size() - 1)
						.getPickerViewText());
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		case R.id.btn_ljcx:
			// Both labels are dash-joined picker texts. With the dashes removed they are compared
			// as integers, so the texts must hold digits only.
			if(Integer.parseInt(startTimeView.getText().toString().replace("-", ""))>Integer.parseInt(endTimeView.getText().toString().replace("-", ""))){
				AppUtil.showToastCenter(this, "开始时间大于结束时间，请重新选择");
				break;
			}
			// A new query starts over at page 1 with rows 1..10 and drops earlier results. Because
			// currentPage is 1, initData re-reads the date labels.
			firstLoad = true;
			startRow = 1;
			endRow = 10;
			currentPage = 1;
			records.clear();
			loadMoreView.setVisibility(View.GONE);
			initData();
			break;
		case R.id.tv_yllb:
			// Categories come from the shared cache when it has entries. Otherwise they are
			// requested, and the picker opens from onSuccess.
			if (Constants.codeTypeList!=null&&Constants.codeTypeList.size()>0) {
				showCategoryPicker(Constants.codeTypeList);
			}else {
				requestCategories();
			}
			break;
		case R.id.tv_starttime:
			showTimePicker(0);
			break;
		case R.id.tv_endtime:
			showTimePicker(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Month options per year, indexed in step with yearOptions; DataModel.initTime fills both in
	 * initView.
	 */
	ArrayList<ArrayList<ProvinceBean>> monthOptions = new ArrayList<ArrayList<ProvinceBean>>();
	private ArrayList<ProvinceBean> yearOptions = new ArrayList<>();

	/**
	 * Number of months, the latest included, covered by the default start month.
	 */
	private int recentCount = 4;

	/**
	 * Type 0 edits the start label and type 1 the end label. Each picker reopens at its last
	 * chosen position, or at the same default initView used if nothing was picked yet.
	 */
	public void showTimePicker(final int type) {

		datePicker = new OptionsPickerView<ProvinceBean>(this);
		if (type == 0) {
			datePicker.setPicker(yearOptions, monthOptions, true);

			if (startPickIndex==-1&&startPickSubIndex==-1) {
				if (monthOptions.get(yearOptions.size() - 1).size()
						/ recentCount >= 1) {
					datePicker.setSelectOptions(yearOptions.size() - 1,
							monthOptions.get(yearOptions.size() - 1).size()
									- recentCount);
				} else {
					datePicker.setSelectOptions(
							yearOptions.size() - 2,
							monthOptions.get(yearOptions.size() - 2).size()
									- Math.abs(monthOptions
											.get(yearOptions.size() - 1).size()
											- recentCount));
				}
			}else {
				datePicker.setSelectOptions(startPickIndex,startPickSubIndex);
			}
		} else {
			datePicker.setPicker(yearOptions, monthOptions, true);
			
			if (endPickIndex==-1&&endPickSubIndex==-1) {
				datePicker.setSelectOptions(yearOptions.size() - 1, monthOptions.get(
						yearOptions.size() - 1).size() - 1);
			}else {
				datePicker.setSelectOptions(endPickIndex, endPickSubIndex);
			}
		}
		datePicker.setCyclic(false);
		datePicker.setTextSize(16);
		datePicker.setLabels("年", "月");
		datePicker
				.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

					@Override
					public void onOptionsSelect(int options1, int option2,
							int options3) {
						// The positions are stored before the lookup, so they keep the new values
						// even when the lookup throws. In that case the label stays as it was and
						// the user is asked to choose again.
						try{
							if (type == 0) {
								startPickIndex=options1;
								startPickSubIndex=option2;
								startTimeView.setText(yearOptions.get(options1)
										.getPickerViewText()
										+ "-"
										+ monthOptions.get(options1)
												.get(option2)
												.getPickerViewText());
							} else {
								endPickIndex=options1;
								endPickSubIndex=option2;
								endTimeView.setText(yearOptions.get(options1)
										.getPickerViewText()
										+ "-"
										+ monthOptions.get(options1)
												.get(option2)
												.getPickerViewText());
							}
						}catch(IndexOutOfBoundsException e){
			    			AppUtil.showToastCenter(getApplicationContext(), "请重新选择");
			    		}
					}

				});
		datePicker.show();
	}

	/**
	 * Asks the shared code endpoint for the AKA130 list, up to 100 entries on one page; the reply
	 * is handled in onSuccess under API_V1_APP_ZC_GGCX.
	 */
	private void requestCategories() {
		Up_GGCXBody up_Body = new Up_GGCXBody();
		up_Body.setCodetype("AKA130");
		up_Body.setRow(100);
		up_Body.setCurrentpage(1);
		up_Body.setStartrow(1);
		up_Body.setEndrow(100);
		ApiEndpoint.API_V1_APP_ZC_GGCX.newRequest(up_Body, this, this)
				.onStart();
	}

	private ArrayList<CodeTypeData> categoryList = new ArrayList<CodeTypeData>();

	private static ArrayList<CodeTypeData> codeTypes = new ArrayList<CodeTypeData>();

	/**
	 * Opens at categoryIndex so the last chosen entry stays selected.
	 */
	private void showCategoryPicker(final ArrayList<CodeTypeData> categories) {
		categoryPicker = new OptionsPickerView<CodeTypeData>(this);
		categoryPicker.setPicker(categories);

		categoryPicker.setTitle("选择类别");
		categoryPicker.setCyclic(false, false, false);
		categoryPicker.setSelectOptions(categoryIndex);
		categoryPicker.setTextSize(15);
		categoryPicker
				.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2,
							int options3) {
						selectCategory(categories, options1);
					}
				});
		categoryPicker.show();
	}

	/**
	 * Stores the position for the next picker and the entry's id, which initData sends as the
	 * visit type.
	 */
	public void selectCategory(ArrayList<CodeTypeData> categorys,
			int position) {
		String category = categorys.get(position).getPickerViewText();
		categoryIndex = position;
		categoryId = categorys.get(position).getId();
		categoryView.setText(category);
	}

	/**
	 * All rows loaded for the current query across its pages; it is cleared only when the query
	 * button starts a new query.
	 */
	public List<HospitalRecord> records = new ArrayList<HospitalRecord>();

	public void initData() {
		// Removed before each request and added back in onSuccess, onError or onCancel when rows
		// exist, so repeated requests do not stack copies of the header.
		listView.removeHeaderView(headerView);
		YljsxxcxBody registerBody = new YljsxxcxBody();
		registerBody.setCurrentpage("" + currentPage);
		registerBody.setIdcard(AppUtil.getCardId(this));
		// Page 1 saves the range; later pages reuse it, so a changed date label waits for a query.
		if (currentPage == 1) {
			queryStartTime = startTimeView.getText().toString().replace("-", "");
			queryEndTime = endTimeView.getText().toString().replace("-", "");
		}
		registerBody.setStarttime(queryStartTime);
		registerBody.setEndtime(queryEndTime);
		registerBody.setStartrow("" + startRow);
		registerBody.setEndrow("" + endRow);
		// Page size, matching the ten-row step of startRow and endRow.
		registerBody.setRow("10");
		registerBody.setJztype(categoryId);
		ApiEndpoint.API_V1_APP_YLJSXXCX.newRequest(registerBody,
				this, this).onStart();
	}

	@Override
	public void onSuccess(ApiEndpoint apiEndpoint, BaseEntity baseEntity) {
		switch (apiEndpoint) {
		case API_V1_APP_YLJSXXCX:

			if (baseEntity != null) {

				YljsxxcxReturnBody returnBody = (YljsxxcxReturnBody) baseEntity.body;
				if (returnBody != null) {
					JbxxData jbxxData = returnBody.getJbxx();
					if (returnBody.getDatas() != null
							&& returnBody.getDatas().size() > 0) {

						records.addAll(returnBody.getDatas());
						// The adapter is rebuilt over the full list each time, so earlier pages
						// stay above the new rows.
						adapter = new HospitalRecordAdapter(
								records, this);
						listView.setAdapter(adapter);
						listView.setVisibility(View.VISIBLE);

						if (firstLoad == true) {
							handler.sendEmptyMessageDelayed(1, 200);
						}
						// Advance to the next window: after page 1 (rows 1..10) the next request
						// asks for page 2, rows 11..20.
						pullLoadCount = 0;
						currentPage++;
						startRow = endRow + 1;
						endRow = endRow + 10;
						loadMoreView.setVisibility(View.VISIBLE);
						loadMoreView.setText("上拉查看更多");
					} else {
						// No rows came back, and the message depends on whether earlier pages
						// exist. pullLoadCount is not reset on this path, so scrolling to the
						// bottom requests nothing more until a later page with rows resets it.
						if (records!=null&&records.size()>0) {
							AppUtil.showToastCenter(this, "暂无更多记录");
							loadMoreView.setText("");
						}else {
							AppUtil.showToastCenter(this, "此时间段内无记录");
							loadMoreView.setText("");
						}
					}
					if (jbxxData != null) {
						nameText.setText(TextUtils.isEmpty(jbxxData.getName()) ? Constants.placeholder : jbxxData.getName());
						birthdayView.setText(TextUtils.isEmpty(jbxxData.getBrithday()) ? Constants.placeholder : AppUtil.normalizeDate(jbxxData.getBrithday()));
						// Sex codes 1, 2 and 9 map to male, female and unknown; any other
						// non-empty code leaves the previous text.
						if (!TextUtils.isEmpty(jbxxData.getSex())) {
							if (jbxxData.getSex().equals("1")) {
								sexView.setText("男");
							} else if (jbxxData.getSex().equals("2")) {
								sexView.setText("女");
							} else if (jbxxData.getSex().equals("9")) {
								sexView.setText("未知");

							}
						} else {
							sexView.setText(Constants.placeholder);

						}
					}

					if (records!=null&&records.size()>0) {
						listView.addHeaderView(headerView);
					}
				}
			} else {
				AppUtil.showToastCenter(this, "此时间段内无记录");
			}
			break;
		case API_V1_APP_ZC_GGCX:
			// The fetched list replaces categoryList and gets a leading 全部 entry. It is then
			// appended to the shared cache so later taps skip the request.
			Down_GGCXBody down_Body = (Down_GGCXBody) baseEntity.body;
			categoryList.clear();
			categoryList = (ArrayList<CodeTypeData>) down_Body
					.getDatas();
			categoryList.add(0, new CodeTypeData("", "全部"));
			
			Constants.codeTypeList.addAll(categoryList);
			showCategoryPicker(categoryList);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint apiEndpoint, int code, String msg) {
		// Clearing the count lets the next bottom scroll retry. The header comes back when rows
		// are already shown, because initData removed it.
		pullLoadCount = 0;
		if (apiEndpoint == ApiEndpoint.API_V1_APP_YLJSXXCX && records.size() > 0) {
			listView.addHeaderView(headerView);
		}
		return false;

	}

	@Override
	public void onCancel(ApiEndpoint apiEndpoint) {
		// Same reset as onError, so a cancelled page can be requested again by scrolling.
		pullLoadCount = 0;
		if (apiEndpoint == ApiEndpoint.API_V1_APP_YLJSXXCX && records.size() > 0) {
			listView.addHeaderView(headerView);
		}
	}
}
