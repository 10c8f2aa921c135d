/*
 * Collects a name plus an ID type and number, checks them, and sends a PersonVerifyInfo to one of
 * four certificate query endpoints chosen by the "title" extra ("1" to "4"). The same extra sets
 * the page title, and for "4" it hides the ID type row and relabels the number field as a
 * certificate number. The ID type label's text doubles as state: "请选择" means nothing is picked
 * yet, "身份证" maps to way "2", and anything else maps to way "1". When a response lists at least
 * one record, GXjsksCertificate is opened with the values captured at submit time.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.bean.ExamList;
import com.weltevex.shanwei.bean.PersonVerifyInfo;
import com.weltevex.shanwei.bean.RecordList;
import com.weltevex.shanwei.bean.RecordListResult;
import com.weltevex.shanwei.bean.StudentList;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.PickerHelper;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;

/**
 * 证书查询页
 */
public class CertificateQueryActivity extends BaseActivity implements
				ResponseCallback {

	private EditText nameInput,idNumberInput;
	private TextView idTypeText,idNumberLabel,nextButton;
	private ImageView clearNameIcon,clearIdNumberIcon;
	private LinearLayout idCardLayout;
	private View idCardDivider;
	/**
	 * Set on each response from the four known endpoints and read right afterwards to decide
	 * whether to open the list page.
	 */
	private boolean hasCertificate = false;// 是否已经查到证书
	/**
	 * title holds the raw extra "1" to "4", which drives the title, the endpoint and the
	 * validation; name and idNumber are trimmed snapshots taken when the query button is tapped,
	 * so the success handler forwards exactly what was submitted.
	 */
	private String title,name,idNumber;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_certificate_query);
		// initViews must run before initTitle, because the "4" branch there writes to
		// idCardLayout, idCardDivider, idNumberLabel and idNumberInput, which are only assigned in
		// initViews.
		initViews();
		initTitle();
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		Intent intent = getIntent();
		// If the extra is missing, title stays null and no branch matches, so the default title
		// stays, the ID type check still applies and initData later sends no request.
		if (intent != null) {
			title = intent.getStringExtra("title");
		}
		if(TextUtils.equals(title, "1")){
			setTitle("高新技术证书查询");
		}else if(TextUtils.equals(title, "2")){
			setTitle("国家职业资格证书查询");
		}else if(TextUtils.equals(title, "3")){
			setTitle("专项能力证书查询");
		}else if(TextUtils.equals(title, "4")){
			setTitle("技校毕业证书查询");
			// For graduation certificates the ID type row is hidden, so the query button skips the
			// ID type check for "4" and the number typed is a certificate number.
			idCardLayout.setVisibility(View.GONE);
			idCardDivider.setVisibility(View.GONE);
			idNumberLabel.setText("证书号");
			idNumberInput.setHint("请输入证书号");
		}
		showBackButton();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		nameInput = (EditText) findViewById(R.id.ed_name);
		clearNameIcon = (ImageView) findViewById(R.id.iv_clearxm);
		clearNameIcon.setOnClickListener(this);
		idTypeText = (TextView) findViewById(R.id.tv_id_card);
		idCardDivider = findViewById(R.id.v_id_card);
		idCardLayout = (LinearLayout) findViewById(R.id.ll_id_card);
		idNumberLabel = (TextView) findViewById(R.id.tv_id_number);
		idNumberInput = (EditText) findViewById(R.id.ed_id_number);
		clearIdNumberIcon = (ImageView) findViewById(R.id.iv_clearzjhm);
		clearIdNumberIcon.setOnClickListener(this);
		nextButton = (TextView) findViewById(R.id.btn_next);
		
		idTypeText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		addTextWatchers();
	}

	/**
	 * 给输入框添加监听器
	 */
	private void addTextWatchers() {
		nameInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				// The clear icon is visible only while the field holds text; tapping it calls
				// setText(""), which passes back through here and hides it again.
				if (s == null) {
					clearNameIcon.setVisibility(View.GONE);
				} else if (s.length() == 0) {
					clearNameIcon.setVisibility(View.GONE);
				} else {
					clearNameIcon.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		idNumberInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
						int count) {
				if (s == null) {
					clearIdNumberIcon.setVisibility(View.GONE);
				} else if (s.length() == 0) {
					clearIdNumberIcon.setVisibility(View.GONE);
				} else {
					clearIdNumberIcon.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}


	/**
	 * Builds the request from the snapshotted name and number and maps the label's text to a way
	 * code. For example, picking "证书" and typing a number sends way "1". The endpoint constant
	 * chosen here is the one onSuccess switches on to pick the body type.
	 */
	private void initData() {
		PersonVerifyInfo personinfo = new PersonVerifyInfo();
		personinfo.setName(name);
		personinfo.setNo(idNumber);
		if(TextUtils.equals(idTypeText.getText().toString().trim(), "身份证")){
			personinfo.setWay("2");
		}else{
			personinfo.setWay("1");
		}
		if(TextUtils.equals(title, "1")){
			ApiEndpoint.API_GXJSZS_QUERY.newRequest(personinfo, this, this).onStart();// 高新技术证书
		}else if(TextUtils.equals(title, "2")){
			ApiEndpoint.API_GJZYZS_QUERY.newRequest(personinfo, this, this).onStart();// 国家职业证书
		}else if(TextUtils.equals(title, "3")){
			ApiEndpoint.API_ZXNLZS_QUERY.newRequest(personinfo, this, this).onStart();// 专项能力证书
		}else if(TextUtils.equals(title, "4")){
			ApiEndpoint.API_JXBYZS_QUERY.newRequest(personinfo, this, this).onStart();// 技校毕业证书
		}
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
			case R.id.iv_clearxm:// 清空姓名
				nameInput.setText("");
				break;
			case R.id.iv_clearzjhm:// 清空证件号码
				idNumberInput.setText("");
				break;
			case R.id.tv_id_card:// 证件类型
				ArrayList<ProvinceBean> idTypes = buildIdTypeOptions();
				showIdTypePicker(idTypes);
				break;
			case R.id.btn_next://查询
				// Checks run in order: name, ID type (not for "4"), then number. The first failure
				// shows a toast and stops; only input that passes all checks reaches initData.
				name = nameInput.getText().toString().trim();
				idNumber = idNumberInput.getText().toString().trim();
				if(TextUtils.isEmpty(name)){
					AppUtil.showToastCenter(this, "请输入姓名");
				}else if(!TextUtils.equals(title, "4") && TextUtils.equals(idTypeText.getText().toString().trim(), "请选择")){
					AppUtil.showToastCenter(this, "请选择证件类型");
				}else if(TextUtils.isEmpty(idNumber)){
					if(TextUtils.equals(title, "4")){
						AppUtil.showToastCenter(this, "请输入证书号");
					}else{
						AppUtil.showToastCenter(this, "请输入证件号码");
					}
				}else{
					initData();
				}
				break;
		}
	}

	/**
	 * 弹出证书列表页面
	 */
	private void openCertificateList() {
		Intent intent = new Intent(this, GXjsksCertificate.class);
		intent.putExtra("title", title);
		intent.putExtra("name", name);
		// way is recomputed from the label with the same rule as initData, and sent with title,
		// name and number as extras.
		if(TextUtils.equals(idTypeText.getText().toString().trim(), "身份证")){
			intent.putExtra("way", "2");
		}else{
			intent.putExtra("way", "1");
		}
		intent.putExtra("noNumber", idNumber);
		startActivity(intent);
	}
	
	

	/**
	 * 构造证件类型选项
	 */
	private ArrayList<ProvinceBean> buildIdTypeOptions() {
		// Offers two choices. The picker writes the picked key into idTypeText, and that text is
		// all initData and openCertificateList read back.
		ProvinceBean p_1 = new ProvinceBean(1, "身份证");
		ProvinceBean p_2 = new ProvinceBean(1, "证书");
		ArrayList<ProvinceBean> list = new ArrayList<ProvinceBean>();
		list.add(p_1);
		list.add(p_2);
		return list;
	}

	/**
	 * 弹出证件类型选择框
	 */
	private void showIdTypePicker(ArrayList<ProvinceBean> datalist) {
		OptionsPickerView pickerView = new OptionsPickerView(this);
		PickerHelper.showProvincePicker(pickerView, idTypeText, datalist,
					new PickerHelper.ValueCallback2() {
						@Override
						public void onValuePicked(String key, String value) {
							idTypeText.setText(key);
						}
					});
	}

	

	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
		// Each endpoint casts the body to its own list type. A non-null, non-empty datas list sets
		// hasCertificate. Otherwise it is cleared and "无证书信息" is shown. Example: API_GJZYZS_QUERY
		// with an empty StudentList toasts and does not navigate.
		switch (endpoint) {
			case API_GXJSZS_QUERY://高新技术证书列表
				RecordList recordList = (RecordList)entity.body;
				if(recordList != null && recordList.getDatas() != null && recordList.getDatas().size() > 0){
					hasCertificate = true;
				}else{
					hasCertificate = false;
					AppUtil.showToastCenter(this, "无证书信息");
				}
				break;
			case API_GJZYZS_QUERY://国家职业证书列表
				StudentList recordList1 = (StudentList)entity.body;
				if(recordList1 != null && recordList1.getDatas() != null && recordList1.getDatas().size() > 0){
					hasCertificate = true;
				}else{
					hasCertificate = false;
					AppUtil.showToastCenter(this, "无证书信息");
				}
				break;
			case API_ZXNLZS_QUERY://专项能力证书列表
				ExamList recordList2 = (ExamList)entity.body;
				if(recordList2 != null && recordList2.getDatas() != null && recordList2.getDatas().size() > 0){
					hasCertificate = true;
				}else{
					hasCertificate = false;
					AppUtil.showToastCenter(this, "无证书信息");
				}
				break;
			case API_JXBYZS_QUERY://技校毕业证书列表
				RecordListResult recordListResult3 = (RecordListResult)entity.body;
				if(recordListResult3 != null && recordListResult3.getDatas() != null && recordListResult3.getDatas().size() > 0){
					hasCertificate = true;
				}else{
					hasCertificate = false;
					AppUtil.showToastCenter(this, "无证书信息");
				}
				break;
			// Any other endpoint leaves hasCertificate at its previous value.
			default:
				break;
		}
		if(hasCertificate){
			openCertificateList();
		}
	}

	@Override
	public boolean onError(ApiEndpoint endpoint, int errorCode, String errorMsg) {
		// Returns false and takes no other action on the error.
		return false;
	}

	@Override
	public void onCancel(ApiEndpoint endpoint) {

	}

}
