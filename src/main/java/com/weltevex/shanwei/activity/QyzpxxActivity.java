/*
 * Shows a paged list of job postings: either a filterable listing of company recruitment posts or
 * the user's saved positions, chosen by the WHERE intent extra that initTitle reads. initContent
 * builds the views, then reads the mode, then loads the first page. Only in listing mode does it
 * attach the three filter fragments, so that order matters. Requests go through ApiEndpoint with
 * this activity as the ResponseCallback; onSuccess appends each page to the datas list and
 * advances startRow/endRow, while filter callbacks, pull-to-refresh and the retry button reset
 * paging and reload. Manage mode, toggled by the title's right button, shows checkboxes capped at
 * 30 selections and an action bar that counts checked rows or sends their ids to the resume
 * delivery endpoint.
 */
package com.weltevex.shanwei.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.personalcenter.PositionDetailsActivity;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.fragment.PopMoreFragment;
import com.weltevex.shanwei.fragment.PopSXQFragment;
import com.weltevex.shanwei.fragment.PopXZFragment;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_QYZPXXBody;
import com.weltevex.shanwei.modal.ResumeDeliveryBody;
import com.weltevex.shanwei.modal.Up_QYZPXXBody;
import com.weltevex.shanwei.modal.Up_RootBody;
import com.weltevex.shanwei.util.AppUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业招聘信息列表 / 收藏职位列表
 */
