/*
 * Activity whose content initialization is empty, so it sets no layout or title.
 */
package com.weltevex.shanwei.activity.rszx;

import android.os.Bundle;

import com.weltevex.shanwei.activity.BaseActivity;

public class ZxContentActivity extends BaseActivity {

	@Override
	protected void initContent(Bundle savedInstanceState) {
	}

}
