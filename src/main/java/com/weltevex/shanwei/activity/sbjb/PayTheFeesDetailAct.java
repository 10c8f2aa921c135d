/*
 * Queries one person's social-insurance payment details for an insurance type and a month range,
 * and shows them a page at a time in a list under a header with the person's name, number and
 * masked ID. initContent sets the layout, reads the type code for the title and wires the views,
 * and fills the default month labels. The query button and pull-to-refresh call loadPage(1), and
 * reaching the bottom of the scroll view calls loadPage(pageNo). Replies come back through
 * onSuccess, onError and onCancel, which update dataList, pageNo, hasMore and loadMoreState. The
 * type list is fetched once, cached in codeTypes and shown by a CodePicker, and the date pickers
 * remember their last indexes.
 */
package com.weltevex.shanwei.activity.sbjb;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baseadapter.base.ViewHolder;
import com.baseadapter.utils.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.CodeTypeData;
import com.weltevex.shanwei.bean.PaymentDetail;
import com.weltevex.shanwei.bean.PaymentDetailResult;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.Down_GGCXBody;
import com.weltevex.shanwei.modal.JbxxData;
import com.weltevex.shanwei.modal.PayFeesBody;
import com.weltevex.shanwei.modal.Up_GGCXBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.CodePicker;
import com.weltevex.shanwei.view.CustomScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费明细
 */
public class PayTheFeesDetailAct extends BaseActivity implements View.OnClickListener, ResponseCallback {
    private LinearLayout llType;
    private TextView tvBeginTime;
    private TextView tvEndTime;
    /**
     * 显示选择的类别
     */
    private TextView tvChangeType;
    private TextView btnRightQuery;
    private CustomScrollView scrollView;
    private LinearLayout llNull;
    private TextView tvNote;
    private TextView tvRefresh;
    private ImageView ivNull;
    /**
     * 头部信息
     */
    private View headView;
    private TextView tvName;
    private TextView tvPersonNo;
    private TextView tvIdCard;
    private CustomRecyclerView recyclerView;
    private TextView tvBottom;
    private PtrClassicFrameLayout ptrLayout;
    private com.lvfq.pickerview.OptionsPickerView datePicker;
    private CodePicker codePicker;
    private List<PaymentDetail> dataList;
    private com.baseadapter.CommonAdapter<PaymentDetail> adapter;
    private com.baseadapter.wrapper.HeaderAndFooterWrapper headerAdapter;
    /**
     * 日期级联选择器相关
     */
    private int endProvinceIndex = -1, endItemIndex = -1, selectedCodeIndex = 0, startProvinceIndex = -1, startItemIndex = -1;
    ArrayList<ArrayList<ProvinceBean>> monthOptions = new ArrayList<ArrayList<ProvinceBean>>();
    private ArrayList<ProvinceBean> yearOptions = new ArrayList<ProvinceBean>();
    /**
     * 默认查询的月份数
     */
    private int optionGroupSize = 4;
    private ArrayList<CodeTypeData> codeTypes = new ArrayList<>();
    /**
     * Cleared when a reply has no body or no rows, and set again by the query button and by
     * pull-to-refresh; while false, scrolling to the bottom requests nothing.
     */
    private boolean hasMore = true;
    /**
     * Set by loadPage for page 1 and read by onSuccess to decide whether the reply replaces the
     * list or is appended to it.
     */
    private boolean isRefresh = false;
    /**
     * Message 1 is posted 200 ms after a successful load and scrolls the outer scroll view so the
     * list's top edge is at the top.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    scrollView.smoothScrollTo(0, (int) recyclerView.getY());// 设置滚动scrollView到recyclerView的顶部
                    break;
            }
            return false;
        }
    });
    /**
     * 0 means no load-more is running; the touch handler raises it to 1 before requesting, and
     * every reply path and endAbortedLoad put it back to 0, so repeated move events send only one
     * request.
     */
    private int loadMoreState = 0;
    /**
     * Next page to request: onSuccess resets it to 1 on a refresh and adds one only after rows
     * arrive, so a failed or empty load leaves it pointing at the same page.
     */
    private int pageNo = 1;
    /**
     * 查询(第1页)时的开始/结束时间，加载更多沿用
     */
    private String queryBeginTime = "";
    private String queryEndTime = "";
    /**
     * Stays false until the query button is first pressed, so pulling down before any query does
     * nothing.
     */
    private boolean pullRefreshEnabled = false;
    /**
     * 是否滚动到RecyclerView的位置
     */
    private boolean scrollToListOnLoad = true;

