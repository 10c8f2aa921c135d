/*
 * Shows a paged list of records for the user's card id within a chosen year-month range, with the
 * range pickers and the query button placed in a header view of the recycler list. Pressing the
 * query button checks the range, resets the paging counters and the record list, saves the range
 * and calls initData. The request it starts answers into onSuccess, which appends rows and moves
 * the counters on, and onLoadMore repeats the request with them while hasMore holds. Both pickers
 * and the default range read the same yearOptions and monthOptions lists filled by
 * DataModel.initTime, and scrolling is posted through a Handler.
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
import com.weltevex.shanwei.activity.sbjb.dyxxcx.Sybxdyxxcx_Activity;
import com.weltevex.shanwei.adapter.RecordAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.callback.ScrollTopListener;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.DyxxffjlBody;
import com.weltevex.shanwei.modal.Sybxdyxxcx_jl_ReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class Sybxdyxx_jl_Fragment extends Fragment implements View.OnClickListener,CustomRecyclerView.LoadingListener,ScrollTopListener,ResponseCallback{

    private View rootView;
    private CustomRecyclerView recyclerView;
    private Sybxdyxxcx_Activity activity;
    private TextView loadingView;
    private OptionsPickerView pickerView;
    private View headerView;
    private TextView  startTimeView;
    private TextView  endTimeView;
    private RecordAdapter adapter;
    private TextView queryButton;
    /**
     * Backing list shared with the adapter; it is only cleared and appended to, never reassigned,
     * so the adapter keeps working on the same list instance.
     */
    private List<Sybxdyxxcx_jl_ReturnBody.Datas> records = new ArrayList<>();
    /**
     * Message 1 scrolls down by the header's bottom edge so the first rows come into view after
     * the first page arrives; message 2 scrolls back to position 0. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    recyclerView.smoothScrollBy(0, (int)(headerView.getY()+headerView.getMeasuredHeight()));
                    break;
                case 2:
                    recyclerView.smoothScrollToPosition(0);
                    break;
            }

            return false;
        }
    });
    /**
     * Paging window sent with each request: page counts from 1 and rows startRow..endRow are
     * inclusive, each window pageSize long, e.g. 1..10, then 11..20 after one successful page.
     */
    private int page = 1;
    private int startRow = 1;
    private int endRow = 10;
    private int pageSize = 10;
    /**
     * Picker positions last confirmed by the user; -1 means never picked, so showTimePicker falls
     * back to the same default range that onCreateView writes into the header.
     */
    private int endYearIndex = -1;
    private int endMonthIndex = -1;
    private int startYearIndex = -1;
    private int startMonthIndex = -1;
    ArrayList<ArrayList<ProvinceBean>> monthOptions = new ArrayList<>();
    private ArrayList<ProvinceBean> yearOptions = new ArrayList<>();
    private int rangeSize = 4;
    /**
     * Set to false once a request returns no rows after earlier ones, which stops onLoadMore until
     * the next query sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Range of the last accepted query with the dashes removed, empty until the query button is
     * pressed; initData sends these values rather than the header texts.
     */
    private String queryStartTime = "";
    private String queryEndTime = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is cast here, so the fragment can only be attached to a Sybxdyxxcx_Activity;
        // any other host throws ClassCastException.
        this.activity = (Sybxdyxxcx_Activity) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Views are built only on the first call; later calls return the same rootView with
            // its header texts and listeners intact.
            rootView = inflater.inflate(com.weltevex.shanwei.R.layout.fragment_ylbxdyxxjl, null);
            recyclerView = (CustomRecyclerView) rootView.findViewById(com.weltevex.shanwei.R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setLoadingListener(this);
            loadingView = (TextView)rootView.findViewById(com.weltevex.shanwei.R.id.tv_loading);
            headerView = getActivity().getLayoutInflater().inflate(com.weltevex.shanwei.R.layout.item_ylbxsyxxcx_head, null);
            startTimeView = (TextView)headerView.findViewById(R.id.tv_starttime);
            startTimeView.setOnClickListener(this);
            endTimeView = (TextView)headerView.findViewById(R.id.tv_endtime);
            endTimeView.setOnClickListener(this);
            queryButton = (TextView)headerView.findViewById(R.id.btn_ljcx);
            queryButton.setOnClickListener(this);
            DataModel.initTime(yearOptions, monthOptions);
            //默认选择最近4个月
            if (monthOptions.get(yearOptions.size()-1).size()/rangeSize>=1){
                startTimeView.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - rangeSize).getPickerViewText());
            }else{
                startTimeView.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size()-Math.abs(monthOptions.get(yearOptions.size() - 1).size()-rangeSize)).getPickerViewText());
            }
            // The end defaults to the last month entry of the last year.
            endTimeView.setText(yearOptions.get(yearOptions.size()-1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());

            activity.setRefreshListener(this);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        //缓存的根视图再次onCreateView时，先从原父布局移除，防止被两次添加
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
     * Builds the request from the card id, the saved range and the current paging window, and
     * starts it with this fragment as callback, so the reply arrives in onSuccess, onError or
     * onCancel.
     */
    private void initData(){
        DyxxffjlBody body = new DyxxffjlBody();
        body.setIdcard(AppUtil.getCardId(getActivity()));
        // The range saved by the last query is used, so a load-more after changing a date
        // without querying keeps the queried range.
        body.setStarttime(queryStartTime);
        body.setEndtime(queryEndTime);
        body.setRow(pageSize);
        body.setStartrow(startRow);
        body.setEndrow(endRow);
        body.setCurrentpage(page);
        ApiEndpoint.API_V1_APP_SYBXDYXXCXSYJT_JL.newRequest(body, getActivity(), this).onStart();
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Runs after onCreateView, so recyclerView and headerView already exist; the header is
        // handed to the adapter, so it scrolls together with the records.
        adapter = new RecordAdapter(getActivity(), records,3);//状态为3是生育待遇
        recyclerView.setAdapter(adapter);
        adapter.setHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_starttime:
                showTimePicker(0);
                break;
            case R.id.tv_endtime:
                showTimePicker(1);
                break;
            case R.id.btn_ljcx:
                // Dashes are stripped so the two year-month texts compare as integers; a start
                // later than the end only shows a toast, and nothing is reset.
                if (Integer.parseInt(startTimeView.getText().toString().replace("-", "")) > Integer.parseInt(endTimeView.getText().toString().replace("-", ""))) {
                    AppUtil.showToastCenter(getActivity(), "开始时间大于结束时间，请重新选择");
                } else {
                    // A new query restarts at page 1 with rows 1..pageSize and empties the list
                    // first, so results from different ranges never mix.
                    page = 1;
                    startRow = 1;
                    endRow = pageSize;
                    records.clear();
                    adapter.notifyDataSetChanged();
                    hasMore = true;
                    queryStartTime = startTimeView.getText().toString().replace("-", "");
                    queryEndTime = endTimeView.getText().toString().replace("-", "");
                    initData();
                }
                break;
        }
    }

    /**
     * type 0 edits the start time and type 1 the end time. A new picker is built on each call and
     * preselected on the stored indices or, before any pick, on the same defaults as onCreateView.
     */
    public void showTimePicker(final int type){
        pickerView = new OptionsPickerView<>(getActivity());
        if (type == 0){
            pickerView.setPicker(yearOptions, monthOptions, true);
            if (startYearIndex == -1 && startMonthIndex == -1) {
                if (monthOptions.get(yearOptions.size()-1).size()/rangeSize>=1){
                    pickerView.setSelectOptions(yearOptions.size() - 1, monthOptions.get(yearOptions.size() - 1).size() - rangeSize);
                }else{
                    pickerView.setSelectOptions(yearOptions.size() - 2, monthOptions.get(yearOptions.size() - 2).size()-Math.abs(monthOptions.get(yearOptions.size() - 1).size()-rangeSize));
                }
            }else {
                pickerView.setSelectOptions(startYearIndex, startMonthIndex);
            }
        } else {
            pickerView.setPicker(yearOptions, monthOptions, true);
            if (endYearIndex == -1 && endMonthIndex == -1) {
                pickerView.setSelectOptions(yearOptions.size()-1, monthOptions.get(yearOptions.size() - 1).size() - 1);
            } else {
                pickerView.setSelectOptions(endYearIndex, endMonthIndex);
            }
        }


        pickerView.setCyclic(false);
        pickerView.setTextSize(16f);

        pickerView.setLabels("年", "月");
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The indices are stored before the header text is rewritten, so an
                // IndexOutOfBoundsException from the text lookup leaves them updated while the
                // text stays as it was.
                try{
                    if (type == 0){
                        startYearIndex = options1;
                        startMonthIndex = option2;
                        startTimeView.setText(yearOptions.get(options1).getPickerViewText() + "-" + monthOptions.get(options1).get(option2).getPickerViewText());
                    }else{
                        endYearIndex = options1;
                        endMonthIndex = option2;
                        endTimeView.setText(yearOptions.get(options1).getPickerViewText() + "-" + monthOptions.get(options1).get(option2).getPickerViewText());
                    }
                }catch (IndexOutOfBoundsException e){
                    AppUtil.showToastCenter(getActivity(), "请重新选择");
                }
            }
        });
        pickerView.show();
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
        loadingView.setVisibility(View.INVISIBLE);
        Sybxdyxxcx_jl_ReturnBody body = (Sybxdyxxcx_jl_ReturnBody) result.body;
        // A non-empty page is appended and the window moves forward by pageSize; after the first
        // page the list is scrolled past the header with a 200 ms delay, giving the new rows time
        // to lay out.
        if (body != null && body.getDatas() != null && body.getDatas().size() > 0) {
            records.addAll(body.getDatas());
            adapter.notifyDataSetChanged();
            if (page == 1){
                handler.sendEmptyMessageDelayed(1, 200);
            }
            page++;
            startRow = endRow + 1;
            endRow += pageSize;
        } else {
            // An empty reply after earlier rows marks the end of the data: loading more stops and
            // the loading view stays visible with no text. With no rows at all, the user is told
            // the range holds none.
            if (records != null && records.size() > 0) {
                //设置为不在加载更多
                hasMore = false;
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setText("");
                AppUtil.showToastCenter(getActivity(), "暂无更多记录");
            }else{
                AppUtil.showToastCenter(getActivity(), "此时间段内无记录");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int status, String error) {
        loadingView.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void enableRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Only continues an existing result set: with no rows yet, or after the end was reached,
        // reaching the bottom sends nothing.
        if (records!=null && records.size()>0 && hasMore) {
            initData();
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void disableRefresh() {

    }

    @Override
    public void scrollToTop() {
        // Scrolls only when there are rows; the scroll itself is posted to the handler as message
        // 2.
        if (records!=null && records.size()>0){
            handler.sendEmptyMessage(2);
        }
    }
}