public class QyzpxxActivity extends BaseActivity implements CustomRecyclerView.LoadingListener,
        RecordListAdapter.ItemClickListener, RecordListAdapter.ItemCheckListener, PopMoreFragment.OnConditionConfirmListener
        , PopSXQFragment.OnDistrictSelectListener, PopXZFragment.OnCategorySelectListener, ResponseCallback {

    private boolean manageMode = false;//管理状态
    private CustomRecyclerView recyclerView;
    private RecordListAdapter adapter;
    /**
     * Scratch list that getCheckedDatas rebuilds on every call; callers get this same instance, so
     * a list they keep will change when getCheckedDatas runs again.
     */
    private List<Down_QYZPXXBody.Datas> checkedDatas = new ArrayList<>();
    /**
     * Cached number of checked rows. onItemChecked and selectAll recount it from datas, and the
     * select-all row sets it to the full item count.
     */
    private int checkedCount = 0;
    private CheckBox selectAllBox;
    private LinearLayout manageLayout;
    private TextView countText;
    private TextView scText;
    private TextView lisqText;

    private PtrClassicFrameLayout refreshLayout;
    /**
     * Gate for onLoadMore: true after a non-empty page or when manage mode ends, false after an
     * empty page or while managing.
     */
    private boolean hasMore = false;
    /**
     * Read by checkCanDoRefresh. Starts false and is changed by enableRefresh/disableRefresh and
     * by entering or leaving manage mode.
     */
    private boolean refreshEnabled = false;

    private TextView loadingText;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private TextView refreshButton;


    private LinearLayout filterLayout;
    private FrameLayout filterFrame;

    private PopSXQFragment sxqFragment;
    private PopXZFragment xzFragment;
    private PopMoreFragment moreFragment;

    private TextView sxqText;
    private TextView gdsxText;
    private TextView xzfwText;

    /**
     * Insertion order in initView fixes the tab indices: sxqFragment is 0, xzFragment 1 and
     * moreFragment 2, matching the ll_sxq, ll_xzfw and ll_gdsx click cases and updateTabArrows.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the last opened filter tab, or -1 before any tab is opened. hideFilter does not
     * reset it, so the click handlers can tell a reopen of the same tab from a switch.
     */
    private int mIndex = -1;
    private LinearLayout sxLayout;

    private int where = -1;//0：企业招聘信息列表，1：收藏职位列表


    //筛选条件
    private String companyType;
    /**
     * Filter values are null until a panel sets them and are passed as they are into the listing
     * request by initData; districtId can also come from the DistrictsId intent extra.
     */
    private String districtId;
    private String workType;
    private String workYear;
    private String education;
    private String welfare;

    //分页范围，数据从第一页起依次累加
    private int startRow = 1;
    private int endRow = 10;
    /**
     * Amount added to endRow after each non-empty page; starting from the 1..10 window, the next
     * request asks for rows 11..20.
     */
    private int pageStep = 10;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qyzpxx);
        initView();
        initTitle();
        loadData();
        if (where == 0)
            initFragments();
    }

    /**
     * Dispatches to the endpoint for the current mode using whatever startRow/endRow hold; if
     * where is still -1, no request is made.
     */
    private void loadData() {
        if (where == 0) {
            initData();
        } else if (where == 1) {
            loadCollectedData();
        }
    }

    /**
     * Sets the title, the label of the action button and the visibility of the filter bar for the
     * mode; the right button always starts with the manage label.
     */
    private void initTitle() {
        showBackButton();
        if (getIntent() != null)
            where = getIntent().getIntExtra("WHERE", -1);
        setRightText("管理");
        if (where == 0) {
            setTitle("企业招聘信息");
            scText.setText("收藏");
            sxLayout.setVisibility(View.VISIBLE);
            // The listing can arrive pre-filtered by district; this value becomes the gzdd field
            // of the first request.
            districtId = getIntent().getStringExtra("DistrictsId");
        } else if (where == 1) {
            setTitle("收藏职位");
            scText.setText("删除");
            sxLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Reused buffer of gwbh ids for the delivery request; it is cleared before each fill so
     * earlier selections don't carry into the next request.
     */
    private List<String> selectedIds = new ArrayList<>();

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_sc://收藏
                // Only reports how many rows are checked; no request is made here.
                AppUtil.showToastCenter(this, getCheckedDatas().size() + "");
                break;
            // Retry button shown by onError; it restarts paging at rows 1..10 and reloads in the
            // current mode.
            case R.id.tv_refresh:
                startRow = 1;
                endRow = 10;
                loadData();
                break;
            case R.id.tv_lisq:
                if (selectedIds != null && selectedIds.size() > 0) {
                    selectedIds.clear();
                }
                // Builds the delivery request from the user id given by AppUtil, an empty jlno and
                // the checked rows' gwbh values.
                ResumeDeliveryBody delivery = new ResumeDeliveryBody();
                delivery.setGrno(AppUtil.getGrno(QyzpxxActivity.this));
                delivery.setJlno("");
                List<Down_QYZPXXBody.Datas> ids = getCheckedDatas();
                for (Down_QYZPXXBody.Datas item : ids) {
                    selectedIds.add(item.getGwbh());
                }
                // The id list is sent in its toString form without spaces: ids A1 and B2 give
                // "[A1, B2]", which becomes "[A1,B2]".
                delivery.setDwzp(selectedIds.toString().replace(" ", ""));
                // The reply arrives in onSuccess under API_V1_RESUME_DELIVERY, which toasts the
                // server's head text.
                ApiEndpoint.API_V1_RESUME_DELIVERY.newRequest(delivery, QyzpxxActivity.this, this).onStart();
                break;
            // All three tab cases follow one pattern. They are ignored in manage mode, and a
            // second click on the open tab closes the panel. Otherwise the panel opens, this tab's
            // fragment is shown alone, and the arrows move from the old tab to this one before
            // mIndex is updated.
            case R.id.ll_gdsx:
                if (manageMode) {
                    return;
                }
                if (filterLayout.getVisibility() == View.VISIBLE && mIndex == 2) {//若在显示该状态时再点击。则隐藏
                    hideFilter();
                    return;
                }
                if (filterLayout.getVisibility() == View.GONE) {//若在隐藏状态点击。则显示
                    showFilter();
                }
                // Only when the last opened tab is opened again does its fragment get
                // setUserVisibleHint(true) before it is shown.
                if (mIndex == 2) {
                    moreFragment.setUserVisibleHint(true);
                }
                showFragment(2);
                // updateTabArrows must see the old mIndex, so mIndex is assigned only afterwards.
                updateTabArrows(mIndex, 2);
                mIndex = 2;
                break;
            case R.id.ll_xzfw:
                if (manageMode) {
                    return;
                }
                if (filterLayout.getVisibility() == View.VISIBLE && mIndex == 1) {//若在显示该状态时再点击。则隐藏
                    hideFilter();
                    return;
                }
                if (filterLayout.getVisibility() == View.GONE) {//若在隐藏状态点击。则显示
                    showFilter();
                }
                if (mIndex == 1) {
                    xzFragment.setUserVisibleHint(true);
                }
                showFragment(1);
                updateTabArrows(mIndex, 1);
                mIndex = 1;
                break;
            case R.id.ll_sxq:
                if (manageMode) {
                    return;
                }
                if (filterLayout.getVisibility() == View.VISIBLE && mIndex == 0) {//若在显示该状态时再点击。则隐藏
                    hideFilter();
                    return;
                }
                if (filterLayout.getVisibility() == View.GONE) {//若在隐藏状态点击。则显示
                    showFilter();
                }
                if (mIndex == 0) {
                    sxqFragment.setUserVisibleHint(true);
                }
                showFragment(0);
                updateTabArrows(mIndex, 0);
                mIndex = 0;
                break;
            // Toggles select-all based on the box's state before the click: unchecked means select
            // up to 30 rows, checked means clear them all. The box itself is flipped last, after
            // the counter text is written. With 45 rows, selecting shows 30/30 and clearing shows
            // 0/30.
            case R.id.ll_cb:
                selectAll(!selectAllBox.isChecked());
                if (selectAllBox.isChecked()) {
                    countText.setText("0/" + (adapter.getItemCount() <= 30 ? adapter.getItemCount() : 30));
                } else {
                    countText.setText((adapter.getItemCount() > 30 ? 30 : adapter.getItemCount()) + "/" + (adapter.getItemCount() <= 30 ? adapter.getItemCount() : 30));
                    checkedCount = adapter.getItemCount();
                }
                selectAllBox.setChecked(selectAllBox.isChecked() ? false : true);
                break;
            // Tapping the area around the open panel closes it.
            case R.id.ll_pop_root:
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    hideFilter();
                }
                break;
        }
    }

    @Override
    public boolean interceptBackClick(View view) {
        if (filterLayout.getVisibility() == View.VISIBLE) {
            hideFilter();
            return true;
        }
        if (manageMode) {
            return exitManageMode();
        }
        return super.interceptBackClick(view);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        if (filterLayout.getVisibility() == View.VISIBLE) {
            hideFilter();
            return;
        }
        if (datas == null || datas.size() <= 0)
            return;
        manageMode = !manageMode;

        selectAllBox.setChecked(false);
        adapter.setCheckBoxVisible(manageMode);
        // The counter's denominator is the row count capped at 30; for example, 12 rows give 0/12
        // and 45 rows give 0/30.
        countText.setText("0/" + (adapter.getItemCount() > 30 ? 30 : adapter.getItemCount()));//单次最多选择30个
        if (manageMode) {
            manageLayout.setVisibility(View.VISIBLE);
            setRightText("取消");
            hasMore = false;
            refreshEnabled = false;
        } else {
            manageLayout.setVisibility(View.GONE);
            selectAll(manageMode);
            setRightText("管理");
            hasMore = true;
            refreshEnabled = true;
        }
    }

    @Override
    public void onSelect(String welfare) {
        this.welfare = welfare;
        if (datas != null && datas.size() > 0) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        startRow = 1;
        endRow = 10;
        initData();
        if (filterLayout.getVisibility() == View.VISIBLE) {
            hideFilter();
        }
    }

    @Override
    public void onSelect2(String districtId) {
        if (filterLayout.getVisibility() == View.VISIBLE) {
            hideFilter();
        }
        this.districtId = districtId;
        if (datas != null && datas.size() > 0) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        startRow = 1;
        endRow = 10;
        initData();
    }

    @Override
    public void onConfirm(String year, String type, String edu, String lb) {
        this.workYear = year;
        this.companyType = type;
        this.education = edu;
        this.workType = lb;

        // Clearing before the reload matters because onSuccess appends; without it the new results
        // would follow the old rows.
        if (datas != null && datas.size() > 0) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        startRow = 1;
        endRow = 10;
        initData();
        if (filterLayout.getVisibility() == View.VISIBLE) {
            hideFilter();
        }
    }

    private void initView() {
        // All three filter fragments are created here in both modes, but initFragments attaches
        // them only in listing mode.
        sxqFragment = PopSXQFragment.newInstance(this);
        fragments.add(sxqFragment);

        xzFragment = PopXZFragment.newInstance(this);
        fragments.add(xzFragment);

        moreFragment = PopMoreFragment.newInstance(this);
        fragments.add(moreFragment);
        filterFrame = (FrameLayout) findViewById(R.id.fl_shaixuan);
        sxLayout = (LinearLayout) findViewById(R.id.ll_sx);
        filterLayout = (LinearLayout) findViewById(R.id.ll_saixuan);

        ((LinearLayout) findViewById(R.id.ll_pop_root)).setOnClickListener(this);

        ((LinearLayout) findViewById(R.id.ll_sxq)).setOnClickListener(this);
        sxqText = (TextView) findViewById(R.id.tv_sxq);

        ((LinearLayout) findViewById(R.id.ll_xzfw)).setOnClickListener(this);
        xzfwText = (TextView) findViewById(R.id.tv_xzfw);

        ((LinearLayout) findViewById(R.id.ll_gdsx)).setOnClickListener(this);
        gdsxText = (TextView) findViewById(R.id.tv_gdsx);

        manageLayout = (LinearLayout) findViewById(R.id.ll_manage);
        ((LinearLayout) findViewById(R.id.ll_cb)).setOnClickListener(this);
        selectAllBox = (CheckBox) findViewById(R.id.radio);
        countText = (TextView) findViewById(R.id.tv_count);


        scText = (TextView) findViewById(R.id.tv_sc);
        scText.setOnClickListener(this);
        lisqText = (TextView) findViewById(R.id.tv_lisq);
        lisqText.setOnClickListener(this);

        recyclerView = (CustomRecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        // The adapter is handed datas, which this activity later clears and appends to before
        // calling notifyDataSetChanged; the datas field is never reassigned.
        adapter = new RecordListAdapter(this, 6);
        adapter.setData(datas);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemCheckListener(this);
        recyclerView.setAdapter(adapter);
        loadingText = (TextView) findViewById(R.id.tv_loading);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        // Horizontal drags don't trigger the pull, and a refresh only begins when
        // checkCanDoRefresh allows it.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh needs refreshEnabled and is blocked in manage mode, so the list
                // can't be reloaded while items are being selected.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !manageMode && refreshEnabled;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts paging at rows 1..10 and clears the rows first, because
                // responses are appended.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                startRow = 1;
                endRow = 10;
                loadData();
            }
        });
        // Tuning for the pull: resistance 1.7 slows the drag, a pull of one header height triggers
        // the refresh, the close animations take 200 ms and 500 ms, the refresh fires on release,
        // and the header stays until a callback calls refreshComplete.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.0f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        if (where == 0) {
            setTitle("企业招聘信息");
        } else if (where == 1) {
            setTitle("收藏职位");
        }

        emptyText = (TextView) findViewById(R.id.tv_note);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(this);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
        emptyImage = (ImageView) findViewById(R.id.iv_null);
    }

    /**
     * Adds all three fragments to fl_shaixuan and hides them in the same transaction, so none is
     * visible until a tab opens one.
     */
    private void initFragments() {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_shaixuan, fragment);
        }
        hideFragmentsExcept(transaction, -1);
        transaction.commit();
    }

    /**
     * Hides every other fragment and shows the one at index in one committed transaction; index
     * must be 0..2 to match fragments.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragmentsExcept(transaction, index);
        transaction.show(fragments.get(index));
        transaction.commit();
    }

    /**
     * Passing -1 hides every fragment, since no list index equals it.
     */
    public void hideFragmentsExcept(FragmentTransaction transaction, int index) {
        for (int i = 0; i < fragments.size(); i++) {
            if (i != index) transaction.hide(fragments.get(i));
        }
    }

    private List<Down_QYZPXXBody.Datas> datas = new ArrayList<>();

    /**
     * 收藏记录数据
     */
    public void loadCollectedData() {
        // Requests the saved positions for the user id from AppUtil with the same row window as
        // the listing; the reply is handled under API_V1_APP_ZPXX_SCZW.
        Up_RootBody up = new Up_RootBody();
        up.grno = AppUtil.getGrno(this);
        up.startrow = "" + startRow;
        up.endrow = "" + endRow;
        ApiEndpoint.API_V1_APP_ZPXX_SCZW.newRequest(up, this, this).onStart();
    }

    /**
     * Sends the listing query with the current row window and the filters as they stand, including
     * null ones.
     */
    private void initData() {
        Up_QYZPXXBody up = new Up_QYZPXXBody();
        up.setStartrow(startRow + "");
        up.setEndrow(endRow + "");
        up.setDwlx(companyType);
        up.setGzdd(districtId);
        up.setGzlx(workType);
        up.setGznx(workYear);
        up.setXlyq(education);
        up.setXzfw(welfare);

        // The zwType extra decides whether the dwname extra is sent as a position name (zwType
        // "0") or as a company name. getStringExtra returns null for an absent extra, so callers
        // must supply zwType.
        if (getIntent().getStringExtra("zwType").equals("0")) {
            up.setZwmc(getIntent().getStringExtra("dwname"));
            up.setDwname("");
        } else {
            up.setZwmc("");
            up.setDwname(getIntent().getStringExtra("dwname"));
        }
        up.setSshy(getIntent().getStringExtra("sshy"));
        up.setGwno(getIntent().getStringExtra("gwno"));
        ApiEndpoint.API_V1_APP_QYZPXXCX.newRequest(up, QyzpxxActivity.this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity response) {
        // Every successful reply first ends the pull-to-refresh animation and hides the load-more
        // text.
        refreshLayout.refreshComplete();

        loadingText.setVisibility(View.INVISIBLE);
        switch (endpoint) {
            case API_V1_APP_QYZPXXCX:
                Down_QYZPXXBody body = (Down_QYZPXXBody) response.body;
                if (body != null) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    List<Down_QYZPXXBody.Datas> memsvos = body.getDatas();
                    if (memsvos != null && memsvos.size() > 0) {
                        hasMore = true;
                        datas.addAll(body.getDatas());
                        adapter.notifyDataSetChanged();
                        // After a non-empty page the window moves past it: rows 1..10 become
                        // 11..20, then 21..30.
                        startRow = endRow + 1;
                        endRow = endRow + pageStep;
                    } else {
                        hasMore = false;
                        // Only an empty first page shows the no-data screen; an empty later page
                        // just stops load-more.
                        if (startRow == 1) {
                            refreshLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyImage.setImageResource(R.drawable.nodata);
                            emptyText.setText(getResources().getString(R.string.sea_no_requse_nodata));
                            refreshButton.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Saved positions use the same body type and paging, but an empty reply here never
            // switches to the empty screen.
            case API_V1_APP_ZPXX_SCZW:
                Down_QYZPXXBody bodys = (Down_QYZPXXBody) response.body;
                if (bodys != null) {
                    List<Down_QYZPXXBody.Datas> zwxx = bodys.getDatas();
                    if (zwxx != null && zwxx.size() > 0) {
                        hasMore = true;
                        datas.addAll(bodys.getDatas());
                        adapter.notifyDataSetChanged();
                        startRow = endRow + 1;
                        endRow = endRow + pageStep;
                    } else {
                        hasMore = false;
                    }
                }
                break;
            case API_V1_RESUME_DELIVERY:
                AppUtil.showToastCenter(QyzpxxActivity.this, response.head.getText());
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int nCode, String strUrl) {
        refreshLayout.refreshComplete();
        loadingText.setVisibility(View.INVISIBLE);
        if (datas == null || datas.size() <= 0) {
            if (nCode == 405) {
                emptyImage.setImageResource(R.drawable.no);
                emptyText.setText("暂时搜索不到网络");
            } else {
                emptyImage.setImageResource(R.drawable.icon_error);
                emptyText.setText("数据加载失败，请稍后重试");
            }
            emptyLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        refreshLayout.refreshComplete();
        loadingText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void enableRefresh() {
        refreshEnabled = true;
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadingText.setVisibility(View.VISIBLE);
            loadData();
        }
    }


    @Override
    public void disableRefresh() {
        refreshEnabled = false;
    }


    @Override
    public void onItemClick(List<?> datas, int idx) {
        Intent intent = new Intent(QyzpxxActivity.this, PositionDetailsActivity.class);
        if (where == 1)
            intent.putExtra("", ((Down_QYZPXXBody.Datas) datas.get(idx)).getScno());
        else
            intent.putExtra("", ((Down_QYZPXXBody.Datas) datas.get(idx)).getGwbh());
        startActivity(intent);
    }

    @Override
    public void onItemChecked(List<?> datas, int idx) {
        checkedCount = getCheckedDatas().size();
        if (checkedCount < 30) {
            if (checkedCount == adapter.getItemCount()) {
                selectAllBox.setChecked(true);
            } else {
                selectAllBox.setChecked(false);
            }
        } else if (checkedCount == 30) {
            selectAllBox.setChecked(true);
            AppUtil.showToastCenter(this, "一次最多选择30条");
        } else if (checkedCount > 30) {
            selectAllBox.setChecked(true);
            ((Down_QYZPXXBody.Datas) datas.get(idx)).setChecked(false);
            AppUtil.showToastCenter(this, "一次最多选择30条");
        }
        if (adapter.getItemCount() > 30) {
            countText.setText(getCheckedDatas().size() + "/" + 30);
        } else {
            countText.setText(getCheckedDatas().size() + "/" + adapter.getItemCount());
        }
    }

    /**
     * Selecting starts from the rows already checked and stops once 30 are checked. For example,
     * with 5 of 50 checked, 25 more are checked, the notice appears and the rest stay unchecked.
     * Clearing unchecks every row. Either way the adapter is refreshed.
     */
    public void selectAll(boolean ischeck) {
        checkedCount = getCheckedDatas().size();
        if (ischeck) {
            for (Down_QYZPXXBody.Datas item : datas) {
                if (!item.isChecked()) {
                    item.setChecked(true);
                    checkedCount += 1;
                    if (checkedCount == 30) {
                        AppUtil.showToastCenter(this, "已选择30条");
                        break;
                    }
                }
            }
        } else {
            for (Down_QYZPXXBody.Datas item : datas) {
                item.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans datas in order and collects the checked rows into the shared checkedDatas list.
     */
    public List<Down_QYZPXXBody.Datas> getCheckedDatas() {
        if (checkedDatas != null && checkedDatas.size() > 0) {
            checkedDatas.clear();
        }
        for (Down_QYZPXXBody.Datas item : datas) {
            if (item.isChecked()) {
                checkedDatas.add(item);
            }
        }
        return checkedDatas;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    hideFilter();
                    return true;
                }
                if (manageMode) {
                    return exitManageMode();
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Same teardown as leaving manage mode from the right button, but without its panel and
     * empty-list checks; it returns true so the key press or back click is consumed.
     */
    public boolean exitManageMode() {
        manageMode = false;

        selectAllBox.setChecked(false);
        adapter.setCheckBoxVisible(manageMode);
        countText.setText("0/" + (adapter.getItemCount() <= 30 ? adapter.getItemCount() : 30));

        manageLayout.setVisibility(View.GONE);
        selectAll(manageMode);
        setRightText("管理");
        hasMore = true;
        refreshEnabled = true;
        return true;
    }

    /**
     * Re-enables the list, hides the panel, turns the open tab's arrow back down and hides every
     * fragment; mIndex keeps its value.
     */
    public void hideFilter() {
        recyclerView.setEnabled(true);
        filterLayout.setVisibility(View.GONE);

        if (0 == mIndex) {
            sxqText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jiantou_down, 0);
        } else if (1 == mIndex) {
            xzfwText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jiantou_down, 0);
        } else if (2 == mIndex) {
            gdsxText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jiantou_down, 0);
        }
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragmentsExcept(transaction, -1);
        transaction.commit();
    }

    /**
     * Disables the list and stops any fling in progress while the panel is open; hideFilter
     * enables it again.
     */
    public void showFilter() {
        recyclerView.setEnabled(false);
        filterLayout.setVisibility(View.VISIBLE);
        recyclerView.stopScroll();
    }

    /**
     * Points the old tab's arrow down and the new tab's up. An index outside 0..2, such as the
     * initial -1, leaves that side unchanged, and when both indices are the same the arrow ends up
     * pointing up.
     */
    public void updateTabArrows(int fromIndex, int toIndex) {
        if (0 == fromIndex) {
            sxqText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jiantou_down, 0);
        } else if (1 == fromIndex) {
            xzfwText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jiantou_down, 0);
        } else if (2 == fromIndex) {
            gdsxText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jiantou_down, 0);
        }

        if (0 == toIndex) {
            sxqText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jiantou_up, 0);
        } else if (1 == toIndex) {
            xzfwText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jiantou_up, 0);
        } else if (2 == toIndex) {
            gdsxText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_jiantou_up, 0);
        }
    }

    /**
     * These getters return the current filter values, as set by the panels or, for districtId, by
     * the intent extra.
     */
    public String getDistrictId() {
        return districtId;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getWorkYear() {
        return workYear;
    }

    public String getCompanyType() {
        return companyType;
    }

    public String getEducation() {
        return education;
    }

    public String getWorkType() {
        return workType;
    }

}
