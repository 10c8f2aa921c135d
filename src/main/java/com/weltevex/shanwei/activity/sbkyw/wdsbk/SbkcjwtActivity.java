/*
 * Static help screen for common social-security-card questions: it only sets the layout, title and
 * back button and loads no data.
 */
package com.weltevex.shanwei.activity.sbkyw.wdsbk;

import android.os.Bundle;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;

public class SbkcjwtActivity extends BaseActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sbkcjwt);
        setTitle("社保卡常见问题");
        showBackButton();
    }
}
