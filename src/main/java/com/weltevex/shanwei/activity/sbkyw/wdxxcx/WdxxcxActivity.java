/*
 * Lists bank outlets that handle social security cards, filtered by region and keyword and fetched
 * in pages of ten rows from API_SBKYW_FWWDCX. Every load goes through loadOutlets, which builds a
 * row range from the pageIndex field and the current region and keyword text; onSuccess then
 * either replaces or appends to outletList, depending on the resetOnLoad flag set by that call.
 * Pull-to-refresh, the search icon, the retry text and a region choice all restart at page one,
 * while the recycler view's load-more callback asks for the next page. The region list returned
 * with each response is copied into regionList, which backs the drop-down popup.
 */
package com.weltevex.shanwei.activity.sbkyw.wdxxcx;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.FwwdcxBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.SpinnerPopup;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

//社保卡网点查询
public class WdxxcxActivity extends BaseActivity implements View.OnFocusChangeListener, AdapterView.OnItemClickListener, CustomRecyclerView.LoadingListener, ResponseCallback {
    private LinearLayout contentLayout;
    private LinearLayout noDataLayout;
    private ImageView noDataImage;
    private TextView noteText;
    private TextView refreshText;
    private PtrClassicFrameLayout ptrFrame;
    private Button  categoryButton;
    private SpinnerPopup categoryPopup;
    private List<String> regionList = new ArrayList<>();
    private LinearLayout searchLayout;
    private EditText searchEdit;
    private ImageView clearImage;
    private ImageView searchImage;
    private RecordListAdapter outletAdapter;
    /**
     * Next page to request, starting at 1; it only moves forward after a successful page that
     * contained outlets.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set through enableRefresh and disableRefresh by the recycler view, and checked before a
     * pull-to-refresh may start.
     */
    private boolean refreshEnabled = true;
    /**
     * Cleared when a later page comes back empty, which stops onLoadMore from asking again until a
     * refresh sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Set by loadOutlets so that onSuccess knows whether to clear outletList before appending.
     */
    private boolean resetOnLoad = true;
    private List<FwwdcxBody.Datas.Outlets> outletList;
    private CustomRecyclerView recyclerView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wdsbk_yhwdxxcx);
        initView();
        // The first request goes out before the popup is created; onSuccess only writes to
        // regionList, so the popup is not needed for it.
        loadOutlets(pageIndex);
        // The popup receives regionList itself, and onSuccess later refills that list in place;
        // this activity is the item-click listener.
        categoryPopup=new SpinnerPopup(this,regionList,this );

    }

    private void initView() {
        setTitle("社保卡银行办理网点查询");
        showBackButton();
        outletList=new ArrayList<>();
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_null);
        noDataImage = (ImageView) findViewById(R.id.iv_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(this);
        //列表按钮
        categoryButton = (Button)findViewById(R.id.btn_leibie);
        categoryButton.setOnClickListener(this);
        //搜索
        searchEdit = (EditText) findViewById(R.id.ed_xx);
        searchEdit.setOnFocusChangeListener(this);
        clearImage = (ImageView) findViewById(R.id.iv_clearzh);
        clearImage.setOnClickListener(this);
        searchImage = (ImageView) findViewById(R.id.img_sousuo);
        searchImage.setOnClickListener(this);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        searchLayout.setOnClickListener(this);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        outletAdapter = new RecordListAdapter(this,18);
        recyclerView.setAdapter(outletAdapter);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            @TargetApi(14)
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrame, View content, View header) {
                // A pull starts only when the content is scrolled to its top and the list has not
                // disabled refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrame, content, header)&&refreshEnabled;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrame) {
                // A refresh restarts paging, so hasMore is set again even if an earlier page ran
                // out.
                hasMore=true;
                pageIndex=1;
                loadOutlets(pageIndex);
            }
        });
        ptrFrame.setResistance(1.7F);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.0F);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh starts when the user releases the header, not when
        // the pull reaches the threshold.
        ptrFrame.setPullToRefresh(false);
        // Keeps the header visible until refreshComplete is called in onSuccess, onError or
        // onCancel.
        ptrFrame.setKeepHeaderWhenRefresh(true);
        bindSearchWatcher();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_refresh:
                pageIndex=1;
                loadOutlets(pageIndex);
                break;
            case R.id.btn_leibie:
              // The popup is made 40 px wider than the button and opens right below it.
              categoryPopup.setWidth(categoryButton.getWidth()+40);
              categoryPopup.showAsDropDown(categoryButton);
                break;
            case R.id.iv_clearzh:
                searchEdit.setText("");
                break;
            case R.id.img_sousuo:
                pageIndex=1;
                loadOutlets(pageIndex);
                break;
                default:
                    break;
        }
    }
    /**
     * The argument only sets resetOnLoad. The row range is computed from the pageIndex field: a
     * field value of 3 gives startrow 21 and endrow 30, so each page covers ten rows whatever
     * pageSize holds.
     */
    private void loadOutlets(int pageIndex) {
        String keyword = searchEdit.getText().toString().trim();
        if (pageIndex == 1) {
            resetOnLoad = true;
        } else {
            resetOnLoad = false;
        }
        FwwdcxBody fwwdcxBody=new FwwdcxBody();
        // The button's current label is sent as the region filter, so picking a region in
        // onItemClick changes later queries.
        fwwdcxBody.setRegion(categoryButton.getText().toString().trim());
        fwwdcxBody.setKeyWord(keyword);
        fwwdcxBody.setStartrow(String.valueOf((this.pageIndex-1)*10+1));
        fwwdcxBody.setEndrow(String.valueOf(String.valueOf(this.pageIndex*10)));
        // The activity passes itself as the ResponseCallback, so the result arrives in onSuccess,
        // onError or onCancel.
        ApiEndpoint.API_SBKYW_FWWDCX.newRequest(fwwdcxBody,this,this).onStart();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.ed_xx:
                // The clear icon shows only while the field has focus and holds non-blank text;
                // losing focus always hides it.
                if (hasFocus) {
                    if (!TextUtils
                            .isEmpty(searchEdit.getText().toString().trim())) {
                        clearImage.setVisibility(View.VISIBLE);
                    } else {
                        clearImage.setVisibility(View.GONE);
                    }
                } else {
                    clearImage.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
    private void bindSearchWatcher() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the focus listener, this shows the clear icon whenever there is text,
                // even while the field is not focused.
                if (s == null) {
                    clearImage.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    clearImage.setVisibility(View.GONE);
                } else {
                    clearImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity entity) {
        // Closes the refresh header before the response is handled, whatever the result.
        ptrFrame.refreshComplete();
        switch (api) {
            case API_SBKYW_FWWDCX:
                if (entity != null) {
                    FwwdcxBody body=(FwwdcxBody) entity.body;
                    if(body!=null){
                        // The region list is replaced rather than extended, so repeated responses
                        // leave no duplicate regions.
                        if(regionList.size()>0){
                            regionList.clear();
                        }
                        regionList.addAll(body.getDatas().getRegionList());
                        if (body.getDatas().getOutlets()!=null&&body.getDatas().getOutlets().size()>0){
                            searchLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            // On page one the old rows are dropped; on later pages the new outlets
                            // are appended to the old ones.
                            if (resetOnLoad){
                                outletList.clear();
                            }
                            outletList.addAll(body.getDatas().getOutlets());
                            if (pageIndex==1){
                                // Removing and re-attaching the adapter makes the recycler view
                                // rebuild all its item views for a fresh first page.
                                recyclerView.setAdapter(null);
                                recyclerView.setAdapter(outletAdapter);
                            }
                            outletAdapter.setData(outletList);
                            outletAdapter.notifyDataSetChanged();
                            hasMore=true;
                            // Advancing only here means a failed or empty request leaves the same
                            // page to be asked for again.
                            pageIndex++;
                        }else{
                            // An empty first page switches to the no-data screen, while an empty
                            // later page keeps the rows and only shows a toast.
                            if (pageIndex == 1) {
                                outletList.clear();
                                outletAdapter.notifyDataSetChanged();
                                hasMore=false;
                                contentLayout.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                                noDataImage.setImageResource(R.drawable.nodata);
                                noteText.setText(getResources().getString(R.string.sea_no_requse_nodata));
                                refreshText.setVisibility(View.GONE);
                                searchLayout.setVisibility(View.VISIBLE);
                            } else {
                                hasMore=false;
                                AppUtil.showToastCenter(this, "没有更多");
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorMsg) {
        boolean hasError = false;
        ptrFrame.refreshComplete();
        // Errors take over the screen only when no outlets are shown yet; with rows on screen the
        // method returns false and changes nothing.
        if (outletList==null||outletList.size()<=0){
            // Error code 405 gets its own image and message and hides the search bar; every other
            // code shows the server's error message.
            if(errorCode==405){
                noDataLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                noDataImage.setImageResource(R.drawable.no);
                noteText.setText("暂时搜索不到网络");
            }else{
                noDataImage.setImageResource(R.drawable.icon_error);
                noteText.setText(errorMsg);
            }
            noDataLayout.setVisibility(View.VISIBLE);
            refreshText.setVisibility(View.VISIBLE);
            hasError=true;
        }
        return hasError;
    }

    @Override
    public void onCancel(ApiEndpoint api) {
        ptrFrame.refreshComplete();
    }

    @Override
    public void enableRefresh() {
       refreshEnabled=true;
    }

    @Override
    public void onLoadMore() {
        // Load-more is ignored while the list is empty, since the first page only comes from
        // initContent or a refresh, and after an empty page has cleared hasMore.
        if (outletList!=null&&outletList.size()>0&&hasMore){
            loadOutlets(pageIndex);
        }
    }

    @Override
    public void disableRefresh() {
        refreshEnabled=false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes regionList, the list that backs the popup. The chosen name becomes
        // the button label, and a page-one load then uses it as the region filter.
        categoryPopup.dismiss();
        categoryButton.setText(regionList.get(position));
        pageIndex=1;
        loadOutlets(pageIndex);
    }
}
