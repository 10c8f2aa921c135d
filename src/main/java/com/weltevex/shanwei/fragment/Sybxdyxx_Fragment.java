/*
 * Shows a paged list of records from API_V1_APP_SYBXDYXXCXSYJT for the card id from
 * AppUtil.getCardId, with a header of person details above the rows. onActivityCreated creates the
 * adapter over datas and sends the first request. Each non-empty page in onSuccess is appended and
 * moves the currentPage/startRow/endRow window on, while load-more and the refresh button both
 * send the next request through initData. An empty response either ends paging or shows the empty
 * layout, and errors take over the screen only when nothing has loaded yet.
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
import com.weltevex.shanwei.modal.Sybxdyxxcx_ReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks, load-more and request results itself, so every path works on the same paging and
 * list fields.
 */
public class Sybxdyxx_Fragment extends Fragment implements View.OnClickListener,
        CustomRecyclerView.LoadingListener,ResponseCallback {

    private View rootView;
    private CustomRecyclerView recyclerView;
    private TextView loadingText;
    private View headerView;
    /**
     * Given to the adapter in onActivityCreated and appended to in onSuccess; its emptiness
     * decides whether an empty or failed response shows the full-screen empty layout.
     */
    private List<Sybxdyxxcx_ReturnBody.Datas> datas = new ArrayList<Sybxdyxxcx_ReturnBody.Datas>();
    private InsuranceBenefitAdapter adapter;
    private TextView nameText;
    private TextView grnoText;
    private TextView idCardText;
    private LinearLayout nullLayout;
    private TextView noteText;
    private TextView refreshButton;
    private ImageView nullImage;
    /**
     * After each non-empty page, the request window moves on: page 1 with rows 1–10 becomes page 2
     * with rows 11–20, then page 3 with rows 21–30.
     */
    private int currentPage = 1;
    private int startRow = 1;
    private int endRow = 10;
    private int rowCount = 10;
    /**
     * Set false by an empty page that follows loaded rows, which stops onLoadMore from sending
     * more requests.
     */
    private boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once and reused, so the rows and header survive a re-created view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sybxdyxx_, null);
            recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setLoadingListener(this);
            loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
            headerView = getActivity().getLayoutInflater().inflate(R.layout.item_header_dyxx, null);
            nameText = (TextView) headerView.findViewById(R.id.tv_name);
            grnoText = (TextView) headerView.findViewById(R.id.tv_grno);
            idCardText = (TextView) headerView.findViewById(R.id.tv_sfzno);

            nullLayout = (LinearLayout) rootView.findViewById(R.id.ll_null);
            noteText = (TextView) rootView.findViewById(R.id.tv_note);
            refreshButton = (TextView) rootView.findViewById(R.id.tv_refresh);
            nullImage = (ImageView) rootView.findViewById(R.id.iv_null);
            refreshButton.setOnClickListener(this);
        }
        // Detaches the reused root from its old parent, since a view with a parent cannot be added
        // to another container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created after onCreateView so recyclerView exists; the first request follows
        // immediately.
        adapter = new InsuranceBenefitAdapter(getActivity(), datas,3);
        recyclerView.setAdapter(adapter);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sends the current window unchanged with an empty setDwbh value; the window moves only on a
     * successful page, so retries ask for the same rows.
     */
    private void initData(){
        DyxxcxBody dyxxcxBody = new DyxxcxBody();
        dyxxcxBody.setIdcard(AppUtil.getCardId(getActivity()));
        dyxxcxBody.setDwbh("");
        dyxxcxBody.setCurrentpage(currentPage);
        dyxxcxBody.setStartrow(startRow);
        dyxxcxBody.setRow(rowCount);
        dyxxcxBody.setEndrow(endRow);
        ApiEndpoint.API_V1_APP_SYBXDYXXCXSYJT.newRequest(dyxxcxBody,getActivity(),this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
        loadingText.setVisibility(View.INVISIBLE);
        Sybxdyxxcx_ReturnBody body = (Sybxdyxxcx_ReturnBody) result.body;
        if (body.getDatas() != null && body.getDatas().size()>0){
            nullLayout.setVisibility(View.GONE);
            // The header joins the list only once rows exist.
            adapter.setHeaderView(headerView);
            datas.addAll(body.getDatas());
            adapter.notifyDataSetChanged();
            currentPage ++ ;
            startRow = endRow + 1;
            endRow += rowCount;
        }else{
            // Nothing has loaded and nothing came back: the no-data layout replaces the list,
            // refresh is hidden, and the header is left unfilled by returning early.
            if (datas == null || datas.size() <= 0){
                nullLayout.setVisibility(View.VISIBLE);
                nullImage.setImageResource(R.drawable.nodata);
                noteText.setText("暂无记录");
                refreshButton.setVisibility(View.GONE);
                return;
            }else{
                // Rows already exist, so an empty page means the end; loadingText is shown with
                // the end text rather than hidden.
                hasMore = false;
                loadingText.setVisibility(View.VISIBLE);
                loadingText.setText("没有更多");
            }
        }
        // Blank name or number shows Constants.placeholder; this also runs for an empty last page.
        if (body.getJbxx() != null){
            nameText.setText(TextUtils.isEmpty(body.getJbxx().getName())?Constants.placeholder:body.getJbxx().getName());
            grnoText.setText(TextUtils.isEmpty(body.getJbxx().getSbno())? Constants.placeholder:body.getJbxx().getSbno());
            if (!TextUtils.isEmpty(body.getJbxx().getSfzno())){
                // Masks all but the first 8 and last 4 characters with six asterisks, so an
                // 18-character value shows positions 0–7 and 14–17.
                String startStr = body.getJbxx().getSfzno().substring(0,8);
                String endStr = body.getJbxx().getSfzno().substring(body.getJbxx().getSfzno().length() - 4,body.getJbxx().getSfzno().length());
                idCardText.setText(startStr+"******"+endStr);
            }
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int errorCode, String errorMessage) {
        loadingText.setVisibility(View.INVISIBLE);
        boolean handled = false;
        // With rows on screen, the error is not handled here and false is returned, so the rows
        // stay visible.
        if (datas == null || datas.size() <= 0){
            if (errorCode == 405){ // 网络不可用
                nullImage.setImageResource(R.drawable.no);
                noteText.setText("暂时搜索不到网络");
            }else{
                noteText.setText(errorMessage);
                nullImage.setImageResource(R.drawable.icon_error);
            }
            nullLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        loadingText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                initData();
                break;
        }
    }

    @Override
    public void enableRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requires a loaded first page and paging not yet ended; the first page itself comes from
        // onActivityCreated.
        if (datas != null && datas.size() > 0 && hasMore){
            initData();
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void disableRefresh() {

    }
}
