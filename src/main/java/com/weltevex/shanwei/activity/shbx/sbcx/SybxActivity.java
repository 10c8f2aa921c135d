/*
 * Offers the unemployment insurance menu, with rows for contribution details and benefit payment
 * records. Each tap checks login, then the certification flag from AppUtil.getLiveAc. When the
 * flag is 0, the row goes into selectedAction before initData sends API_SMRZ_ISSMRZ, and onSuccess
 * reads that field to open the matching screen. A flag of 2 shows a notice, and other values
 * navigate directly. The only state shared between click handling and the reply is selectedAction.
 */
package com.weltevex.shanwei.activity.shbx.sbcx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.activity.sbjb.PayTheFeesDetailAct;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.SybxdyxxcxActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.IsSmrzBody;
import com.weltevex.shanwei.modal.IsSmrzReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.MessageDialog;

/**
 * 失业保险
 */
public class SybxActivity extends BaseActivity implements
		ResponseCallback {

	/**
	 * Written by onClick_ and read by onSuccess: 0 for contribution details, 1 for payment
	 * records. Any other value leads to no navigation.
	 */
	private int selectedAction;

	public LinearLayout queryDetailLayout;// 用户失业保险缴费查询明细
	public LinearLayout payRecordLayout;// 失业保险待遇发放记录

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sybx);
		setTitle("失业保险");
		showBackButton();
		// Runs after setContentView so that findViewById can see the layout's rows.
		initView();
	}

	public void initView() {
		queryDetailLayout = (LinearLayout) findViewById(R.id.ll_czzgsybxjfmxcx);
		// Both rows report to this activity, and onClick_ branches on their ids.
		queryDetailLayout.setOnClickListener(this);
		payRecordLayout = (LinearLayout) findViewById(R.id.ll_sybxdyffjl);
		payRecordLayout.setOnClickListener(this);
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		Intent intent = new Intent();
		switch (v.getId()) {

		// 用户失业保险缴费查询明细
		case R.id.ll_czzgsybxjfmxcx:
			// Logged-out taps lead only to login, and the chosen row is not kept.
			if (!AppUtil.isLogin(this)) { // 未登录跳转登录页面
				intent.setClass(this, LoginSWActivity.class);
				startActivity(intent);
			} else {
				// Flag 0 sends the row choice to the server lookup instead of navigating now.
				if (AppUtil.getLiveAc(this) == 0) {
					selectedAction = 0;
					initData();

				} else if (AppUtil.getLiveAc(this) == 2) { // 非参保人员
					// Flag 2 shows a notice whose button does nothing further.
					new MessageDialog(this)
							.builder()
							.setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～")
							.setPositiveButton("我知道了", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();

				} else {
					// 进行活体认证了执行跳转
					intent.setClass(this, PayTheFeesDetailAct.class);
					// Direct path for flags other than 0 and 2. The xzlb value 210 must match the
					// one in onSuccess so both paths open the same query.
					intent.putExtra("xzlb", "210");
					startActivity(intent);
				}
			}
			break;

		// 失业保险待遇发放记录
		case R.id.ll_sybxdyffjl:
			if (!AppUtil.isLogin(this)) { // 未登录跳转登录页面
				intent.setClass(this, LoginSWActivity.class);
				startActivity(intent);
			} else {
				if (AppUtil.getLiveAc(this) == 0) {
					// Value 1 makes onSuccess open SybxdyxxcxActivity.
					selectedAction = 1;
					initData();

				} else if (AppUtil.getLiveAc(this) == 2) { // 非参保人员
					new MessageDialog(this)
							.builder()
							.setMessage("您在汕尾市还没有参保，但是可以查询公共信息哦～")
							.setPositiveButton("我知道了", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();

				} else {
					// 进行活体认证了执行跳转
					intent.setClass(this, SybxdyxxcxActivity.class);
					startActivity(intent);
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Requests the certification status for the card id from AppUtil. The reply is delivered to
	 * this activity as ResponseCallback.
	 */
	private void initData() {
		IsSmrzBody body = new IsSmrzBody();
		body.setLoginid(AppUtil.getCardId(this));
		ApiEndpoint.API_SMRZ_ISSMRZ.newRequest(body, this, this).onStart();
	}

	@Override
	public void onSuccess(ApiEndpoint api, BaseEntity entity) {
		switch (api) {
		case API_SMRZ_ISSMRZ:
			// Null entities are dropped. The cast expects IsSmrzReturnBody from this endpoint.
			if (entity != null) {
				IsSmrzReturnBody body = (IsSmrzReturnBody) entity.body;
				if (!AppUtil.isNull(body.getUserinfo())) {

					// Empty realauthtype leads to the certification screen with
					// enterShuaLianAction 2 and an analytics event. The remembered row is not
					// used.
					if (body.getUserinfo().getRealauthtype().equals("")) {
						
						// 没有活体认证
						AnalyticsAgent.onEvent(SybxActivity.this, " register_identify_start");
						Intent intent = new Intent();
						intent.putExtra(Constants.enterShuaLianAction, 2);
						intent.setClass(this, SurvivalCertificationActivity.class);
						startActivity(intent);

					} else {
						// 进行活体认证了
						AppUtil.setLiveAc(SybxActivity.this, 1);

						// 新建查询种类的跳转
						Intent intent = new Intent();
						// Destinations must mirror the direct branches in onClick_.
						switch (selectedAction) {

						case 0:
							// 用户缴费查询明细
							intent.setClass(SybxActivity.this,
									PayTheFeesDetailAct.class);
							intent.putExtra("xzlb", "210");
							startActivity(intent);
							break;

						case 1:
							// 用户待遇发放记录
							intent.setClass(SybxActivity.this,
									SybxdyxxcxActivity.class);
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
	public boolean onError(ApiEndpoint api, int code, String msg) {
		return false;
	}

	@Override
	public void onCancel(ApiEndpoint api) {
	}
}
