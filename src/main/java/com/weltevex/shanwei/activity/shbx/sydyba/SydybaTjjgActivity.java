/*
 * Shows the submission result and offers two buttons: one calls the application's exit and the
 * other opens SydybaCxActivity. The hardware back key is swallowed, so this page cannot be left
 * that way.
 */
package com.weltevex.shanwei.activity.shbx.sydyba;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.ShanWeiApplication;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.shbx.sydyba.sybacx.SydybaCxActivity;

/**
 * 提交结果页面
 */
public class SydybaTjjgActivity extends BaseActivity {
    public TextView backHomeButton;
    public TextView myBusinessButton;

    @Override
    protected void initContent(Bundle extras) {
        ShanWeiApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_sydyba_tjjgthree);
        setTitle("提交结果");
        initView();
    }

    public void initView() {
        backHomeButton = (TextView) findViewById(R.id.btn_fhsy);
        backHomeButton.setOnClickListener(this);
        myBusinessButton = (TextView) findViewById(R.id.tv_wdyw);
        myBusinessButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.btn_fhsy:
                // Calls exit on the shared ShanWeiApplication instance, the same object each page
                // joined through addActivity.
                ShanWeiApplication.getInstance().exit();
                break;
            case R.id.tv_wdyw:
                // Opens the query page on top of this one; the result page itself stays open.
                startActivity(new Intent().setClass(this, SydybaCxActivity.class));
                break;
        }
    }
}
