/*
 * Shows records from API_V1_APP_SYBXDYXXCX_JL for the card id and name from AppUtil, limited to a
 * start and end month picked in the list header. onCreateView fills the year and month lists
 * through DataModel.initTime, presets both date texts and registers with the host
 * SybxdyxxcxActivity as its ScrollTopListener. No request is sent until the query button passes
 * its range check. That click resets paging and the list, saves the range and calls initData, and
 * onLoadMore then fetches later pages for the same saved range. onSuccess appends rows, moves the
 * paging window and, after the first page, scrolls past the header through the handler.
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
import com.weltevex.shanwei.activity.sbjb.dyxxcx.SybxdyxxcxActivity;
import com.weltevex.shanwei.adapter.RecordAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.callback.ScrollTopListener;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.DyxxffjlBody;
import com.weltevex.shanwei.modal.Sybxdyxxcx_jlReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class Sybxdyxx_jlFragment extends Fragment implements View.OnClickListener,CustomRecyclerView.LoadingListener,
        ScrollTopListener,ResponseCallback{

    private View rootView;
    private CustomRecyclerView recyclerView;
    /**
     * Set by the cast in onAttach, so any other host activity fails with ClassCastException;
     * onCreateView uses it to register for scroll-to-top calls.
     */
    private SybxdyxxcxActivity activity;// 宿主Activity
    private TextView loadingText;// 上拉加载更多
    private OptionsPickerView pickerView;// 选择日期控件
    private View headerView;
    private TextView startTimeText;// 开始时间
    private TextView endTimeText; // 结束时间
    private RecordAdapter adapter;
    private TextView queryButton; // 查询按钮
    private List<Sybxdyxxcx_jlReturnBody.Datas> datas = new ArrayList<Sybxdyxxcx_jlReturnBody.Datas>();
    // 滑动指定位置，主要用于点击头部的选择日期会屏幕会显示底部,第一次加载滑动距离
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 scrolls down by the header's top position plus its measured height, moving
            // the header off screen; message 2 scrolls back to the first row.
            switch (msg.what) {
                case 1:
                    recyclerView.smoothScrollBy(0,
                            (int) (headerView.getY() + (headerView.getMeasuredHeight())));
                    break;
                case 2:
                    recyclerView.smoothScrollToPosition(0);
                    break;
                default:
                    break;
            }
            // Returning false also lets Handler.handleMessage run, which does nothing for a plain
            // Handler.
            return false;
        }
    });
    /**
     * Request window; onClick resets it to page 1 with rows 1–10, and each non-empty page moves it
     * on by rowCount rows.
     */
    private int currentPage = 1;
    private int startRow = 1;
    private int endRow = 10;
    private int rowCount = 10;
    /**
     * A pair still at -1 means that date has not been picked, so showTimePicker opens on the
     * default month instead of saved indexes.
     */
    private int endYearIndex = -1;// 结束年份
    private int endMonthIndex = -1;// 结束月份
    private int startYearIndex = -1;// 开始年份
    private int startMonthIndex = -1;// 开始月份
    /**
     * Both lists are passed to DataModel.initTime before use; the code then reads monthList.get(i)
     * as the months for yearList.get(i).
     */
    ArrayList<ArrayList<ProvinceBean>> monthList = new ArrayList<ArrayList<ProvinceBean>>();
    private ArrayList<ProvinceBean> yearList = new ArrayList<>();
    /**
     * Length of the default range in months: the start is preset monthsPerYear - 1 months before
     * the last month, so the range covers 4 months counting both ends.
     */
    private int monthsPerYear = 4;
    private boolean hasMore = true;
    /**
     * Filled only by a query that passes the range check; initData sends these, not the header
     * texts.
     */
    private String queryStartTime = "";
    private String queryEndTime = "";
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SybxdyxxcxActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ylbxdyxxjl, null);
            recyclerView = (CustomRecyclerView) rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setLoadingListener(this);
            loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
            headerView = getActivity().getLayoutInflater().inflate(R.layout.item_ylbxsyxxcx_head, null);
            startTimeText = (TextView) headerView.findViewById(R.id.tv_starttime);
            startTimeText.setOnClickListener(this);
            endTimeText = (TextView) headerView.findViewById(R.id.tv_endtime);
            endTimeText.setOnClickListener(this);
            queryButton = (TextView) headerView.findViewById(R.id.btn_ljcx);
            queryButton.setOnClickListener(this);

            // The lists must be filled before the presets below, which index from the last year in
            // yearList.
            DataModel.initTime( yearList, monthList);
            // If the last year has at least 4 months, the start stays in that year. With 7 months,
            // the start is month index 3 and the end is index 6. With only 2 months, the start
            // moves to the previous year at index size - 2, which is index 10 of 12, again giving
            // 4 months.
            if ((monthList.get(yearList.size() - 1).size()) / monthsPerYear >= 1) {// 同一年份
                startTimeText.setText(yearList.get(yearList.size() - 1).getPickerViewText()
                        + "-"
                        + monthList.get(yearList.size() - 1)
                        .get(monthList.get(yearList.size() - 1).size() - monthsPerYear)
                        .getPickerViewText());
            } else {// 跨不同年份
                startTimeText.setText(yearList.get(yearList.size() - 2).getPickerViewText()
                        + "-"
                        + monthList.get(yearList.size() - 2)
                        .get(monthList.get(yearList.size() - 2).size()
                                - Math.abs(monthList.get(yearList.size() - 1).size()
                                - monthsPerYear))
                        .getPickerViewText());
            }
            // The end defaults to the last month of the last year, the same choice showTimePicker
            // makes for an unpicked end.
            endTimeText.setText(yearList.get(yearList.size() - 1).getPickerViewText()
                    + "-"
                    + monthList.get(yearList.size() - 1)
                    .get(monthList.get(yearList.size() - 1).size() - 1)
                    .getPickerViewText());
            activity.setRefreshListener(this);
        }
        // The kept root may still hang on its previous container and must be detached before it
        // can be returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reads the paging window and the saved range without changing them, so after a failed page
     * the next load-more asks for the same rows.
     */
    private void initData(){
        DyxxffjlBody dyxxffjlBody = new DyxxffjlBody();
        dyxxffjlBody.setIdcard(AppUtil.getCardId(getActivity()));
        dyxxffjlBody.setName(AppUtil.getName(getActivity()));
        // The range saved by the last query is used, so a load-more after changing a date
        // without querying keeps the queried range.
        dyxxffjlBody.setStarttime(queryStartTime);
        dyxxffjlBody.setEndtime(queryEndTime);
        dyxxffjlBody.setRow(rowCount);
        dyxxffjlBody.setStartrow(startRow);
        dyxxffjlBody.setEndrow(endRow);
        dyxxffjlBody.setCurrentpage(currentPage);
        ApiEndpoint.API_V1_APP_SYBXDYXXCX_JL.newRequest(dyxxffjlBody,getActivity(),this).onStart();
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is attached at once, unlike in the rows-first flow, so the date fields and
        // query button show before any request.
        adapter = new RecordAdapter(getActivity(),datas,2);
        recyclerView.setAdapter(adapter);
        adapter.setHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ljcx:
                // Each text becomes an integer once its dash is removed, and the two integers are
                // compared to reject a start after the end.
                int form = Integer.parseInt(startTimeText.getText().toString().replace("-",""));
                int to = Integer.parseInt(endTimeText.getText().toString().replace("-",""));
                if (form > to) {
                    AppUtil.showToastCenter(getActivity(),"开始时间大于结束时间，请重新选择");
                }else{
                    // A valid query starts over: first window, list cleared and redrawn, paging
                    // re-enabled, and the checked range saved before initData reads it.
                    currentPage = 1;
                    startRow = 1;
                    endRow = 10;
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    hasMore = true;
                    queryStartTime = startTimeText.getText().toString().replace("-","");
                    queryEndTime = endTimeText.getText().toString().replace("-","");
                    initData();
                }
                break;
            case R.id.tv_starttime:
                showTimePicker(0);
                break;
            case R.id.tv_endtime:
                showTimePicker(1);
                break;
        }
    }

    public void showTimePicker(final int timeType) {
        // A new picker is built on every call and opens on the saved indexes for that field, or on
        // the same defaults the preset texts used.
        pickerView = new OptionsPickerView<>(getActivity());

        if (timeType == 0) {

            pickerView.setPicker(yearList, monthList, true);

            if (startYearIndex == -1 && startMonthIndex == -1) {

                if ((monthList.get(yearList.size() - 1).size())
                        / monthsPerYear >= 1) {// 同一年份
                    pickerView.setSelectOptions(yearList.size() - 1,
                            monthList.get(yearList.size() - 1).size()
                                    - monthsPerYear);
                } else {// 跨不同年份
                    pickerView.setSelectOptions(yearList.size() - 2,
                            monthList.get(yearList.size() - 2).size()
                                    - Math.abs(monthList.get(yearList.size() - 1).size()
                                    - monthsPerYear));
                }
            } else {
                pickerView.setSelectOptions(startYearIndex, startMonthIndex);
            }

        } else {

            pickerView.setPicker(yearList, monthList, true);

            if (endYearIndex == -1 && endMonthIndex == -1) {
                pickerView.setSelectOptions(yearList.size() - 1,
                        monthList.get(yearList.size() - 1).size() - 1);
            } else {
                pickerView.setSelectOptions(endYearIndex, endMonthIndex);
            }
        }
        pickerView.setCyclic(false);
        pickerView.setTextSize(16f);
        pickerView.setLabels("年", "月");
        // The callback saves the picked indexes so the next opening starts there, and rewrites
        // only the tapped text; the query still waits for the query button.
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // A pick with no matching year or month entry ends in a toast asking for a new
                // choice instead of a crash.
                try {
                    if (timeType == 0) {
                        // 记录开始的年份与月份
                        startYearIndex = option1;
                        startMonthIndex = option2;
                        // 根据开始选择器选中年份与月份设置开始时间控件的显示
                        startTimeText.setText(yearList.get(option1).getPickerViewText() + "-" + monthList.get(option1).get(option2).getPickerViewText());

                    } else {
                        // 记录结束的年份与月份
                        endYearIndex = option1;
                        endMonthIndex = option2;
                        // 根据结束选择器选中年份与月份设置结束时间控件的显示
                        endTimeText.setText(yearList.get(option1).getPickerViewText() + "-" + monthList.get(option1).get(option2).getPickerViewText());
                    }
                } catch (IndexOutOfBoundsException e) {
                    AppUtil.showToastCenter(getActivity(), "请重新选择");
                }
            }

        });
        pickerView.show();
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
        loadingText.setVisibility(View.INVISIBLE);
        Sybxdyxxcx_jlReturnBody body = (Sybxdyxxcx_jlReturnBody) result.body;
        // Also tolerates a null body, which counts as an empty page.
        if (body != null && body.getDatas() != null && body.getDatas().size()>0){
            datas.addAll(body.getDatas());
            adapter.notifyDataSetChanged();
            // currentPage is still 1 only on the first page after onClick resets it; the scroll is
            // posted 200 ms after notifyDataSetChanged.
            if (currentPage == 1){
                handler.sendEmptyMessageDelayed(1, 200);// 首次加载后滑过头部
            }
            currentPage ++ ;
            startRow = endRow + 1;
            endRow += rowCount;
        }else{
            // With rows loaded, an empty page ends paging and a toast gives the message;
            // loadingText stays visible with empty text.
            if (datas != null && datas.size() > 0){
                hasMore = false;
                loadingText.setVisibility(View.VISIBLE);
                loadingText.setText("");
                AppUtil.showToastCenter(getActivity(),"暂无更多记录");
            }else{
                // With nothing loaded, the toast reports no records for the range and the list
                // keeps only its header.
                AppUtil.showToastCenter(getActivity(),"此时间段内无记录");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int errorCode, String errorMessage) {
        // Returns false in every case, so this screen shows no error view of its own and keeps any
        // loaded rows.
        loadingText.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        loadingText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void enableRefresh() {

    }

    @Override
    public void onLoadMore() {// 上拉加载更多
        // Load-more needs a first page from a query and paging not yet ended; it reuses the saved
        // range.
        if (datas !=null && datas.size() > 0 && hasMore){
            initData();
            loadingText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void disableRefresh() {

    }

    @Override
    public void scrollToTop() {
        // Reached through the listener registered with the host; with no rows nothing scrolls,
        // otherwise message 2 scrolls back to the first position.
        if (datas != null && datas.size() > 0) {
            handler.sendEmptyMessage(2);
        }
    }
}
