/*
 * Builds an information menu screen in which fixed rows from the layout each open a query or web
 * page activity, passing title extras. Every fixed row routes its click to onClick, which also
 * passes the view to the base class, while the four certificate rows share openCertificateQuery.
 * onSuccess fills a content area with groups of rows built from a server item list. Each of those
 * rows keeps its group and row positions and reads the categories field when tapped, opening a web
 * view for that entry's url.
 */
package com.weltevex.shanwei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.CertificateQueryActivity;
import com.weltevex.shanwei.activity.DingDianActivity;
import com.weltevex.shanwei.activity.JgxxcxActivity;
import com.weltevex.shanwei.activity.OfficialWeChatActivity;
import com.weltevex.shanwei.activity.QsrsjgcxActivity;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.activity.xxgk.KsddyycxActivity;
import com.weltevex.shanwei.activity.xxgk.SblwjsxxcxActivity;
import com.weltevex.shanwei.activity.xxgk.YBYP_CXActivity;
import com.weltevex.shanwei.activity.xxgk.ZcFgAndBsZnActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_ItemListsBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.UrlConfig;

import java.util.ArrayList;
import java.util.List;

public class XinXIGongKaiFragment extends BaseFragment implements ResponseCallback {

    private LinearLayout contentLayout;
    /**
     * Groups of item rows from the last ItemLists reply; each reply replaces it, and the row click
     * listeners read it again at tap time.
     */
    private List<List<Down_ItemListsBody.Datas>> categories = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initView2(Bundle savedInstanceState) {
        // The layout is set before any findViewById, and initView registers this fragment as the
        // click listener for every fixed row.
        setContentView(R.layout.fragment_xinxigongkai);
        contentLayout = (LinearLayout)findViewById(R.id.ll_content);
        initView();

        setTitle("信息公开");
    }

