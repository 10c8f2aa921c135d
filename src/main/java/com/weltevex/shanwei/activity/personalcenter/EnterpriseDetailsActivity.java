/*
 * Shows one company's details, loaded by the "gsbh" intent extra, and below them a paged list of
 * that company's other positions. initView binds the views, calls initData to start the details
 * request, and then builds the list on the shared otherPositions list. When the details response
 * arrives, onSuccess fills the header, picks a collapsed or full description by measured width,
 * and stores the coordinates and dwbh. Only then does it request the first positions page, and
 * later pages are appended to the same list. pageIndex goes up in onLoadMore and is stepped back
 * in onError or onCancel, so a failed page is asked for again.
 */
package com.weltevex.shanwei.activity.personalcenter;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.squareup.picasso.Picasso;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.activity.AdressActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.CompanyOtherPositionsBody;
import com.weltevex.shanwei.modal.CompanyOtherPositionsReturnBody;
import com.weltevex.shanwei.modal.EnteriseDetailsBody;
import com.weltevex.shanwei.modal.EnterpriseDetailsReturnBody;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业详情页
 */
public class EnterpriseDetailsActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, RecordListAdapter.ItemClickListener, ResponseCallback {

    /**
     * Backing list for the position rows; onSuccess appends each page here and then calls
     * notifyDataSetChanged on the adapter.
     */
    private List<CompanyOtherPositionsReturnBody.Datas> otherPositions = new ArrayList<>();
    private RecordListAdapter adapter;
    private boolean refreshEnabled = true;
    /**
     * True after any non-empty page and false after an empty or null one; onLoadMore only requests
     * a new page while this is true.
     */
    private boolean hasMore = false;
    /**
     * 1-based page number; each page covers 10 rows, as computed in loadOtherPositions.
     */
    private int pageIndex = 1;
    private LinearLayout nullLayout, addressLayout;
    private CustomRecyclerView recyclerView;
    private ImageView nullImage, logoImage;
    private TextView noteText, refreshText, seeText, noPositionText, loadingText, nameText, introText, businessModelText, scaleText, addressText, describeOneText, describeTwoText;
    private ScrollView scrollView;
    /**
     * Parsed from the details response, or 0 when the response leaves them blank; the map screen
     * opened from the address row receives them.
     */
    public double longitude, latitude;
    /**
     * True while the full description view is shown and false while the collapsed one is shown.
     */
    private boolean flag = false;
    /**
     * Company id taken from the details response; every positions request, including load-more,
     * sends it.
     */
    private String dwbh;
    /**
     * Created on first use by measureTextRatio and reused on later calls.
     */
    Paint paint;

    @Override
    protected void initContent(Bundle savedInstanceState) {

        setContentView(R.layout.activity_enterprise_details);
        setTitle("公司详情");
        showBackButton();
        initView();
    }

