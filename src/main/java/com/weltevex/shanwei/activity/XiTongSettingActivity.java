/*
 * Settings screen with two cards: one opens the about page, the other opens WebViewActivity on a
 * feedback URL built from the stored card id. It also shows the app version. The feedback launch
 * sets only the URL and title extras, so that page gets no share icon and no MainActivity redirect
 * on exit.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.UrlConfig;

/**
 * 功能:   系统设置
 */
public class XiTongSettingActivity extends BaseActivity implements View.OnClickListener {

    private CardView feedbackButton;
    private CardView aboutButton;
    private TextView versionText;

    @Override
    protected void initContent(Bundle savedInstanceState) {

        setContentView(R.layout.activity_xi_tong_setting);
        init();
    }

    public void init() {
        feedbackButton = (CardView) findViewById(R.id.bt_setting_yijianfk);
        feedbackButton.setOnClickListener(this);
        aboutButton = (CardView) findViewById(R.id.bt_setting_guanyuwm);
        aboutButton.setOnClickListener(this);

        versionText = (TextView) findViewById(R.id.bt_setting_verson);
        // The version name is appended directly after the fixed label.
        versionText.setText("版本号" + AppUtil.getVersionName(this));

        setTitle("系统设置");
        showBackButton();
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.bt_setting_guanyuwm:
                    Intent i = new Intent();
                    i.setClass(getApplicationContext(), GuanYuOurActivity.class);
                    startActivity(i);
                break;
            case R.id.bt_setting_yijianfk:
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), WebViewActivity.class);
                    // The URL is plain concatenation of base URL, query parameter and card id,
                    // with no encoding of the id.
                    intent.putExtra(Constants.webUrlKey, UrlConfig.yjfkUrl + UrlConfig.zjQueryParam + AppUtil.getCardId(this));
                    // The title extra is read by WebViewActivity.initView for its header.
                    intent.putExtra(Constants.TITLE, "意见反馈");
                    startActivity(intent);
                break;
            default:
                break;
        }
    }

}
