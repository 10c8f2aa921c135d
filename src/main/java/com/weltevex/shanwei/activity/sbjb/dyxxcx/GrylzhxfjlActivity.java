/*
 * Shows the signed-in card holder's records, ten rows per page, for a start and an end year-month
 * picked in two linked pickers, with holder details in a list header. The pickers read
 * options1/options2, which DataModel.initTime_ fills, and onResume sets both labels to a default
 * range. The query button checks the range, resets paging and calls initData. Scrolling to the
 * bottom advances page and calls initData again. onSuccess appends rows to records for the
 * adapter, while onError and onCancel roll page back and clear loadingFlag. A second request loads
 * a code table for the ylTypeText picker.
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
import com.weltevex.shanwei.adapter.ExpenseAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.AccountResult;
import com.weltevex.shanwei.bean.CodeTypeData;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.Down_GGCXBody;
import com.weltevex.shanwei.modal.JbxxData;
import com.weltevex.shanwei.modal.UpGrylzhhrjlBody;
import com.weltevex.shanwei.modal.Up_GGCXBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.PickerHelper;
import com.weltevex.shanwei.view.CustomListView;
import com.weltevex.shanwei.view.CustomScrollView;
import com.lvfq.pickerview.OptionsPickerView;
import com.lvfq.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.List;

public class GrylzhxfjlActivity extends BaseActivity implements
        	View.OnClickListener, ResponseCallback {
	
	private TextView userNameText;
	private TextView grnoText;
	private TextView ylTypeText;
	private TextView idCardText;
	private TextView startTimeText;
	private TextView endTimeText;
	private CustomListView listView;
	private CustomScrollView scrollView;
	private TextView bottomText;
	private TextView queryButton;
	private LinearLayout ylLayout, startLayout;
	View headerView;
	private LinearLayout titleLayout;
	private TextView balanceText;
	private OptionsPickerView pickerView;
	private ExpenseAdapter adapter;
	/**
	 * Message 1 scrolls the outer scroll view so the list's top edge sits at the top; onSuccess
	 * sends it 200 ms after a query-button load.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 滚动到列表位置
				scrollView.smoothScrollTo(0, (int) listView.getY());
				break;
			}
			return false;
		}
	});
	private ArrayList<CodeTypeData> codeTypes = new ArrayList<CodeTypeData>();
	ArrayList<ArrayList<ProvinceBean>> options2 = new ArrayList<ArrayList<ProvinceBean>>();
	private ArrayList<ProvinceBean> options1 = new ArrayList<ProvinceBean>();
	/**
	 * Set false when a response has no rows, which stops scroll loading; the query button sets it
	 * back to true.
	 */
	private boolean hasMore = true;// 是否还有更多
	/**
	 * Zero means no scroll-triggered load is in flight. The touch listener raises it, and onError,
	 * onCancel and a non-null list response reset it to 0.
	 */
	private int loadingFlag = 0;
	/**
	 * One-based page of ten rows; it selects the row window in initData and decides whether a
	 * response replaces or extends records.
	 */
	private int page = 1;
	/**
	 * Digits-only range saved when page 1 is requested and reused for every later page.
	 */
	private String queryStartTime = "";
	private String queryEndTime = "";
	/**
	 * True for loads from the query button and false for scroll loads. It decides whether the list
	 * is scrolled into view and whether a failure rolls page back.
	 */
	private boolean scrollToTop = true;
	/**
	 * Remembered picker indices; -1 in both means nothing picked yet, so showDatePicker falls back
	 * to the default positions.
	 */
	private int endOption1 = -1;
	private int endOption2 = -1;
	private int startOption1 = -1;
	private int startOption2 = -1;
	/**
	 * Last choice in the code-type picker, passed back in so it reopens on that item.
	 */
	private int selectedIndex = 0;
	String suffix = "";
	TimePickerView.Type pickerCallback = null;
	/**
	 * Rows gathered across all loaded pages; the whole list is handed to the adapter after each
	 * page.
	 */
	public List<AccountResult.AccountItem> records = new ArrayList<AccountResult.AccountItem>();
	
	/**
	 * Number of months in the default range, end month included; see onResume for a worked case.
	 */
	private int stepSize = 4;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_grylzhxfjl);
		initTitle();
		initView();
	}
	
	private void initTitle() {
		showBackButton();
		setTitle("个人医疗账户消费记录");
	}
	
	private void initView() {
		scrollView = (CustomScrollView) findViewById(R.id.scrollView);
		// Returning false lets the scroll view still handle the move while this listener watches
		// for the bottom.
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					break;
				case MotionEvent.ACTION_MOVE:
					// 滑到底部时加载下一页
					if (scrollView.canScroll(-1)
							&& !scrollView.canScroll(1) && loadingFlag == 0
							&& hasMore) {
						// Raised before the request so later MOVE events fail the loadingFlag == 0
						// check until a callback resets it. page advances now and is rolled back
						// on error or cancel.
						loadingFlag++;
						page++;
						bottomText.setText("正在加载...");
						bottomText.setVisibility(View.VISIBLE);
						if (loadingFlag == 1) {
							scrollToTop = false;
							initData();
						}
					}
					break;
				}
				return false;
			}
		});
		listView = (CustomListView) findViewById(R.id.list_cx);
		listView.setEnabled(false);
		ylLayout = (LinearLayout) findViewById(R.id.linear_yllb);
		ylLayout.setVisibility(View.GONE);

		startTimeText = (TextView) findViewById(R.id.tv_starttime);
		startTimeText.setOnClickListener(this);
		endTimeText = (TextView) findViewById(R.id.tv_endtime);
		endTimeText.setOnClickListener(this);
		ylTypeText = (TextView) findViewById(R.id.tv_yllb);
		ylTypeText.setOnClickListener(this);
		queryButton = (TextView) findViewById(R.id.btn_ljcx);
		queryButton.setOnClickListener(this);
		// Inflated once; it is added to the list only when page 1 returns rows and removed before
		// each new query, so it never appears twice.
		headerView = getLayoutInflater().inflate(
				R.layout.listhead_ylbxdyxxcx, null);
		userNameText = (TextView) headerView.findViewById(R.id.tv_name);
		grnoText = (TextView) headerView.findViewById(R.id.tv_grno);
		idCardText = (TextView) headerView.findViewById(R.id.tv_sfzno);
		balanceText = (TextView) headerView.findViewById(R.id.tv_person_yue);

		LinearLayout personYue = (LinearLayout) headerView
				.findViewById(R.id.ll_person_yue);
		personYue.setVisibility(View.VISIBLE);
		View sfzView = headerView.findViewById(R.id.v_sfz);
		sfzView.setVisibility(View.VISIBLE);

		bottomText = (TextView) findViewById(R.id.tv_bottom);
		titleLayout = (LinearLayout) findViewById(R.id.title_yl);

		// 时间数据
		DataModel.initTime_(options1, options2, 12);

		startLayout = (LinearLayout) findViewById(R.id.linear_start);
		LinearLayout.LayoutParams startLayoutPra = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.WRAP_CONTENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are raw pixels, so their size on screen varies with display density.
		startLayoutPra.setMargins(60, 40, 60, 80);// 按像素(px)来指定margin
		startLayout.setLayoutParams(startLayoutPra);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, resetting both labels to the default range. If the last year has 6
		// months, end is index 5 and start is index 6 - 4 = 2, four months in all.
		if (options2.get(options1.size() - 1).size() / stepSize >= 1) {// 最后一个大列表的长度够选，直接在本栏目随意选择
			startTimeText.setText(options1.get(options1.size() - 1)
			        .getPickerViewText()
			        + "-"
			        + options2.get(options1.size() - 1)
			                .get(options2.get(options1.size() - 1).size()
			                        - stepSize).getPickerViewText());

		} else {// 最后一个大列表的长度不够选，选上一个大列表的时间
			// Last year too short. With 2 months there and 12 in the year before, start is index
			// 12 - |2 - 4| = 10 of the previous year, still four months through the end.
			startTimeText.setText(options1.get(options1.size() - 2)
			        .getPickerViewText()
			        + "-"
			        + options2
			                .get(options1.size() - 2)
			                .get(options2.get(options1.size() - 2).size()
			                        - Math.abs(options2.get(
			                                options1.size() - 1).size()
			                                - stepSize)).getPickerViewText());
		}

		// Default end is the last month of the last year.
		endTimeText.setText(options1.get(options1.size() - 1)
		        .getPickerViewText()
		        + "-"
		        + options2.get(options1.size() - 1)
		                .get(options2.get(options1.size() - 1).size() - 1)
		                .getPickerViewText());
	}
	
	@Override
	public void onClick_(View v) {
		switch (v.getId()) {
		case R.id.tv_starttime:
			showDatePicker(0);
			break;
		case R.id.tv_endtime:
			showDatePicker(1);
			break;
		case R.id.tv_yllb:
			// The code table is fetched on the first tap; onSuccess then either sets the label or
			// opens the picker.
			if (codeTypes == null || codeTypes.size() == 0) {
				requestCodeTypes();
			} else {
				showCodeTypePicker(codeTypes);
			}
			break;
		case R.id.btn_ljcx:
			boolean flag = false;
			// Each label is year text, "-", month text. Stripping "-" gives one integer, compared
			// numerically, e.g. 202305 > 202304 when the parts have fixed widths.
			int st = Integer.parseInt(startTimeText.getText().toString()
			        .replace("-", ""));
			int et = Integer.parseInt(endTimeText.getText().toString()
			        .replace("-", ""));
			if (st > et) {
				flag = true;
			}
			if (flag) {
				AppUtil.showToastCenter(this, "开始时间大于结束时间，请重新选择");
			} else {
				// A new query drops old rows and the header and restores paging state, so
				// onSuccess treats the response as page 1 again.
				if (adapter != null) {
					adapter.clearDatas();
				}
				listView.removeHeaderView(headerView);

				hasMore = true;
				scrollToTop = true;
				page = 1;
				initData();
			}
			break;
		}
	}
	
	/**
	 * 请求医疗类别代码表
	 */
	private void requestCodeTypes() {
		// Asks for the whole code table in a single 100-row page.
		Up_GGCXBody body = new Up_GGCXBody();
		body.setCodetype("BKC108");
		body.setRow(100);
		body.setCurrentpage(1);
		body.setStartrow(1);
		body.setEndrow(100);
		ApiEndpoint.API_V1_APP_ZC_GGCX.newRequest(body, this,
				this).onStart();
	}
	
	
	/**
	 * 请求列表数据
	 */
	public void initData() {
		// The row window follows page: page 1 asks rows 1–10, page 3 asks rows 21–30 (startrow
		// (3-1)*10+1, endrow 3*10).
		UpGrylzhhrjlBody body = new UpGrylzhhrjlBody();
		body.setIdcard(AppUtil.getCardId(this));
		// Page 1 saves the range; later pages reuse it, so a changed date label waits for a query.
		if (page == 1) {
			queryStartTime = startTimeText.getText().toString().trim()
			        .replace("-", "");
			queryEndTime = endTimeText.getText().toString().trim()
			        .replace("-", "");
		}
		body.setStarttime(queryStartTime);
		body.setEndtime(queryEndTime);
        body.setRow("10");
        body.setCurrentpage(String.valueOf(page));
        if(page == 1){
        	body.setStartrow(String.valueOf(page));
        }else{
        	body.setStartrow(String.valueOf((page - 1) * 10 + 1));
        }
        body.setEndrow(String.valueOf(page * 10));
        // This activity is both context and callback, so the reply lands in onSuccess, onError or
        // onCancel.
        ApiEndpoint.API_V1_APP_GRYLZHXFJL.newRequest(body, this,
				this).onStart();
	}
	
	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity baseEntity) {
			switch (endpoint) {
			case API_V1_APP_GRYLZHXFJL:
				// Header fields are refreshed from the holder block on every page, not only the
				// first.
				if(baseEntity!= null){
					AccountResult body = (AccountResult) baseEntity.body;
					JbxxData mje = body.getJbxx();
					
					userNameText.setText(mje.getName());
					String num = mje.getSfzno();
					// Keeps the first 8 and the last 4 characters with six asterisks between them;
					// an empty value leaves the label as it was.
					if(!num.equals("")){
						// 身份证号中间部分打码显示
						String num1 = num.substring(0,8);
						String num2 = num.substring(num.length()-4, num.length());
						idCardText.setText(num1+"******"+num2);
					}
					
					grnoText.setText(mje.getSbno());
					
					balanceText.setText(mje.getZgye());
					
					if (body.getDatas() != null && body.getDatas().size() > 0) {
						// Page 1 replaces records and shows the header; later pages only append to
						// it.
						if(page == 1){
							records.clear();
							listView.addHeaderView(headerView);
						}
						records.addAll(body.getDatas());
						// The adapter is created once and reused; each page hands it the full
						// accumulated list.
						if (adapter == null) {
							adapter = new ExpenseAdapter(GrylzhxfjlActivity.this);
							listView.setAdapter(adapter);
						}
						adapter.setDatas(records);
						listView.setVisibility(View.VISIBLE);
					} else {
						// An empty page ends scroll loading. On page 1 it also clears shown rows
						// and shows a toast; on later pages it shows an end-of-list footer.
						hasMore = false;
						if (page != 1) {
							bottomText.setVisibility(View.VISIBLE);
							bottomText.setText("没有更多了");
						} else {// 第一页无数据，清空显示数据
							if (records != null && records.size() > 0) {
								records.clear();
							}
							if (adapter != null) {
								adapter.clearDatas();
							}
							bottomText.setVisibility(View.GONE);
							AppUtil.showToastCenter(this, "此时间段内无记录");
						}
					}
					// Allows the next bottom-of-scroll load.
					loadingFlag = 0;
					if (scrollToTop) {
						handler.sendEmptyMessageDelayed(1, 200);
					}
				}else{
					if (page != 1) {
						bottomText.setVisibility(View.VISIBLE);
						bottomText.setText("没有更多了");
					} else {// 第一页无数据，清空显示数据
						if (records != null && records.size() > 0) {
							records.clear();
						}
						if (adapter != null) {
							adapter.clearDatas();
						}
						bottomText.setVisibility(View.GONE);
						AppUtil.showToastCenter(this, "此时间段内无记录");
					}
				}
				break;
			case API_V1_APP_ZC_GGCX:
				// The old list is emptied, then codeTypes points at the response list.
				Down_GGCXBody down_GGCXBody = (Down_GGCXBody) baseEntity.body;
				if(codeTypes != null && codeTypes.size() > 0){
					codeTypes.clear();
				}
				codeTypes = (ArrayList<CodeTypeData>) down_GGCXBody.getDatas();
				if (codeTypes != null && codeTypes.size() > 0) {
					// While the label still shows its placeholder, the first entry is filled in
					// without opening the picker.
					if (TextUtils.equals(ylTypeText.getText().toString().trim(), "请选择")) {
						ylTypeText.setText(codeTypes.get(0).getName());
					} else {
						showCodeTypePicker(codeTypes);
					}
				}

				break;
			}
	}
	
	@Override
	public boolean onError(ApiEndpoint endpoint, int code, String errorMsg) {
		// Only a failed scroll load (scrollToTop false, page above 1) steps page back, so the next
		// scroll asks for the same page again.
		if (endpoint == ApiEndpoint.API_V1_APP_GRYLZHXFJL && !scrollToTop && page > 1) {
			page--;
		}
		bottomText.setVisibility(View.INVISIBLE);
		loadingFlag = 0;
		return false;
	}
	
	@Override
	public void onCancel(ApiEndpoint endpoint) {
		if (endpoint == ApiEndpoint.API_V1_APP_GRYLZHXFJL && !scrollToTop && page > 1) {
			page--;
		}
		loadingFlag = 0;
		bottomText.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * The picked text goes into ylTypeText, and its index is kept in selectedIndex for the next
	 * opening.
	 */
	private void showCodeTypePicker(ArrayList<CodeTypeData> months) {
		PickerHelper.showCodeTypePicker(new OptionsPickerView(this),
				ylTypeText, months, new PickerHelper.ValueCallback() {
					@Override
					public void onValuePicked(String value, String pickerValue) {
						ylTypeText.setText(value);
					}
				}, new PickerHelper.IndexCallback() {
					@Override
					public void onIndexPicked(int index) {
						selectedIndex = index;
					}
				}, selectedIndex);
	}

	
	/**
	 * field 0 edits the start label and 1 the end label. A fresh linked picker is built on each
	 * call and opens on the remembered indices or on the same default as onResume.
	 */
	public void showDatePicker(final int field) {
		pickerView = new OptionsPickerView<>(this);
		pickerView.setPicker(options1, options2, true);
		pickerView.setCyclic(false);
		if (field == 0) {
			if (startOption1 == -1 && startOption2 == -1) {
				if (options2.get(options1.size() - 1).size() / stepSize >= 1) {// 最后一个大列表的长度够选，直接在本栏目随意选择
					pickerView.setSelectOptions(options1.size() - 1, options2
					        .get(options1.size() - 1).size() - stepSize);
				} else {// 最后一个大列表的长度不够选，选上一个大列表的时间
					pickerView.setSelectOptions(options1.size() - 2, options2
							.get(options1.size() - 2).size()
							- Math.abs(options2.get(options1.size() - 1).size()
									- stepSize));
				}
			} else {
				pickerView.setSelectOptions(startOption1, startOption2);
			}
		} else {
			if (endOption1 == -1 && endOption2 == -1) {
				pickerView.setSelectOptions(options1.size() - 1, options2
						.get(options1.size() - 1).size() - 1);
			} else {
				pickerView.setSelectOptions(endOption1, endOption2);
			}
		}
		pickerView.setTextSize(16);
		pickerView.setLabels("年", "月");
		pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1_, int options2_, int options3_) {
				try {
					if (field == 0) {
						startOption1 = options1_;// 记录选择项
						startOption2 = options2_;// 记录选择项
						startTimeText.setText(options1.get(options1_)
						        .getPickerViewText()
						        + "-"
						        + options2.get(options1_).get(options2_)
						                .getPickerViewText());
					} else {
						endOption1 = options1_;// 记录选择项
						endOption2 = options2_;// 记录选择项
						endTimeText.setText(options1.get(options1_)
						        .getPickerViewText()
						        + "-"
						        + options2.get(options1_).get(options2_)
						                .getPickerViewText());
					}
				} catch (IndexOutOfBoundsException e) {
					AppUtil.showToastCenter(getApplicationContext(),
							"请重新选择");
				}
			}
		});
		pickerView.show();
	}
}
