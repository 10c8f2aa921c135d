/*
 * Pages through records from the API_V1_APP_GSBXDYXXCX endpoint for the ID number from
 * AppUtil.getCardId and shows them in a list under a header with name, social security number and
 * masked ID number. onActivityCreated creates the adapter over the shared datas list and sends the
 * first request. Later requests come from onLoadMore or the refresh button, and each reads the
 * page counters that onSuccess advances. onSuccess and onError switch between the list, the empty
 * layout and the loading text.
 */
package com.weltevex.shanwei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.InsuranceBenefitAdapter;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DyxxcxBody;
import com.weltevex.shanwei.modal.GsbxdyxxcxReturnBody;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 工伤保险待遇信息查询
 */
public class GsdyxxFragment extends Fragment implements View.OnClickListener ,
        CustomRecyclerView.LoadingListener,ResponseCallback {

    private View rootView;
    private InsuranceBenefitAdapter adapter;
    private  TextView nameText;  // 姓名
    private  TextView noteText;       //提示文字
    private LinearLayout emptyLayout;   //空数据布局
    private  ImageView emptyIcon;     // 空数据图标
    private  TextView refreshButton;  // 重新加载
    private  TextView loadingText;   // 加载文字
    private CustomRecyclerView recyclerView;
    private View headerView;
    private  TextView idCardText;  // 身份证号（脱敏显示）
    private  TextView sbnoText;  // 社保号
    private List<GsbxdyxxcxReturnBody.Datas> datas = new ArrayList<>();

    private boolean hasMore = true;  // 是否有更多记录

    /**
     * Page counters sent with each request: the first request covers rows 1 to 10, and each
     * non-empty page moves the window on by pageSize.
     */
    private int pageIndex = 1;
    private int startRow = 1;
    private int endRow = 10;
    private int pageSize = 10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so lookups and listeners are set up
        // only once per instance.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_gsbxdyxx, null);
            recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));   //设置布局管理器为线性布局
            recyclerView.setLoadingListener(this);                                //设置加载更多
            loadingText = (TextView) rootView.findViewById(R.id.tv_loading);      // 加载提示
            headerView = getActivity().getLayoutInflater().inflate(R.layout.item_header_dyxx, null);
            nameText = (TextView) headerView.findViewById(R.id.tv_name);
            sbnoText = (TextView) headerView.findViewById(R.id.tv_grno);
            idCardText= (TextView) headerView.findViewById(R.id.tv_sfzno);
            emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_null);
            noteText = (TextView) rootView.findViewById(R.id.tv_note);
            refreshButton = (TextView) rootView.findViewById(R.id.tv_refresh);
            emptyIcon = (ImageView) rootView.findViewById(R.id.iv_null);
            refreshButton.setOnClickListener(this);
        }
        // 复用的视图需先从旧的父布局中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned.
        if (parent!=null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new InsuranceBenefitAdapter(getActivity(), datas, 1);
        recyclerView.setAdapter(adapter);
        // The adapter is set on the list before the first request is sent.
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initData(){
        DyxxcxBody body = new DyxxcxBody();
        body.setIdcard(AppUtil.getCardId(getActivity()));
        // dwbh is sent empty; only the ID number and the paging fields vary between requests.
        body.setDwbh("");
        body.setCurrentpage(pageIndex);
        body.setStartrow(startRow);
        body.setRow(pageSize);
        body.setEndrow(endRow);
        ApiEndpoint.API_V1_APP_GSBXDYXXCX.newRequest(body,getActivity(),this).onStart();
    }

    @Override
    public void enableRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Further pages are requested only after at least one row is shown, and only until an
        // empty page clears hasMore.
        if (datas != null && datas.size() > 0 && hasMore) {
            initData();
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void disableRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                // Retries with the current counters. These change only on success, so after a
                // first-page failure the request is still page 1, rows 1 to 10.
                initData();
                break;
        }
    }
    /*============================================Callback methods===================================================*/
    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity body) {
        loadingText.setVisibility(View.INVISIBLE);
        GsbxdyxxcxReturnBody gsbxdyxxcx_jlReturnBody = (GsbxdyxxcxReturnBody) body.body;
        // For a non-empty page the header is attached, rows are appended and the counters move on.
        // For example, after the first page pageIndex is 2, startRow 11 and endRow 20.
        if (gsbxdyxxcx_jlReturnBody.getDatas() != null && gsbxdyxxcx_jlReturnBody.getDatas().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            adapter.setHeaderView(headerView);  // 设置头部
            datas.addAll(gsbxdyxxcx_jlReturnBody.getDatas());  // 添加数据
            adapter.notifyDataSetChanged();
            pageIndex++;
            startRow = endRow+1;
            endRow = endRow+pageSize;
        }else {
            // An empty first page shows the no-data state and returns before the header info is
            // filled. An empty later page ends paging by clearing hasMore.
            if(datas == null || datas.size() <= 0){
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(R.drawable.nodata);
                noteText.setText("暂无记录");
                refreshButton.setVisibility(View.GONE);
                return;
            }else {
                hasMore = false;
                loadingText.setVisibility(View.VISIBLE);
                loadingText.setText("没有更多");
            }
        }
        // 获取基本信息
        if(gsbxdyxxcx_jlReturnBody.getJbxx() != null){
            nameText.setText(TextUtils.isEmpty(gsbxdyxxcx_jlReturnBody.getJbxx().getName())?
                    Constants.placeholder:gsbxdyxxcx_jlReturnBody.getJbxx().getName());
            sbnoText.setText(TextUtils.isEmpty(gsbxdyxxcx_jlReturnBody.getJbxx().getSbno())?
                    Constants.placeholder:gsbxdyxxcx_jlReturnBody.getJbxx().getSbno());
            // The ID number is masked to its first 8 and last 4 characters around six asterisks,
            // so an 18-character number keeps its 18-character length.
            if(!TextUtils.isEmpty(gsbxdyxxcx_jlReturnBody.getJbxx().getSfzno())){
                String sfznoFront = gsbxdyxxcx_jlReturnBody.getJbxx().getSfzno().substring(0,8);
                String sfznoBack = gsbxdyxxcx_jlReturnBody.getJbxx().getSfzno()
                        .substring(gsbxdyxxcx_jlReturnBody.getJbxx().getSfzno().length()-4,
                                gsbxdyxxcx_jlReturnBody.getJbxx().getSfzno().length());
                idCardText.setText(sfznoFront+"******"+sfznoBack);
            }
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int code, String message) {
        loadingText.setVisibility(View.INVISIBLE);
        // Errors are drawn into the empty layout only while no rows are shown. Code 405 gets its
        // own icon and text, and other codes show the server message. The return value tells the
        // caller whether the error was displayed here.
        if (datas == null || datas.size() <= 0) {
            if (code == 405) {
                emptyIcon.setImageResource(R.drawable.no);
                noteText.setText("暂时搜索不到网络");
            } else {
                emptyIcon.setImageResource(R.drawable.icon_error);
                noteText.setText(message);
            }
            emptyLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        // A cancelled request only hides the loading text and leaves counters and rows unchanged.
        loadingText.setVisibility(View.INVISIBLE);
    }
}
