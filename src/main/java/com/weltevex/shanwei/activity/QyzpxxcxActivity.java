/*
 * A search form for company recruitment listings: the user sets a keyword, a category (position or
 * company), a district, industries and positions, and the submit button passes them as extras to
 * QyzpxxActivity. The query values live in the fields districtId, zwType, gwno and sshy. They are
 * written by the dropdown, picker and onActivityResult callbacks and read only at submit. The
 * district list is fetched from the server on the first tap, and onSuccess then opens the picker.
 * Choosing positions requires an industry selection first, because the position screen receives
 * the industry list.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_CXJDBody;
import com.weltevex.shanwei.modal.Down_CXJDBody.Town;
import com.weltevex.shanwei.modal.Down_HyOrZyListBody.Datas;
import com.weltevex.shanwei.modal.Up_CXSSQBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.SpinnerPopup;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class QyzpxxcxActivity extends BaseActivity implements OnFocusChangeListener ,OnItemClickListener,ResponseCallback {

	/**
	 * Request codes that let onActivityResult tell which selection screen returned; this one is
	 * used for the industry screen.
	 */
	private static final int REQUEST_SELECT_DISTRICT = 10010;//行业请求值
	private static final  int REQUEST_SELECT_POST = 10086;//职位请求值
	private EditText ed_xx;
	private SpinnerPopup leibiePopup;
	private Button btn_leibie;
	private ImageView iv_clearzh;
	private OptionsPickerView mDistrictPicker;
	private TextView districtText;
	private TextView hangyeText;
	private TextView zhiweiText;
	/**
	 * Industries last returned by the selector; they are sent back marked checked so the selector
	 * can show them as already chosen.
	 */
	private ArrayList<Datas> mCheckedItems;
	private List<String> categoryItems = new ArrayList<String>();
	/**
	 * Shared by the industry and position results to build the display text, so it is emptied
	 * before each use.
	 */
	private StringBuilder builder = new StringBuilder();
	private StringBuilder ssbuilder = new StringBuilder();
	private StringBuilder gwbuilder = new StringBuilder();
	/**
	 * Copy of the latest industry selection that is forwarded to the position screen; an empty
	 * list blocks opening that screen.
	 */
	private ArrayList<Datas> mCheckedItemsone = new ArrayList<Datas>();
	private ArrayList<Datas> mCheckedItemstwo = new ArrayList<Datas>();
	/**
	 * Towns received from the server; while this is empty, tapping the district row triggers a
	 * fetch instead of showing the picker.
	 */
	private List<Town> districts = new ArrayList<Town>();
	private List<String> cityNames = new ArrayList<String>();
	/**
	 * Row last chosen in the picker's second column, restored as the initial selection; 0 is the
	 * "不限" entry.
	 */
	private int mIndex = 0;
	/**
	 * An empty districtId, gwno or sshy means no filter on that field; zwType holds the dropdown
	 * position as text, "0" being the first item.
	 */
	private String districtId = "";
	private String  zwType = "0";
	private String  gwno = "";
	private String  sshy = "";
	/**
	 * Picker rows: a "不限" placeholder followed by every entry of districts, rebuilt on each show.
	 */
	List<Town> towns = new ArrayList<Town>();
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_qyzpxxcx);
		initView();
		// Sole entry of the picker's first column, so options1 is always 0.
		cityNames.add("汕尾市");
		initData();
	}
	private void initView() {
		showBackButton();
		setTitle("企业招聘信息查询");
		btn_leibie = (Button) findViewById(R.id.btn_leibie);
		btn_leibie.setOnClickListener(this);
		ed_xx = (EditText) findViewById(R.id.ed_xx);
		ed_xx.setOnFocusChangeListener(this);
		// Shows the clear icon only while the keyword is non-empty; iv_clearzh is assigned below,
		// before any text change can fire this.
		ed_xx.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				if (s == null) {
					iv_clearzh.setVisibility(View.GONE);
				} else if (s.length() == 0) {
					iv_clearzh.setVisibility(View.GONE);
				} else {
					iv_clearzh.setVisibility(View.VISIBLE);
				}
			}
		});
		iv_clearzh = (ImageView) findViewById(R.id.iv_clearzh);
		iv_clearzh.setOnClickListener(this);
		LinearLayout llDidian = (LinearLayout) findViewById(R.id.ll_didian);
		llDidian.setOnClickListener(this);
		districtText = (TextView)findViewById(R.id.tv_didian);
		LinearLayout llHangye = (LinearLayout) findViewById(R.id.ll_hangye);
		llHangye.setOnClickListener(this);
		hangyeText = (TextView)findViewById(R.id.tv_hangye);
		LinearLayout llZhiwei = (LinearLayout) findViewById(R.id.ll_zhiwei);
		llZhiwei.setOnClickListener(this);
		zhiweiText = (TextView)findViewById(R.id.tv_zhiwei);
		TextView tv_commit = (TextView)findViewById(R.id.tv_commit);
		tv_commit.setOnClickListener(this);
		categoryItems.add("职位");
		categoryItems.add("公司");
		// Item clicks in the popup are delivered to onItemClick on this activity.
		leibiePopup = new SpinnerPopup<String>(this, categoryItems, this);
	}
	private void initData() {

	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		case R.id.btn_leibie:
			// The popup is made 40 pixels wider than the button it drops from.
			leibiePopup.setWidth(btn_leibie.getWidth() + 40);
			leibiePopup.showAsDropDown(btn_leibie);
			break;
		case R.id.iv_clearzh:
			ed_xx.setText("");
			break;
		case R.id.ll_didian:		//地点
			// The first tap fetches the towns, and later taps reuse the cached list.
			if(districts!=null && districts.size()>0){
				showDistrictPicker();
			}else{
				requestTowns();
			}
			break;
		case R.id.ll_hangye://行业
			Intent hanyeIntent = new Intent(this,SelectHyOrZwActivity.class);
			hanyeIntent.putExtra("TYPE", "0");
			// Each previous item is flagged checked before being passed, so the selector shows the
			// prior choice.
			if(mCheckedItems!=null && mCheckedItems.size()>0){
				for (Datas datas : mCheckedItems) {
					datas.setChecked(true);
				}
				hanyeIntent.putExtra("CHECKED_LISTS", mCheckedItems);
			}
			startActivityForResult(hanyeIntent, REQUEST_SELECT_DISTRICT);
			break;
		case R.id.ll_zhiwei://职位
			Intent zhiweiIntent = new Intent(this,SelectHyOrZwActivity.class);
			zhiweiIntent.putExtra("TYPE", "1");
			// Without an industry selection, the position screen is not opened and a toast asks
			// for an industry.
			if(mCheckedItemsone!=null && mCheckedItemsone.size()>0){
				for(int i =0;i<mCheckedItemsone.size();i++){	//去除其他选中 只显示第一个
					if(i!= 0){
						mCheckedItemsone.get(i).setChecked(false);
					}
				}
				zhiweiIntent.putExtra("CHECKED_LISTS", mCheckedItemsone);
				zhiweiIntent.putExtra("CHECKED_LISTSTWO", mCheckedItemstwo);
				startActivityForResult(zhiweiIntent, REQUEST_SELECT_POST);
			}else{
				AppUtil.showToastCenter(QyzpxxcxActivity.this,"请选择行业");
			}
			break;
		case R.id.tv_commit://提交
			// Sends the current filter state; a filter never set keeps its initial value ("" or
			// zwType "0").
			Intent inten = new Intent(this,QyzpxxActivity.class);
			inten.putExtra("WHERE", 0);
			inten.putExtra("DistrictsId", districtId);
			inten.putExtra("zwType", zwType);
			inten.putExtra("dwname", ed_xx.getText().toString());
			inten.putExtra("gwno", gwno);
			inten.putExtra("sshy", sshy);
			startActivity(inten);
			break;
		}
	}

	/**
	 * The clear icon is visible only while the field has focus and holds non-blank text.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.ed_xx:
			if (hasFocus) {
				String sring = ed_xx.getText().toString().trim();
				if (!TextUtils.isEmpty(sring))
					iv_clearzh.setVisibility(View.VISIBLE);
				else
					iv_clearzh.setVisibility(View.GONE);
			} else {
				iv_clearzh.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	public void requestTowns() {
		Up_CXSSQBody body = new Up_CXSSQBody();
		// Fixed area code for the town query; the reply arrives in onSuccess.
		body.setCode("441500000000");
		ApiEndpoint.API_V1_APP_ZC_CXJD.newRequest(body, this, this).onStart();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// The list position becomes the category code, for example tapping "公司" (index 1) sets
		// zwType to "1".
		zwType = position+"";
		btn_leibie.setText(categoryItems.get(position));
		leibiePopup.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 8888 is handled; any other result leaves the earlier selection in
		// place.
		if (resultCode== 8888) {
			switch (requestCode) {
			case REQUEST_SELECT_DISTRICT:
				if (data != null) {
					mCheckedItems = (ArrayList<Datas>) data.getSerializableExtra("CHECKED_LIST");
					if(mCheckedItemsone!=null && mCheckedItemsone.size()>0){
						mCheckedItemsone.clear();
					}
					// Resets the industry copy so the position screen gets only the newest
					// industries.
					mCheckedItemsone.addAll(mCheckedItems);
					//拼接选中项的名称和id
					if(mCheckedItems!=null && mCheckedItems.size()>0){
						if(builder != null && builder.length()>0){
							builder.delete(0, builder.length());
						}
						if(ssbuilder!=null && ssbuilder.length()>0){
							ssbuilder.delete(0, ssbuilder.length());
						}
						for (Datas datas : mCheckedItems) {
							builder.append(datas.getPost_name()+",");
							ssbuilder.append(datas.getPost_id()+",");
						}
						// Drops the trailing comma, for example ids 3 and 7 build "3,7," and yield
						// "3,7".
						sshy = ssbuilder.substring(0, ssbuilder.length()-1);
						hangyeText.setText(builder.substring(0, builder.length()-1));
					}else {
						// An empty selection clears the filter and shows the "不限" hint.
						sshy = "";
						hangyeText.setText("");
						hangyeText.setHint("不限");
					}

				}
				break;
			case REQUEST_SELECT_POST://职位Id
				if (data != null) {
					// The returned positions are kept so they can be sent back as CHECKED_LISTSTWO
					// next time.
					mCheckedItemstwo = (ArrayList<Datas>) data.getSerializableExtra("CHECKED_LIST");
					if(mCheckedItemstwo!=null && mCheckedItemstwo.size()>0){
						if(builder != null && builder.length()>0){
							builder.delete(0, builder.length());
						}
						if(gwbuilder!=null && gwbuilder.length()>0){
							gwbuilder.delete(0, gwbuilder.length());
						}
						for (Datas datas : mCheckedItemstwo) {
							builder.append(datas.getPost_name()+",");
							gwbuilder.append(datas.getPost_id()+",");
						}
						// Joined the same way as the industry ids, without the final comma.
						gwno = gwbuilder.substring(0, gwbuilder.length()-1);
						zhiweiText.setText(builder.substring(0, builder.length()-1));;
					}else {
						gwno = "";
						zhiweiText.setText("");
						zhiweiText.setHint("不限");
					}
				}
				break;
			}
		}
	}
	@Override
	public void onSuccess(ApiEndpoint o, BaseEntity entity) {
		switch ((ApiEndpoint)o) {
		case API_V1_APP_ZC_CXJD:
			Down_CXJDBody body =(Down_CXJDBody) entity.body;
			if(body.getTown()!=null && body.getTown().size()>0){
				districts.addAll(body.getTown());
				showDistrictPicker();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint o, int errorCode, String errorMessage) {
		return false;
	}

	@Override
	public void onCancel(ApiEndpoint o) {

	}
	/**
	 * 显示区域选择器
	 */
	public void showDistrictPicker(){
		// A new picker is built on each call, using the current towns list.
		mDistrictPicker = new OptionsPickerView<>(this);
		// The placeholder has an empty id, so choosing it clears the district filter.
		Town town = new Town();
		town.setId("");
		town.setName("不限");
		if(towns!= null && towns.size()>0){
			towns.clear();
		}
		towns.add(town);
		for(int i=0;i<districts.size();i++){
			towns.add(districts.get(i));
		}
		mDistrictPicker.setPicker((ArrayList)cityNames,(ArrayList)towns);
		// The first column stays on the single city, and the second is restored to the last
		// choice.
		mDistrictPicker.setSelectOptions(0, mIndex);
		mDistrictPicker.setCyclic(false);
		mDistrictPicker.setTextSize(14);
		mDistrictPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3) {
				// options2 indexes towns including the placeholder, for example 0 gives districtId
				// "" and the label "汕尾市 不限".
				String tx = towns.get(options2).getPickerViewText();
				mIndex = options2;
				districtId= towns.get(options2).getId();
				districtText.setText("汕尾市 "+tx);
			}
		});
		mDistrictPicker.show();
	}
}
