/*
 * Shows the end screen of the photo upload flow, which YdjyaTjclActivity opens once every upload
 * chain has succeeded. It registers itself with the application, and its right-hand 完成 text calls
 * the application's exit. The back key is swallowed, so that button is how the flow is closed.
 */
package com.weltevex.shanwei.activity.ydjyba;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.activity.BaseActivity;

public class YdjyaDdshjgActivity extends BaseActivity {

	@Override
	protected void initContent(Bundle savedInstanceState) {
		ShanWeiApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_ydjyba_ddshjg);
		setTitle("异地就医备案");
		setRightText("完成");
		
	}
	
	/** 右按钮Click **/
	@Override
	public void onRightClick(View target) {
		super.onRightClick(target);
		ShanWeiApplication.getInstance().exit();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
