/*
 * Shows change records for the ID card number from AppUtil.getCardId over a chosen year-month
 * range, fetched ten rows per page into a list under a header with name, number and masked ID
 * card. Two pickers fill the start and end labels, which default to the latest four months. The
 * query button, or a pull-down once a query has been made, requests page 1, and a drag at the
 * bottom of the scroll view requests the next page. loadRecords builds each request, and
 * onSuccess, onError and onCancel clear the loading state, replace or append rows, and step the
 * page counter back when a later page fails. currentPage, loadingFlag, hasMore and
 * refreshingFirstPage are shared by the touch handler, loadRecords and those callbacks.
 */
package com.weltevex.shanwei.activity.sbjb;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baseadapter.CommonAdapter;
import com.baseadapter.base.ViewHolder;
import com.baseadapter.utils.CustomRecyclerView;
import com.baseadapter.wrapper.HeaderAndFooterWrapper;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.InsurancePaymentAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.ChangeBundle;
import com.weltevex.shanwei.bean.ChangeRecord;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.modal.JbxxData;
import com.weltevex.shanwei.modal.PersonChangeInfoBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.CustomScrollView;
import com.lvfq.pickerview.OptionsPickerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人变更信息
 */
public class PersonChangeInformationAct extends BaseActivity implements View.OnClickListener, InsurancePaymentAdapter.OnItemClickListener, ResponseCallback {

    private TextView beginTimeText;		// 开始时间
    private TextView endTimeText;		// 结束时间
    private TextView queryButton; 		// 查询
    private CustomRecyclerView recyclerView;
    private View headerView;
    private TextView nameText;			// 姓名
    private TextView sbnoText;			// 个人编号
    private TextView idCardText;		// 身份证号码
    private PtrClassicFrameLayout refreshLayout;		// 下拉刷新
    private CustomScrollView scrollView;
    private OptionsPickerView pickerView;
    private TextView bottomText;
    private String changeKind;
    /**
     * All four indices are -1 until the matching picker is confirmed, and showPicker then falls
     * back to the same defaults as the labels.
     */
    private int endYearIndex = -1;		// 结束年份
    private int endMonthIndex = -1;		//结束月份
    private int startYearIndex = -1;	// 开始年份
    private int startMonthIndex = -1;	// 开始月份
    /**
     * Month lists kept in step with yearOptions: monthOptions.get(i) holds the months offered for
     * yearOptions.get(i), and DataModel.initTime fills both in initViews.
     */
    ArrayList<ArrayList<ProvinceBean>> monthOptions = new ArrayList<>();
    private ArrayList<ProvinceBean> yearOptions = new ArrayList<>();
    /**
     * Used both for the default labels and for the picker's default start, so the two show the
     * same month.
     */
    private int windowSize = 4;		// 时间默认的区间长度4个月
    private ArrayList<ProvinceBean> placeholderList = new ArrayList<>();
    private boolean hasMore = true;	// 是否可以加载更多

    /**
     * True while the last request sent was for page 1. onSuccess uses it to choose between
     * replacing and appending rows, and the failure callbacks use it to decide whether to roll
     * back currentPage.
     */
    private boolean refreshingFirstPage = false;

