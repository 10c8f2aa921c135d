/*
 * Shows the activity_help_tel help layout under the package's shared filing title, with a back
 * button.
 */
package com.weltevex.shanwei.activity.ydjyba;

import android.os.Bundle;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;

public class HelpTelActivity extends BaseActivity {
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_help_tel);
		setTitle("异地就医备案");
		showBackButton();
	}

	
}
