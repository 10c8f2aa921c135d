/*
 * Lists the user's medical treatment filing records and routes a tapped record by region and
 * review status. initData queries by the card number from AppUtil.getCardId, and the response
 * either fills the list or switches to the empty view. Errors show the empty view with a refresh
 * button that repeats the same query. Tapping a record opens YBjybaXqActivity for in-review or
 * failed records, or WebViewActivity with a page built from the record's transid for approved
 * ones.
 */
package com.weltevex.shanwei.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.YdjybaCxBody;
import com.weltevex.shanwei.modal.YdjybaCxReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 异地就医备案查询
 */

public class YdjybaCxActivity extends BaseActivity implements RecordListAdapter.ItemClickListener, ResponseCallback {
    //列表
    private CustomRecyclerView rv;
    //异地就医备案适配器
    private RecordListAdapter mAdapter;
    private List<YdjybaCxReturnBody.Datas> mLists = new ArrayList<>();
    private LinearLayout ll_null, ll_content;
    private ImageView iv_null;
    private TextView tv_refresh;
    private TextView tv_note;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ydjyba_cx);
        setTitle("异地就医备案信息查询");
        showBackButton();
        initView();
        // The query starts as soon as the views exist; tv_refresh later calls the same initData.
        initData();
    }

    public void initView() {
        //1、适配器
        mAdapter = new RecordListAdapter(this, 11);
        //2、列表rv对象
        rv = (CustomRecyclerView) findViewById(R.id.rv);
        //3、设置layoutmanager
        rv.setLayoutManager(new LinearLayoutManager(this));
        //4、设置适配器
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        //控件
        ll_null = (LinearLayout) findViewById(R.id.ll_null);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_note = (TextView) findViewById(R.id.tv_note);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        iv_null = (ImageView) findViewById(R.id.iv_null);
        tv_refresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                initData();
                break;
        }
    }

    /**
     * 远程获取数据
     */
    public void initData() {
        //数据加载
        YdjybaCxBody reveiveYDJYBABody = new YdjybaCxBody();
        reveiveYDJYBABody.setIdcard(AppUtil.getCardId(this));
        ApiEndpoint.API_PERSON_YDJYBACX.newRequest(reveiveYDJYBABody, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity responseBody) {
        switch (api) {
            case API_PERSON_YDJYBACX:
                YdjybaCxReturnBody bodya = (YdjybaCxReturnBody) responseBody.body;
                // A null body shows the no-record view without the refresh button; only errors
                // offer a retry.
                if (bodya != null) {
                    // Each successful response replaces the rows in mLists.
                    mLists.clear();
                    mLists.addAll(bodya.getDatas());
                    mAdapter.setData(mLists);
                    ll_null.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                } else {
                    ll_null.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);
                    iv_null.setImageResource(R.drawable.nodata);
                    tv_note.setText("暂无记录");
                    tv_refresh.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errcode, String errmsg) {
        // Code 405 shows a network icon with a fixed message, and any other code shows the
        // server's errmsg; both cases hide the list and show the refresh button.
        if (errcode == 405) {
            iv_null.setImageResource(R.drawable.no);
            tv_note.setText("暂时搜索不到网络");
        } else {
            iv_null.setImageResource(R.drawable.icon_error);
            tv_note.setText(errmsg);
        }
        ll_null.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
        tv_refresh.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {
    }

    @Override
    public void onItemClick(List<?> datas, int position) {
        // Both intents are built before the branch, and only the one matching the record's status
        // is started.
        YdjybaCxReturnBody.Datas datas1 = (YdjybaCxReturnBody.Datas) datas.get(position);
        Intent intent1 = new Intent(this, YBjybaXqActivity.class);
        intent1.putExtra("transid", datas1.getTransid());
        Intent intent3 = new Intent(this, WebViewActivity.class);
        intent3.putExtra(Constants.TITLE, "备案详情");
        intent3.putExtra("batype", 1);

        // Records whose zwlx is exactly "省内" are judged by snstatus and all others by swstatus;
        // both branches map the same codes the same way.
        if (datas1.getZwlx().equals("省内")) {
            //跳转备案结果页面
            if (!TextUtils.isEmpty(datas1.getSnstatus())) {
                // Status "0" opens the detail page in review mode, "2" opens it in failure mode
                // with the record's detail text, and "1" opens the web page. Any other non-empty
                // value does nothing, and an empty one shows a toast.
                if (datas1.getSnstatus().equals("0")) {//审核中,跳到异地就医备案结果页面
                    intent1.putExtra("xqType", "0");
                    startActivity(intent1);
                } else if (datas1.getSnstatus().equals("2")) {//审核失败,流程与审核中统一
                    intent1.putExtra("xqType", "1");
                    intent1.putExtra("details", datas1.getDetail());
                    startActivity(intent1);
                } else if (datas1.getSnstatus().equals("1")) {//审核成功,跳到异地就医结果H5界面
                    // The page address is ApiEndpoint.getHost(3) plus a fixed path, with the
                    // record's transid as the query parameter.
                    intent3.putExtra(Constants.webUrlKey, ApiEndpoint.getHost(3) + "swh5/index.html?transid=" + datas1.getTransid());
                    startActivity(intent3);
                }
            } else {
                AppUtil.showToastCenter(this, "状态未知");
            }
        } else {//省外
            // Same mapping as the in-province branch, using swstatus instead.
            if (!TextUtils.isEmpty(datas1.getSwstatus())) {
                if (datas1.getSwstatus().equals("0")) {//审核中
                    intent1.putExtra("xqType", "0");
                    startActivity(intent1);
                } else if (datas1.getSwstatus().equals("2")) {//审核失败
                    intent1.putExtra("xqType", "1");
                    intent1.putExtra("details", datas1.getDetail());
                    startActivity(intent1);
                } else if (datas1.getSwstatus().equals("1")) {//审核成功
                    intent3.putExtra(Constants.webUrlKey, ApiEndpoint.getHost(3) + "swh5/index.html?transid=" + datas1.getTransid());
                    startActivity(intent3);
                }
            } else {
                AppUtil.showToastCenter(this, "状态未知");
            }
        }
    }
}