    /**
     * Message 1 scrolls the scroll view to the list's top edge. onSuccess posts it 200 ms after a
     * load when scrollAfterLoad is set.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    scrollView.smoothScrollTo(0, (int) recyclerView.getY());
                    break;
            }
            return false;
        }
    });

    /**
     * Non-zero while a load-more started by the touch handler is pending. It blocks further
     * load-more triggers and tells endAbortedLoad that currentPage was already advanced, and every
     * callback sets it back to 0.
     */
    private int loadingFlag = 0;
    /**
     * Page last requested. It moves forward before a load-more is sent, moves back when that
     * request is refused, fails or is cancelled, and returns to 1 when page 1 brings rows.
     */
    private int currentPage = 1;
    private String queryStartDate = ""; // 查询时的开始时间，加载更多沿用
    private String queryEndDate = ""; // 查询时的结束时间，加载更多沿用
    private List<ChangeRecord> changeList;
    private CommonAdapter<ChangeRecord> adapter;
    private HeaderAndFooterWrapper wrapperAdapter;
    /**
     * Stays false until the query button is first used, and until then pull-to-refresh is refused.
     */
    private boolean queryTriggered = false;
    /**
     * Page-1 results with rows set this so the view scrolls to the list. Load-more clears it so
     * appended rows do not move the view.
     */
    private boolean scrollAfterLoad = true;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.act_personal_change_information);
        initTitle();
        initViews();
    }

    private void initTitle() {
        setTitle("个人变更信息");
        showBackButton();
    }

    private void initViews() {
        changeKind = "";
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        beginTimeText = (TextView) findViewById(R.id.tv_begin_time);
        endTimeText = (TextView) findViewById(R.id.tv_pay_end_time);
        queryButton = (TextView) findViewById(R.id.btn_right_query);
        // The header is inflated once and kept apart from the list, and it is added to the wrapper
        // adapter on the first result with rows.
        headerView = View.inflate(this, R.layout.head_person_change_info, null);
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        sbnoText = (TextView) headerView.findViewById(R.id.tv_grbh);
        idCardText = (TextView) headerView.findViewById(R.id.tv_sfz);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        changeList = new ArrayList<>();
        bottomText = (TextView) findViewById(R.id.tv_bottom);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            @TargetApi(14)
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down is accepted only when the content can be pulled down and a query has
                // already been made, so a refresh always repeats a real query.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && queryTriggered;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh sets hasMore back to true so paging can resume after an empty page,
                // and loadRecords(1) reads the current date labels.
                hasMore = true;
                loadRecords(1);
            }
        });
        refreshLayout.setResistance(1.7f);  // 阻力系数
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Load-more fires only while canScroll reports true for -1 and false for
                        // 1, and only when no load-more is pending and no empty page has ended
                        // paging.
                        if (scrollView.canScroll(-1) && !scrollView.canScroll(1)) {
                            if (loadingFlag != 0 || !hasMore) {
                                return false;
                            }
                            // The check above passes only at 0, so the flag is 1 right after this.
                            // Later move events are ignored until a callback or endAbortedLoad
                            // clears it.
                            loadingFlag++;                                                  // 区分重复加载的情况
                            bottomText.setVisibility(View.VISIBLE);
                            bottomText.setText("正在加载...");
                            if (loadingFlag == 1) {
                                /**加载后滚动条防止跳动*/
                                scrollAfterLoad = false;
                                currentPage++;
                                loadRecords(currentPage);
                            }
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });
        // Fills yearOptions and monthOptions. The defaults below read the last year, and the else
        // branch also reads the year before it.
        DataModel.initTime(yearOptions, monthOptions);

        // size / windowSize >= 1 holds when the latest year lists at least four months. Example:
        // with six months listed, the start is index 6 - 4 = 2 and the end is index 5, which
        // covers four entries.
        if (monthOptions.get(yearOptions.size() - 1).size() / windowSize >= 1) {
            // 初始化时间数据,显示默认的时间-->最近的四个月
            beginTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" +
                    monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - windowSize).getPickerViewText());
        } else {
            // With fewer than four months in the latest year, the start moves into the previous
            // year. Example: 2 months this year and 12 in the previous year give 12 - |2 - 4| =
            // 10, so indices 10 and 11, then 0 and 1, make four months.
            beginTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" +
                    monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs((monthOptions.get(yearOptions.size() - 1).size() - windowSize))).getPickerViewText());
        }
        // The end defaults to the last month listed for the latest year. Labels read year-month so
        // that loadRecords can strip the dash.
        endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" +
                monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
        beginTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        queryButton.setOnClickListener(this);
    }

    /**
     * Undoes a load that loadRecords refused before sending. If a load-more had advanced
     * currentPage, the page is stepped back and the footer text restored. The refresh header is
     * closed in every case.
     */
    private void endAbortedLoad() {
        if (loadingFlag != 0) {
            loadingFlag = 0;
            currentPage--;
            bottomText.setText("上拉查看更多");
        }
        refreshLayout.refreshComplete();
    }

    /**
     * 加载数据
     */
    private void loadRecords(int page) {
        // Page 1 (query or refresh) reads the date labels; later pages reuse the range saved by
        // page 1, so a date changed without querying is not mixed into the shown list.
        String startDate = page == 1 ? beginTimeText.getText().toString().trim() : queryStartDate;
        String endDate = page == 1 ? endTimeText.getText().toString().trim() : queryEndDate;
        // Removing the dashes turns each year-month label into one digit string, so the range
        // check below can compare start and end as integers.
        if (startDate.contains("-")) {
            startDate = startDate.replace("-", "");  //  - 先去除再转换为整型
        }
        if (endDate.contains("-")) {
            endDate = endDate.replace("-", "");
        }
        // The labels are checked against the literal prompt text after the dashes are removed, and
        // a match means no date has been set.
        if (TextUtils.equals(startDate, "请选择") || TextUtils.equals(endDate, "请选择")) {
            AppUtil.showToastCenter(this, "请选择开始或结束时间");
            endAbortedLoad();
            return;
        }
        // An equal start and end pass this check, so a single month can be queried.
        if (Integer.parseInt(endDate) < Integer.parseInt(startDate)) {
            AppUtil.showToastCenter(this, "开始时间大于结束时间，请重新选择");
            endAbortedLoad();
            return;
        }
        PersonChangeInfoBody body = new PersonChangeInfoBody();
        body.setIdcard(AppUtil.getCardId(this));
        body.setStarttime(startDate);
        body.setEndtime(endDate);
        // startrow and endrow come from the page number. Page 3 gives (3 - 1) * 10 + 1 = 21 and 3
        // * 10 = 30, and page 1 gives 1 and 10.
        body.setRow("10");
        body.setCurrentpage(String.valueOf(page));
        // Only page 1 saves the range that later pages reuse. It also marks the request as a first
        // page, so onSuccess replaces the rows instead of appending.
        if (page == 1) {
            refreshingFirstPage = true;
            queryStartDate = startDate;
            queryEndDate = endDate;
            body.setStartrow(String.valueOf(page));
        } else {
            refreshingFirstPage = false;
            body.setStartrow(String.valueOf((page - 1) * 10 + 1));
        }
        body.setEndrow(String.valueOf(page * 10));
        // The outcome arrives through the ResponseCallback methods below, each of which closes the
        // refresh header and clears loadingFlag.
        ApiEndpoint.API_V1__APP_GRBGXX.newRequest(body, this, this).onStart();
    }

    @Override
    public void onClick_(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_time:
                // 开始
                showPicker(0);
                break;
            case R.id.tv_pay_end_time:
                // 结束
                showPicker(1);
                break;
            case R.id.btn_right_query:
                // 查询
                hasMore = true;
                queryTriggered = true;
                loadRecords(1);
                break;
            default:
                break;
        }
    }

    /**
     * 数据适配
     */
    private void initAdapter() {
        // Binds each ChangeRecord to one row and shows Constants.placeholder for any empty field.
        // The adapter reads changeList, so rows change when that list is cleared or extended and a
        // notify follows.
        adapter = new CommonAdapter<ChangeRecord>(this
                , R.layout.adapter_person_change_info
                , changeList) {

            @Override
            protected void convert(ViewHolder holder, ChangeRecord bean, int position) {
                TextView tvChangeInfo = (TextView) holder.getView(R.id.tv_change_info);      // 变更信息
                TextView tvChangeBeforeStatus = (TextView) holder.getView(R.id.tv_change_before_status); // 变更前
                TextView tvChangeAfterStatus = (TextView) holder.getView(R.id.tv_change_after_status);     // 变更后
                TextView tvChangeType = (TextView) holder.getView(R.id.tv_change_type);        // 变更类别
                TextView tvChangeTime = (TextView) holder.getView(R.id.tv_change_time);
                TextView tvBgxz = (TextView) holder.getView(R.id.tv_bgxz);        // 变更性质
                tvChangeTime.setText(TextUtils.isEmpty(bean.getChangetime()) ? Constants.placeholder : AppUtil.normalizeDate(bean.getChangetime()));
                tvChangeType.setText(TextUtils.isEmpty(bean.getChangetype()) ? Constants.placeholder : bean.getChangetype());
                tvChangeBeforeStatus.setText(TextUtils.isEmpty(bean.getBgqxx()) ? Constants.placeholder : bean.getBgqxx());
                tvChangeAfterStatus.setText(TextUtils.isEmpty(bean.getBghxx()) ? Constants.placeholder : bean.getBghxx());
                tvChangeInfo.setText(TextUtils.isEmpty(bean.getBeizhu()) ? Constants.placeholder : bean.getBeizhu());
                tvBgxz.setText(TextUtils.isEmpty(bean.getBgxz()) ? Constants.placeholder : bean.getBgxz());
            }
        };
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity obj) {
        // These are reset first, so a new refresh or load-more can start whatever the response
        // holds, including a null body.
        refreshLayout.refreshComplete();
        loadingFlag = 0;
        switch (api) {
            case API_V1__APP_GRBGXX:
                if (obj != null) {
                    ChangeBundle bundle = (ChangeBundle) obj.body;
                    if (bundle != null) {
                        if (bundle.getDatas() != null && bundle.getDatas().size() > 0) {
                            if (recyclerView.getVisibility() == View.GONE) {
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            initAdapter();
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setAdapter(adapter);
                            // The header wrapper is built once, around the adapter of the first
                            // result with rows, and the header is added only then. Later results
                            // reuse the same wrapper.
                            if (wrapperAdapter == null) {
                                wrapperAdapter = new HeaderAndFooterWrapper<>(adapter);
                                wrapperAdapter.addHeaderView(headerView);
                            }
                            recyclerView.setAdapter(wrapperAdapter);
                            JbxxData jbxxBean = bundle.getJbxx();
                            headerView.setVisibility(View.VISIBLE);
                            nameText.setText(TextUtils.isEmpty(jbxxBean.getName()) ? Constants.placeholder : jbxxBean.getName());
                            sbnoText.setText(TextUtils.isEmpty(jbxxBean.getSbno()) ? Constants.placeholder : jbxxBean.getSbno());
                            // The ID card number is shown only after AppUtil.maskMiddleId has
                            // masked it.
                            idCardText.setText(TextUtils.isEmpty(jbxxBean.getSfzno()) ? Constants.placeholder : AppUtil.maskMiddleId(jbxxBean.getSfzno()));

                            List<ChangeRecord> tempData = bundle.getDatas();
                            // A first page replaces the list: currentPage returns to 1 and the old
                            // rows are cleared before the new ones are added. Later pages are
                            // added after the existing rows.
                            if (refreshingFirstPage) {

                                scrollAfterLoad = true;
                                currentPage = 1;
                                changeList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                scrollAfterLoad = false;
                            }
                            changeList.addAll(tempData);
                            adapter.notifyDataSetChanged();
                            bottomText.setVisibility(View.VISIBLE);
                            // Each page with rows sets the footer back to its pull-for-more
                            // prompt.
                            bottomText.setText("上拉查看更多");  // 上拉查看更多
                        } else {
                            // An empty result ends paging. An empty later page means earlier
                            // pages exist: keep them and say there are no more. On page 1 the
                            // list and header are cleared.
                            hasMore = false;  // 没有更多加载
                            if (!refreshingFirstPage) {
                                bottomText.setVisibility(View.VISIBLE);
                                bottomText.setText("没有更多了");
                            } else {
                                bottomText.setVisibility(View.GONE);
                                headerView.setVisibility(View.GONE);
                                if (changeList != null && changeList.size() > 0) {
                                    changeList.clear();
                                    wrapperAdapter.notifyDataSetChanged();
                                }
                                AppUtil.showToastCenter(this, getString(R.string.error_requse_nodata));
                            }
                        }
                        // When the flag is set, handler message 1 scrolls to the list 200 ms
                        // later. A load-more leaves the view where it is.
                        if (scrollAfterLoad) {
                            handler.sendEmptyMessageDelayed(1, 200);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int code, String msg) {
        refreshLayout.refreshComplete();
        loadingFlag = 0;
        // A failed load-more steps currentPage back so the next drag asks for the same page again.
        // A failed page 1 leaves the counter unchanged.
        if (!refreshingFirstPage && currentPage > 1) {
            currentPage--;
        }
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {
        refreshLayout.refreshComplete();
        loadingFlag = 0;
        // Uses the same rollback as onError when a load-more is cancelled.
        if (!refreshingFirstPage && currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Builds a new picker on each call. timeType 0 edits the start label, and any other value
     * edits the end label.
     */
    public void showPicker(final int timeType) {
        pickerView = new OptionsPickerView(this);
        pickerView.setPicker(yearOptions, monthOptions, true);
        pickerView.setCyclic(false);
        if (timeType == 0) {
            // 开始
            if (startYearIndex == -1 && startMonthIndex == -1) {
                if (monthOptions.get(yearOptions.size() - 1).size() / windowSize >= 1) {
                    pickerView.setSelectOptions(yearOptions.size() - 1, monthOptions.get(yearOptions.size() - 1).size() - windowSize);
                } else {
                    pickerView.setSelectOptions(yearOptions.size() - 2, monthOptions.get(yearOptions.size() - 2).size() - Math.abs((monthOptions.get(yearOptions.size() - 1).size() - windowSize)));
                }
            } else {
                pickerView.setSelectOptions(startYearIndex, startMonthIndex);
            }
        } else {
            //结束时间
            if (endYearIndex == -1 && endMonthIndex == -1) {
                // If the end was never picked, the picker opens at the last month of the latest
                // year.
                pickerView.setSelectOptions(yearOptions.size() - 1, monthOptions.get(yearOptions.size() - 1).size() - 1);
            } else {
                pickerView.setSelectOptions(endYearIndex, endMonthIndex);
            }
        }
        pickerView.setTextSize(16);
        pickerView.setLabels("年", "月");
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                // option3 is not used because only year and month lists are supplied. An index
                // outside the lists is caught, the label keeps its old text, and the user is asked
                // to pick again.
                try {
                    if (timeType == 0) {
                        // 选择的开始年份/月份
                        startYearIndex = option1;
                        startMonthIndex = option2;
                        beginTimeText.setText(yearOptions.get(option1).getPickerViewText() + "-" + monthOptions.get(option1).get(option2).getPickerViewText());
                    } else {
                        // 选择的结束年份/月份
                        endYearIndex = option1;
                        endMonthIndex = option2;
                        endTimeText.setText(yearOptions.get(option1).getPickerViewText() + "-" + monthOptions.get(option1).get(option2).getPickerViewText());
                    }
                } catch (IndexOutOfBoundsException e) {
                    AppUtil.showToastCenter(getApplicationContext(), "请重新选择");
                }
            }
        });
        pickerView.show();
    }
}
