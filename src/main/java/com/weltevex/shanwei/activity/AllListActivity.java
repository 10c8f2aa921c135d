/*
 * Builds a grouped menu screen from server data. The category and title come from Intent extras,
 * one ItemLists request is sent, and onSuccess turns the reply into stacked groups of inflated
 * rows. The reply is a list of lists: each inner list becomes one vertical group and each item
 * becomes one row with an icon and a title. Each row's click handler reads the datas field at
 * click time. It either opens WebViewActivity with a URL or starts a native activity whose class
 * name is parsed from the item URL, and for one item id it sends users who are not logged in to
 * the login screen instead.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_ItemListsBody;
import com.weltevex.shanwei.modal.Up_ItemListsBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表顶部处理
 */
public class AllListActivity extends BaseActivity implements ResponseCallback {

    private String classes;
    private String title;
    private LinearLayout contentLayout;
    /**
     * The outer index is the group and the inner index is the row within it; the field is replaced
     * by the list from each successful reply.
     */
    private List<List<Down_ItemListsBody.Datas>> datas=new ArrayList<>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhengminhudong);
        // initTitle must run before loadData, because initTitle copies the CLASSES extra into
        // classes, and loadData puts that value into the request.
        initView();
        initTitle();
        loadData();
    }
    private void initView(){
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    }
    private void loadData(){
        Up_ItemListsBody requestBody=new Up_ItemListsBody();
        requestBody.setClasses(classes);
        requestBody.setSfzno("110101199001010000");
        // The activity is passed for both trailing arguments, so as the ResponseCallback it gets
        // the reply in onSuccess, onError or onCancel below.
        ApiEndpoint.API_V1_APP_ItemLists.newRequest(requestBody,this,this).onStart();
    }


    private void initTitle() {
        // Both extras stay null when absent, and a null title makes BaseActivity.setTitle show its
        // default text.
        if (getIntent() != null) {
            Intent intent = getIntent();
            classes = intent.getStringExtra("CLASSES");
            title = intent.getStringExtra("TITLE_BAR");
        }
        setTitle(title);
        showBackButton();
    }

    @Override
    public void onSuccess(ApiEndpoint apiEndpoint, BaseEntity body) {
        switch (apiEndpoint){
            case API_V1_APP_ItemLists:
                if(body!=null){
                    Down_ItemListsBody down_itemListsBody = (Down_ItemListsBody) body.body;
                    final String imgUrl=down_itemListsBody.getImgurl();
                    datas.clear();
                    // Old rows are removed first, so a repeated reply redraws the list instead of
                    // appending to it.
                    contentLayout.removeAllViews();
                    datas=down_itemListsBody.getDatas();
                    if( datas!=null&& datas.size()>0){
                        for (int i = 0; i < datas.size(); i++) {
                            /**
                             * 行元素布局
                             */
                            LinearLayout ll_row=new LinearLayout(this);
                            ll_row.setOrientation(LinearLayout.VERTICAL);
                            // Groups after the first get 20dp of top padding to separate them,
                            // while the first group sits flush.
                            if(i!=0){
                                ll_row.setPadding(0,AppUtil.dip2px(this,20),0,0);
                            }
                            ll_row.removeAllViews();
                            for(int j=0;j<datas.get(i).size();j++){
                                View view=View.inflate(this,R.layout.item_list,null);
                                TextView tvTitle = (TextView) view.findViewById(R.id.tv_item);
                                ImageView icon = (ImageView) view.findViewById(R.id.image_list);
                                View v_diver = view.findViewById(R.id.v_diver);
                                // The divider is hidden on the first row of each group, so in a
                                // group of three only the second and third rows keep it.
                                if(datas.get(i).size()==1||j==0){
                                    v_diver.setVisibility(View.GONE);
                                }
                                tvTitle.setText(datas.get(i).get(j).getTitle());
                                // The icon URL is the reply's shared image prefix followed by the
                                // item's icon name; for example, prefix "img/" and icon "a.png"
                                // give "img/a.png".
                                Picasso.with(this).load(imgUrl+datas.get(i).get(j).getIcon()).into(icon);
                                //必须重新定义变量位置i和j值
                                final int rows=i;
                                // The listener runs later, after the loop has moved on, and an
                                // anonymous class can only capture final locals, so the current i
                                // and j are copied here.
                                final int column=j;
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // When AppUtil.isFastClick() returns true, the click is
                                        // dropped.
                                        if(AppUtil.isFastClick()){
                                            return;
                                        }
                                        if(datas.get(rows).get(column).getUrltype()==1){//1：H5页面，
                                            if(!TextUtils.isEmpty(datas.get(rows).get(column).getUrl())){
                                                Intent intent = new Intent(AllListActivity.this, WebViewActivity.class);
                                                intent.putExtra(Constants.TITLE, datas.get(rows).get(column).getTitle().toString());
                                                // Items with id 8 and 9 pick their page by login
                                                // state. Id 8 opens one of two fixed pages, and id 9
                                                // opens its own URL only when logged in and a fixed
                                                // page otherwise.
                                                switch (datas.get(rows).get(column).getId()){
                                                    case 8:
                                                        if(AppUtil.isLogin(AllListActivity.this)){
                                                            intent.putExtra(Constants.webUrlKey, "http://api.example:10060/h5/html/sbkyw/bkjdcx_yes.html");
                                                        }else{
                                                            intent.putExtra(Constants.webUrlKey, "http://api.example:10060/h5/html/sbkyw/bkjdcx_no.html");
                                                        }
                                                        break;
                                                    case 9:
                                                        if(AppUtil.isLogin(AllListActivity.this)){
                                                            intent.putExtra(Constants.webUrlKey, datas.get(rows).get(column).getUrl());
                                                        }else{
                                                            intent.putExtra(Constants.webUrlKey, "http://api.example:10060/h5/html/sbkyw/bkjdcx_no_.html");
                                                        }
                                                        break;
                                                    default:
                                                        intent.putExtra(Constants.webUrlKey, datas.get(rows).get(column).getUrl());
                                                        break;
                                                }
                                                startActivity(intent);
                                            }
                                        }else  if(datas.get(rows).get(column).getUrltype()==2){//2：安卓原生布局，
                                            String androidUrl="";
                                            if(!TextUtils.isEmpty(datas.get(rows).get(column).getUrl())){
                                                // The URL holds platform entries separated by
                                                // semicolons, and for an entry starting with
                                                // "android" the part after the colon is taken as a
                                                // class name. For example, "ios:X;android:com.a.B"
                                                // gives "com.a.B". If several entries match, the
                                                // last one wins.
                                                String[] split = datas.get(rows).get(column).getUrl().split(";");
                                                for (String string : split) {
                                                    if (string.startsWith("android")){
                                                        androidUrl = string.split(":")[1];
                                                    }
                                                }
                                            }
                                            switch (datas.get(rows).get(column).getId()){
                                                // Id 6 opens its class only for a logged-in user,
                                                // and sends everyone else to LoginSWActivity with
                                                // request code 2. Nothing happens if no class name
                                                // was parsed.
                                                case 6://需要登录才能打开
                                                    if(!TextUtils.isEmpty(androidUrl)){
                                                        if(AppUtil.isLogin(AllListActivity.this)){
                                                            try {
                                                                startActivity(new Intent(AllListActivity.this, Class.forName(androidUrl)));
                                                            } catch (ClassNotFoundException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }else{
                                                            Intent intent = new Intent(AllListActivity.this, LoginSWActivity.class);
                                                            startActivityForResult(intent, 2);
                                                        }
                                                    }
                                                    break;
                                                default:
                                                    // Other ids start the class directly. A name that
                                                    // cannot be found raises ClassNotFoundException,
                                                    // which is only printed, so the tap does nothing.
                                                    try {
                                                        startActivity(new Intent(AllListActivity.this, Class.forName(androidUrl)));
                                                    } catch (ClassNotFoundException e) {
                                                        e.printStackTrace();
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                });
                                // Rows are inserted at index j, which matches plain appending
                                // because j counts up from 0.
                                ll_row.addView(view,j);
                            }
                            contentLayout.addView(ll_row);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint apiEndpoint, int code, String errorText) {
        // The error is not handled here: false is returned and no rows are drawn.
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint apiEndpoint) {

    }
}
