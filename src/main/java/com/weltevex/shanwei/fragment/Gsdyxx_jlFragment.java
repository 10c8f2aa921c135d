/*
 * Lets the user pick a start and end year-month, then pages through records from
 * API_V1_APP_GSBXDYXXCX_JL for that range. The rows go into a list whose header holds the two date
 * fields and the query button. onCreateView gives both fields defaults from the year and month
 * lists filled by DataModel.initTime, and showPicker edits them and remembers the picked wheel
 * positions. The query button validates the range, resets counters and list, saves the range and
 * sends the first request. onLoadMore sends later requests with the saved range, and onSuccess
 * appends rows and advances the counters. The fragment also registers itself with the host
 * activity through setCallback.
 */
package com.weltevex.shanwei.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.Gsdyxxcx_Activity;
import com.weltevex.shanwei.adapter.RecordAdapter;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.callback.ScrollTopListener;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.DyxxffjlBody;
import com.weltevex.shanwei.modal.Gsbxdyxxcx_jlReturnBody;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.util.AppUtil;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 工伤保险待遇发放记录
 */
public class Gsdyxx_jlFragment extends Fragment implements View.OnClickListener,
        CustomRecyclerView.LoadingListener ,ScrollTopListener ,ResponseCallback{
    private View rootView;
    private CustomRecyclerView recyclerView;
    private Gsdyxxcx_Activity activity;
    private TextView loadingText;
    private OptionsPickerView picker;
    private View headerView;
    private TextView startTimeText;
    private TextView endTimeText;
    private RecordAdapter adapter;
    private TextView queryButton;
    private List<Object> datas = new ArrayList<Object>();

    /**
     * Message 1 scrolls down by the header's y position plus its measured height, moving the list
     * past the header; message 2 smooth-scrolls back to the first position.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:  // 滚动到头部下方
                    recyclerView.smoothScrollBy(0, (int)(headerView.getY() + headerView.getMeasuredHeight()));
                    break;
                case 2:   // 滚到顶部
                    recyclerView.smoothScrollToPosition(0);
                    break;
            }
            return false;
        }
    });

    /**
     * Page counters for the current query. The query button resets them to page 1, rows 1 to 10,
     * and each non-empty page moves the window on by pageSize.
     */
    private int pageIndex = 1;
    private int startRow = 1;
    private int endRow = 10;
    private int pageSize = 10;

    /*============================================时间选择器相关数据===================================================*/
    private int endSelectedFirst = -1;
    /**
     * In this field and the other selected-position fields, -1 means nothing has been picked yet,
     * so showPicker falls back to the default wheel positions.
     */
    private int endSelectedSecond = -1;
    private int startSelectedFirst = -1;
    private int startSelectedSecond = -1;
    /**
     * options holds one month list for each entry in provinces, matched by index;
     * DataModel.initTime fills both.
     */
    ArrayList<ArrayList<ProvinceBean>> options = new ArrayList<>();
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();
    /**
     * With 4, the default range covers 4 months, ending at the last listed month.
     */
    private int visibleCount = 4;  // 默认开始时间相对最后一个月的偏移
    private boolean hasMore = true;  // 是否有更多记录
    /**
     * This is the range actually sent. It changes only when the query button passes validation,
     * not when a date field is edited.
     */
    private String queryStartTime = "";
    private String queryEndTime = "";
    /*============================================时间选择器相关数据结束===================================================*/

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (Gsdyxxcx_Activity)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_ylbxdyxxjl, null);
            recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));   //设置布局管理器为线性布局
            recyclerView.setLoadingListener(this);                                //设置加载更多
            loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
            headerView =  getActivity().getLayoutInflater().inflate(R.layout.item_ylbxsyxxcx_head, null);
            startTimeText = (TextView)headerView.findViewById(R.id.tv_starttime);
            startTimeText.setOnClickListener(this);
            endTimeText = (TextView)headerView.findViewById(R.id.tv_endtime);
            endTimeText.setOnClickListener(this);
            queryButton = (TextView) headerView.findViewById(R.id.btn_ljcx);
            queryButton.setOnClickListener(this);
            //起始选择初始化
            DataModel.initTime(provinces,options);
            // Default start: if the last year lists at least visibleCount months, take index
            // size-4 in it, so 6 months give index 2 and cover indices 2 to 5. Otherwise step back
            // into the previous year by the shortfall: with 2 months in the last year and 12 in
            // the previous, the index is 12-2=10, covering 10, 11, 0 and 1. This branch needs a
            // previous year in the list.
            if(options.get(provinces.size() -1).size() / visibleCount>=1){
                startTimeText.setText(provinces.get(provinces.size() -1).getPickerViewText()
                        + "-" + options.get(provinces.size() -1).get(options.get(provinces.size() -1).size()-visibleCount).getPickerViewText());
            }else{
                startTimeText.setText(provinces.get(provinces.size() -2).getPickerViewText() + "-"
                        + options.get(provinces.size() -2).get(options.get(provinces.size() -2).size() -Math.abs(options.get(provinces.size() -1).size() -visibleCount)).getPickerViewText());
            }
            // The default end is the last month of the last year.
            endTimeText.setText(provinces.get(provinces.size() -1).getPickerViewText() + "-"
                    + options.get(provinces.size() -1).get(options.get(provinces.size() -1).size() -1).getPickerViewText());
            // Runs once, together with the view setup, and registers this fragment with the host
            // activity.
            activity.setCallback(this);
        }
        // 复用的视图需先从旧的父布局中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent!=null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new RecordAdapter(getActivity(), datas, 1);
        recyclerView.setAdapter(adapter);
        // The header is attached before any data arrives, so the date fields and query button show
        // even when the list is empty.
        adapter.setHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ljcx://查询
                // The year-month texts become integers once the hyphen is removed; a start greater
                // than the end stops the query with a toast.
                int start = Integer.parseInt(startTimeText.getText().toString().replace("-",""));
                int end = Integer.parseInt(endTimeText.getText().toString().replace("-",""));
                if(start > end){
                    AppUtil.showToastCenter(getActivity(),"开始时间大于结束时间，请重新选择");
                    return;
                }
                // A new query starts over: page 1, rows 1 to 10, an emptied list and hasMore
                // restored.
                pageIndex = 1;
                startRow = 1;
                endRow = 10;
                datas.clear();
                adapter.notifyDataSetChanged();
                hasMore = true;
                // The range is saved only here, after validation, and every later load-more reuses
                // it.
                queryStartTime = startTimeText.getText().toString().replace("-","");
                queryEndTime = endTimeText.getText().toString().replace("-","");
                initData();
                break;
            case R.id.tv_starttime:
                showPicker(0);
                break;
            case R.id.tv_endtime:
                showPicker(1);
                break;
        }
    }

    @Override
    public void enableRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Load-more needs at least one row shown and hasMore still true; an empty later page
        // clears hasMore.
        if (datas != null && datas.size() > 0 && hasMore) {
            initData();
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void disableRefresh() {

    }

    @Override
    public void scrollToTop() {
        // Nothing is scrolled while the list is empty.
        if (datas != null && datas.size() > 0) {
            handler.sendEmptyMessage(2);
        }
    }


    private void initData(){
        DyxxffjlBody body = new DyxxffjlBody();
        body.setDwbh("");
        body.setIdcard(AppUtil.getCardId(getActivity()));
        body.setName(AppUtil.getName(getActivity()));
        // The range saved by the last query is used, so a load-more after changing a date
        // without querying keeps the queried range.
        body.setStarttime(queryStartTime);
        body.setEndtime(queryEndTime);
        body.setRow(pageSize);
        body.setStartrow(startRow);
        body.setEndrow(endRow);
        body.setCurrentpage(pageIndex);
        ApiEndpoint.API_V1_APP_GSBXDYXXCX_JL.newRequest(body,getActivity(),this).onStart();
    }



    /**
     * 时间选择器
     * @param type 0：开始时间，1：结束时间
     */
    public void showPicker(final int type){
        // A new picker is built on each call. Its wheels are preset to the last picked positions,
        // or, before any pick, to the same defaults that onCreateView used for the date texts.
        picker = new OptionsPickerView(getActivity());
        if(type == 0){
            picker.setPicker(provinces, options, true);
            if(startSelectedFirst == -1 && startSelectedSecond == -1){
                if(options.get(provinces.size() -1).size() / visibleCount>=1){
                    picker.setSelectOptions(provinces.size() -1,options.get(provinces.size() -1).size()-visibleCount);
                }else{
                    picker.setSelectOptions(provinces.size() -2,options.get(provinces.size() -2).size() -Math.abs(options.get(provinces.size() -1).size() -visibleCount));
                }
            }else{
                picker.setSelectOptions(startSelectedFirst,startSelectedSecond);
            }
        }else{
            picker.setPicker(provinces, options, true);
            if(endSelectedFirst == -1 && endSelectedSecond == -1){
                picker.setSelectOptions(provinces.size() -1,options.get(provinces.size() -1).size() - 1);
            }else{
                picker.setSelectOptions(endSelectedFirst,endSelectedSecond);
            }
        }
        // 不循环滚动
        picker.setCyclic(false);
        picker.setTextSize(16);
        picker.setLabels("年","月");
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // A position outside provinces or its month list raises IndexOutOfBoundsException;
                // the date text then keeps its old value and a toast asks the user to pick again.
                try{
                    if(type == 0) {
                        // Positions are saved so the next showPicker reopens at them.
                        startSelectedFirst = options1;  // 开始时间第一排的位置
                        startSelectedSecond = option2;  // 开始时间第二排的位置
                        startTimeText.setText(provinces.get(options1).getPickerViewText() + "-" + options.get(options1).get(option2).getPickerViewText());
                    }else{
                        endSelectedFirst = options1;  // 结束时间第一排的位置
                        endSelectedSecond = option2;  // 结束时间第二排的位置
                        endTimeText.setText(provinces.get(options1).getPickerViewText() + "-" + options.get(options1).get(option2).getPickerViewText());
                    }
                }catch(IndexOutOfBoundsException e){
                    AppUtil.showToastCenter(getActivity(),"请重新选择");
                }



            }
        });
        picker.show();
    }

    /*============================================Callback methods===================================================*/
    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity body) {
        loadingText.setVisibility(View.INVISIBLE);
        Gsbxdyxxcx_jlReturnBody gsbxdyxxcx_jlReturnBody = (Gsbxdyxxcx_jlReturnBody) body.body;
        if (gsbxdyxxcx_jlReturnBody != null&& gsbxdyxxcx_jlReturnBody.getDatas() != null && gsbxdyxxcx_jlReturnBody.getDatas().size() > 0) {
            datas.addAll(gsbxdyxxcx_jlReturnBody.getDatas());  // 添加数据
            adapter.notifyDataSetChanged();
            // Only the first page of a query triggers the scroll past the header, 200 ms after the
            // rows are added.
            if(pageIndex == 1){
                handler.sendEmptyMessageDelayed(1, 200);  // 首页数据加载后滚动到头部下方
            }
            // For example, after the first page pageIndex is 2, startRow 11 and endRow 20.
            pageIndex++;
            startRow = endRow+1;
            endRow = endRow+pageSize;
        }else {
            // An empty page after earlier rows ends paging. An empty first page only reports that
            // the range has no records.
            if(datas != null && datas.size() > 0){
                hasMore = false;
                loadingText.setVisibility(View.VISIBLE);
                loadingText.setText("");
                AppUtil.showToastCenter(getActivity(),"暂无更多记录");
            }else {
                AppUtil.showToastCenter(getActivity(),"此时间段内无记录");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int code, String message) {
        loadingText.setVisibility(View.INVISIBLE);
        // Only the loading text is reset, false is returned and nothing else is shown here.
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        loadingText.setVisibility(View.INVISIBLE);
    }
}
