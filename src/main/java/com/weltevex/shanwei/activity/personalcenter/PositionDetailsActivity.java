/*
 * Shows one job position's details and, under them, a paged list of the same company's other
 * positions. initContent builds the header and the list, and initData asks for the details using
 * the position id from the launching intent. onSuccess fills the header, copies gsbh into
 * companyCode and calls loadOtherPositions, whose pages are appended to otherPositions. onLoadMore
 * raises pageIndex before each further page, and onError or onCancel lower it again. Header and
 * bottom-bar clicks all pass through onClick, which chooses the action by view id.
 */
package com.weltevex.shanwei.activity.personalcenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.weltevex.shanwei.modal.PositionDetailsBody;
import com.weltevex.shanwei.modal.PositionDetailsReturnBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.FlowLayout;
import com.weltevex.shanwei.view.dialog.CheckableAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位详情
 */

public class PositionDetailsActivity extends BaseActivity implements CustomRecyclerView.LoadingListener, RecordListAdapter.ItemClickListener, ResponseCallback {

    /**
     * Bottom loading hint, shown while a further page is being fetched and hidden when a list
     * reply, an error or a cancel arrives.
     */
    private TextView loadingText;
    private RecordListAdapter adapter;
    private CustomRecyclerView recyclerView;
    // 顶部视图
    private TextView positionNameText;
    private TextView companyNameText,companyIntroText;
    private TextView salaryText;
    private TextView addressText;
    private TextView expandText;
    private LinearLayout addressLayout;
    private TextView noPositionText;
    private ImageView companyLogo;
    private TextView publishDateText;
    private TextView descText,descFullText,inputScText;
    private TextView deliverButton;
    private LinearLayout companyLayout;
    private TextView welfareText;
    private FlowLayout tagFlowLayout;
    /**
     * Company id used for every list page; copied from gsbh once the details arrive.
     */
    private String companyCode;
    public String dwzp;
    public String gsbh;
    /**
     * Sent as extras to AdressActivity when the address row is tapped.
     */
    private double latitude,longitude;
    public String yxsx,yxxx;
    /**
     * Rows of the other-positions list; each successful page is appended here before the adapter
     * is notified.
     */
    private List<CompanyOtherPositionsReturnBody.Datas> otherPositions = new ArrayList<>();
    private boolean refreshEnabled = true;
    /**
     * Read by onLoadMore; false until a page has arrived, so scrolling before then requests
     * nothing.
     */
    private boolean hasMorePages=false;
    /**
     * Tracks which description view is showing; true means descFullText is visible.
     */
    private boolean descExpanded = false;
    public String xcfl="";
    /**
     * One-based page number; page n covers rows (n-1)*10+1 to n*10.
     */
    private int pageIndex = 1;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private LinearLayout contentLayout;
    private TextView emptyText,refreshText;
    /**
     * Sets the layout, a blank title and the back button, then builds the views and starts the
     * first request.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_position_details);
        setTitle("");
        showBackButton();

        initView();
    }

    /**
     * Looks up the page views, inflates the header that holds the position details and attaches it
     * to the list, then starts the details request.
     */
    private void initView() {
        contentLayout = findViewById(R.id.scroll_all);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
        emptyImage = (ImageView) findViewById(R.id.iv_null);
        emptyText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        // The refresh link repeats the details request after a failure; see onClick.
        refreshText.setOnClickListener(this);
        // Inflated with no parent because it is handed to the adapter as the list header below,
        // not added to the layout directly.
        View headerView = View.inflate(this, R.layout.header_position_details, null);
        noPositionText = (TextView) headerView.findViewById(R.id.tv_xszwnull);
        positionNameText = (TextView) headerView.findViewById(R.id.tv_zhiwei);
        salaryText = (TextView) headerView.findViewById(R.id.tv_xz);
        tagFlowLayout = headerView.findViewById(R.id.flowlayout);
        companyLogo = (ImageView) headerView.findViewById(R.id.im_qylogo);
        companyNameText = (TextView) headerView.findViewById(R.id.tv_qyname);
        companyIntroText = (TextView) headerView.findViewById(R.id.tv_qyjianjie);
        publishDateText = (TextView) headerView.findViewById(R.id.tv_fbdata);
        descText = (TextView) headerView.findViewById(R.id.tv_zwms);
        descFullText = (TextView) headerView.findViewById(R.id.tv_zwms_two);
        expandText = (TextView) headerView.findViewById(R.id.tv_see);
        expandText.setOnClickListener(this);
        addressText = (TextView) headerView.findViewById(R.id.tv_gzdd);
        // inputScText and deliverButton sit outside the header, so they are looked up on the
        // activity's own layout.
        inputScText = (TextView) PositionDetailsActivity.this.findViewById(R.id.tv_inputsc);
        deliverButton = (TextView) PositionDetailsActivity.this.findViewById(R.id.tv_delivery);
        deliverButton.setOnClickListener(this);
        companyLayout = (LinearLayout) headerView.findViewById(R.id.ll_qydetails);
        companyLayout.setOnClickListener(this);
        addressLayout = (LinearLayout) headerView.findViewById(R.id.ll_gzdd);
        addressLayout.setOnClickListener(this);
        welfareText = headerView.findViewById(R.id.ll_xcfl);

        initData();

        recyclerView = (CustomRecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setLoadingListener(this);
        adapter = new RecordListAdapter(this, 10);
        // Replies append into this same otherPositions field and then call notifyDataSetChanged.
        adapter.setData(otherPositions);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        adapter.setHeaderView(headerView);
        loadingText = (TextView) findViewById(R.id.tv_loading);
    }

    /**
     * Dispatches by view id: the address row opens the map screen, the toggle expands or collapses
     * the description, the company row opens company details, the deliver button shows the
     * incomplete-resume dialog, and refresh reloads the details.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.ll_gzdd:
                intent.setClass(this, AdressActivity.class);
                intent.putExtra("latitude",latitude);
                intent.putExtra("longitude",longitude);
                startActivity(intent);
                break;
            // Flips descExpanded and swaps the two description views; the arrow points down while
            // collapsed and up while expanded.
            case R.id.tv_see:
                if (descExpanded){
                    descExpanded = false;
                    expandText.setText("");
                    Drawable drawable= getResources().getDrawable(R.drawable.icon_jiantou_down);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    expandText.setCompoundDrawables( drawable,null, null, null);
                    descText.setVisibility(View.VISIBLE);
                    descFullText.setVisibility(View.GONE);
                }else {
                    descExpanded = true;
                    expandText.setText("");
                    Drawable drawable= getResources().getDrawable(R.drawable.icon_jiantou_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    expandText.setCompoundDrawables( drawable,null, null, null);
                    descText.setVisibility(View.GONE);
                    descFullText.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_qydetails:
                // gsbh is only set after a successful details reply; before that the extra is
                // null.
                intent.setClass(this, TwoEnterpriseDetailsActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("",gsbh);
                startActivity(intent);
                break;
            case R.id.tv_delivery:
                showIncompleteResumeDialog();
                break;
            case R.id.tv_refresh:
                initData();
                break;
        }

    }

    /**
     * 初始化头部数据
     */
    public void initData() {
        PositionDetailsBody body = new PositionDetailsBody();
        body.setGwbh(getIntent().getStringExtra(""));
        // The activity is passed in as the callback, so replies come back to onSuccess, onError or
        // onCancel.
        ApiEndpoint.API_V1_POSITION_DETAILS.newRequest(body, this, this).onStart();
    }

    /**
     * Handles three replies: position details fill the header, a resume delivery disables the
     * button, and a company list page is appended to the list.
     */
    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity result) {
        switch (api) {
            case API_V1_POSITION_DETAILS:
                // A null result or missing datas shows the empty state with no refresh link,
                // unlike onError, which shows the link and the server message.
                if (result != null) {
                    contentLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    PositionDetailsReturnBody positionDetailsReturnBody = (PositionDetailsReturnBody) result.body;
                    if (positionDetailsReturnBody.getDatas() != null) {
                        positionNameText.setText(positionDetailsReturnBody.getDatas().getGwname());
                        // An empty value leaves yxsx as an empty string rather than null, so the
                        // joins below never print "null" for it.
                        if (!TextUtils.isEmpty(positionDetailsReturnBody.getDatas().getYxsx())){
                            yxsx = AppUtil.formatKilo(positionDetailsReturnBody.getDatas().getYxsx())+"";
                        }else {
                            yxsx = "";
                        }
                        if (!TextUtils.isEmpty(positionDetailsReturnBody.getDatas().getYxxx())){
                            yxxx = AppUtil.formatKilo(positionDetailsReturnBody.getDatas().getYxxx())+"";
                        }else {
                            yxxx = "";
                        }

                        salaryText.setText(yxsx  +"-" +yxxx);

                        // Four tags are always added in a fixed order, location, years, education
                        // and type, each with its own icon. An empty field is added as a single
                        // space so that its icon still shows and the two lists keep the same
                        // length.
                        List<String> tagNames = new ArrayList<>();
                        List<Integer> tagIcons = new ArrayList<>();

                        if (TextUtils.isEmpty(positionDetailsReturnBody.getDatas().getXzqh())){
                            tagNames.add(" ");
                            tagIcons.add( R.drawable.icon_scdidian);

                        } else{
                            tagNames.add(positionDetailsReturnBody.getDatas().getXzqh());
                            tagIcons.add( R.drawable.icon_scdidian);
                        }
                        if (TextUtils.isEmpty(positionDetailsReturnBody.getDatas().getGznx())){
                            tagNames.add(" ");
                            tagIcons.add(R.drawable.icon_scnianfen);
                        } else{
                            tagNames.add(positionDetailsReturnBody.getDatas().getGznx());
                            tagIcons.add(R.drawable.icon_scnianfen);
                        }
                        if (TextUtils.isEmpty(positionDetailsReturnBody.getDatas().getXlyq())){
                            tagNames.add(" ");
                            tagIcons.add( R.drawable.icon_scxueli);
                        } else{
                            tagNames.add(positionDetailsReturnBody.getDatas().getXlyq());
                            tagIcons.add( R.drawable.icon_scxueli);
                        }
                        if (TextUtils.isEmpty(positionDetailsReturnBody.getDatas().getGzfs())){
                            tagNames.add(" ");
                            tagIcons.add( R.drawable.icon_sczwtype);
                        } else{
                            tagNames.add(positionDetailsReturnBody.getDatas().getGzfs());
                            tagIcons.add( R.drawable.icon_sczwtype);
                        }

                        tagFlowLayout.addItems(tagNames,tagIcons);

                        // This is the salary text left on screen. When yxxx and yxsx are both
                        // empty it shows Constants.placeholder; for example "8" and "" gives "-8".
                        salaryText.setText(TextUtils.isEmpty((yxxx+yxsx))?Constants.placeholder:(yxxx+"-" + yxsx));
                        companyNameText.setText(positionDetailsReturnBody.getDatas().getDwname());
                        companyIntroText.setText(positionDetailsReturnBody.getDatas().getDwgm()+" | " +positionDetailsReturnBody.getDatas().getDwlx());
                        descText.setText(TextUtils.isEmpty(positionDetailsReturnBody.getDatas().getZwms())?Constants.placeholder:positionDetailsReturnBody.getDatas().getZwms());
                        descFullText.setText(TextUtils.isEmpty(positionDetailsReturnBody.getDatas().getZwms())?Constants.placeholder:positionDetailsReturnBody.getDatas().getZwms());
                        // When AppUtil.getTextWidthRatio for descText is above 5, the short view
                        // and the expand toggle show. Otherwise the full text shows and the toggle
                        // is hidden.
                        if(AppUtil.getTextWidthRatio(this,descText)>5){
                            descText.setVisibility(View.VISIBLE);
                            descFullText.setVisibility(View.GONE);
                            expandText.setVisibility(View.VISIBLE);
                        }else {
                            descText.setVisibility(View.GONE);
                            descFullText.setVisibility(View.VISIBLE);
                            expandText.setVisibility(View.GONE);
                        }
                        addressText.setText(positionDetailsReturnBody.getDatas().getAddress());
                        publishDateText.setText(positionDetailsReturnBody.getDatas().getDate());
                        // With an empty logo URL the request is skipped and the layout's own image
                        // stays; a failed load shows the same placeholder image.
                        if (! TextUtils.isEmpty(positionDetailsReturnBody.getDatas().getLogo())) {
                            Picasso.with(this).load(positionDetailsReturnBody.getDatas().getLogo()).placeholder(R.drawable.icon_tdjzlogo).error(R.drawable.icon_tdjzlogo).into(companyLogo);
                        }
                        dwzp = positionDetailsReturnBody.getDatas().getGwno();
                        gsbh = positionDetailsReturnBody.getDatas().getDwbh();
                        xcfl = positionDetailsReturnBody.getDatas().getXcfl();
                        if (!TextUtils.isEmpty(xcfl)){
                            // Commas in xcfl become "----" before the text is handed to
                            // highlightKeyword.
                            AppUtil.highlightKeyword(welfareText,xcfl.replaceAll(",","----"),"");
                        }else {
                            welfareText.setVisibility(View.GONE);
                        }
                        // The list can only be requested after this point, because its company id
                        // comes from the details reply.
                        companyCode = gsbh;
                        loadOtherPositions(companyCode);

                    }else {
                        contentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        refreshText.setVisibility(View.GONE);
                        emptyImage.setImageResource(R.drawable.nodata);
                        emptyText.setText("");
                    }

                }else {
                    contentLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshText.setVisibility(View.GONE);
                    emptyImage.setImageResource(R.drawable.nodata);
                    emptyText.setText("");
                }
                break;
            case API_V1_RESUME_DELIVERY:
                // A successful delivery disables the button, so it cannot start a second one.
                deliverButton.setText("");
                deliverButton.setClickable(false);
                deliverButton.setEnabled(false);
                break;
            case API_ZWXQ_XSZW:
                // The loading hint is hidden and the list shown whatever the page held.
                loadingText.setVisibility(View.GONE);
                noPositionText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                CompanyOtherPositionsReturnBody datas = (CompanyOtherPositionsReturnBody) result.body;
                if (datas != null) {
                    if (datas.getDatas() != null && datas.getDatas().size() > 0) {
                        otherPositions.addAll(datas.getDatas());
                        adapter.notifyDataSetChanged();
                        // A first page of fewer than ten rows turns paging off; for example, 7
                        // rows sets hasMorePages false and onLoadMore then does nothing. On any
                        // later page a non-empty reply sets it true, so the next scroll asks for
                        // the following ten rows.
                        if (pageIndex == 1 && datas.getDatas().size() < 10) {
                            hasMorePages = false;
                        } else{
                            hasMorePages = true;
                        }
                    } else {
                        noPositionText.setVisibility(View.VISIBLE);
                        // The toast appears only when a further page comes back empty, not when
                        // the company has no positions at all.
                        if (pageIndex>1){
                            AppUtil.showToastCenter(this,"没有更多数据了");
                        }
                    }
                } else {
                    noPositionText.setVisibility(View.VISIBLE);
                    if (pageIndex>1){
                        AppUtil.showToastCenter(this,"没有更多数据了");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String message) {
        switch (api) {
            case API_V1_POSITION_DETAILS:
                loadingText.setVisibility(View.INVISIBLE);
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                refreshText.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.drawable.nodata);
                emptyText.setText(message);
                break;
            case API_ZWXQ_XSZW:
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
            default:

                break;
        }
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint api) {
      loadingText.setVisibility(View.INVISIBLE);
        // Same rollback as onError. The pageIndex > 1 check keeps page 1 from going to 0, which
        // would give a start row of -9.
        if (api == ApiEndpoint.API_ZWXQ_XSZW && pageIndex > 1) {
            pageIndex--;
        }
    }

    /**
     * Asks the user to complete the resume. The positive button toasts the checkbox state, and
     * dialog is final so the listener can read it.
     */
    public void showIncompleteResumeDialog(){
        final CheckableAlertDialog dialog = new CheckableAlertDialog(this);
        dialog.build()
                .setMessage("您的简历不完整，请先去完善再回来投递吧")
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtil.showToastCenter(PositionDetailsActivity.this,""+ dialog.isChecked());
                        if (dialog.isChecked()) {
                        }
                    }
                })
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setTitle("")
                .show();
    }

    @Override
    public void enableRefresh() {
        refreshEnabled = true;
    }

    @Override
    public void onLoadMore() {
        if (hasMorePages) {
            loadingText.setVisibility(View.VISIBLE);
            pageIndex++;
            loadOtherPositions(companyCode);
        }
    }

    @Override
    public void disableRefresh() {
        refreshEnabled = false;

    }

    @Override
    public void onItemClick(List<?> datas, int position) {

        Intent intent = new Intent(this, PositionDetailsActivity.class);
        intent.putExtra("", ((CompanyOtherPositionsReturnBody.Datas) datas.get(position)).getGwbh());
        startActivity(intent);
    }

    /**
     * 企业在线职位
     *
     * @param bh 公司编号
     */
    public void loadOtherPositions(String bh) {
        CompanyOtherPositionsBody body = new CompanyOtherPositionsBody();
        body.setGsbh(bh);
        // Both branches give the same start row for page 1, because (1-1)*10+1 is 1. For example,
        // pageIndex 3 sends start row "21" and end row "30".
        if (pageIndex == 1){
            body.setStartrow(String.valueOf(pageIndex));
        }else {
            body.setStartrow(String.valueOf((pageIndex-1) *10 +1));
        }
        body.setEndrow(String.valueOf((pageIndex -1 )*10 + 10 ));

        ApiEndpoint.API_ZWXQ_XSZW.newRequest(body, this, this).onStart();
    }
}
