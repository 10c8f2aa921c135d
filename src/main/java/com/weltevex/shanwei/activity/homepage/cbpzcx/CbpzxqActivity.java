/*
 * Fetches the certificate detail for one record and shows it as images, with sharing and an
 * enlarged view. initData builds the API_MINE_YLCBPZDY request from stored user data plus the type
 * and aaz002 extras sent by the list screen. onSuccess hands the returned items to
 * BitmapUtil.saveMergedImages and to the adapter, while onError shows the error panel with a
 * refresh button. The share icon and image taps both take their file path from
 * BitmapUtil.getLastImagePath() rather than from the adapter's items.
 */
package com.weltevex.shanwei.activity.homepage.cbpzcx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.activity.cbpzcx.ImageBigActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.CbpzliscxBody;
import com.weltevex.shanwei.modal.CbzmdyRetureBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.BitmapUtil;
import com.weltevex.shanwei.util.ShareUtils;
import com.weltevex.shanwei.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class CbpzxqActivity extends BaseActivity implements RecordListAdapter.ImageClickListener,ResponseCallback {
    private TextView noteText;
    private CustomRecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView refreshText;
    private RecordListAdapter adapter;
    String type;
    private List<CbzmdyRetureBody.Datas> dataList = new ArrayList<>();
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cbpxxq);
        setTitle("参保凭证");
        showBackButton();
        setRightIcon(R.drawable.icon_share);
        initView();
        initData();
    }
    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()){
            case R.id.tv_refresh:
                initData();
                break;
        }
    }
    public void initView() {
        adapter = new RecordListAdapter(this,16);
        // Only image taps are listened for on this screen, and they arrive in onImageClick.
        adapter.setOnImageClickListener(this);
        recyclerView = (CustomRecyclerView)findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        emptyLayout = (LinearLayout)findViewById(R.id.ll_null);
        noteText = (TextView)findViewById(R.id.tv_note);
        refreshText = (TextView)findViewById(R.id.tv_refresh);
        emptyImage = (ImageView)findViewById(R.id.iv_null);
        refreshText.setOnClickListener(this);

    }
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Both share targets pass the same arguments: two empty strings, 3, null and the path from
        // BitmapUtil.getLastImagePath(). That path is read when a target is clicked, not when the
        // dialog opens.
        ShareDialog dialog = new ShareDialog(this);
        dialog.create().setQqListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils shareUtils = new ShareUtils(CbpzxqActivity.this);
                shareUtils.shareToQQ("","",3,null, BitmapUtil.getLastImagePath());
            }
        }).setWxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils shareUtils = new ShareUtils(CbpzxqActivity.this);
                shareUtils.shareToWeChat("","",3,null, BitmapUtil.getLastImagePath());
            }
        }).show();
    }

    public void initData(){
        CbpzliscxBody body = new CbpzliscxBody();
        body.setIdcard(AppUtil.getCardId(this));
        body.setName(AppUtil.getName(this));
        type = getIntent().getStringExtra("type");
        body.setType(type);
        // The type extra must be present, because a null type fails at this equals call. Only for
        // type "1" are the personal number and the record's aaz002 added; any other type sends
        // just the ID card number, name and type.
        if(type.equals("1")){
            body.setAac001(AppUtil.getGrno(this));
            body.setAaz002(getIntent().getStringExtra("aaz002"));
        }
        ApiEndpoint.API_MINE_YLCBPZDY.newRequest(body,this,this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint apiName, BaseEntity resp) {
        switch (apiName){
            case API_MINE_YLCBPZDY:
                CbzmdyRetureBody body = (CbzmdyRetureBody)resp.body;
                                // A body that AppUtil.isNull flags and a body with an empty datas
                                // list both end in the same no-data panel, with refresh hidden.
                                if(!AppUtil.isNull(body)){
                                    if(body.getDatas().size()>0){
                                        emptyLayout.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        // The returned items are passed to saveMergedImages before
                                        // the list is filled. The share and enlarge actions later
                                        // read BitmapUtil.getLastImagePath().
                                        BitmapUtil.saveMergedImages(body.getDatas());
                                        // On a reload the previous entries are cleared before the
                                        // new ones are added, so the list holds only the latest
                                        // response. On the first load the list is empty and this
                                        // step is skipped.
                                        if(dataList.size()>0){
                                            adapter.notifyDataSetChanged();
                                            dataList.clear();
                                        }
                                        // A centred toast shows how many items came back, for
                                        // example "2" for two records.
                                        AppUtil.showToastCenter(this,body.getDatas().size()+"");
                                        dataList.addAll(body.getDatas());
                                        adapter.setData(dataList);

                                    }else{
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        noteText.setText("暂无数据");
                                        emptyImage.setImageResource(R.drawable.nodata);
                                        refreshText.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                }else{
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    noteText.setText("暂无数据");
                                    emptyImage.setImageResource(R.drawable.nodata);
                                    refreshText.setVisibility(View.GONE);
                                }
                break;

        }
    }

    @Override
    public boolean onError(ApiEndpoint apiName, int code, String errMsg) {
        // This follows the same split as the list screen: 405 shows the no-network image and fixed
        // text, and other codes show errMsg. This handler returns true, where the list screen's
        // handler returns false.
        if(code==405){
            emptyImage.setImageResource(R.drawable.no);
            noteText.setText("暂时搜索不到网络");

        }else{
            emptyImage.setImageResource(R.drawable.icon_error);
            noteText.setText(errMsg);
        }
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        refreshText.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public void onCancel(ApiEndpoint apiName) {

    }

    @Override
    public void onImageClick(List<?> data, int position) {
        CbzmdyRetureBody.Datas item = (CbzmdyRetureBody.Datas)data.get(position);
            // Whichever position is tapped, the enlarged view receives the path from
            // BitmapUtil.getLastImagePath() as its url extra.
            Intent intent = new Intent(this, ImageBigActivity.class);
        intent.putExtra("url",BitmapUtil.getLastImagePath());
            startActivity(intent);

    }
}
