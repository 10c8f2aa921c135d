/*
 * Shows the periodic qualification certification menu, where each of its two entries opens the
 * same notice dialog instead of starting a certification flow.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.view.MessageDialog;

public class DingqizgrzActivity extends BaseActivity {

	@Override
	protected void initContent(Bundle savedInstanceState) {
		
		setContentView(R.layout.activity_dingqizgrz);
		showBackButton();
		
		setTitle("定期资格认证");
		initView();
		
	}
	
	private void initView() {
		((TextView)findViewById(R.id.tv_yldylqzgrz)).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_gscqzgdyrz)).setOnClickListener(this);
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		
		switch (v.getId()) {
			// Both entries show identical message text, saying these services have moved to the
			// provincial system. The button listener is empty, so the button does nothing of its
			// own.
			case R.id.tv_yldylqzgrz:
				new MessageDialog(this).builder().setTitle("提示").setMessage("养老、工伤、失业已迁移到省系统，如有需要办理和查询此业务的参保人请前往广东人社app或粤省事小程序办理")
							.setPositiveButton("我知道了", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
								}
							}).show();
			break;
			case R.id.tv_gscqzgdyrz:
				new MessageDialog(this).builder().setTitle("提示").setMessage("养老、工伤、失业已迁移到省系统，如有需要办理和查询此业务的参保人请前往广东人社app或粤省事小程序办理")
							.setPositiveButton("我知道了", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
								}
							}).show();
			break;
			default:
				break;
		}
	}
	
}
