/*
 * Shows a paged list of records from API_V1_APP_SYBXDYXXCX for the card id that AppUtil.getCardId
 * returns, with a header of person details above the rows. onActivityCreated builds the adapter
 * over the shared datas list and sends the first request. onSuccess appends each non-empty page
 * and moves the currentPage/startRow/endRow window forward. onLoadMore from the recycler view and
 * the refresh button both call initData to send the next request. An empty page either ends
 * paging, when rows exist, or shows the empty layout; onError takes over the screen only while no
 * rows are loaded.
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
import com.weltevex.shanwei.modal.SybxdyxxcxReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener, load-more listener and request callback, so all three
 * paths read and change the same paging and list fields.
 */
public class SybxdyxxFragment extends Fragment implements View.OnClickListener,
        CustomRecyclerView.LoadingListener,ResponseCallback{

        private View rootView;
        private CustomRecyclerView recyclerView;
        private TextView loadingText;
        private View headerView;
        /**
         * Handed to the adapter in onActivityCreated; onSuccess appends to it before notifying the
         * adapter, and whether it is empty decides between the empty layout and the end-of-list
         * text.
         */
        private List<SybxdyxxcxReturnBody.Datas> datas = new ArrayList<SybxdyxxcxReturnBody.Datas>();
        private InsuranceBenefitAdapter adapter;
        private TextView nameText;
        private TextView grnoText;
        private TextView idCardText;
        private LinearLayout nullLayout;
        private TextView noteText;
        private TextView refreshButton;
        private ImageView nullImage;
        /**
         * Paging window sent with each request. After every non-empty page, currentPage grows by
         * one, startRow becomes endRow + 1 and endRow grows by rowCount, so the first two requests
         * ask for rows 1–10 and then 11–20.
         */
        private int currentPage = 1;
        private int startRow = 1;
        private int endRow = 10;
        private int rowCount = 10;
        /**
         * Cleared when a page comes back empty after rows exist; once false, onLoadMore sends
         * nothing more, and no code here sets it back to true.
         */
        private boolean hasMore = true;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The root and header views are built once and kept, so a re-created view keeps the
            // loaded rows and header text.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_sybxdyxx, null);
                recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setLoadingListener(this);
                loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
                // The header is inflated separately and attached to the list only through
                // adapter.setHeaderView in onSuccess.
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
            // A kept rootView can still belong to the previous container, and a view that has a
            // parent cannot be added elsewhere, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        @Override
        public void onActivityCreated( Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The adapter needs recyclerView from onCreateView, so it is made here, and only then
            // is the first page requested.
            adapter = new InsuranceBenefitAdapter(getActivity(), datas,2);
            recyclerView.setAdapter(adapter);
            initData();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
        }

        /**
         * Reads the paging fields without changing them; they move only in onSuccess, so a failed
         * or cancelled request is retried with the same rows.
         */
        private void initData(){
            DyxxcxBody dyxxcxBody = new DyxxcxBody();
            dyxxcxBody.setIdcard(AppUtil.getCardId(getActivity()));
            dyxxcxBody.setCurrentpage(currentPage);
            dyxxcxBody.setStartrow(startRow);
            dyxxcxBody.setRow(rowCount);
            dyxxcxBody.setEndrow(endRow);
            ApiEndpoint.API_V1_APP_SYBXDYXXCX.newRequest(dyxxcxBody,getActivity(),this).onStart();
        }

        @Override
        public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
            loadingText.setVisibility(View.INVISIBLE);
            SybxdyxxcxReturnBody body = (SybxdyxxcxReturnBody) result.body;
            if (body.getDatas() != null && body.getDatas().size()>0){
                nullLayout.setVisibility(View.GONE);
                // Attaching the header here keeps it hidden until the first rows arrive.
                adapter.setHeaderView(headerView);
                datas.addAll(body.getDatas());
                adapter.notifyDataSetChanged();
                // With the starting values, the first page moves the window from page 1 with rows
                // 1–10 to page 2 with rows 11–20.
                currentPage ++ ;
                startRow = endRow + 1;
                endRow += rowCount;
            }else{
                // An empty first page shows the no-data image and note and hides refresh;
                // returning here leaves the header fields unfilled.
                if (datas == null || datas.size() <= 0){
                    nullLayout.setVisibility(View.VISIBLE);
                    nullImage.setImageResource(R.drawable.nodata);
                    noteText.setText("暂无记录");
                    refreshButton.setVisibility(View.GONE);
                    return;
                }else{
                    // An empty page after earlier rows ends paging, and loadingText stays visible
                    // with the end text instead of being hidden.
                    hasMore = false;
                    loadingText.setVisibility(View.VISIBLE);
                    loadingText.setText("没有更多");
                }
            }
            // Header fields are refilled from every response that gets this far, including an
            // empty last page; a blank name or number falls back to Constants.placeholder.
            if (body.getJbxx() != null){
                nameText.setText(TextUtils.isEmpty(body.getJbxx().getName())?Constants.placeholder:body.getJbxx().getName());
                grnoText.setText(TextUtils.isEmpty(body.getJbxx().getSbno())? Constants.placeholder:body.getJbxx().getSbno());
                if (!TextUtils.isEmpty(body.getJbxx().getSfzno())){
                    // Keeps the first 8 and last 4 characters with six asterisks between; for an
                    // 18-character value, characters 0–7 and 14–17 stay visible. An empty value
                    // leaves idCardText unchanged.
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
            // The error view appears only while no rows are loaded; otherwise the method returns
            // false and the loaded rows stay on screen.
            if (datas == null || datas.size() <= 0){
                if (errorCode == 405){ // 网络不可用
                    nullImage.setImageResource(R.drawable.no);
                    noteText.setText("暂时搜索不到网络");
                }else{
                    nullImage.setImageResource(R.drawable.icon_error);
                    noteText.setText(errorMessage);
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
                // Retries with the unchanged paging fields, which are still at their first values,
                // because any page with rows would have made datas non-empty.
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
            // Runs only after a first page has loaded and before an empty page has ended paging;
            // the first request comes from onActivityCreated.
            if (datas != null && datas.size() > 0 && hasMore){
                initData();
                loadingText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void disableRefresh() {

        }
    }
