/*
 * Placeholder screen whose title comes from the "TITLE" extra and whose empty-state view is chosen
 * by an optional int "type" extra.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;

public class ComingSoonActivity extends BaseActivity {
    public LinearLayout mNull;
    public TextView mTextNull;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coming_soon);
        initTitle();
        initView();
    }

    public void initView(){
        mNull = (LinearLayout) findViewById(R.id.ll_null);
        mTextNull = (TextView) findViewById(R.id.tv_null);
        // Only a present "type" extra changes visibility: 1 shows ll_null and hides tv_null, and
        // any other value does the reverse. Without the extra, both keep their layout defaults.
        if (getIntent().hasExtra("type")) {
            int type = getIntent().getIntExtra("type",10);
            if (type== 1){
                mNull.setVisibility(View.VISIBLE);
                mTextNull.setVisibility(View.GONE);
            }else {
                mNull.setVisibility(View.GONE);
                mTextNull.setVisibility(View.VISIBLE);
            }
        }
    }



    private void initTitle() {
        showBackButton();
        setTitle(getIntent().getStringExtra("TITLE"));
    }
}
