/*
 * Entry menu for the interaction section, where three rows open the questionnaire, quick-message
 * and contact screens. The ResponseCallback methods are empty because this screen sends no
 * requests of its own.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.zmhd.QuestionDcActivity;
import com.weltevex.shanwei.activity.zmhd.QuickMessageActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;

/**
 * 政民互动首页
 */

public class ZhengMinHuDongActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhengminhudong);
        initView();
    }

    public void initView() {
        setTitle("政民互动");
        showBackButton();
        ((LinearLayout) findViewById(R.id.ll_wjdc)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_ksly)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_lxwm02)).setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        // Only the quick-message case uses this Intent; the other two build theirs inline and pass
        // no extras.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_wjdc:// 问卷调查
                startActivity(new Intent(ZhengMinHuDongActivity.this, QuestionDcActivity.class));
                break;
            case R.id.ll_ksly:// 快速留言
                intent = new Intent(ZhengMinHuDongActivity.this, QuickMessageActivity.class);
                // The quick-message screen is opened with the int extra "type" set to 1.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_lxwm02:// 联系我们
                startActivity(new Intent(ZhengMinHuDongActivity.this, PolitiPersonInteractAct.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity ent) {
        // No endpoint is handled: the switch has only a default, onError returns false and
        // onCancel does nothing.
        switch (api) {
            default:
                break;
        }

    }

    @Override
    public boolean onError(ApiEndpoint api, int err_code, String err_msg) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }
}