    /**
     * Binds the views, starts the details request and sets up the position list; loadingText is
     * looked up last.
     */
    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scll_all);
        nullLayout = (LinearLayout) findViewById(R.id.ll_null);
        nullImage = (ImageView) findViewById(R.id.iv_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        noPositionText = (TextView) findViewById(R.id.tv_xszwnull);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(this);
        logoImage = (ImageView) findViewById(R.id.img_qylogo);
        nameText = (TextView) findViewById(R.id.tv_qyname);
        introText = (TextView) findViewById(R.id.tv_qyjianjie);
        businessModelText = (TextView) findViewById(R.id.qy_yymoshi);
        scaleText = (TextView) findViewById(R.id.tv_qygm);
        addressText = (TextView) findViewById(R.id.tv_gzdd);
        describeOneText = (TextView) findViewById(R.id.tv_gsdescribeone);
        describeTwoText = (TextView) findViewById(R.id.tv_gsdescribetwo);
        seeText = (TextView) findViewById(R.id.tv_see);
        seeText.setOnClickListener(this);
        addressLayout = (LinearLayout) findViewById(R.id.ll_gzdd);
        addressLayout.setOnClickListener(this);
        initData();
        recyclerView = (CustomRecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        adapter = new RecordListAdapter(this, 10);
        adapter.setOnItemClickListener(this);
        // The adapter gets otherPositions here, and later pages are added to that list by
        // onSuccess.
        adapter.setData(otherPositions);
        recyclerView.setAdapter(adapter);
        loadingText = (TextView) findViewById(R.id.tv_loading);
    }

    @Override
    public void onClick_(View v) {

        // Handles clicks from the address row, the retry link and the expand toggle, which
        // initView registers.
        switch (v.getId()) {

            case R.id.ll_gzdd:

                // Sends the coordinates from the last details response; before a response arrives,
                // or when it gave none, both are 0.
                Intent intent = new Intent(this, AdressActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startActivity(intent);
                break;

            case R.id.tv_refresh:

                // Retry: sends the details request again. The retry link is made visible only by
                // onError.
                initData();
                break;

            case R.id.tv_see:

                // Switches between the collapsed and full description. setCompoundDrawables does
                // not size the icon, so setBounds is needed first; the arrow is placed on the left
                // side of the text.
                if (flag == false) {
                    flag = true;
                    seeText.setText("收起");
                    Drawable topDrawable = getResources().getDrawable(R.drawable.icon_jiantou_up);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    seeText.setCompoundDrawables(topDrawable, null, null, null);
                    describeOneText.setVisibility(View.GONE);
                    describeTwoText.setVisibility(View.VISIBLE);
                } else {
                    flag = false;
                    seeText.setText("展开");
                    Drawable topDrawable = getResources().getDrawable(R.drawable.icon_jiantou_down);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    seeText.setCompoundDrawables(topDrawable, null, null, null);
                    describeOneText.setVisibility(View.VISIBLE);
                    describeTwoText.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * Reads "gsbh" from the launching intent. The result comes back to onSuccess, onError or
     * onCancel under API_V1_ENTERPRISE_DETAILS.
     */
    public void initData() {


        EnteriseDetailsBody body = new EnteriseDetailsBody();
        body.setGsbh(getIntent().getStringExtra("gsbh"));

        ApiEndpoint.API_V1_ENTERPRISE_DETAILS.newRequest(body, this, this)
                .onStart();
    }

    @Override
    public void onItemClick(List<?> datas, int position) {

    }

    /**
     * 公司其他职位列表
     */
    public void loadOtherPositions(String dwbh) {

        // Row range for the page: page 1 gives rows 1 to 10, and page 3 gives start (3-1)*10+1 =
        // 21 and end (3-1)*10+10 = 30. The page-1 branch gives the same 1 that the formula would.
        CompanyOtherPositionsBody body = new CompanyOtherPositionsBody();
        body.setGsbh(dwbh);

        if (pageIndex == 1) {

            body.setStartrow(String.valueOf(pageIndex));
        } else {

            body.setStartrow(String.valueOf((pageIndex - 1) * 10 + 1));
        }

        body.setEndrow(String.valueOf((pageIndex - 1) * 10 + 10));

        ApiEndpoint.API_GSXQ_QTZW.newRequest(body, this, this)
                .onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity data) {

        switch (endpoint) {

            case API_V1_ENTERPRISE_DETAILS:

                // A null response and a response without a company id both show the same "no
                // record" panel with the retry link hidden.
                if (data != null) {
                    scrollView.setVisibility(View.VISIBLE);
                    nullLayout.setVisibility(View.GONE);

                    EnterpriseDetailsReturnBody body = (EnterpriseDetailsReturnBody) data.body;

                    if (body.getDatas() != null && !TextUtils.isEmpty(body.getDatas().getDwbh())) {

                        // The logo is loaded only when a URL is present; the placeholder is shown
                        // while it loads and also when it fails.
                        if (!TextUtils.isEmpty(body.getDatas().getLogo())) {

                            Picasso.with(this)
                                    .load(body.getDatas().getLogo())
                                    .placeholder(R.drawable.icon_tdjzlogo)
                                    .error(R.drawable.icon_tdjzlogo)
                                    .into(logoImage);
                        }

                        nameText.setText(body.getDatas().getDwmc());
                        introText.setText(body.getDatas().getSshy());
                        businessModelText.setText(body.getDatas().getDwlx());
                        scaleText.setText(body.getDatas().getDwgm());
                        addressText.setText(body.getDatas().getAddress());
                        // Both description views get the same text; only one is visible at a time,
                        // and the tv_see toggle swaps them.
                        describeOneText.setText(body.getDatas().getDwjj());
                        describeTwoText.setText(body.getDatas().getDwjj());


                        // The ratio is the one-line text width over the screen width. For example,
                        // 3000 px of text on a 540 px screen gives about 5.56, which is above 5,
                        // so the collapsed view and the toggle are shown.
                        if (measureTextRatio(describeOneText) > 5) {

                            describeOneText.setVisibility(View.VISIBLE);
                            describeTwoText.setVisibility(View.GONE);
                            seeText.setVisibility(View.VISIBLE);
                        } else {

                            describeOneText.setVisibility(View.GONE);
                            describeTwoText.setVisibility(View.VISIBLE);
                            seeText.setVisibility(View.GONE);
                        }

                        // Blank values become 0; Double.parseDouble throws NumberFormatException
                        // for text that is not numeric.
                        longitude = TextUtils.isEmpty(body.getDatas().getDtx()) ? 0 : Double.parseDouble(body.getDatas().getDtx());
                        latitude = TextUtils.isEmpty(body.getDatas().getDty()) ? 0 : Double.parseDouble(body.getDatas().getDty());
                        dwbh = body.getDatas().getDwbh();

                        // The positions request is chained after the details request because it
                        // needs the dwbh from this response.
                        loadOtherPositions(dwbh);
                    } else {

                        scrollView.setVisibility(View.GONE);
                        nullLayout.setVisibility(View.VISIBLE);
                        refreshText.setVisibility(View.GONE);
                        nullImage.setImageResource(R.drawable.nodata);
                        noteText.setText("暂无记录");
                    }
                } else {

                    scrollView.setVisibility(View.GONE);
                    nullLayout.setVisibility(View.VISIBLE);
                    refreshText.setVisibility(View.GONE);
                    nullImage.setImageResource(R.drawable.nodata);
                    noteText.setText("暂无记录");
                }
                break;

            case API_GSXQ_QTZW:

                loadingText.setVisibility(View.GONE);
                noPositionText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                CompanyOtherPositionsReturnBody otherbody = (CompanyOtherPositionsReturnBody) data.body;

                if (otherbody != null) {
                    if (otherbody.getDatas() != null && otherbody.getDatas().size() > 0) {
                        // A page shorter than 10 rows still sets hasMore, so the next scroll sends
                        // one more request, and that request ends in the empty branch below.
                        otherPositions.addAll(otherbody.getDatas());
                        adapter.notifyDataSetChanged();
                        hasMore = true;

                    } else {

                        hasMore = false;
                        // On the first page an empty result hides the list and shows the "no
                        // positions" text; on later pages a toast is shown and the rows already
                        // loaded stay.
                        if (pageIndex == 1) {

                            noPositionText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            AppUtil.showToastCenter(this, "没有更多数据了");
                        }
                    }
                } else {

                    hasMore = false;
                    if (pageIndex == 1) {

                        noPositionText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        AppUtil.showToastCenter(this, "没有更多数据了");
                    }
                }


                break;
        }
    }


    @Override
    public boolean onError(ApiEndpoint endpoint, int errorCode, String errorMessage) {

        switch (endpoint) {

            case API_V1_ENTERPRISE_DETAILS:
                // The error message is shown in the empty panel with the retry link visible, so
                // the user can call initData again.
                loadingText.setVisibility(View.INVISIBLE);
                scrollView.setVisibility(View.GONE);
                nullLayout.setVisibility(View.VISIBLE);
                refreshText.setVisibility(View.VISIBLE);
                nullImage.setImageResource(R.drawable.nodata);
                noteText.setText(errorMessage);
                break;

            case API_GSXQ_QTZW:
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again; pageIndex never drops below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }

        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        // For a cancelled positions page the counter is stepped back, as in onError.
        loadingText.setVisibility(View.INVISIBLE);
        if (endpoint == ApiEndpoint.API_GSXQ_QTZW && pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void enableRefresh() {
        refreshEnabled = true;
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised before the request; onError and onCancel lower it again if the
        // request does not succeed.
        if (hasMore) {
            loadingText.setVisibility(View.VISIBLE);
            pageIndex++;
            loadOtherPositions(dwbh);
        }
    }

    @Override
    public void disableRefresh() {
        refreshEnabled = false;
    }


    /**
     * 计算文本宽度与屏幕宽度的比值
     */
    private float measureTextRatio(TextView textView) {

        if (null == paint) {

            paint = new Paint();
        }
        paint.setTextSize(textView.getTextSize());
        DisplayMetrics dm = getResources().getDisplayMetrics();

        float width = dm.widthPixels;

        // The + "" turns the CharSequence into a String for measureText, and 0.5 px is added to
        // the width before dividing.
        return (paint.measureText(textView.getText() + "") + 0.5f) / width;
    }

}
