/*
 * Menu of benefit-information queries: each row opens a query screen, but only for a logged-in
 * user who has passed real-name verification. A tap without login starts the login screen for a
 * result. When the stored live-verification flag is 0, the tapped row's code is saved in
 * selectedType and a verification check request is sent; otherwise the target screen opens at
 * once. onSuccess reads the check result and either starts face verification or stores the flag as
 * 1 and opens the screen that selectedType names, so selectedType must be set before initData
 * runs.
 */
package com.weltevex.shanwei.activity.sbjb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.GrylzhxfjlActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.Gsdyxxcx_Activity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.JzdjxxcxActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.SybxdyxxcxActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.Sybxdyxxcx_Activity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.YlbxdyxxcxActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.YljsxxcxActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.IsSmrzBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

/**
 * 待遇信息查询
 */
public class DyxxcxActivity extends BaseActivity implements
		View.OnClickListener, ResponseCallback {
	// 实名认证后要打开的页面
	private int selectedType;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_dyxxcx);
		initView();
		initTitle();
	}

	/**
	 * Registers this activity as the click listener on each menu row; onClick_ dispatches the taps
	 * by view id.
	 */
	private void initView() {
		LinearLayout llBackParentActivity = (LinearLayout) findViewById(R.id.ll_ylbxdyxxcx);
		llBackParentActivity.setOnClickListener(this);

		LinearLayout llZxgclbcx = (LinearLayout) findViewById(R.id.ll_ylbxdyxxcx_);
		llZxgclbcx.setOnClickListener(this);
		LinearLayout ll_grylzhxfjl = (LinearLayout) findViewById(R.id.ll_grylzhxfjl);
		ll_grylzhxfjl.setOnClickListener(this);// 个人医疗账户消费记录
		LinearLayout ll_jzdjxxcx = (LinearLayout) findViewById(R.id.ll_jzdjxxcx);
		ll_jzdjxxcx.setOnClickListener(this);// 居住登记信息查询
		LinearLayout ll_yljsxxcx = (LinearLayout) findViewById(R.id.ll_yljsxxcx);
		ll_yljsxxcx.setOnClickListener(this);
		LinearLayout ll_gsrdxxcx= (LinearLayout) findViewById(R.id.ll_gsrdxxcx);
		ll_gsrdxxcx.setOnClickListener(this);
		LinearLayout ll_ldnljdxxcx= (LinearLayout) findViewById(R.id.ll_ldnljdxxcx);
		ll_ldnljdxxcx.setOnClickListener(this);//劳动能力信息查询
		
		LinearLayout ll_gsbxdyxxcx= (LinearLayout) findViewById(R.id.ll_gsbxdyxxcx);
		ll_gsbxdyxxcx.setOnClickListener(this);//工伤保险信息查询
		LinearLayout ll_sybxdy= (LinearLayout) findViewById(R.id.ll_sybxdy);
		ll_sybxdy.setOnClickListener(this);
		LinearLayout ll_sybxdyxxcx= (LinearLayout) findViewById(R.id.ll_sybxdyxxcx);
		ll_sybxdyxxcx.setOnClickListener(this);
		
	}

	private void initTitle() {
		setTitle("待遇信息查询");
		showBackButton();
		}

	@Override
	public void onClick_(View v) {
		// One intent is built per tap; each case below follows the same three-way check.
		Intent intent = new Intent();
		switch (v.getId()) {
		// Pattern for every case: no login sends the user to LoginSWActivity with request code 2;
		// a live flag of 0 records this row as type 2 and asks the server for real-name status;
		// any other flag opens the screen directly.
		case R.id.ll_grylzhxfjl://个人医疗账户消费记录
			if (AppUtil.isLogin(this)) {
				if(AppUtil.getLiveAc(this) == 0){
					selectedType = 2;
					initData();
				}else{
					intent.setClass(this, GrylzhxfjlActivity.class);
					startActivity(intent);
				}
			}else{
				Intent intent2 = new Intent(this, LoginSWActivity.class);
				startActivityForResult(intent2, 2);
			}
			break;
		case R.id.ll_gsbxdyxxcx: // 工伤保险待遇信息查询
			if (AppUtil.isLogin(this)) {
				if(AppUtil.getLiveAc(this) == 0){
					selectedType = 5;
					initData();
				}else{
					// The same title and titletype extras are repeated in case 5 of onSuccess, so
					// both paths must be changed together.
					intent.setClass(this, Gsdyxxcx_Activity.class);
					intent.putExtra("titlegs", "工伤保险待遇信息查询");
					intent.putExtra("titletype", 0);
					startActivity(intent);
				}
			}else{
				Intent intent2 = new Intent(this, LoginSWActivity.class);
				startActivityForResult(intent2, 2);
			}
			break;
		case R.id.ll_jzdjxxcx: // 居住登记信息查询
			if (AppUtil.isLogin(this)) {
				if(AppUtil.getLiveAc(this) == 0){
					selectedType = 3;
					initData();
				}else{
					intent.setClass(this, JzdjxxcxActivity.class);
					startActivity(intent);
				}
			}else{
				Intent intent2 = new Intent(this, LoginSWActivity.class);
				startActivityForResult(intent2, 2);
			}
			break;
		case R.id.ll_sybxdy: // 失业保险待遇信息
			if (AppUtil.isLogin(this)) {
				if(AppUtil.getLiveAc(this) == 0){
					selectedType = 6;
					initData();
				}else{
					intent.setClass(this, SybxdyxxcxActivity.class);
					intent.putExtra("titlegs", "失业保险待遇信息查询");
					intent.putExtra("titletype", 1);
					startActivity(intent);
				}
			}else{
				Intent intent2 = new Intent(this, LoginSWActivity.class);
				startActivityForResult(intent2, 2);
			}
			break;
		case R.id.ll_sybxdyxxcx:
			if (AppUtil.isLogin(this)) {
				if(AppUtil.getLiveAc(this) == 0){
					selectedType = 7;
					initData();
				}else{
					intent.setClass(this, Sybxdyxxcx_Activity.class);
					startActivity(intent);
				}
			}else{
				Intent intent2 = new Intent(this, LoginSWActivity.class);
				startActivityForResult(intent2, 2);
			}
			break;
		case R.id.ll_ylbxdyxxcx_:
			if (AppUtil.isLogin(this)) {
				if(AppUtil.getLiveAc(this) == 0){
					selectedType = 0;
					initData();
				}else{
					// Both ll_ylbxdyxxcx rows open YlbxdyxxcxActivity and differ only in the LX
					// extra: "2" for this row (type 0) and "-1" for the other (type 1).
					intent.setClass(this, YlbxdyxxcxActivity.class);
					intent.putExtra("LX", "2");
					startActivity(intent);
				}
			}else{
				Intent intent2 = new Intent(this, LoginSWActivity.class);
				startActivityForResult(intent2, 2);
			}
			break;
		case R.id.ll_ylbxdyxxcx:
			if (AppUtil.isLogin(this)) {
				if(AppUtil.getLiveAc(this) == 0){
					selectedType = 1;
					initData();
				}else{
					intent.setClass(this, YlbxdyxxcxActivity.class);
					intent.putExtra("LX", "-1");
					startActivity(intent);
				}
			}else{
				Intent intent2 = new Intent(this, LoginSWActivity.class);
				startActivityForResult(intent2, 2);
			}
			break;
		case R.id.ll_yljsxxcx:
			if (AppUtil.isLogin(this)) {
				if(AppUtil.getLiveAc(this) == 0){
					selectedType = 4;
					initData();
				}else{
					intent.setClass(this, YljsxxcxActivity.class);
					startActivity(intent);
				}
			}else{
				Intent intent2 = new Intent(this, LoginSWActivity.class);
				startActivityForResult(intent2, 2);
			}
			break;
		}
	}
	
	// 是否实名认证
	private void initData() {
		// Sends the login card id to the real-name check endpoint with this activity as callback;
		// the answer arrives in onSuccess, which relies on the selectedType set just before this
		// call.
		IsSmrzBody body = new IsSmrzBody();
		body.setLoginid(AppUtil.getCardId(this));
		ApiEndpoint.API_SMRZ_ISSMRZ.newRequest(body, this, this).onStart();

	}

	@Override
	public void onSuccess(ApiEndpoint api, BaseEntity responses) {
		switch (api) {
		case API_SMRZ_ISSMRZ:
			if (responses != null) {
				// A non-null entity for this endpoint is cast to IsSmrzReturnBody to read the user
				// info.
				IsSmrzReturnBody returnBody = (IsSmrzReturnBody) responses.body;
				if (!AppUtil.isNull(returnBody.getUserinfo())) {
					// An empty realauthtype sends the user to SurvivalCertificationActivity with
					// enterShuaLianAction 2 instead of the chosen screen, and this method opens
					// nothing further.
					if (returnBody.getUserinfo().getRealauthtype()
							.equals("")) {
						AnalyticsAgent.onEvent(this, " register_identify_start");
						Intent intent = new Intent();
						intent.putExtra(Constants.enterShuaLianAction, 2);
						intent.setClass(this, SurvivalCertificationActivity.class);
						startActivity(intent);
					} else {
						// Storing 1 makes later taps in onClick_ skip the server check and open
						// screens directly.
						AppUtil.setLiveAc(this, 1);
						Intent intent = new Intent();
						// Each case repeats the direct-open branch of the matching onClick_ case
						// with the same extras; an unknown type opens nothing.
						switch (selectedType) {
						case 0:
							intent.setClass(this, YlbxdyxxcxActivity.class);
							intent.putExtra("LX", "2");
							startActivity(intent);
							break;
						case 1:
							intent.setClass(this, YlbxdyxxcxActivity.class);
							intent.putExtra("LX", "-1");
							startActivity(intent);
							break;
						case 2://2：个人医疗账户消费
							intent.setClass(this, GrylzhxfjlActivity.class);
							startActivity(intent);
							break;
						case 3://3：居住登记信息
							intent.setClass(this, JzdjxxcxActivity.class);
							startActivity(intent);
							break;
						case 4:
							intent.setClass(this, YljsxxcxActivity.class);
							startActivity(intent);
							break;
						case 5://5：工伤保险信息
							intent.setClass(this, Gsdyxxcx_Activity.class);
							intent.putExtra("titlegs", "工伤保险待遇信息查询");
							intent.putExtra("titletype", 0);
							startActivity(intent);
							break;
						case 6://失业保险待遇信息
							intent.setClass(this, SybxdyxxcxActivity.class);
							intent.putExtra("titlegs", "失业保险待遇信息查询");
							intent.putExtra("titletype", 1);
							startActivity(intent);
							break;
						case 7:
							intent.setClass(this, Sybxdyxxcx_Activity.class);
							startActivity(intent);
							break;
						default:
							break;
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint api, int code, String message) {
		// A failed check opens no screen and leaves selectedType unchanged.
		return false;
	}

	@Override
	public void onCancel(ApiEndpoint api) {

	}

}
