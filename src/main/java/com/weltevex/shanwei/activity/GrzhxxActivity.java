/*
 * Shows a person's basic details and account balances for the ID card number returned by
 * AppUtil.getCardId. initView binds the views and then sends the query. onSuccess fills in the
 * masked name, personal number and masked ID card, then rebuilds one inflated row per account
 * record. onError swaps the content for the empty layout and a refresh label that sends the query
 * again.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.GrzhxxReturnBody;
import com.weltevex.shanwei.modal.MineGrzhxxBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.List;

/**
 * 个人账户信息
 */
public class GrzhxxActivity extends BaseActivity implements View.OnClickListener,ResponseCallback{

	private TextView refreshText;
	private LinearLayout emptyLayout;
	private ImageView emptyImage;//没有和错误时图标
	private TextView noteText;//没有和错误文字

	private ScrollView contentScroll;//有数据时父布局
	private TextView nameText;//姓名
	private TextView grnoText;//个人编号
	private TextView idCardText;//身份证号
	private LinearLayout zhxxLayout;//账号信息父布局


	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_grzhxx);
		initTitle();
		initView();
	}


	private void initTitle() {
		setTitle("个人账户信息");
		showBackButton();
	}

	private void initView() {
		contentScroll=(ScrollView)findViewById(R.id.sv_content);
		nameText=(TextView)findViewById(R.id.tv_name);
		grnoText=(TextView)findViewById(R.id.tv_grno);
		idCardText=(TextView)findViewById(R.id.tv_sfzno);
		zhxxLayout=(LinearLayout)findViewById(R.id.ll_zhxx);

		emptyLayout=(LinearLayout)findViewById(R.id.ll_null);
		noteText=(TextView)findViewById(R.id.tv_note);
		refreshText=(TextView)findViewById(R.id.tv_refresh);
		emptyImage = (ImageView)findViewById(R.id.iv_null);
		refreshText.setOnClickListener(this);

		// The query is sent only after every view is bound, because the reply writes straight into
		// them.
		initData();
	}


	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch(v.getId()){
			case R.id.tv_refresh:
				initData();
				break;
		}

	}


	/**
	 * Asks for a single page: row, startrow, endrow and currentpage are all set to 1.
	 */
	private void initData(){
		MineGrzhxxBody mineGrzhxxBody = new MineGrzhxxBody();
		mineGrzhxxBody.setIdcard(AppUtil.getCardId(this));
		mineGrzhxxBody.setRow(1);
		mineGrzhxxBody.setStartrow(1);
		mineGrzhxxBody.setEndrow(1);
		mineGrzhxxBody.setCurrentpage(1);
		ApiEndpoint.API_V1_APP_ZC_GRZGXX.newRequest(mineGrzhxxBody, this, this).onStart();
	}

	@Override
	public void onCancel(ApiEndpoint what) {

	}

	@Override
	public void onSuccess(ApiEndpoint what, BaseEntity obj) {
		switch (what){
			case API_V1_APP_ZC_GRZGXX:
				// Once obj is non-null, the content view is shown at the end whether or not jbxx
				// or datas hold anything. A missing field shows Constants.placeholder instead.
				if(obj!=null){
					GrzhxxReturnBody grzhxxReturnBody =(GrzhxxReturnBody)obj.body;
					if(grzhxxReturnBody.getJbxx()!=null){
						if(!TextUtils.isEmpty(grzhxxReturnBody.getJbxx().getName())){
							nameText.setText(AppUtil.maskName(grzhxxReturnBody.getJbxx().getName()));
						}
						else{
							nameText.setText(Constants.placeholder);
						}
						if(!TextUtils.isEmpty(grzhxxReturnBody.getJbxx().getSbno())){
							grnoText.setText(grzhxxReturnBody.getJbxx().getSbno());
						}
						else{
							grnoText.setText(Constants.placeholder);
						}
						if(!TextUtils.isEmpty(grzhxxReturnBody.getJbxx().getSfzno())){
							String idCard=grzhxxReturnBody.getJbxx().getSfzno();
							String mockIdCard="";
							if(!idCard.equals("")){
								// Keeps the first 8 and last 4 characters with six asterisks
								// between. For example, ABCDEFGHIJKLMNOPQR becomes
								// ABCDEFGH******OPQR.
								String s1 = idCard.substring(0, 8);
								String s = idCard.substring(idCard.length()-4, idCard.length());
								mockIdCard= s1+"******"+s;
							}
							idCardText.setText(mockIdCard);
						}
						else{
							idCardText.setText(Constants.placeholder);
						}
					}
					// Clearing first stops a refresh from stacking a second set of rows under the
					// old ones.
					zhxxLayout.removeAllViews();
					List<GrzhxxReturnBody.Datas> datas = grzhxxReturnBody.getDatas();
					if(datas!=null&&datas.size()>0){
						for(int i=0;i<datas.size();i++){
							if(!TextUtils.isEmpty(datas.get(i).getXzmz())){//险种为空的记录不显示
								View view = View.inflate(this, R.layout.item_grzhxx, null);
								TextView name = (TextView) view.findViewById(R.id.tv_name);
								TextView yue = (TextView)view.findViewById(R.id.tv_yue);
								View lineView= (View)view.findViewById(R.id.v_line);

								// The divider is hidden on the row whose index is the last in
								// datas and shown on the earlier ones.
								if (datas.size() == 1) {
									lineView.setVisibility(View.GONE);
								} else {
									if (i == datas.size() - 1) {
										lineView.setVisibility(View.GONE);
									} else {
										lineView.setVisibility(View.VISIBLE);
									}
								}
								name.setText(TextUtils.isEmpty(datas.get(i).getName())?Constants.placeholder:datas.get(i).getName());
								// Example: a zgye of 1200.50 shows as 1200.50元. An empty value
								// shows the placeholder with no unit.
								yue.setText(TextUtils.isEmpty(datas.get(i).getZgye())?Constants.placeholder:datas.get(i).getZgye()+"元");
								zhxxLayout.addView(view);
							}
						}
					}

					emptyLayout.setVisibility(View.GONE);
					contentScroll.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	@Override
	public boolean onError(ApiEndpoint what, int resultCode, String resultMsg) {
		// 405 gets the no icon and a fixed network message. Other codes show resultMsg with the
		// error icon, and the scroll content is hidden in both cases.
		if(resultCode==405){
			emptyImage.setImageResource(R.drawable.no);
			noteText.setText("暂时搜索不到网络");
		}
		else{
			emptyImage.setImageResource(R.drawable.icon_error);
			noteText.setText(resultMsg);
		}
		emptyLayout.setVisibility(View.VISIBLE);
		contentScroll.setVisibility(View.GONE);
		refreshText.setVisibility(View.VISIBLE);
		return true;
	}
}
