/*
 * Shows paged records for a year-month range picked in a list header; the TYPE argument selects
 * one of two endpoints, list types and RecordAdapter modes. Nothing is requested until the query
 * button is pressed: it checks that start is not after end, resets paging and both lists, saves
 * the range and calls initData. Pages are appended in onSuccess, and the first page scrolls the
 * list past the header through the handler. Load-more and scrollToTop each check both lists, but
 * only the list matching mType ever fills. The host must be YlbxdyxxcxActivity, which the fragment
 * registers with as its listener.
 */
package com.weltevex.shanwei.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.weltevex.shanwei.adapter.RecordAdapter;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.YlbxdydetailcxActivity;
import com.weltevex.shanwei.activity.sbjb.dyxxcx.YlbxdyxxcxActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.callback.ScrollTopListener;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.DyxxffjlBody;
import com.weltevex.shanwei.modal.Ylbxdyxxcx_jlReturnBody;
import com.weltevex.shanwei.modal.Ylbxdyxxcx_jlReturnBody_;
import com.weltevex.shanwei.util.AppUtil;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class Ylbxdyxx_jlFragment extends Fragment implements View.OnClickListener,
        CustomRecyclerView.LoadingListener, RecordAdapter.ItemClickListener, ScrollTopListener, ResponseCallback {

    private View rootView;
    private CustomRecyclerView recyclerView;
    private RecordAdapter adapter;
    /**
     * Filled only by API_V1_APP_YLBXDYXXCX_JL responses, i.e. when mType is 1; with the other type
     * it stays empty.
     */
    private List<Ylbxdyxxcx_jlReturnBody.Datas> dataList = new ArrayList<>();
    /**
     * Filled only by API_V1_APP_YLBXDYXXCX_JL_ responses, when mType is not 1; at most one of the
     * two lists holds rows.
     */
    private List<Ylbxdyxxcx_jlReturnBody_.Datas> dataListOther = new ArrayList<>();
    private TextView loadingText;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView queryButton;
    private View headerView;
    private OptionsPickerView pickerView;
    private YlbxdyxxcxActivity activity;
    /**
     * Message 1 scrolls by the header's y plus its height so the first record reaches the top;
     * message 2 scrolls back to position 0. Both return false.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recyclerView.smoothScrollBy(0, (int) (headerView.getY() + headerView.getMeasuredHeight()));
                    break;
                case 2:
                    recyclerView.smoothScrollToPosition(0);
                    break;
            }
            return false;
        }
    });
    private int currentPage = 1;
    private int startRow = 1;
    private int endRow = 10;
    private int rowSize = 10;

    /**
     * Picker indices of the chosen end; -1 until the user picks one, and showTimePicker then
     * preselects the default end.
     */
    private int endYearIndex = -1;//年选中的位置
    private int endMonthIndex = -1;//月选中的位置

    /**
     * Same for the start; both stay -1 until the start picker reports a choice.
     */
    private int selectedStartYear = -1;
    private int selectedStartMonth = -1;

    /**
     * Month lists per year, indexed in step with options1Items; both are filled by
     * DataModel.initTime.
     */
    ArrayList<ArrayList<ProvinceBean>> options2Items = new ArrayList<>();//二级联动
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();//年份

    private int mType;

    /**
     * The default start sits rangeStep entries before the end, counting the end. E.g. last year
     * with 6 months: start index 6-4=2, end index 5. With only 2 months: start is index
     * 12-|2-4|=10 of a 12-month previous year, end index 1.
     */
    private int rangeStep = 4;

    private boolean hasMore = true;
    private String queryStartTime = "";
    private String queryEndTime = "";


    /**
     * TYPE 1 selects the detail-clickable record list; any other value uses the alternate
     * endpoint.
     */
    public static Ylbxdyxx_jlFragment newInstance(int i) {
        Bundle args = new Bundle();
        args.putInt("TYPE", i);
        Ylbxdyxx_jlFragment fragment = new Ylbxdyxx_jlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be YlbxdyxxcxActivity; any other host throws
        // ClassCastException here.
        this.activity = (YlbxdyxxcxActivity) activity;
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
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setLoadingListener(Ylbxdyxx_jlFragment.this);
            loadingText = (TextView) rootView.findViewById(R.id.tv_loading);
            headerView = getActivity().getLayoutInflater().inflate(R.layout.item_ylbxsyxxcx_head, null);
            startTimeText = (TextView) headerView.findViewById(R.id.tv_starttime);//开始时间
            startTimeText.setOnClickListener(Ylbxdyxx_jlFragment.this);
            endTimeText = (TextView) headerView.findViewById(R.id.tv_endtime);//结束时间
            endTimeText.setOnClickListener(Ylbxdyxx_jlFragment.this);
            queryButton = (TextView) headerView.findViewById(R.id.btn_ljcx);//查询
            queryButton.setOnClickListener(this);

            // Header defaults are computed once here, from the last year in the lists and, when it
            // has fewer than rangeStep months, the year before.
            DataModel.initTime(options1Items,options2Items);
            //初始化年月
            if (options2Items.get(options1Items.size() -1).size()/rangeStep >= 1){
                // At least rangeStep months in the last year: the start stays within that year.
                startTimeText.setText(options1Items.get(options1Items.size() -1).getPickerViewText() + "-"
                        + options2Items.get(options1Items.size() -1).get(options2Items.get(options1Items.size() -1).size() -rangeStep).getPickerViewText());
            }else {
                startTimeText.setText(options1Items.get(options1Items.size() -2).getPickerViewText() + "-"
                        + options2Items.get(options1Items.size() -2).get(options2Items.get(options1Items.size() -2).size() - Math.abs(options2Items.get(options1Items.size() -1).size() -rangeStep)).getPickerViewText());
            }
            // The default end is the last month of the last year.
            endTimeText.setText(options1Items.get(options1Items.size() -1).getPickerViewText() + "-"
                    + options2Items.get(options1Items.size() -1).get(options2Items.get(options1Items.size() -1).size() -1).getPickerViewText());
            activity.setFragmentListener(Ylbxdyxx_jlFragment.this);
            if (getArguments()!=null){
                // A missing TYPE key reads as -1, which falls to the alternate adapter with no
                // item clicks.
                mType = getArguments().getInt("TYPE",-1);
                if (mType == 1){
                    // Only type 1 gets the item click listener, because onItemClick reads
                    // dataList.
                    adapter = new RecordAdapter(getActivity(),dataList,0).setOnItemClickListener(Ylbxdyxx_jlFragment.this);
                }else {
                    adapter = new RecordAdapter(getActivity(),dataListOther,4);
                }
            }
        }
        ViewGroup rootParent = (ViewGroup)rootView.getParent();
        if (rootParent != null){
            rootParent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Start and end are sent as the range saved by the last query, so a load-more after changing
     * a date without querying keeps the queried range.
     */
    private void initData() {
        DyxxffjlBody body = new DyxxffjlBody();
        body.setIdcard(AppUtil.getCardId(getActivity()));
        body.setName(AppUtil.getName(getActivity()));
        body.setStarttime(queryStartTime);
        body.setEndtime(queryEndTime);
        body.setRow(rowSize);//查询数量
        body.setStartrow(startRow);//开始行号
        body.setEndrow(endRow);//结束行号
        body.setCurrentpage(currentPage);//当前页数
        body.setIdentity(AppUtil.getUserType(getActivity()));//身份
        // mType must match the list that onSuccess will fill, since the response branch is chosen
        // by endpoint.
        if (mType == 1){
            ApiEndpoint.API_V1_APP_YLBXDYXXCX_JL.newRequest(body,getActivity(),this).onStart();
        }else {
            ApiEndpoint.API_V1_APP_YLBXDYXXCX_JL_.newRequest(body,getActivity(),this).onStart();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is attached at once, unlike the lists, so the date fields and query button
        // show before any data.
        recyclerView.setAdapter(adapter);
        adapter.setHeaderView(headerView);
    }

    @Override
    public void enableRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Only the list matching mType can be non-empty, so at most one request is sent.
        if (dataList != null && dataList.size() > 0 && hasMore) {
            initData();
            loadingText.setVisibility(View.VISIBLE);
        }
        if (dataListOther != null && dataListOther.size() > 0 && hasMore) {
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
            case R.id.btn_ljcx:
                // The two texts are compared as integers after removing '-'; a start after the end
                // is refused before any state changes.
                if (Integer.parseInt(startTimeText.getText().toString().replace("-",""))
                        > Integer.parseInt(endTimeText.getText().toString().replace("-",""))){
                    AppUtil.showToastCenter(getActivity(),"开始时间大于结束时间，请重新选择");
                    return;
                }
                // Resets to page 1, rows 1-10, and clears both lists so the new range starts from
                // an empty list.
                currentPage = 1;
                startRow = 1;
                endRow = 10;
                dataList.clear();
                dataListOther.clear();
                adapter.notifyDataSetChanged();
                hasMore = true;
                // Saved only after validation; a date changed later in the picker has no effect
                // until the button is pressed again.
                queryStartTime = startTimeText.getText().toString().replace("-","");
                queryEndTime = endTimeText.getText().toString().replace("-","");
                initData();
                break;
            case R.id.tv_starttime:
                showTimePicker(0);
                break;
            case R.id.tv_endtime:
                showTimePicker(1);
                break;
        }
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
        // The loading text is hidden first; each branch below shows it again only as an end
        // marker.
        loadingText.setVisibility(View.GONE);
        switch (endpoint){
            case API_V1_APP_YLBXDYXXCX_JL:
                Ylbxdyxxcx_jlReturnBody body = (Ylbxdyxxcx_jlReturnBody) entity.body;
                if (body != null && body.getDatas() != null && body.getDatas().size() > 0) {
                    dataList.addAll(body.getDatas());
                    adapter.notifyDataSetChanged();
                    //刷新完成后移动到指定位置
                    if (currentPage == 1) {
                        handler.sendEmptyMessageDelayed(1, 200);
                    }
                    currentPage++;
                    startRow = endRow + 1;
                    endRow = endRow + rowSize;
                } else {
                    // Once rows are loaded, an empty page ends loading with a toast; an empty
                    // first page shows the range-has-no-records toast and redraws the cleared
                    // list.
                    if (dataList != null && dataList.size() > 0) {
                        hasMore = false;
                        loadingText.setVisibility(View.GONE);
                        loadingText.setText("");
                        AppUtil.showToastCenter(getActivity(),"暂无更多记录");
                        return;
                    }
                    AppUtil.showToastCenter(getActivity(),"此时间段内无记录");
                    adapter.notifyDataSetChanged();
                }
                break;
            case API_V1_APP_YLBXDYXXCX_JL_:
                Ylbxdyxxcx_jlReturnBody_ body_ = (Ylbxdyxxcx_jlReturnBody_) entity.body;
                if (body_ != null && body_.getDatas() != null && body_.getDatas().size() > 0) {
                    dataListOther.addAll(body_.getDatas());
                    adapter.notifyDataSetChanged();
                    //刷新完成后移动到指定位置
                    if (currentPage == 1) {
                        handler.sendEmptyMessageDelayed(1, 200);
                    }
                    currentPage++;
                    startRow = endRow + 1;
                    endRow = endRow + rowSize;
                } else {
                    // For this type the end is shown with the loading text instead of a toast.
                    if (dataListOther != null && dataListOther.size() > 0) {
                        hasMore = false;
                        loadingText.setVisibility(View.VISIBLE);
                        loadingText.setText("没有更多");
                        return;
                    }
                    AppUtil.showToastCenter(getActivity(),"此时间段内无记录");
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int errorCode, String message) {
        loadingText.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        loadingText.setVisibility(View.GONE);
    }

    /**
     * type 0 edits the start, any other value edits the end; a new picker is built each call and
     * preselects the saved indices or else the header defaults.
     */
    public void showTimePicker(final int type){
        pickerView = new OptionsPickerView<>(getActivity());
        if(type == 0){
            pickerView.setPicker(options1Items, options2Items,true);
        }else {
            pickerView.setPicker(options1Items, options2Items,true);
        }

        if (type == 0){
            if (selectedStartYear == -1 && selectedStartMonth == -1){
                if (options2Items.get(options1Items.size() -1).size()/rangeStep >= 1){
                    pickerView.setSelectOptions(options1Items.size()-1,options2Items.get(options1Items.size() -1).size() - rangeStep);
                }else {
                    pickerView.setSelectOptions(options1Items.size() -2, options2Items.get(options1Items.size()-2).size()- Math.abs(options2Items.get(options1Items.size() -1).size() -rangeStep));
                }
            }else {
                pickerView.setSelectOptions(selectedStartYear,selectedStartMonth);
            }
        }else {
            if (endYearIndex == -1 && endMonthIndex == -1){
                pickerView.setSelectOptions(options1Items.size()-1,options2Items.get(options1Items.size() -1).size() - 1);
            }else {
                pickerView.setSelectOptions(endYearIndex,endMonthIndex);
            }
        }

        pickerView.setCyclic(false);
        pickerView.setTextSize(16);
        pickerView.setLabels("年","月");
        // A choice stores the indices and rewrites the header text but sends no request; an index
        // outside the lists shows a toast and leaves the text unchanged.
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                try{
                    if (type == 0){//开始时间
                        selectedStartYear = option1;
                        selectedStartMonth = option2;
                        startTimeText.setText(options1Items.get(option1).getPickerViewText()
                                + "-" + options2Items.get(option1).get(option2).getPickerViewText());
                    }else {//结束时间
                        endYearIndex = option1;
                        endMonthIndex = option2;
                        endTimeText.setText(options1Items.get(option1).getPickerViewText()
                                + "-" + options2Items.get(option1).get(option2).getPickerViewText());
                    }
                }catch (IndexOutOfBoundsException iobe){
                    AppUtil.showToastCenter(getActivity(),"请重新选择");
                }
            }
        });
        pickerView.show();
    }

    @Override
    public void scrollToTop() {
        if (dataList != null && dataList.size() > 0) {
            handler.sendEmptyMessage(2);
        }
        if (dataListOther != null && dataListOther.size() > 0){
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent i = new Intent(getActivity(), YlbxdydetailcxActivity.class);
        i.putExtra("id",dataList.get(position).getYfid());
        i.putExtra("flag",dataList.get(position).getFlag());
        startActivity(i);
    }
}
