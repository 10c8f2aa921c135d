/*
 * Builds the self-service payment menu from two hard-coded groups and turns each group into a
 * vertical block of inflated rows inside the content layout. A row click first requires login;
 * without it the login screen opens for result with request code 2. It then checks the
 * live-certification flag. Certified users choosing pension payment go straight to the pension
 * level screen. Choosing medical payment first asks the server whether payment is allowed;
 * onSuccess or onError then opens the medical level screen or shows a one-button notice dialog.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.SurvivalCertifiction.SurvivalCertificationActivity;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.LoginSWActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.PayGroup;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class SelfPayActivity extends BaseActivity implements ResponseCallback {

    private LinearLayout contentLayout;
    private List<PayGroup> payGroups; //缴费列表集合

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_self_pay);
        initTitle();
        // initViews has to run before initPayGroups, because initPayGroups writes its rows into
        // contentLayout.
        initViews();
        initPayGroups(); //加载本地的缴费列表数据
    }

    private void initTitle() {
        setTitle("自助缴费");
        showBackButton();
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    }

    //初始化缴费列表数据
    private void initPayGroups() {
        // Each group holds exactly one item, so each block renders a single row.
        payGroups = new ArrayList<PayGroup>();
        //设置列表图标和标题
        List<PayGroup.PayItem> itemDatas = new ArrayList<PayGroup.PayItem>();     //设置表项数据
        itemDatas.add(new PayGroup.PayItem(R.drawable.icon_cxjmyljf, "城乡居民养老缴费"));
        List<PayGroup.PayItem> itemDatas2 = new ArrayList<PayGroup.PayItem>();
        itemDatas2.add(new PayGroup.PayItem(R.drawable.icon_cxjmyl, "城乡居民医疗缴费"));
        PayGroup group = new PayGroup(itemDatas); //设置列表分组数据
        PayGroup group2 = new PayGroup(itemDatas2); //设置列表分组数据
        payGroups.add(group);
        payGroups.add(group2);

        // Clearing the container first means that calling this again replaces the blocks instead
        // of stacking duplicates.
        contentLayout.removeAllViews();
        int groupSize = payGroups.size();
        for (int i = 0; i < groupSize; i++) {
            LinearLayout ll = new LinearLayout(this);
            // Every block after the first gets 20dp of top padding, converted to pixels by
            // AppUtil.dip2px. With two groups, only the medical block is spaced away from the
            // pension block.
            if (i != 0) {
                ll.setPadding(0, AppUtil.dip2px(this, 20), 0, 0);
            }
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.removeAllViews();
            PayGroup payGroup = payGroups.get(i);

            int itemsize = payGroup.getItemDatas().size();
            for (int j = 0; j < itemsize; j++) {
                View itemView = View.inflate(this, R.layout.item_list, null);
                final TextView titleView = (TextView) itemView.findViewById(R.id.tv_item);
                ImageView imgView = (ImageView) itemView.findViewById(R.id.image_list);
                View diverView  = (View)itemView.findViewById(R.id.v_diver);
                //分组包含的表项数为1或最后一项，不显示分割线View
                if(payGroup.getItemDatas().size() == 1||j==payGroup.getItemDatas().size()-1) {
                    diverView.setVisibility(View.GONE);
                }
                titleView.setText(payGroups.get(i).getItemDatas().get(j).getTitle());
                Picasso.with(this).load(payGroups.get(i).getItemDatas().get(j).getDrawable()).into(imgView);
                ll.addView(itemView, j);

                // The branch is chosen by reading the displayed title back from titleView. The
                // comparisons below must match the titles added above exactly. Otherwise a click
                // does nothing once login and certification pass.
                itemView.setOnClickListener(new View.OnClickListener() { //表项点击事件处理
                    @Override
                    public void onClick(View view) {
                        if (AppUtil.isLogin(SelfPayActivity.this)) {
                            //判断是否实名认证，未认证就跳转认证页面,认证了就跳转下一页
                            if (AppUtil.getLiveAc(SelfPayActivity.this) == 0) {
                                Intent intent = new Intent();
                                intent.putExtra(Constants.enterShuaLianAction, 2);
                                intent.setClass(SelfPayActivity.this,
                                        SurvivalCertificationActivity.class);
                                startActivity(intent);
                            } else if (TextUtils.equals(titleView.getText().toString().trim(), "城乡居民养老缴费")) {
                                Intent intent = new Intent();
                                AnalyticsAgent.onEvent(SelfPayActivity.this, "old_pay_start");
                                intent.setClass(SelfPayActivity.this, SelectPayLevelYLActivity.class);
                                // SurePayInfoAct later treats type "150" as pension payment.
                                intent.putExtra("selfPayType", "150");
                                startActivity(intent);
                            } else if (TextUtils.equals(titleView.getText().toString().trim(), "城乡居民医疗缴费")) {
                                AnalyticsAgent.onEvent(SelfPayActivity.this, "medical_pay_start");
                                requestPayFees();
                            }
                        } else {
                            Intent intent = new Intent(SelfPayActivity.this, LoginSWActivity.class);
                            startActivityForResult(intent, 2);
                        }
                    }
                });
            }
            contentLayout.addView(ll);
        }
    }

    /**
     * 请求能否缴费
     */
    private void requestPayFees() {
        // The request is sent with a null body. This activity is the callback, so the reply
        // arrives in onSuccess or onError.
        ApiEndpoint.API_CAN_PAY_FEES.newRequest(null, this, this).onStart();
    }

    @Override
    public void onCancel(ApiEndpoint sender) {

    }

    @Override
    public void onSuccess(ApiEndpoint sender, BaseEntity data) {
        DownHead head = data.head;
        // Only a head code of exactly "0000" opens the medical level screen, with type "390". Any
        // other code, including an empty one, shows the head text. Because of the + ""
        // concatenation, a null text appears as the word null.
        if (!TextUtils.isEmpty(head.getCode()) && TextUtils.equals("0000", head.getCode())) {
            Intent intent = new Intent();
            intent.setClass(SelfPayActivity.this, SelectPayLevelActivity.class);
            intent.putExtra("selfPayType", "390");
            startActivity(intent);
        } else {
            showDialog(head.getText() + "");
        }
    }

    @Override
    public boolean onError(ApiEndpoint sender, int code, String msg) {
        showDialog(msg);
        return true;
    }

    /**
     * 显示提示框
     */
    private void showDialog(String msg) {
        // The single button has an empty listener, so pressing it triggers nothing in this class
        // beyond ConfirmDialog's own behaviour.
        new ConfirmDialog(this)
                .builder()
                .setTitle("提示")
                .setMessage(msg + "")
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }
}
