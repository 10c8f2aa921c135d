/*
 * Shows the About screen, with the version name from AppUtil in its heading and three labels that
 * open the contact page or the official WeChat screen.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.util.AppUtil;

public class GuanYuOurActivity extends BaseActivity {

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_guan_yu_our);
		setTitle("关于我们");
		showBackButton();
		((TextView)findViewById(R.id.tv_title)).setText("V"+AppUtil.getVersionName(this)+"智慧人社");
		((TextView)findViewById(R.id.tv_lxxx)).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_gfwx)).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_gfxcx)).setOnClickListener(this);
	}


	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		Intent intent=null;
		switch(v.getId()){
			case R.id.tv_lxxx:
				intent=new Intent(this,PolitiPersonInteractAct.class);
				startActivity(intent);
				break;
			case R.id.tv_gfwx:
				intent=new Intent(this,OfficialWeChatActivity.class);
				// Both labels open the same screen. Only the type extra, 0 here and 1 below, tells
				// the two launches apart.
				intent.putExtra("type",0);
				startActivity(intent);
				break;
			case R.id.tv_gfxcx:
				intent=new Intent(this,OfficialWeChatActivity.class);
				intent.putExtra("type",1);
				startActivity(intent);
				break;
		}

	}
}
