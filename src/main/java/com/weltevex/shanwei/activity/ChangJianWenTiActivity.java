/*
 * Shows the fixed common questions page: a layout, a title and a back button, with no data
 * loading.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.view.View;

import com.weltevex.shanwei.R;

/**
 * 常见问题
 */

public class ChangJianWenTiActivity extends BaseActivity implements
				View.OnClickListener {

	@Override
	protected void initContent(Bundle savedInstanceState) {

		setContentView(R.layout.activity_cjwt);
		
		init();
	}
	/**
	 * Called once from initContent after the layout is set.
	 */
	public void init(){
		
		setTitle("常见问题");
		
		showBackButton();
	}
	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		v.getId();
	}
}
