/*
 * Loads a paged record list for the user's stored card id and user type from API_V1_APP_YLBXDYXXCX
 * and shows it in a CustomRecyclerView, with a header holding name, number and a masked id card.
 * onActivityCreated attaches the adapter and asks for the first page. onLoadMore asks for the next
 * page once rows exist. onSuccess appends rows and moves the paging window, and onError fills the
 * empty-state layout only while nothing is loaded. The refresh link repeats the request with the
 * current paging values.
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
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DyxxcxBody;
import com.weltevex.shanwei.modal.YlbxdyxxcxReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class YlbxdyxxFragment extends Fragment implements View.OnClickListener,
        CustomRecyclerView.LoadingListener, ResponseCallback {

    private View rootView;
    private CustomRecyclerView recyclerView;
    private InsuranceBenefitAdapter adapter;
    private List<YlbxdyxxcxReturnBody.Datas> dataList = new ArrayList<>();
    private LinearLayout nullLayout;
    private ImageView nullImage;
    private TextView loadingText;
    private TextView noteText;
    private TextView refreshText;
    private TextView nameText;
    private TextView grNoText;
    private TextView idCardText;
    private View headerView;
    /**
     * Paging window sent with each request; all four values advance together only after a
     * non-empty page, e.g. page 1 asks rows 1-10, then page 2 asks rows 11-20.
     */
    private int currentPage = 1;
    private int startRow = 1;
    private int endRow = 10;
    private int rowSize = 10;
    /**
     * Becomes false when an empty page follows loaded rows; after that onLoadMore sends nothing.
     */
    private boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built once per fragment instance and reused by later onCreateView
        // calls, so listeners and the header are set up only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ylbxdyxx, null);
            recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setLoadingListener(YlbxdyxxFragment.this);
            loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
            // Inflated on its own and handed to the adapter only after the first non-empty page,
            // so an empty result shows no header.
            headerView = getActivity().getLayoutInflater().inflate(R.layout.item_header_dyxx, null);
            nameText = (TextView) headerView.findViewById(R.id.tv_name);
            grNoText = (TextView) headerView.findViewById(R.id.tv_grno);
            idCardText = (TextView) headerView.findViewById(R.id.tv_sfzno);
            nullLayout = (LinearLayout) rootView.findViewById(R.id.ll_null);
            nullImage = (ImageView) rootView.findViewById(R.id.iv_null);
            noteText = (TextView) rootView.findViewById(R.id.tv_note);
            refreshText = (TextView) rootView.findViewById(R.id.tv_refresh);
            refreshText.setOnClickListener(YlbxdyxxFragment.this);
        }
        // A View can have only one parent, so the cached root is detached from its previous
        // container before it is returned again.
        ViewGroup rootParent = (ViewGroup)rootView.getParent();
        if (rootParent != null){
            rootParent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter wraps the same dataList instance, so addAll followed by notifyDataSetChanged
        // in onSuccess is enough to show new rows.
        adapter = new InsuranceBenefitAdapter(getActivity(), dataList,0);
        recyclerView.setAdapter(adapter);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sends the current paging fields without changing them; they advance only in onSuccess, so a
     * second call before a response asks for the same page again.
     */
    private void initData() {
        DyxxcxBody body = new DyxxcxBody();
        body.setIdcard(AppUtil.getCardId(getActivity()));
        body.setCurrentpage(currentPage);
        body.setIdentity(AppUtil.getUserType(getActivity()));
        body.setStartrow(startRow);
        body.setRow(rowSize);
        body.setEndrow(endRow);
        ApiEndpoint.API_V1_APP_YLBXDYXXCX.newRequest(body,getActivity(),this).onStart();
    }

    @Override
    public void enableRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The first page comes only from onActivityCreated or the refresh link; scrolling asks for
        // more only once rows exist and the end has not been reached.
        if (dataList != null && dataList.size() > 0 && hasMore) {
            initData();
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void disableRefresh() {

    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
        loadingText.setVisibility(View.INVISIBLE);
        // initData uses only this endpoint, so the body is cast to its return type.
        YlbxdyxxcxReturnBody body = (YlbxdyxxcxReturnBody) entity.body;
        if (body.getDatas() != null && body.getDatas().size() > 0) {
            nullLayout.setVisibility(View.GONE);
            adapter.setHeaderView(headerView);
            dataList.addAll(body.getDatas());
            adapter.notifyDataSetChanged();
            currentPage++;
            // E.g. with endRow 10 and rowSize 10, the next request asks rows 11 to 20.
            startRow = endRow + 1;
            endRow = endRow + rowSize;
        } else {
            // An empty first page shows the no-data layout without the refresh link and returns
            // before the header is filled.
            if (dataList == null || dataList.size() <= 0) {
                nullLayout.setVisibility(View.VISIBLE);
                nullImage.setImageResource(R.drawable.nodata);
                noteText.setText("暂无记录");
                refreshText.setVisibility(View.GONE);
                return;
            }
            // An empty page after loaded rows marks the end and leaves the end-of-list text
            // visible.
            hasMore = false;
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText("没有更多");
        }
        // Runs for every non-empty page and for the end-of-list page; empty name or number fall
        // back to Constants.placeholder.
        if (body.getJbxx() != null) {
            nameText.setText(TextUtils.isEmpty(body.getJbxx().getName()) ? Constants.placeholder : body.getJbxx().getName());
            grNoText.setText(TextUtils.isEmpty(body.getJbxx().getSbno()) ? Constants.placeholder : body.getJbxx().getSbno());
            if (!TextUtils.isEmpty(body.getJbxx().getSfzno())){
                // Keeps the first 8 and last 4 characters around six asterisks, so an 18-character
                // number becomes 8 + 6 + 4 = 18 characters.
                String h = body.getJbxx().getSfzno().substring(0,8);
                String f = body.getJbxx().getSfzno().substring(body.getJbxx().getSfzno().length()-4,body.getJbxx().getSfzno().length());
                String n = h + "******" +f;
                idCardText.setText(n);
            }
        }

    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int errorCode, String message) {
        loadingText.setVisibility(View.INVISIBLE);
        if (dataList == null || dataList.size() <= 0) {
            if (errorCode == 405){
                nullImage.setImageResource(R.drawable.no);
                noteText.setText("暂时搜索不到网络");
            }else {
                nullImage.setImageResource(R.drawable.icon_error);
                noteText.setText(message);
            }
            nullLayout.setVisibility(View.VISIBLE);
            refreshText.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        loadingText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh://点击刷新
                // AppUtil.isFastClick guards against repeated taps sending duplicate requests.
                if (!AppUtil.isFastClick()) {
                    initData();
                }
                break;
        }
    }
}
