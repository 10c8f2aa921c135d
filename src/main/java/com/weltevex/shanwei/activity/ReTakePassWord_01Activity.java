/*
 * First step of password recovery: the user enters an ID card number and a name, which are checked
 * locally before the server is asked whether that user exists. On success, both values go as
 * extras to ReTakePassWord_02Activity. The success handler also branches on a response-head code:
 * 8888 moves on to step two, and 0000 offers registration in a dialog. Each field's clear icon
 * follows its text and focus state.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.SWzcyzsfBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.ConfirmDialog;

public class ReTakePassWord_01Activity extends BaseActivity implements OnClickListener, OnFocusChangeListener,ResponseCallback {

	private EditText ed_cardid;
	private EditText ed_zcname;//输入姓名
	private ImageView iv_clear_cardid;
	private ImageView iv_clear_name;//清除姓名
	private TextView btn_commit;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		// Registers this screen with the application instance.
		ShanWeiApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_retake_mima_01);
		showBackButton();
		ed_zcname = (EditText) findViewById(R.id.ed_zcname);
		ed_zcname.setOnFocusChangeListener(this);
		ed_cardid = (EditText) findViewById(R.id.ed_cardid);
		ed_cardid.setOnFocusChangeListener(this);
		addTextWatchers();
		btn_commit = (TextView) findViewById(R.id.btn_commit);
		btn_commit.setOnClickListener(this);
		iv_clear_cardid = (ImageView) findViewById(R.id.iv_clear_cardid);
		iv_clear_cardid.setOnClickListener(this);
		iv_clear_name = (ImageView) findViewById(R.id.iv_clear_name);
		iv_clear_name.setOnClickListener(this);
		setTitle("找回密码");
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
//		  验证身份证号码合法性
			case R.id.btn_commit:
			// Checks run in order: card number present, card format valid, name present, network
			// available; the first failure shows a toast and stops.
			String idcardNumber = ed_cardid.getText().toString().trim();
			if(!TextUtils.isEmpty(idcardNumber)){
				if(AppUtil.isValidIdCard(idcardNumber)) {
					if(!TextUtils.isEmpty(ed_zcname.getText().toString().trim())){
						// The card number is saved before the network check, so it is stored even
						// when the request is not sent.
						AppUtil.setCardId(ReTakePassWord_01Activity.this,idcardNumber);
						if (AppUtil.isNetworkAvailable(this)) {
							verifyUser();
						} else {
							AppUtil.showToastCenter(ReTakePassWord_01Activity.this, "联网失败请检查网络设置");
						}
					}else{
						AppUtil.showToastCenter(ReTakePassWord_01Activity.this,"请输入姓名");
					}
				}else{
					AppUtil.showToastCenter(ReTakePassWord_01Activity.this, "社会保障号（身份证号码）格式错误");
				}
			}else{
				AppUtil.showToastCenter(ReTakePassWord_01Activity.this, "请输入社会保障号（身份证号码）");
			}
			break;
		case R.id.iv_clear_cardid:
			ed_cardid.setText(null);
			break;
		case R.id.iv_clear_name:
			ed_zcname.setText(null);
			break;
		}
	}

	/**
	 * 验证用户是否存在
	 */
	public void verifyUser() {
		SWzcyzsfBody body = new SWzcyzsfBody();
		// Only the card number goes in the request body; the name is used only as an extra for the
		// next screen.
		body.setIdcard(ed_cardid.getText().toString().trim());
		ApiEndpoint.API_V1_APP_VERIFY_USER_EXIST.newRequest(body, this, this).onStart();
	}

	/**
	 * 监听 身份证号码 和 姓名 text
	 */
	private void addTextWatchers() {
		// Each watcher shows its clear icon while its field holds at least one character.
		ed_cardid.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s == null){
					iv_clear_cardid.setVisibility(View.GONE);
				}else if (s.length() ==0){
					iv_clear_cardid.setVisibility(View.GONE);
				}else {
					iv_clear_cardid.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		ed_zcname.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s == null){
					iv_clear_name.setVisibility(View.GONE);
				}else if (s.length() ==0){
					iv_clear_name.setVisibility(View.GONE);
				}else {
					iv_clear_name.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case  R.id.ed_cardid:
			if(hasFocus){
				String cardid = ed_cardid.getText().toString().trim();
				if(!TextUtils.isEmpty(cardid))
					iv_clear_cardid.setVisibility(View.VISIBLE);
				else
					iv_clear_cardid.setVisibility(View.GONE);
			}else{
				iv_clear_cardid.setVisibility(View.GONE);
			}
			break;
		case R.id.ed_zcname:
			if(hasFocus){
				String name = ed_zcname.getText().toString().trim();
				if(!TextUtils.isEmpty(name))
					iv_clear_name.setVisibility(View.VISIBLE);
				else
					iv_clear_name.setVisibility(View.GONE);
			}else{
				iv_clear_name.setVisibility(View.GONE);
			}
			break;
		}
	}

	@Override
	public void onSuccess(ApiEndpoint o, BaseEntity entity) {
		switch ((ApiEndpoint)o) {
			// Values are reread from the fields when the response arrives, so edits made after
			// committing are the ones passed on.
			case API_V1_APP_VERIFY_USER_EXIST:
				Intent stepTwoIntent = new Intent(this, ReTakePassWord_02Activity.class);
				stepTwoIntent.putExtra("idCard",ed_cardid.getText().toString().trim());
				stepTwoIntent.putExtra("name",ed_zcname.getText().toString().trim());
				startActivity(stepTwoIntent);
				break;
			case API_V1_APP_ZC_YZSF:        //验证社保 身份证
				// Code "8888" proceeds to step two, "0000" shows the registration prompt, and any
				// other code does nothing.
				if (entity != null) {
					DownHead downHead = entity.head;
					if (downHead.getCode().equals("8888")) {
						Intent intent = new Intent(this, ReTakePassWord_02Activity.class);
						intent.putExtra("idCard", ed_cardid.getText().toString().trim());
						intent.putExtra("name", ed_zcname.getText().toString().trim());
						startActivity(intent);
					} else if (downHead.getCode().equals("0000")) {
						// The cancel button has an empty handler, and the confirm button opens
						// RegistActivity.
						new ConfirmDialog(this).builder()
								.setTitle("提示")
								.setMessage("此社会保障号未注册，请先注册")
								.setNegativeButton("取消", new OnClickListener() {

									@Override
									public void onClick(View v) {
									}
								})
								.setPositiveButton("立即注册", new OnClickListener() {

									@Override
									public void onClick(View v) {
										Intent okIntent = new Intent(ReTakePassWord_01Activity.this,
												RegistActivity.class);
										startActivity(okIntent);
									}
								})
								.show();
					}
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
}
