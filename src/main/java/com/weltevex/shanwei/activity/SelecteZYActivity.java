/*
 * Sets up a search screen with a search hint and two vertically laid-out result lists, then calls
 * loadData. loadData is empty and every network callback ignores its result, so neither list
 * receives an adapter or data.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;

public class SelecteZYActivity extends BaseActivity implements ResponseCallback {
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selecte_zy);
        initTitle();
        // initView looks up views in the layout set just above, so it has to follow
        // setContentView.
        initView();
        loadData();
    }

    private void initTitle() {
        setTitle("资讯详情");
        showBackButton();
        showSearch("请输入专业名称");
        setRightText("");
    }

    /**
     * 使用这个标题的界面 需要复写这个回调方法 监听右边按钮点击事件
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        showBackButton();
        disableRightButton();
    }

    private void initView() {
        // Each result list gets a LinearLayoutManager here, but no adapter is attached.
        RecyclerView rcyElements = findViewById(R.id.rv_search_result);
        rcyElements.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView rcyFunction = findViewById(R.id.rv_search_result_);
        rcyFunction.setLayoutManager(new LinearLayoutManager(this));
    }

    public void loadData() {
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity entity) {
        switch (api) {
            default:
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int httpCode, String message) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }

}
