/*
 * Lists the user's maternity-benefit records ten per page, with pull-to-refresh and load-more, and
 * opens the detail screen for a tapped record. loadPage sends the page request, and onSuccess
 * merges the reply into dataList, using the shared pageIndex and isFirstPage fields to decide
 * whether to replace or append. The first load, pull-down and the refresh text all request page 1,
 * which clears the list on a non-empty reply; load-more requests the page pageIndex points to.
 * Empty replies and errors switch to the empty layout, except that an empty reply with records
 * already shown only raises a toast.
 */
package com.weltevex.shanwei.activity.shbx.sydyba.sybacx;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DybacontentBody;
import com.weltevex.shanwei.modal.DybacxReturnBody;
import com.weltevex.shanwei.util.AppUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 生育待遇备案查询
 */
public class SydybaCxActivity extends BaseActivity implements
        CustomRecyclerView.LoadingListener, RecordListAdapter.ItemClickListener,
        ResponseCallback {


    private RecordListAdapter adapter;
    private TextView loadingText;
    private CustomRecyclerView recyclerView;

    private PtrClassicFrameLayout refreshLayout;
    /**
     * Read by the pull-to-refresh handler; disableRefresh and enableRefresh from the list's
     * loading listener switch it, and pull-down is blocked while it is false.
     */
    private boolean refreshEnabled = true;

    /**
     * Next page to request: it is reset to 1 by loadPage(1) and advanced only after a non-empty
     * page is added, so a load-more that returns nothing asks for the same page again next time.
     */
    private int pageIndex = 1;
    /**
     * Set by loadPage(1) and never reset in this class; together with pageIndex == 1, it marks
     * that the next non-empty reply should replace the list rather than append to it.
     */
    private boolean isFirstPage = false;

    private List<DybacxReturnBody.Datas> dataList = new ArrayList<>();
    private LinearLayout contentLayout;
    private TextView refreshText;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView noteText;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_business);
        setTitle("生育待遇备案记录");
        showBackButton();
        initView();
        // The first page is requested once on creation; later loads come from pull-down, the
        // refresh text or load-more.
        loadPage(1);
    }

    /**
     * 初始化控件
     */
    public void initView() {
        adapter = new RecordListAdapter(this, 14);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        emptyImage = (ImageView) findViewById(R.id.iv_null);
        refreshText.setOnClickListener(this);
        loadingText = (TextView) findViewById(R.id.tv_loading);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @TargetApi(14)
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down starts only when PtrDefaultHandler finds the content scrolled to its
                // top and refreshEnabled is also true.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && refreshEnabled;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //重新载入首页数据
                loadPage(1);
            }
        });
        refreshLayout.setResistance(1.7f); //阻力
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f); //比率的头高刷新
        refreshLayout.setDurationToClose(200); //回弹关闭时长
        refreshLayout.setDurationToCloseHeader(500); //关闭头部时长
        refreshLayout.setPullToRefresh(false); //释放时刷新
        refreshLayout.setKeepHeaderWhenRefresh(true); //刷新时保持头部

        recyclerView = (CustomRecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The activity receives load-more and refresh-toggle callbacks from the list, and item
        // taps from the adapter.
        recyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                loadPage(1);
                break;
        }
    }

    /**
     * 加载指定页数据
     *
     * @param pageIndex 页码，从1开始
     */
    public void loadPage(int pageIndex) {
        DybacontentBody body = new DybacontentBody();//请求类
        body.setAac001(AppUtil.getGrno(this));
        body.setRow("10");//每页数量
        // The parameter shadows the field: the argument is the page sent, and the field changes
        // here only when page 1 is asked for.
        body.setCurrentpage(pageIndex + "");//分页
        // Only a page-1 request resets paging. For example, after pages 1 and 2 have loaded
        // pageIndex is 3, and a pull-down sets it back to 1 so the next reply replaces the list.
        if (pageIndex == 1) {
            isFirstPage = true;
            this.pageIndex = 1;
        }
        ApiEndpoint.API_MINE_SYBACX.newRequest(body, this, this).onStart();

    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity responseBody) {
        switch (api) {
            case API_MINE_SYBACX://生育待遇备案查询
                loadingText.setVisibility(View.GONE);
                // 刷新完成
                refreshLayout.refreshComplete();
                DybacxReturnBody datas = (DybacxReturnBody) responseBody.body;
                if (!AppUtil.isNull(datas)) {
                    if (datas.getDatas().size() > 0) {
                        emptyLayout.setVisibility(View.GONE);// 空布局
                        contentLayout.setVisibility(View.VISIBLE);
                        //删除信息
                        if ((isFirstPage) && (pageIndex == 1)) {
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        pageIndex++;//pageIndex自增
                        dataList.addAll(datas.getDatas());//添加数据
                        adapter.setData(dataList);// 将数据封装到适配器中

                    } else {//返回0条数据
                        // With records already shown, an empty page is treated as the end of the
                        // list, so the rows stay and a toast appears; only with nothing loaded
                        // does the empty layout appear, with the refresh text hidden.
                        if ((dataList != null) && (dataList.size() > 0)) {
                            AppUtil.showToastCenter(this, "暂无更多记录");
                        } else {//没有数据时，显示空布局
                            emptyLayout.setVisibility(View.VISIBLE);//空白布局
                            contentLayout.setVisibility(View.GONE);
                            emptyImage.setImageResource(R.drawable.nodata);//图片
                            noteText.setText("暂无记录");//文字
                            refreshText.setVisibility(View.GONE);
                        }
                    }
                } else {//返回数据为空
                    // A missing body is handled the same way as an empty page.
                    if ((dataList != null) && (dataList.size() > 0)) {
                        AppUtil.showToastCenter(this, "暂无更多记录");
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);//空白布局
                        contentLayout.setVisibility(View.GONE);
                        emptyImage.setImageResource(R.drawable.nodata);//图片
                        noteText.setText("暂无记录");//文字
                        refreshText.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errCode, String errMsg) {
        // Error code 405 gets a fixed no-network image and text; any other code shows the errMsg
        // passed in.
        if(errCode==405){
            emptyImage.setImageResource(R.drawable.no);
            noteText.setText("暂时搜索不到网络");
        }else{
            emptyImage.setImageResource(R.drawable.icon_error);
            noteText.setText(errMsg);
        }
        // The error view replaces the content even when records were already loaded, and the
        // refresh text is made visible so a tap reloads page 1.
        emptyLayout.setVisibility(View.VISIBLE);//空白布局
        contentLayout.setVisibility(View.GONE);
        refreshText.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.GONE);
        // 刷新完成
        refreshLayout.refreshComplete();
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {
        // A cancelled request still hides the loading text and closes the refresh header, so
        // neither stays on screen.
        loadingText.setVisibility(View.GONE);
        refreshLayout.refreshComplete();
    }

    /**
     * 条目点击事件
     */
    @Override
    public void onItemClick(List<?> list, int position) {
        // The cast assumes the adapter's list holds DybacxReturnBody.Datas items; the record's
        // getAaz238 value goes under the key "aaz238", which SydybaContentActivity.initData reads.
        DybacxReturnBody.Datas data = (DybacxReturnBody.Datas) list.get(position);
        Intent intent = new Intent(this, SydybaContentActivity.class);
        intent.putExtra("aaz238", data.getAaz238());
        startActivity(intent);

    }


    @Override
    public void disableRefresh() {
        refreshEnabled = false;
    }

    @Override
    public void enableRefresh() {
        refreshEnabled = true;
    }

    @Override
    public void onLoadMore() {
        // The loading text shown here is hidden again in onSuccess, onError or onCancel when this
        // request finishes.
        loadingText.setVisibility(View.VISIBLE);
        loadPage(pageIndex);//加载下页
    }
}