    private void initView() {
        ((LinearLayout)findViewById(R.id.ll_zcfg)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_bszn)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_tzgg)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_qsrsjgcx)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_ddyljgcx)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_ddydcx)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_ybypmlcx)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_gxjszscx)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_gjzyzgzscx)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_zxnlzscx)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_jxbyzscx)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_gfwx)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_ksddyycx)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.ll_snlwjsyycx)).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One Intent is shared by the cases; each case sets its own target class and extras, and
        // an id with no matching case starts nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            //政策法规
            case R.id.ll_zcfg:
                // The same activity serves this row and the next one; only the title and the
                // ZBtype value, 0 or 1, differ.
                intent.setClass(getActivity(), ZcFgAndBsZnActivity.class);
                intent.putExtra("title", "政策法规");
                intent.putExtra("ZBtype", 0);
                startActivity(intent);
                break;
            //办事指南
            case R.id.ll_bszn:
                intent.setClass(getActivity(), ZcFgAndBsZnActivity.class);
                intent.putExtra("title", "办事指南");
                intent.putExtra("ZBtype", 1);
                startActivity(intent);
                break;
            //通知公告
            case R.id.ll_tzgg:
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra(Constants.TITLE, "通知公告");
                intent.putExtra(Constants.webUrlKey, UrlConfig.tzggUrl);
                startActivity(intent);
                break;
            case R.id.ll_qsrsjgcx:
                intent.setClass(getActivity(), QsrsjgcxActivity.class);
                intent.putExtra("title", "全市人社机构查询");
                startActivity(intent);
                break;
            case R.id.ll_ddyljgcx:
                intent.setClass(getActivity(), DingDianActivity.class);
                intent.putExtra("title", "医保定点医院查询");
                intent.putExtra("detailTitle", "定点医院详情");
                startActivity(intent);
                break;
            case R.id.ll_ddydcx:
                intent.setClass(getActivity(), JgxxcxActivity.class);
                intent.putExtra("title", "医保定点药店查询");
                intent.putExtra("detailTitle", "定点药店详情");
                intent.putExtra("titleid", 3);
                startActivity(intent);
                break;
            case R.id.ll_ybypmlcx:
                intent.setClass(getActivity(), YBYP_CXActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_gfwx:
                intent.setClass(getActivity(), OfficialWeChatActivity.class);
                startActivity(intent);
                break;
            // The four certificate rows differ only in the string 1 to 4 passed to
            // openCertificateQuery.
            case R.id.ll_gxjszscx:
                openCertificateQuery("1");
                break;
            case R.id.ll_gjzyzgzscx:
                openCertificateQuery("2");
                break;
            case R.id.ll_zxnlzscx:
                openCertificateQuery("3");
                break;
            case R.id.ll_jxbyzscx:
                openCertificateQuery("4");
                break;
            case R.id.ll_ksddyycx:
                intent.setClass(getActivity(), KsddyycxActivity.class);
                intent.putExtra("title", "跨省定点医院");
                intent.putExtra("detailTitle", "跨省定点医院详情");
                startActivity(intent);
                break;
            case R.id.ll_snlwjsyycx:
                intent.setClass(getActivity(), SblwjsxxcxActivity.class);
                intent.putExtra("title", "省内联网结算医院查询");
                intent.putExtra("detailTitle", "医院详情");
                startActivity(intent);
                break;
        }
    }

    /**
     * Starts CertificateQueryActivity with the given code under the title extra, so that extra
     * carries the code string rather than display text.
     */
    private void openCertificateQuery(String titleid){
        Intent intent = new Intent();
        intent.putExtra("title",titleid);
        intent.setClass(getActivity(),CertificateQueryActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
        // Only replies from API_V1_APP_ItemLists are handled; other endpoints pass through the
        // switch without effect.
        switch (endpoint){
            case API_V1_APP_ItemLists:
                if (result != null){
                    Down_ItemListsBody body = (Down_ItemListsBody) result.body;
                    final String imgUrl = body.getImgurl();
                    // The old groups and their views are dropped before the reply's list takes
                    // over, so a repeated reply rebuilds the content instead of appending to it.
                    categories.clear();
                    contentLayout.removeAllViews();
                    categories = body.getDatas();
                    // Each inner list becomes one vertical block; every block after the first gets
                    // a top padding of 20 dp converted to pixels, which separates the groups.
                    if (categories!=null && categories.size()>0){
                        for (int i=0;i<categories.size();i++){
                            LinearLayout linearLayout = new LinearLayout(getActivity());
                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                            if (i!=0){
                                linearLayout.setPadding(0, AppUtil.dip2px(getActivity(), 20), 0, 0);
                            }

                            TextView item;
                            ImageView imageView;
                            View item_diver;
                            linearLayout.removeAllViews();
                            for (int j=0;j<categories.get(i).size();j++){
                                View inflate = View.inflate(getActivity(), R.layout.item_list, null);
                                item = (TextView) inflate.findViewById(R.id.tv_item);
                                imageView = (ImageView) inflate.findViewById(R.id.image_list);
                                item_diver = (View) inflate.findViewById(R.id.v_diver);
                                // The divider is hidden on the first row of each block, so
                                // dividers appear only between rows, and a single-row block has
                                // none.
                                if (categories.get(i).size()==1 || j==0){
                                    item_diver.setVisibility(View.GONE);
                                }
                                item.setText(categories.get(i).get(j).getTitle());
                                // Each icon address is the reply's image base url joined directly
                                // with the item's icon path, and Picasso loads it into the row's
                                // image.
                                Picasso.with(getActivity()).load(imgUrl+categories.get(i).get(j).getIcon()).into(imageView);

                                // Final copies of the loop indices let the listener look the item
                                // up in categories when tapped, so it reads whatever list the
                                // field holds at that moment.
                                final int finalI = i;
                                final int finalJ = j;
                                inflate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Taps for which AppUtil.isFastClick returns true are
                                        // ignored; otherwise the item's title and url open in
                                        // WebViewActivity.
                                        if (!AppUtil.isFastClick()){
                                            Intent intent = new Intent(getActivity(),WebViewActivity.class);
                                            intent.putExtra(Constants.TITLE, categories.get(finalI).get(finalJ).getTitle().toString());
                                            intent.putExtra(Constants.webUrlKey, categories.get(finalI).get(finalJ).getUrl());
                                            startActivity(intent);
                                        }
                                    }
                                });
                                linearLayout.addView(inflate);
                            }
                            contentLayout.addView(linearLayout);
                        }
                    }
                }

                break;
        }
    }

    /**
     * Errors and cancellations leave the current content as it is.
     */
    @Override
    public boolean onError(ApiEndpoint endpoint, int status, String error) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {

    }
}
