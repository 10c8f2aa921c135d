/*
 * A pension calculator form with identity fields, a gender chosen from an action sheet, and a list
 * of payment periods that grows by one row per tap on the add button. The adapter calls
 * onDatesPicked for each row, which attaches click handlers to that row's start and end date
 * views. Those handlers open a two-column year/month picker built from cats and cities, which
 * DataModel.initTime fills once in initView. The picked column indices are kept per row in
 * startTimes and endTimes, so a reopened picker starts at that row's last choice.
 */
package com.weltevex.shanwei.activity.homepage.yljjsq;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.adapter.YljsqAdapter;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.YljsqTimeModel;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.ActionSheet;
import com.weltevex.shanwei.view.CustomListView;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class YljjsqAcitivty extends BaseActivity implements
		YljsqAdapter.OnPositionBoundListener, YljsqAdapter.OnDatesPickedListener {

	public EditText idCardEdit;
	public EditText nameEdit;
	public TextView genderText;
	public EditText pensionAgeEdit;
	public TextView addPaymentButton;
	public TextView calcButton;
	public LinearLayout paymentLayout;
	public CustomListView listView;

	private String[] items_gender = { "男", "女" };
	/**
	 * Holds one entry per payment row shown by the adapter; only the count is used here, not the
	 * entry values.
	 */
	public List<String> items = new ArrayList<>();
	private OptionsPickerView picker;
	private YljsqAdapter childAdapter;
	/**
	 * Indexed by row position; index0 holds the year column and index1 the month column of the
	 * picker.
	 */
	List<YljsqTimeModel> startTimes = new ArrayList<YljsqTimeModel>();
	List<YljsqTimeModel> endTimes = new ArrayList<YljsqTimeModel>();
	ArrayList<ArrayList<ProvinceBean>> cities = new ArrayList<>();
	private ArrayList<ProvinceBean> cats = new ArrayList<>();

	private int maxSize = 4;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_yljjsq);
		setTitle("养老金计算器");
		showBackButton();
		initView();
	}

	/** 初始化控件 */
	public void initView() {
		idCardEdit = (EditText) findViewById(R.id.ed_sfzh);
		nameEdit = (EditText) findViewById(R.id.ed_xm);
		genderText = (TextView) findViewById(R.id.ed_xb);
		genderText.setOnClickListener(this);
		pensionAgeEdit = (EditText) findViewById(R.id.ed_yjtxnl);
		paymentLayout = (LinearLayout) findViewById(R.id.ll_jfqk);
		addPaymentButton = (TextView) findViewById(R.id.tv_tjfqk);
		addPaymentButton.setOnClickListener(this);

		calcButton = (TextView) findViewById(R.id.btn_qjs);
		calcButton.setOnClickListener(this);

		//item默认为1，添加布局
		items.add("1");
		listView = (CustomListView) findViewById(R.id.list_xx);

		childAdapter = new YljsqAdapter(items, this);
		listView.setAdapter(childAdapter);
		childAdapter.setBindListener(this);
		childAdapter.setDateListener(this);
		DataModel.initTime(cats, cities);

	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);

		switch (v.getId()) {
		case R.id.ed_xb:
			new ActionSheet(this).builder().addItems(items_gender,
					new ActionSheet.OnPhotoPickListener() {

						@Override
						public void onItemClick(int i) {
							// The sheet reports 1-based indices: 1 picks the first entry of
							// items_gender and 2 picks the second; any other value leaves the text
							// unchanged.
							switch (i) {
							case 1:
								genderText.setText(items_gender[0]);
								break;
							case 2:
								genderText.setText(items_gender[1]);
								break;

							default:
								break;
							}
						}
					}).show();
			break;
		case R.id.tv_tjfqk:
			// Each added entry gives the adapter one more payment row to draw.
			items.add("1");
			childAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPositionBound(List<?> datas,final int position) {
	
	}

	@Override
	public void onDatesPicked(final int position,final TextView startDateText,final TextView endDateText) {
		startDateText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type 0 selects startTimes and the start label; type 1 selects endTimes and the
				// end label.
				int type=0;
				showDatePicker(type, startDateText, position);
			}
		});

		endDateText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int type=1;
				showDatePicker(type, endDateText, position);
			}
		});
	}

	public void showDatePicker(final int type,
			final TextView dateText, final int position) {

		// A new picker is built on every open, so each row's selection is restored from the stored
		// lists and not from an earlier picker.
		picker = new OptionsPickerView<>(this);
		picker.setPicker(cats, cities, true);
		picker.setCyclic(false);
		if (type==0) {
			// The size check amounts to size > position; for example, with three stored entries,
			// rows 0 to 2 restore their indices and row 3 opens at (0, 0).
			if (startTimes.size() > 0 && startTimes.size() >= position + 1) {
				picker.setSelectOptions(startTimes.get(position).index0, startTimes.get(position).index1);
			} else {
				picker.setSelectOptions(0, 0);
			}
		} else {
			if (endTimes.size() > 0 && endTimes.size() >= position + 1) {
				picker.setSelectOptions(endTimes.get(position).index0, endTimes.get(position).index1);
			} else {
				picker.setSelectOptions(0, 0);
			}
		}
		
		picker.setTextSize(16.0f);
		picker.setLabels("年", "月");
		picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

			
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				try {
					YljsqTimeModel timeModel = new YljsqTimeModel();
					timeModel.setIndex0(options1);
					timeModel.setIndex1(option2);
					if(type==0){
						// An existing entry at this index is overwritten. Otherwise the list is
						// padded with blank entries up to this row and the selection appended.
						if (startTimes.size() > position) {
							startTimes.set(position, timeModel);
						} else {
							while (startTimes.size() < position) startTimes.add(new YljsqTimeModel());
							startTimes.add(timeModel);
						}
					}else {
						if (endTimes.size() > position) {
							endTimes.set(position, timeModel);
						} else {
							while (endTimes.size() < position) endTimes.add(new YljsqTimeModel());
							endTimes.add(timeModel);
						}
					}
					
					// The label joins the year item with the month item under that year; for
					// example, options (0, 0) give the first year's text, a dash, and its first
					// month's text.
					String date = cats.get(options1).getPickerViewText() + "-"
							+ cities.get(options1).get(option2).getPickerViewText();
					dateText.setText(date);
				} catch (IndexOutOfBoundsException e) {
					AppUtil.showToastCenter(getApplicationContext(),
							"请重新选择");
				}
			}
		});
		picker.show();
	}

}
