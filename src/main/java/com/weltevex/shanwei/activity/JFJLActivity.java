/*
 * Shows payment order records for the stored card id in a paged, pull-to-refresh list and lets the
 * user open, continue paying, cancel or locally delete an order. Every list load goes through
 * requestOrders, which asks for rows in blocks of ten. The reply lands in onSuccess, where
 * isFirstPage decides whether the list is replaced or extended and pageIndex moves to the next
 * page. onResume clears the list and reloads everything up to the last loaded page, so returning
 * from a detail screen rebuilds the same range and scrolls back to pos. Continuing a payment first
 * queries the order detail, then startPayment branches on the pay type to a pay-centre screen,
 * PayManager or WeChat. A progress dialog stays up until an EventBus pay result or a user cancel
 * closes it, and page one is then reloaded.
 */
package com.weltevex.shanwei.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.InsurancePaymentAdapter;
import com.weltevex.shanwei.activity.selfpay.PayCentreActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.PayResponse;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_DdcxBody;
import com.weltevex.shanwei.modal.Down_DdcxxqBody;
import com.weltevex.shanwei.modal.Up_DdcxBody;
import com.weltevex.shanwei.modal.Up_QxddBody;
import com.weltevex.shanwei.modal.ZfDataInfo;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.PayManager;
import com.weltevex.shanwei.view.ConfirmDialog;
import com.weltevex.shanwei.view.LoadingDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 缴费记录
 */
