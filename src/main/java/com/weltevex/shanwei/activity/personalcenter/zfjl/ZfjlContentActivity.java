/*
 * Shows one payment record passed in the intent extra "data", writing each field into a text view,
 * or "--" when the field is empty. Tapping the refresh text sends the same request the record list
 * uses, built from the user's number and the record's akb021 value. onSuccess then finds the entry
 * whose aae036 and akb020 both equal the shown record's and rewrites the views from it. Both steps
 * read the record field, so initContent sets it before initView runs.
 */
package com.weltevex.shanwei.activity.personalcenter.zfjl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DzsbkBody;
import com.weltevex.shanwei.modal.DzsbkReturnBody;
import com.weltevex.shanwei.util.AppUtil;

public class ZfjlContentActivity extends BaseActivity implements ResponseCallback{
	/** 支付方式 */
	public TextView tvZffs;
   /** 总金额 */
	public TextView tvZfje;
	/**医院名称*/
	public TextView tvYymc;
	/** 支付时间 */
	public TextView tvZfsj;
	/** 订单状态 */
	public TextView tvBmzt;
	public TextView tvGrbh;
	/** 医院编号 */
	public TextView tvYybh;
	
	/**
	 * The entry being shown; its aae036 and akb020 pair is the key used to find it again in
	 * refreshed results.
	 */
	DzsbkReturnBody.Datas record;
	private LinearLayout llNull;
	private ImageView iv_null;
	private TextView tv_note;
	private TextView tv_refresh;
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_zfjlcontent);
		setTitle("记录详情");
	    showBackButton();
	    // ZfjlcxActivity puts the tapped list entry under "data", and initView dereferences record
	    // at once, so this extra is required.
	    record=(DzsbkReturnBody.Datas) getIntent().getSerializableExtra("data");
	    initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void initView(){
		
		tvYymc=(TextView) findViewById(R.id.tv_yymc);
		tvZfje=(TextView) findViewById(R.id.tv_zfje);
		// Red is the default. When the amount is non-empty the branch below replaces it, so an
		// empty amount stays red and shows "--".
		tvZfje.setTextColor(getResources().getColor(R.color.red));
		tvBmzt=(TextView) findViewById(R.id.tv_ddzt);
		tvZffs=(TextView) findViewById(R.id.tv_zffs);
		tvZfsj=(TextView) findViewById(R.id.tv_xfsj);
		tvGrbh=(TextView) findViewById(R.id.tv_grbh);
		tvYybh=(TextView) findViewById(R.id.tv_yybh);
		llNull=(LinearLayout) findViewById(R.id.ll_null);
		tv_note=(TextView) findViewById(R.id.tv_note);
		tv_refresh=(TextView) findViewById(R.id.tv_refresh);
		iv_null=(ImageView) findViewById(R.id.iv_null);
		tv_refresh.setOnClickListener(this);
		
		tvYymc.setText(TextUtils.isEmpty(record.getAkb021()) ? "--" : record.getAkb021());
		if (!TextUtils.isEmpty(record.getAae058())){
		   // amounts containing "+" are shown in red
		   if (AppUtil.containsString(record.getAae058(), "+")){
			   tvZfje.setTextColor(getResources().getColor(R.color.text_red_001));
		   }else{
			   tvZfje.setTextColor(getResources().getColor(R.color.text_color01));
		   }
		}
		tvZfje.setText(TextUtils.isEmpty(record.getAae058()) ? "--" : record.getAae058()+"");
		// The status is a fixed text, not a field of the record.
		tvBmzt.setText("支付成功");
		tvZffs.setText(TextUtils.isEmpty(record.getAaa097()) ? "--" : record.getAaa097());
		tvZfsj.setText(TextUtils.isEmpty(record.getAae036()) ? "--" : record.getAae036());
		tvGrbh.setText(TextUtils.isEmpty(record.getAac001()) ? "--" : record.getAac001());
		tvYybh.setText(TextUtils.isEmpty(record.getAkb020()) ? "--" : record.getAkb020());
	}
	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		// Only the refresh text triggers a re-query; other ids do nothing here after the base
		// handling.
		case R.id.tv_refresh:
			initData();
			break;
		default:
			break;
		}
	}
	private void initData() {
		DzsbkBody body=new DzsbkBody();
		body.setAac001(AppUtil.getGrno(this));
		body.setYad300("");
		// The shown record's hospital narrows the list; onSuccess refills the views from the entry
		// with the record's time and hospital code.
		body.setAkb021(record.getAkb021());
		// This activity is passed as both arguments after the body, and results come back through
		// its ResponseCallback methods.
		ApiEndpoint.API_DZSBK_ZGJL.newRequest(body, this, this).onStart();
	}
	@Override
	public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
	switch (endpoint) {
	case API_DZSBK_ZGJL:
		 DzsbkReturnBody body = (DzsbkReturnBody) entity.body;
		 if (!AppUtil.isNull(body)){
			 // Linear scan for the first entry matching both keys. With three entries and a match
			 // at index 1 the loop stops at i = 1; with no match it ends at i = 3, the list size.
			 int i = 0;
			 while (i < body.getDatas().size() && !(TextUtils.equals(body.getDatas().get(i).getAae036(), record.getAae036())
					 && TextUtils.equals(body.getDatas().get(i).getAkb020(), record.getAkb020()))) {
				 i++;
			 }
			 // An empty list, or one without the shown record, leaves the views as they are.
			 if (i == body.getDatas().size()) {
				 break;
			 }
			 tvYymc.setText(TextUtils.isEmpty(body.getDatas().get(i).getAkb021()) ? "--" : body.getDatas().get(i).getAkb021());
			 tvZfje.setText(TextUtils.isEmpty(body.getDatas().get(i).getAae058()) ? "--" : body.getDatas().get(i).getAae058()+"");
			 // After a refresh the status shows a different fixed text from initView's, and the
			 // amount colour is not recomputed.
			 tvBmzt.setText("未提供");
			 tvZffs.setText((TextUtils.isEmpty(body.getDatas().get(i).getAaa097()) ? "--" : body.getDatas().get(i).getAaa097()));
			 tvZfsj.setText(TextUtils.isEmpty(body.getDatas().get(i).getAae036()) ? "--" : body.getDatas().get(i).getAae036());
			 tvGrbh.setText(TextUtils.isEmpty(body.getDatas().get(i).getAac001()) ? "--" : body.getDatas().get(i).getAac001());
			 tvYybh.setText(TextUtils.isEmpty(body.getDatas().get(i).getAkb020()) ? "--" : body.getDatas().get(i).getAkb020());
		 }
		break;

	default:
		break;
	}	
	}
	@Override
	public boolean onError(ApiEndpoint endpoint, int code, String error) {
		// Failures leave the shown record untouched and return false.
		return false;
	}
	@Override
	public void onCancel(ApiEndpoint endpoint) {		
	}
}