    /**
     * 类别
     */
    private String typeCode;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.act_pay_the_fees_detail);
        initTitle();
        initViews();
    }

    private void initTitle() {
        // The "xzlb" extra must be present, since a switch on a null String throws
        // NullPointerException; codes other than the five listed leave the title unchanged here.
        typeCode = getIntent().getStringExtra("xzlb");
        switch (typeCode) {
            case "110":
                setTitle("城镇职工养老保险缴费明细查询");
                break;
            case "210":
                setTitle("城镇职工失业保险缴费明细查询");
                break;
            case "310":
                setTitle("城镇职工医疗保险缴费明细查询");
                break;
            case "410":
                setTitle("城镇职工工伤保险缴费明细查询");
                break;
            case "510":
                setTitle("城镇职工生育保险缴费明细查询");
                break;
        }
        showBackButton();
    }


    private void initViews() {
        llType = (LinearLayout) findViewById(R.id.ll_type);
        findViewById(R.id.v_line);
        tvBeginTime = (TextView) findViewById(R.id.tv_begin_time);
        tvEndTime = (TextView) findViewById(R.id.tv_pay_end_time);
        tvChangeType = (TextView) findViewById(R.id.tv_change_type);
        btnRightQuery = (TextView) findViewById(R.id.btn_right_query);
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        llNull = (LinearLayout) findViewById(R.id.ll_null);
        tvNote = (TextView) findViewById(R.id.tv_note);
        tvRefresh = (TextView) findViewById(R.id.tv_refresh);
        ivNull = (ImageView) findViewById(R.id.iv_null);
        tvRefresh.setOnClickListener(this);

        // Inflated once; it becomes the list header only when the first page with rows arrives and
        // is hidden whenever a first page comes back empty.
        headView = View.inflate(this, R.layout.headview_pay_the_fees, null);
        tvName = (TextView) headView.findViewById(R.id.tv_name);
        tvPersonNo = (TextView) headView.findViewById(R.id.tv_grbh);
        tvIdCard = (TextView) headView.findViewById(R.id.tv_sfz);

        recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<PaymentDetail>();
        tvBottom = (TextView) findViewById(R.id.tv_bottom);

        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is already at its top and a query
                // has been made.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && pullRefreshEnabled;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh re-enables load-more, because the previous query may have hit the last
                // page.
                hasMore = true;
                loadPage(1);
            }
        });
        // Tuning for the pull header: the header must be pulled its full height, and it stays
        // shown while the refresh request runs until refreshComplete is called.
        ptrLayout.setResistance(1.7f);
        ptrLayout.setRatioOfHeaderHeightToRefresh(1.f);
        ptrLayout.setDurationToClose(200);
        ptrLayout.setDurationToCloseHeader(500);
        ptrLayout.setPullToRefresh(false);
        ptrLayout.setKeepHeaderWhenRefresh(true);

        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // 滑到底部时加载下一页
                        if (scrollView.canScroll(-1) && !scrollView.canScroll(1) && loadMoreState == 0 && hasMore) {
                            loadMoreState++;
                            tvBottom.setVisibility(View.VISIBLE);
                            tvBottom.setText("正在加载...");
                            if (loadMoreState == 1) {
                                // A load-more reuses the page counter that onSuccess advanced
                                // after the previous page.
                                scrollToListOnLoad = false;
                                loadPage(pageNo);
                            }
                        }
                        break;
                }
                // Returning false leaves the touch to the scroll view so scrolling still works.
                return false;
            }
        });

        // initTime fills the two lists in parallel: monthOptions.get(i) holds the months of
        // yearOptions.get(i), and the last year entry is treated as the latest.
        DataModel.initTime(yearOptions, monthOptions);
        // If the last year has at least optionGroupSize months, the start is in that year at index
        // size - 4; with 6 months that is index 2, so indexes 2 to 5 give four months. Otherwise
        // it goes back into the previous year: with 2 months this year and 12 last year, the start
        // is index 12 - |2 - 4| = 10, so two months from each year.
        if (monthOptions.get(yearOptions.size() - 1).size() / optionGroupSize >= 1) {
            tvBeginTime.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - optionGroupSize).getPickerViewText());
        } else {
            tvBeginTime.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - optionGroupSize)).getPickerViewText());
        }
        // The default end is the last month of the last year.
        tvEndTime.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
        tvBeginTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        llType.setOnClickListener(this);
        btnRightQuery.setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.btn_right_query:
                hasMore = true;
                pullRefreshEnabled = true;
                loadPage(1);
                break;
            case R.id.ll_type:
            // Both the type row and the empty-view refresh text open the type picker; if no types
            // are cached yet they are fetched first and onSuccess opens the picker once they
            // arrive.
            case R.id.tv_refresh:
                if (codeTypes == null || codeTypes.size() == 0) {
                    requestCodeTypes();
                } else {
                    showCodeTypePicker(codeTypes);
                }
                break;
            case R.id.tv_begin_time:
                showDatePicker(0);
                break;
            case R.id.tv_pay_end_time:
                showDatePicker(1);
                break;
        }
    }

    /**
     * 选择类别
     */
    private void showCodeTypePicker(ArrayList<CodeTypeData> codeTypes) {
        // The picker and its listener are built once; a selection only updates typeCode and the
        // label, and the new type is sent on the next page-1 load.
        if (codePicker == null) {
            codePicker = new CodePicker(this, codeTypes);
            codePicker.setListener(new CodePicker.OnCodeSelectedListener() {
                @Override
                public void onCodeSelected(String name, String id, int index) {
                    tvChangeType.setText(name);
                    typeCode = id;
                    selectedCodeIndex = index;
                }
            });
        }
        // Opens with the last chosen index so the previous choice stays selected.
        codePicker.show(codeTypes, selectedCodeIndex);
    }

    private void loadPage(int pageNo) {
        // Page 1 (query or refresh) reads the date labels; later pages reuse the range saved by
        // page 1, so a date changed without querying is not mixed into the shown list.
        String beginTime = pageNo == 1 ? tvBeginTime.getText().toString().trim() : queryBeginTime;
        String endTime = pageNo == 1 ? tvEndTime.getText().toString().trim() : queryEndTime;
        // Labels are year, "-", month; removing the dash gives a digit string that is sent to the
        // server and parsed as an integer below.
        if (beginTime.contains("-")) {
            beginTime = beginTime.replace("-", "");
        }
        if (endTime.contains("-")) {
            endTime = endTime.replace("-", "");
        }
        // While a label still shows the "请选择" placeholder there is no date to send, and parsing it
        // would throw.
        if (TextUtils.equals(beginTime, "请选择") || TextUtils.equals(endTime, "请选择")) {
            AppUtil.showToastCenter(this, "请选择开始或结束时间");
            endAbortedLoad();
            return;
        }
        // The joined year-month digits are compared as integers, so a start later than the end is
        // rejected before any request.
        if (Integer.parseInt(endTime) < Integer.parseInt(beginTime)) {
            AppUtil.showToastCenter(this, "开始时间大于结束时间，请重新选择");
            endAbortedLoad();
            return;
        }

        PayFeesBody payFeesBody = new PayFeesBody();
        payFeesBody.setIdcard(AppUtil.getCardId(this));
        payFeesBody.setName(AppUtil.getName(this));
        payFeesBody.setXzlb(typeCode);
        payFeesBody.setStarttime(beginTime);
        payFeesBody.setEndtime(endTime);
        payFeesBody.setRow("10");//分页条数默认10条
        payFeesBody.setCurrentpage(String.valueOf(pageNo));
        // Only page 1 saves the range and marks the reply as a refresh; rows run ten per page, so
        // page 3 asks for start row 21 and end row 30, and page 1 for rows 1 to 10.
        if (pageNo == 1) {
            isRefresh = true;
            queryBeginTime = beginTime;
            queryEndTime = endTime;
            payFeesBody.setStartrow(String.valueOf(pageNo));
        } else {
            isRefresh = false;
            payFeesBody.setStartrow(String.valueOf((pageNo - 1) * 10 + 1));
        }
        payFeesBody.setEndrow(String.valueOf(pageNo * 10));
        // The reply comes back to this activity through onSuccess, onError or onCancel.
        ApiEndpoint.API_V1__APP_JFMXCX.newRequest(payFeesBody, this, this).onStart();
    }

    /**
     * Undoes the loading state after a validation failure: the bottom text goes back to its prompt
     * if a load-more had started, load-more is allowed again and the refresh header closes.
     */
    private void endAbortedLoad() {
        if (loadMoreState != 0) {
            tvBottom.setText("上拉查看更多");
        }
        loadMoreState = 0;
        ptrLayout.refreshComplete();
    }

    /**
     * Asks for up to 100 type rows in a single page, enough to fill the picker in one request.
     */
    private void requestCodeTypes() {
        Up_GGCXBody ggcxUpBody = new Up_GGCXBody();
        ggcxUpBody.setRow(100);
        ggcxUpBody.setCurrentpage(1);
        ggcxUpBody.setStartrow(1);
        ggcxUpBody.setEndrow(100);
        ApiEndpoint.API_V1_APP_XZLB.newRequest(ggcxUpBody, this, this).onStart();
    }

    /**
     * Created once over dataList itself, so later clears and appends to dataList are what the list
     * shows; each empty field shows Constants.placeholder and the two date fields go through
     * normalizeDate.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new com.baseadapter.CommonAdapter<PaymentDetail>(this, R.layout.item_pay_the_fees_detail, dataList) {
                @Override
                protected void convert(ViewHolder holder, PaymentDetail paymentDetail, int position) {
                    holder.setText(R.id.tv_pay_year, TextUtils.isEmpty(paymentDetail.getJftime()) ? Constants.placeholder : "[" + AppUtil.normalizeDate(paymentDetail.getJftime()) + "]");
                    holder.setText(R.id.tv_static, TextUtils.isEmpty(paymentDetail.getName()) ? Constants.placeholder : paymentDetail.getName());
                    holder.setText(R.id.tv_person_jfjs, TextUtils.isEmpty(paymentDetail.getJfjs()) ? Constants.placeholder : paymentDetail.getJfjs());
                    holder.setText(R.id.tv_person_pay, TextUtils.isEmpty(paymentDetail.getGrjf()) ? Constants.placeholder : paymentDetail.getGrjf());
                    holder.setText(R.id.tv_monad_pay, TextUtils.isEmpty(paymentDetail.getDwjf()) ? Constants.placeholder : paymentDetail.getDwjf());
                    holder.setText(R.id.tv_dzrq, TextUtils.isEmpty(paymentDetail.getDzrq()) ? Constants.placeholder : AppUtil.normalizeDate(paymentDetail.getDzrq()));
                    holder.setText(R.id.tv_jfdw, TextUtils.isEmpty(paymentDetail.getJfdw()) ? Constants.placeholder : paymentDetail.getJfdw());
                }
            };
        }
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity response) {
        // Closes the refresh header for every API before handling the reply.
        ptrLayout.refreshComplete();
        switch (api) {
            case API_V1__APP_JFMXCX:
                llNull.setVisibility(View.GONE);
                // A null reply leaves the list and page counter untouched.
                if (response == null) {
                    return;
                }
                PaymentDetailResult paymentDetailResult = (PaymentDetailResult) response.body;
                // A missing body counts as no data: a refresh empties the list, a later page shows
                // "没有更多了", and an empty first page hides the header and shows a no-data toast.
                if (paymentDetailResult == null) {
                    hasMore = false;
                    loadMoreState = 0;
                    if (isRefresh) {
                        pageNo = 1;
                        scrollToListOnLoad = true;
                        dataList.clear();
                    }
                    if (pageNo != 1) {
                        tvBottom.setVisibility(View.VISIBLE);
                        tvBottom.setText("没有更多了");
                    } else {
                        tvBottom.setVisibility(View.GONE);
                        if (dataList != null && dataList.size() > 0) {
                            dataList.clear();
                        }
                        if (headerAdapter != null) {
                            headerAdapter.notifyDataSetChanged();
                        }
                        headView.setVisibility(View.GONE);
                        AppUtil.showToastCenter(this, getString(R.string.error_requse_nodata));
                    }
                } else {
                    // An empty row list is handled the same way as a missing body, including
                    // clearing the list when it came from a refresh.
                    if (paymentDetailResult.getDatas() == null || paymentDetailResult.getDatas().size() <= 0) {
                        hasMore = false;
                        if (isRefresh) {
                            pageNo = 1;
                            scrollToListOnLoad = true;
                            dataList.clear();
                        }
                        if (pageNo != 1) {
                            tvBottom.setVisibility(View.VISIBLE);
                            tvBottom.setText("没有更多了");
                        } else {
                            if (dataList != null && dataList.size() > 0) {
                                dataList.clear();
                            }
                            if (headerAdapter != null) {
                                headerAdapter.notifyDataSetChanged();
                            }
                            headView.setVisibility(View.GONE);
                            tvBottom.setVisibility(View.GONE);
                            AppUtil.showToastCenter(this, getString(R.string.error_requse_nodata));
                        }
                    } else {
                        if (recyclerView.getVisibility() == View.GONE) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        List<PaymentDetail> list = paymentDetailResult.getDatas();
                        // After a refresh the counter goes to 1 and then up by one, so the next
                        // load-more asks for page 2.
                        if (isRefresh) {
                            pageNo = 1;
                            scrollToListOnLoad = true;
                            dataList.clear();
                        }
                        pageNo++;
                        dataList.addAll(list);
                        initAdapter();
                        // The header wrapper is made once around the same adapter, so the header
                        // is added only once.
                        if (headerAdapter == null) {
                            headerAdapter = new com.baseadapter.wrapper.HeaderAndFooterWrapper<>(adapter);
                            headerAdapter.addHeaderView(headView);
                        }
                        // The wrapper is the adapter that ends up set; setting it again on each
                        // success makes the list rebind all rows, including the appended ones.
                        recyclerView.setAdapter(adapter);
                        recyclerView.setAdapter(headerAdapter);
                        headView.setVisibility(View.VISIBLE);

                        // Person details come from the same reply; the ID number is shown through
                        // maskMiddleId and missing values show as empty text.
                        JbxxData jbxxData = paymentDetailResult.getJbxx();
                        tvName.setText(TextUtils.isEmpty(jbxxData.getName()) ? "" : jbxxData.getName());
                        tvPersonNo.setText(TextUtils.isEmpty(jbxxData.getSbno()) ? "" : jbxxData.getSbno());
                        tvIdCard.setText(TextUtils.isEmpty(jbxxData.getSfzno()) ? "" : AppUtil.maskMiddleId(jbxxData.getSfzno()));
                        tvBottom.setVisibility(View.VISIBLE);
                        tvBottom.setText("上拉查看更多");
                    }
                    // Only refreshes, and not load-more, scroll the view back to the list top.
                    if (scrollToListOnLoad) {
                        handler.sendEmptyMessageDelayed(1, 200);
                    }
                    loadMoreState = 0;
                }
                break;
            case API_V1_APP_XZLB:
                llNull.setVisibility(View.GONE);
                Down_GGCXBody down_ggcxBody = (Down_GGCXBody) response.body;
                // Replaces the cached type list with the server's list, which is reused on later
                // picker opens without a new request.
                codeTypes = (ArrayList) down_ggcxBody.getDatas();
                if(codeTypes != null && codeTypes.size()>0){
                    // A "全部" entry with an empty id is put first, so choosing it sends an empty
                    // type code and index 0 always means this entry.
                    CodeTypeData codeTypeData = new CodeTypeData();
                    codeTypeData.setName("全部");
                    codeTypeData.setId("");
                    codeTypes.add(0, codeTypeData);
                    if(TextUtils.equals(tvChangeType.getText().toString(),"全部")){
                        showCodeTypePicker(codeTypes);
                    }else {
                        showCodeTypePicker(codeTypes);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorMsg) {
        loadMoreState = 0;
        ptrLayout.refreshComplete();
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {
        ptrLayout.refreshComplete();
        loadMoreState = 0;
    }

    /**
     * 选择开始和结束日期
     *
     * @param timeType
     */
    public void showDatePicker(final int timeType) {
        // A new picker is built on each call, starting from the stored indexes or the defaults.
        datePicker = new com.lvfq.pickerview.OptionsPickerView<>(this);
        datePicker.setPicker(yearOptions, monthOptions, true);
        datePicker.setCyclic(false);
        if (timeType == 0) {
            // With no earlier start choice, the same rule as the initial start label is used, so
            // the picker opens on the month the label shows.
            if (startProvinceIndex == -1 && startItemIndex == -1) {
                if (monthOptions.get(yearOptions.size() - 1).size() / optionGroupSize >= 1) {
                    datePicker.setSelectOptions(yearOptions.size() - 1, monthOptions.get(yearOptions.size() - 1).size() - optionGroupSize);
                } else {
                    datePicker.setSelectOptions(yearOptions.size() - 2, monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - optionGroupSize));
                }
            } else {
                datePicker.setSelectOptions(startProvinceIndex, startItemIndex);
            }
        } else {
            // With no earlier end choice, the picker opens on the last month of the last year,
            // which matches the initial end label.
            if (endProvinceIndex == -1 && endItemIndex == -1) {
                datePicker.setSelectOptions(yearOptions.size() - 1, monthOptions.get(yearOptions.size() - 1).size() - 1);
            } else {
                datePicker.setSelectOptions(endProvinceIndex, endItemIndex);
            }
        }
        //设置字体大小
        datePicker.setTextSize(16);
        datePicker.setLabels("年", "月");
        datePicker.setOnoptionsSelectListener(new com.lvfq.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                //返回的分别是一级二级三级的数据位置
                try {
                    if (timeType == 0) {
                        startProvinceIndex = options1;
                        startItemIndex = options2;
                        tvBeginTime.setText(yearOptions.get(options1).getPickerViewText() + "-" + monthOptions.get(options1).get(options2).getPickerViewText());
                    } else {
                        endProvinceIndex = options1;
                        endItemIndex = options2;
                        tvEndTime.setText(yearOptions.get(options1).getPickerViewText() + "-" + monthOptions.get(options1).get(options2).getPickerViewText());
                    }
                } catch (IndexOutOfBoundsException e) {
                    AppUtil.showToastCenter(getApplicationContext(), "请重新选择");
                }
            }
        });
        datePicker.show();
    }
}