public class JFJLActivity extends BaseActivity implements CustomRecyclerView.LoadingListener,
        InsurancePaymentAdapter.OnItemClickListener, InsurancePaymentAdapter.OnPaymentActionListener, ResponseCallback {

    /**
     * 列表
     */
    private CustomRecyclerView recyclerView;
    /**
     * Pull-down header around the list; its refresh reloads page one, and it may start only while
     * refreshEnabled is true.
     */
    private PtrClassicFrameLayout ptrFrame;
    /**
     * 数据
     */
    private List<Down_DdcxBody.Datas> orders = new ArrayList<>();
    /**
     * Built on the same orders list, and onSuccess hands it that list again through setData after
     * each load.
     */
    public InsurancePaymentAdapter adapter;
    /**
     * Row of the last cancelled order; after the reload that follows a cancel, onSuccess scrolls
     * there when it is not 0 and then resets it to 0.
     */
    private int mPosition = 0;
    /**
     * 加载
     */
    private TextView loadingText;
    /**
     * 空数据
     */
    private LinearLayout emptyLayout;
    private TextView noteText;
    private TextView refreshText;
    private ImageView emptyImage;
    private LoadingDialog progressDialog;
    /**
     * 内容
     */
    private LinearLayout contentLayout;
    /**
     * Gates onLoadMore; it turns false only when a load returns no rows while the list already has
     * rows, and each list success or pull refresh sets it back to true.
     */
    private boolean hasMore = true;
    private boolean refreshEnabled = true;
    /**
     * Next page to load, counted from 1 with ten rows per page; after page one succeeds it is 2.
     */
    private int pageIndex = 1;
    /**
     * Set by requestOrders and read in onSuccess: true means the reply replaces the list instead
     * of extending it.
     */
    private boolean isFirstPage = false;
    /**
     * Row opened for details; onResume scrolls back to it and then resets it to 0.
     */
    public int pos = 0;
    public int selectedPosition = 10;
    /**
     * 订单号
     */
    private String orderId;
    /**
     * 个人缴费类型
     */
    private String selfPayType;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jfjl);
        // EventBus throws if the same subscriber registers twice, so any earlier registration is
        // dropped first; registering is what lets onPayResult receive pay results.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        // Paired with unregisterActivityReceiver in onDestroy.
        registerActivityReceiver();
        initView();
    }

    /**
     * 请求订单
     */
    private void requestOrders(int pageIndex) {
        // Each call sends the card id with empty time bounds and a row window ending at
        // pageIndex*10; the parameter shadows the pageIndex field, which this method does not
        // change.
        Up_DdcxBody body = new Up_DdcxBody();
        //身份证号
        body.setJfridcard(AppUtil.getCardId(this));
        //起始时间
        body.setTimeStart("");

        //结束时间
        body.setTimeEnd("");
        //查询的起始行：第一页从1开始；详情返回后从1开始重新加载
        if (pageIndex == 1) {
            // Page one always asks for rows 1 to 10, and its reply will replace the list.
            isFirstPage = true;
            body.setStartrow(String.valueOf(pageIndex));
        } else {
            // When pos is non-zero (back from a detail page) or the list was cleared for a reload,
            // every row from 1 up to the end of this page is fetched in one request, so the
            // reloaded list reaches the opened item.
            // For page 2 that is rows 1 to 20. isFirstPage is false in this branch.
            isFirstPage = false;
            if (pos == 0 && !orders.isEmpty()) {
                // Plain load-more with the list intact asks only for the new page, e.g. page 3 is
                // rows 21 to 30.
                body.setStartrow(String.valueOf((pageIndex - 1) * 10 + 1));
            } else {
                body.setStartrow("1");
            }
        }
        //查询的末行，每页10条
        body.setEndrow(String.valueOf(pageIndex * 10));
        // The activity is passed as the callback, so the reply arrives in onSuccess, onError or
        // onCancel.
        ApiEndpoint.API_V1_APP_QUERY_ORDER.newRequest(body, this, this).onStart();
    }

    private void initView() {
        setTitle("缴费记录");
        showBackButton();

        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        // Horizontal swipes do not start a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @TargetApi(14)
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the list is at its top and refreshEnabled is set, which
                // the list toggles through enableRefresh and disableRefresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        && refreshEnabled;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before the request so a list that had reached its end can load more again.
                hasMore = true;
                requestOrders(1);
            }
        });
        ptrFrame.setResistance(1.7f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.0f);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(500);
        // With pull-to-refresh off, the refresh starts on release rather than as soon as the
        // header reaches the refresh height.
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);

        recyclerView = (CustomRecyclerView) findViewById(R.id.rv);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Scrolling to the bottom calls onLoadMore, and refresh is toggled through this listener.
        recyclerView.setLoadingListener(this);
        adapter = new InsurancePaymentAdapter(orders, this);
        // The setters return the adapter, so one chain wires item clicks and the pay, cancel and
        // delete actions back to this activity.
        recyclerView.setAdapter(adapter.setOnItemClickListener(this).setOnActionListener(this));
        //加载
        loadingText = (TextView) findViewById(R.id.tv_loading);
        //空数据
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        emptyImage = (ImageView) findViewById(R.id.iv_null);
        // Clicks reach onClick_, where this button reloads page one.
        refreshText.setOnClickListener(this);
        //内容
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    }

    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        switch (view.getId()) {
            // Shown only on the error screen; reloads page one.
            case R.id.tv_refresh:
                //刷新
                requestOrders(1);
                break;
        }
    }

    /**
     * 点击进入缴费详情
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // The detail screen gets the order number Yae300 of the tapped row.
        Intent it = new Intent(this, JFXQActivity.class);
        it.putExtra("orderid", orders.get(position).getYae300());
        // Lets onResume scroll back to this row once the list has been reloaded.
        pos = position;
        selectedPosition = position;
        startActivity(it);
    }

    /**
     * 点击继续缴费
     *
     * @param position
     */
    @Override
    public void onPayClick(int position) {
        // Only the order number goes out; the detail arrives in onSuccess under
        // API_V1_APP_QUERY_ORDER_INFO, which decides whether to pay.
        String orderId = orders.get(position).getYae300();
        Up_QxddBody body = new Up_QxddBody();
        body.setOrderid(orderId);
        ApiEndpoint.API_V1_APP_QUERY_ORDER_INFO.newRequest(body, this, this).onStart();
    }

    /**
     * 点击取消缴费
     *
     * @param position
     */
    @Override
    public void onCancelClick(int position) {
        // Stored so the reload after a successful cancel scrolls back to this row.
        mPosition = position;
        Up_QxddBody body = new Up_QxddBody();
        body.setOrderid(orders.get(position).getYae300());
        ApiEndpoint.API_V1_APP_CANCEL_ORDER.newRequest(body, this, this).onStart();
    }

    /**
     * 点击删除订单
     *
     * @param position
     */
    @Override
    public void onDeleteClick(final int position) {
        new ConfirmDialog(this).builder().setMessage("是否删除此订单").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止快速点击
                if (!AppUtil.isFastClick()) {
                    // Removes the row only from the local list and adapter, with no request sent;
                    // position is the value captured when the dialog was built.
                    orders.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            }
        }).setNegativeButton("取消", null).setTitle("提示").show();
    }


    /**
     * 处理成功响应
     */
    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity response) {
        switch (endpoint) {
            case API_V1_APP_QUERY_ORDER://获取订单列表
                // The pull header is stopped on every list reply, whether or not it holds rows.
                ptrFrame.refreshComplete();
                hasMore = true;
                if (response != null) {
                    Down_DdcxBody body = (Down_DdcxBody) response.body;
                    // Three outcomes: new rows; no rows on a non-empty list; no rows at all.
                    if (body != null && body.getDatas() != null && body.getDatas().size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        if (isFirstPage) {
                            // A page-one reply replaces the list and restarts the count, so
                            // afterwards pageIndex is 2.
                            orders.clear();
                            pageIndex = 1;
                        }
                        // E.g. a reply to page 2 on a kept list moves pageIndex from 2 to 3.
                        pageIndex = pageIndex + 1;
                        orders.addAll(body.getDatas());
                        adapter.setData(orders);
                        // Only a cancel sets mPosition; row 0 needs no scroll.
                        if (mPosition != 0) {
                            recyclerView.scrollToPosition(mPosition);
                        }
                        mPosition = 0;
                    } else if (orders != null && orders.size() > 0) {
                        // An empty reply on a non-empty list means the end was reached; onLoadMore
                        // stops until a later success or pull refresh sets hasMore again.
                        hasMore = false;
                        AppUtil.showToastCenter(this, "暂无更多记录");
                    } else {
                        // With no rows at all the empty screen is shown without the refresh
                        // button, unlike the error screen.
                        emptyLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        emptyImage.setImageResource(R.drawable.nodata);
                        noteText.setText("暂无记录");
                        refreshText.setVisibility(View.GONE);
                    }
                }
                // Runs even when response is null, so the load-more text never stays visible.
                loadingText.setVisibility(View.GONE);
                break;
            case API_V1_APP_CANCEL_ORDER://取消订单
                AppUtil.showToastCenter(this, "取消成功");
                // Reloads page one so the cancelled order shows its new state; onSuccess then
                // scrolls to mPosition.
                requestOrders(1);
                break;
            case API_V1_APP_QUERY_ORDER_INFO://查询订单信息(继续缴费)
                Down_DdcxxqBody down = (Down_DdcxxqBody) response.body;
                if (down != null && down.getOrderinfo() != null) {
                    emptyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    Down_DdcxxqBody.Orderinfo info = down.getOrderinfo();
                    // Kept in fields so startWechatPay can store them before handing off to
                    // WeChat.
                    orderId = info.getYae300();
                    selfPayType = info.getAae140();
                    // Payment starts only when Yae304 is exactly "0"; an empty or other value does
                    // nothing.
                    if (!TextUtils.isEmpty(info.getYae304()) && info.getYae304().equals("0")) {
                        startPayment(down);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int errCode, String message) {
        ptrFrame.refreshComplete();
        loadingText.setVisibility(View.INVISIBLE);
        boolean handled = false;
        // Only an empty list switches to the error screen with a refresh button and returns true;
        // with rows on screen the list stays and false is returned.
        if (orders == null || orders.size() <= 0) {
            // Code 405 gets its own image and fixed text; other codes show the message passed in.
            if (errCode == 405) {
                emptyImage.setImageResource(R.drawable.no);
                noteText.setText("暂时搜索不到网络");
            } else {
                emptyImage.setImageResource(R.drawable.icon_error);
                noteText.setText(message);
            }
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            refreshText.setVisibility(View.VISIBLE);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {
        // A cancelled request only stops the indicators; list and screens stay as they were.
        ptrFrame.refreshComplete();
        loadingText.setVisibility(View.INVISIBLE);
    }

    /**
     * 开始支付
     *
     * @param down
     */
    private void startPayment(Down_DdcxxqBody down) {
        //支付类型
        String paytype = down.getPaytype();
        // With no pay type, PayCentreActivity gets the order number and Yae303 as payPrice.
        if (TextUtils.isEmpty(paytype)) {
            Intent intent = new Intent(this, PayCentreActivity.class);
            intent.putExtra("orderid", down.getOrderinfo().getYae300());
            intent.putExtra("payPrice", down.getOrderinfo().getYae303());
            startActivity(intent);
            return;
        }
        Down_DdcxxqBody.Orderinfo orderinfo = down.getOrderinfo();
        ZfDataInfo zfinfo = down.getZfinfo();

        //90003
        if (TextUtils.equals(paytype, "90003")) {
            // For 90003 the result is a string handed to PayManager with the order number and
            // Aae140; the progress dialog shows only if that string is non-empty.
            String result = (String) zfinfo.getResult();
            if (!TextUtils.isEmpty(result)) {
                PayManager.SingletonHolder.getInstance().startPay(this, result, orderinfo.getYae300(), down.getOrderinfo().getAae140());
                showProgress();
            }
        }//90005 :微信支付
        else if (TextUtils.equals(paytype, "90005")) {
            if (zfinfo != null) {
                // For WeChat the result is a fastjson object whose fields are copied one by one;
                // the key package goes through setPackagee.
                JSONObject result = (JSONObject) zfinfo.getResult();
                if (result != null) {
                    PayResponse.PayParams payParams = new PayResponse.PayParams();
                    payParams.setAppid(result.getString("appid"));
                    payParams.setNoncestr(result.getString("noncestr"));
                    payParams.setPackagee(result.getString("package"));
                    payParams.setPartnerid(result.getString("partnerid"));
                    payParams.setPrepayid(result.getString("prepayid"));
                    payParams.setSign(result.getString("sign"));
                    payParams.setTimestamp(result.getString("timestamp"));
                    startWechatPay(payParams);
                }
            }
        }//70004
        else if (TextUtils.equals(paytype, "70004")) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing makes the reply refill the list from row 1 instead of adding to old rows; on
        // first start the list is empty and pageIndex is 1, so page one is requested.
        if (orders.size() > 0) {
            orders.clear();
        }
        // pageIndex - 1 is the last page already loaded. After two pages pageIndex is 3, so page 2
        // is asked for as rows 1 to 20, and pageIndex is set to 2 so the result moves it to 3.
        if (pageIndex > 1) {
            pageIndex--;
        }
        requestOrders(pageIndex);
        // Scrolls toward the opened row before the reload arrives; pos is reset only after the
        // request was built, so later loads use the normal page range.
        recyclerView.smoothScrollToPosition(pos);
        pos = 0;
    }

    /**
     * 进度对话框
     */
    private void showProgress() {
        // Built once and reused for later payments.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setContentView(R.layout.progressbar);
        }
        // Cancelling the dialog, e.g. with back, reloads page one so the list shows the order's
        // current state.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                requestOrders(1);
            }
        });
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 微信支付结果（WXPayEntryActivity 发出）：关闭进度框，刷新订单
     */
    @Subscribe
    public void onPayResult(BaseResp resp) {
        // Any pay response closes the dialog and reloads page one; resp itself is not inspected.
        hideProgress();
        requestOrders(1);
    }

    /**
     * 微信支付
     */
    private void startWechatPay(PayResponse.PayParams response) {
        PayReq req = new PayReq();
        req.appId = response.getAppid();
        req.partnerId = response.getPartnerid();
        req.prepayId = response.getPrepayid();
        req.nonceStr = response.getNoncestr();
        req.timeStamp = response.getTimestamp();
        req.packageValue = response.getPackagee();
        req.sign = response.getSign();
        //保存AppId
        AppUtil.setAppIdValue(this, response.getAppid());
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Order number and pay type are saved only when WeChat is present, right before the
        // request, so they belong to the payment being sent.
        if (api.isWXAppInstalled()) {
            //保存订单号
            AppUtil.setOrderId(this, orderId);
            //保存个人缴费类型
            AppUtil.setSelfPayType(this, selfPayType);
            api.sendReq(req);
            // Stays up until onPayResult or a user cancel.
            showProgress();
        } else {
            AppUtil.showToastCenter(this, "未安装微信");
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing here keeps a showing dialog from outliving the activity window.
        hideProgress();
        unregisterActivityReceiver();
        super.onDestroy();
    }

    /**
     * 允许刷新
     */
    @Override
    public void enableRefresh() {
        // Read by checkCanDoRefresh, so the pull header can start again.
        refreshEnabled = true;
    }

    /**
     * 滑动到底部加载更多
     */
    @Override
    public void onLoadMore() {
        // Needs at least one row and hasMore; pageIndex already names the next page, e.g. 2 after
        // page one, which asks for rows 11 to 20.
        if (orders != null && orders.size() > 0 && hasMore) {
            loadingText.setVisibility(View.VISIBLE);
            requestOrders(pageIndex);
        }
    }

    /**
     * 禁止刷新
     */
    @Override
    public void disableRefresh() {
        // While false, checkCanDoRefresh refuses to start the pull header.
        refreshEnabled = false;
    }
}
