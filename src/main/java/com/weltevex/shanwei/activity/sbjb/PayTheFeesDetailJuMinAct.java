/*
 * Shows a resident's yearly payment records for a chosen range of years, in pages of ten rows,
 * under a header with the person's name, insurance number and masked ID number. The intent's
 * "type" extra (payType) picks the title, the year list and which of two endpoints loadPage calls;
 * only types 2 and 3 send a request. The query button and pull-to-refresh load page 1, while
 * dragging the scroll view past its end loads pageNo + 1. Replies reach onSuccess, onError or
 * onCancel, which share pageNo, firstPage, loadingState and hasMore with loadPage to append or
 * replace payItems and to roll back a failed next page.
 */
package com.weltevex.shanwei.activity.sbjb;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baseadapter.CommonAdapter;
import com.baseadapter.base.ViewHolder;
import com.baseadapter.utils.CustomRecyclerView;
import com.baseadapter.wrapper.HeaderAndFooterWrapper;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.CodeTypeData;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.Down_GGCXBody;
import com.weltevex.shanwei.modal.JbxxData;
import com.weltevex.shanwei.modal.PayFeesBody;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.YearlyPaymentResult;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.PickerHelper;
import com.weltevex.shanwei.view.CustomScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class PayTheFeesDetailJuMinAct extends BaseActivity implements View.OnClickListener, ResponseCallback {
    /**
     * Message code that onSuccess posts to the handler below, which smooth-scrolls the outer
     * scroll view to the recycler view's y position.
     */
    private static final int SLIDE_TO_BOTTOM = 1;
    public TextView tipView;
    /**
     * Last picked positions in yearOptions for the end and begin pickers; -1 means not picked yet,
     * so showYearPicker falls back to the last or second-to-last option, the same years initViews
     * puts in the labels.
     */
    private int endPickerIndex = -1, endSecondIndex = -1;
    private int startPickerIndex = -1, startSecondIndex = -1;
    ArrayList<ArrayList<ProvinceBean>> optionsList = new ArrayList<ArrayList<ProvinceBean>>();
    private ArrayList<ProvinceBean> yearOptions = new ArrayList<ProvinceBean>();
    private ArrayList<CodeTypeData> typeOptions = new ArrayList<CodeTypeData>();
    private LinearLayout typeLayout;

    private TextView beginTimeView, endTimeView, bottomView, queryButton, changeTypeView;

    private View headView;
    private TextView nameView, insuranceNoView, idCardView;
    private CustomRecyclerView recyclerView;
    private List<YearlyPaymentResult.YearlyPaymentItem> payItems;
    private CommonAdapter<YearlyPaymentResult.YearlyPaymentItem> payAdapter;
    private PtrClassicFrameLayout refreshLayout;
    private CustomScrollView scrollView;
    private HeaderAndFooterWrapper headerAdapter;
    private com.lvfq.pickerview.OptionsPickerView pickerView;
    private String typeCode;
    private boolean hasMore = true;
    /**
     * Posted with a 200 ms delay from onSuccess; any message code other than SLIDE_TO_BOTTOM is
     * ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SLIDE_TO_BOTTOM:
                    scrollView.smoothScrollTo(0, (int) recyclerView.getY());
                    break;
            }
            return false;
        }
    });

    /**
     * 0 while no scroll-triggered next page is in flight. The touch listener raises it, and
     * onSuccess, onError, onCancel and endAbortedLoad put it back to 0, which blocks a second
     * next-page request while one is pending. The query button and refresh never change it.
     */
    private int loadingState = 0;
    /**
     * Page of the last request sent; loadPage sets it before the reply arrives, and onError and
     * onCancel step it back after a failed next page.
     */
    private int pageNo = 1;
    /**
     * Begin and end years sent by the last page-1 request; later pages send these, not the labels.
     */
    private String queryBtime = "", queryEntime = "";
    /**
     * Set by the first query tap; until then checkCanDoRefresh refuses pull-to-refresh.
     */
    private boolean queryPending = false;
    /**
     * True when the request in flight is page 1, so onSuccess replaces payItems instead of
     * appending, and a failure does not decrement pageNo.
     */
    private boolean firstPage = false;
    /**
     * Whether onSuccess scrolls down to the list after page 1; it is set false before a
     * scroll-triggered load.
     */
    private boolean scrollOnLoad = true;
    private int payType;// 缴费类型

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.act_pay_the_fees_detail);
        Intent intent = getIntent();
        if (intent!=null) {
            // An absent extra gives 0, which matches none of the titles, year lists or endpoints
            // in this class.
            payType = intent.getIntExtra("type", 0);
        }
        initTitle();
        initViews();
    }

    private void initTitle() {
        tipView = (TextView) findViewById(R.id.tv_tishi);
        // Type 3 hides the tip view; types 1 and 2 keep it visible.
        if (payType == 1) {
            setTitle("城镇职工缴费明细查询");
        } else if (payType == 2) {
            setTitle("城乡居民养老缴费明细查询");
        }else if (payType == 3) {
            tipView.setVisibility(View.GONE);
            setTitle("城乡居民医疗缴费明细查询");
        }
        showBackButton();
    }

    private void initViews() {
        typeCode="";
        typeLayout = (LinearLayout) findViewById(R.id.ll_type);

        View v_line = (View) findViewById(R.id.v_line);
        beginTimeView = (TextView) findViewById(R.id.tv_begin_time);
        endTimeView = (TextView) findViewById(R.id.tv_pay_end_time);
        changeTypeView = (TextView) findViewById(R.id.tv_change_type);
        queryButton = (TextView) findViewById(R.id.btn_right_query);
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);

        headView = View.inflate(this, R.layout.headview_pay_the_fees, null);

        nameView = (TextView) headView.findViewById(R.id.tv_name);
        insuranceNoView = (TextView) headView.findViewById(R.id.tv_grbh);
        idCardView = (TextView) headView.findViewById(R.id.tv_sfz);

        recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。

        payItems = new ArrayList<>();

        bottomView = (TextView) findViewById(R.id.tv_bottom);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            @TargetApi(14)
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh needs both the content to be at its top and a query already made, so
                // pulling does nothing before the first query tap.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && queryPending;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh repeats page 1 with whatever years the labels show now, which also
                // replaces the saved range.
                loadPage(1);
            }
        });
        // The pull must reach the full header height (ratio 1.0), and refresh starts on release
        // rather than while pulling. The header stays visible until refreshComplete is called from
        // a reply or from endAbortedLoad.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // 已滑动到底部、仍有更多数据且当前未在加载时，加载下一页
                        if (scrollView.canScroll(-1) && !scrollView.canScroll(1) && loadingState == 0 && hasMore) {
                            // Only this path raises loadingState, and the nonzero value is what
                            // onError and onCancel use to recognise a failed next page.
                            loadingState++;
                            bottomView.setVisibility(View.VISIBLE);
                            bottomView.setText("正在加载...");
                            if (loadingState == 1) {
                                // A next page keeps the current scroll position instead of jumping
                                // back to the top of the list.
                                scrollOnLoad = false;
                                // loadPage stores this value in pageNo before the reply; for
                                // example, after page 2 it asks for page 3, which is rows 21 to
                                // 30.
                                loadPage(pageNo + 1);
                            }
                        }
                        break;
                }
                return false;
            }
        });

        // The start years passed to DataModel are 1990 for type 2 and 2013 for type 3; no other
        // call fills yearOptions.
        if (payType == 2) {
            DataModel.initYears(yearOptions, 1990);
        } else if (payType == 3) {
            DataModel.initYearNext(yearOptions, 2013);
        }
        // Defaults put begin on the second-to-last option and end on the last, which requires
        // yearOptions to hold at least two entries.
        beginTimeView.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText());
        endTimeView.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText());
        // 监听
        beginTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        // Only type 1 shows the type row and its divider.
        if (payType!=1){
            typeLayout.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.tv_begin_time:
                showYearPicker(0);
                break;
            case R.id.tv_pay_end_time:
                showYearPicker(1);
                break;
            case R.id.btn_right_query:// 查询按钮点击
                // A new query turns paging back on and unlocks pull-to-refresh before loading page
                // 1.
                hasMore = true;
                queryPending = true;
                loadPage(1);
                break;
        }
    }
    /**
     * 选择类型
     */
    private void showTypePicker(ArrayList<CodeTypeData> types) {
        // Builds a fresh picker on each call; the picked name goes to the label and its id to
        // typeCode.
        com.lvfq.pickerview.OptionsPickerView pickerView = new com.lvfq.pickerview.OptionsPickerView(this);
        PickerHelper.showPicker(pickerView, changeTypeView, types, new PickerHelper.ValueCallback2() {
            @Override
            public void onValuePicked(String value,String id) {
                changeTypeView.setText(value);
                typeCode=id;
            }
        });
    }

    /**
     * Undoes the UI state of a load that loadPage refused before sending. The footer text is reset
     * only if a scroll-triggered load had changed it, and the refresh header is closed in case a
     * pull started the load.
     */
    private void endAbortedLoad() {
        if (loadingState != 0) {
            bottomView.setText("上拉查看更多");
        }
        loadingState = 0;
        refreshLayout.refreshComplete();
    }

    /**
     * 加载列表
     */
    private void loadPage(int pageNo) {
        // Page 1 (query or refresh) reads the year labels; later pages reuse the range saved by
        // page 1, so a year changed without querying is not mixed into the shown list.
        String btime = pageNo == 1 ? beginTimeView.getText().toString().trim() : queryBtime;
        String entime = pageNo == 1 ? endTimeView.getText().toString().trim() : queryEntime;
        // Dashes are removed so that each end parses as a plain integer and is sent in the same
        // form.
        if (btime.contains("-")) {
            btime = btime.replace("-", "");
        }
        if (entime.contains("-")) {
            entime = entime.replace("-", "");
        }
        // A label still reading 请选择 on either end blocks the request.
        if (TextUtils.equals(btime, "请选择") || TextUtils.equals(entime, "请选择")) {
            AppUtil.showToastCenter(PayTheFeesDetailJuMinAct.this, "请选择开始或结束时间");
            endAbortedLoad();
        } else {
            // Begin and end are compared as integers, so equal years pass and only end < begin is
            // refused.
            int b = Integer.parseInt(btime);
            int en = Integer.parseInt(entime);
            if (en < b) {
                AppUtil.showToastCenter(PayTheFeesDetailJuMinAct.this, "开始时间大于结束时间，请重新选择");
                endAbortedLoad();
            } else {
                // Stored before sending, so onSuccess, onError and onCancel see the page that was
                // asked for.
                this.pageNo = pageNo;
                PayFeesBody body = new PayFeesBody();
                body.setIdcard(AppUtil.getCardId(this));
                body.setStarttime(btime);
                body.setEndtime(entime);
                // Page size is fixed at 10 rows, with 1-based inclusive row bounds: page 1 asks
                // for rows 1 to 10 and page 3 for rows 21 to 30. onSuccess uses the same 10 to
                // decide hasMore.
                body.setRow("10");
                body.setCurrentpage(String.valueOf(pageNo));
                if (pageNo == 1) {
                    firstPage = true;
                    queryBtime = btime;
                    queryEntime = entime;
                    // For page 1 this is "1", the same value that (pageNo - 1) * 10 + 1 gives.
                    body.setStartrow(String.valueOf(pageNo));
                } else {
                    firstPage = false;
                    body.setStartrow(String.valueOf((pageNo - 1) * 10 + 1));
                }
                body.setEndrow(String.valueOf(pageNo * 10));
                // Types 3 and 2 use different endpoints with the same body; for any other type
                // nothing is sent, so no reply callback follows.
                if (payType == 3) {
                    // 居民医疗缴费明细查询
                    ApiEndpoint.API_V1__APP_JMJFMXCX.newRequest(body, this, this).onStart();
                }else if (payType == 2) {
                    // 居民养老缴费明细查询
                    ApiEndpoint.API_V1__APP_JMJFMXCX_TWO.newRequest(body, this, this).onStart();
                }
            }
        }
    }

    private void initAdapter() {
        // A new adapter is built on every non-empty successful reply, each one over the same
        // payItems list object.
        payAdapter = new CommonAdapter<YearlyPaymentResult.YearlyPaymentItem>(PayTheFeesDetailJuMinAct.this, R.layout.adapter_person_change_info_jm, payItems) {
            @Override
            protected void convert(ViewHolder helper, YearlyPaymentResult.YearlyPaymentItem item, int position) {
                TextView yearView = (TextView) helper.getView(R.id.tv_year);
                TextView payYearView = (TextView) helper.getView(R.id.tv_pay_year);
                TextView payLevelView = (TextView) helper.getView(R.id.tv_pay_level);
                TextView payTypeView = (TextView) helper.getView(R.id.tv_pay_type);
                TextView payMoneyView = (TextView) helper.getView(R.id.tv_pay_money);
                // Medical (type 3) rows hide the level and type columns.
                if (payType == 3) {
                    payLevelView.setVisibility(View.GONE);
                    payTypeView.setVisibility(View.GONE);
                }
                // 缴费年度
                payYearView.setText(TextUtils.isEmpty(item.getJfnd()) ? Constants.placeholder : AppUtil.normalizeDate(item.getJfnd()));
                //缴费时间
                yearView.setText(TextUtils.isEmpty(item.getJfsj()) ? Constants.placeholder : AppUtil.normalizeDate(item.getJfsj()));
                //缴费档次
                payLevelView.setText(TextUtils.isEmpty(item.getJfdc()) ? Constants.placeholder : item.getJfdc());
                //缴费总额
                payMoneyView.setText(TextUtils.isEmpty(item.getJfze()) ? Constants.placeholder : item.getJfze());
            }
        };
    }


    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity response) {
        // Closes the refresh header for every reply, including the type-list endpoint.
        refreshLayout.refreshComplete();
        switch (api) {
            case API_V1__APP_JMJFMXCX://居民缴费明细
            case API_V1__APP_JMJFMXCX_TWO://居民缴费明细
                if (response != null) {
                    YearlyPaymentResult rs = (YearlyPaymentResult) response.body;
                    if (rs != null) {
                        if (rs.getDatas() != null && rs.getDatas().size() > 0) {
                            if (recyclerView.getVisibility() == View.GONE) {
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            List<YearlyPaymentResult.YearlyPaymentItem> datas = rs.getDatas();
                            JbxxData jbxx = rs.getJbxx();
                            // initAdapter replaces payAdapter, but the header wrapper is built
                            // only once, around the first payAdapter. From then on, the wrapper
                            // set on the recycler view shows that first adapter, whose list is the
                            // same payItems object.
                            initAdapter();
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setAdapter(payAdapter);
                            if (headerAdapter == null) {
                                headerAdapter = new HeaderAndFooterWrapper<>(payAdapter);
                                headerAdapter.addHeaderView(headView);
                            }
                            recyclerView.setAdapter(headerAdapter);
                            headView.setVisibility(View.VISIBLE);
                            // The header is refilled from jbxx on each page's reply, and the ID
                            // number is shown through maskMiddleId.
                            nameView.setText(TextUtils.isEmpty(jbxx.getName()) ? Constants.placeholder : jbxx.getName());
                            insuranceNoView.setText(TextUtils.isEmpty(jbxx.getSbno()) ? Constants.placeholder : jbxx.getSbno());
                            idCardView.setText(TextUtils.isEmpty(jbxx.getSfzno()) ? Constants.placeholder : AppUtil.maskMiddleId(jbxx.getSfzno()));
                            // A page-1 reply clears earlier rows and resets pageNo, so a refresh
                            // or a new query is never mixed with older pages.
                            if (firstPage) {
                                scrollOnLoad = true;
                                pageNo = 1;
                                payItems.clear();
                            } else {
                                scrollOnLoad = false;
                            }
                            payItems.addAll(datas);
                            // A full page of 10 means more rows may follow. Fewer rows end paging:
                            // for example, 7 rows hide the footer and stop the scroll listener
                            // from loading again.
                            if (rs.getDatas().size() >= 10) {
                                hasMore = true;
                                bottomView.setVisibility(View.VISIBLE);
                                bottomView.setText("上拉查看更多");
                            } else {
                                hasMore = false;
                                bottomView.setVisibility(View.GONE);
                            }
                        } else {// 无数据
                            // An empty reply ends paging. On a next page, the header and existing
                            // rows stay and the footer reads 没有更多了. An empty page 1 clears the
                            // list, hides the header and shows a toast.
                            hasMore = false;
                            if (pageNo != 1) {
                                headView.setVisibility(View.VISIBLE);
                                bottomView.setVisibility(View.VISIBLE);
                                bottomView.setText("没有更多了");
                            } else {
                                headView.setVisibility(View.GONE);
                                bottomView.setVisibility(View.GONE);
                                payItems.clear();
                                if (headerAdapter != null) {
                                    headerAdapter.notifyDataSetChanged();
                                }

                                AppUtil.showToastCenter(this, getString(R.string.error_requse_nodata));
                            }
                        }
                        // Scrolls only after page 1 with scrollOnLoad set. An empty page 1 keeps
                        // the value the previous load left, so it does not scroll after a
                        // scroll-triggered load.
                        if (pageNo == 1 && scrollOnLoad) {
                            handler.sendEmptyMessageDelayed(SLIDE_TO_BOTTOM, 200);
                        }
                        // Reset after the reply so that the touch listener may load again when
                        // hasMore allows.
                        loadingState = 0;
                    } else {
                        // A reply without a body ends the load but leaves hasMore as it was.
                        loadingState = 0;
                        if (pageNo != 1) {
                            bottomView.setVisibility(View.VISIBLE);
                            bottomView.setText("没有更多了");
                        } else {
                            AppUtil.showToastCenter(this, getString(R.string.error_requse_nodata));
                        }
                    }
                }
                break;

            // Fills typeOptions from the reply. If the label still reads 全部, the first option is
            // taken without showing a picker; otherwise the list opens in the picker.
            case API_V1_APP_ZC_GGCX:
                Down_GGCXBody downGgcx = (Down_GGCXBody) response.body;
                if (typeOptions!=null&&typeOptions.size()>0){
                    typeOptions.clear();
                }
                typeOptions = (ArrayList) downGgcx.getDatas();
                if (typeOptions!=null&&typeOptions.size()>0){
                    if (TextUtils.equals(changeTypeView.getText().toString(),"全部")){
                        changeTypeView.setText(typeOptions.get(0).getName());
                        typeCode=typeOptions.get(0).getId();
                    }else{
                        showTypePicker(typeOptions);
                    }
                }
                break;

        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorMsg) {
        refreshLayout.refreshComplete();
        // A failed next page steps pageNo back so that the next scroll asks for the same page
        // again: pageNo 3 failing returns to 2, and the next load requests 3 again. Page-1
        // failures leave pageNo as it is.
        if (loadingState != 0 && !firstPage) {
            pageNo--;
        }
        loadingState = 0;
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {
        refreshLayout.refreshComplete();
        // Same rollback as in onError, for a cancelled request.
        if (loadingState != 0 && !firstPage) {
            pageNo--;
        }
        loadingState = 0;
    }

    /**
     * 显示年份选择器控件
     */
    public void showYearPicker(final int timeType) {
        // A new picker is made on each call; timeType 0 edits the begin label, and any other value
        // edits the end label.
        pickerView = new com.lvfq.pickerview.OptionsPickerView<>(this);
        pickerView.setPicker(yearOptions);
        pickerView.setCyclic(false);
        if (timeType == 0) {
            if (startPickerIndex == -1) {
                pickerView.setSelectOptions(yearOptions.size() - 2);
            } else {
                pickerView.setSelectOptions(startPickerIndex);
            }
        } else {
            if (endPickerIndex == -1) {
                pickerView.setSelectOptions(yearOptions.size() - 1);
            } else {
                pickerView.setSelectOptions(endPickerIndex);
            }
        }
        // 设置字体大小
        pickerView.setTextSize(16);
        pickerView.setLabels("年");
        pickerView.setOnoptionsSelectListener(new com.lvfq.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                //返回的分别是三个级别的选中位置
                try {
                    if (timeType == 0) {
                        startPickerIndex = option1;
                        startSecondIndex = option2;
                        beginTimeView.setText(yearOptions.get(option1).getPickerViewText());
                    } else {
                        endPickerIndex = option1;
                        endSecondIndex = option2;
                        endTimeView.setText(yearOptions.get(option1).getPickerViewText());
                    }
                } catch (IndexOutOfBoundsException e) {
                    // An out-of-range position shows a toast asking the user to pick again, and
                    // the label keeps its old text.
                    AppUtil.showToastCenter(getApplicationContext(), "请重新选择");
                }
            }
        });
        pickerView.show();
    }

}
