/*
 * Loads the signed-in user's insurance certificate records and lists them, falling back to an
 * empty or error panel. initContent builds the views and calls initData, which sends the
 * API_MINE_YLCBPZCX request with the activity as its callback. The answer arrives in onSuccess or
 * onError, which toggle between the content layout and the empty layout. The refresh text sends
 * the same request again, and tapping a row opens CbpzxqActivity for that record.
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
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.CbpzliscxBody;
import com.weltevex.shanwei.modal.YlcbpzRetureBody;
import com.weltevex.shanwei.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class CbpzCxActivity extends BaseActivity implements RecordListAdapter.ItemClickListener,ResponseCallback {
    private TextView noteText;
    private CustomRecyclerView recyclerView;
    private LinearLayout emptyLayout,contentLayout;
    private ImageView emptyImage;
    private TextView refreshText;
    private RecordListAdapter adapter;
    private List<YlcbpzRetureBody.Datas> dataList = new ArrayList<>();
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cbpzlistcx);
        setTitle("参保凭证");
        showBackButton();
        initView();
        initData();
    }

    public void initView() {
        adapter = new RecordListAdapter(this,15);
        recyclerView = (CustomRecyclerView)findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Row taps come back to onItemClick, which reads the tapped entry from the list the
        // adapter passes in.
        adapter.setOnItemClickListener(this);
        emptyLayout = (LinearLayout)findViewById(R.id.ll_null);
        contentLayout = (LinearLayout)findViewById(R.id.ll_content);
        noteText = (TextView)findViewById(R.id.tv_note);
        refreshText = (TextView)findViewById(R.id.tv_refresh);
        emptyImage = (ImageView)findViewById(R.id.iv_null);
        refreshText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_refresh:
                initData();
                break;
        }
    }
    /**
     * The request carries the personal number, name and ID card number that AppUtil reads for this
     * context. Each call starts a new request, so the same method serves both the first load and
     * every refresh.
     */
    public void initData(){
        CbpzliscxBody body = new CbpzliscxBody();
        body.setAac001(AppUtil.getGrno(this));
        body.setName(AppUtil.getName(this));
        body.setIdcard(AppUtil.getCardId(this));
        ApiEndpoint.API_MINE_YLCBPZCX.newRequest(body,this,this).onStart();

    }

    @Override
    public void onSuccess(ApiEndpoint apiName, BaseEntity resp) {
        switch (apiName){
            case API_MINE_YLCBPZCX:
                YlcbpzRetureBody body = (YlcbpzRetureBody) resp.body;
                // Only a non-empty datas list shows the content layout. An empty list shows the
                // no-data panel with refresh hidden, so a retry is offered on this screen only
                // after an error.
                if(body.getDatas().size()>0){
                    dataList.addAll(body.getDatas());
                    adapter.setData(dataList);
                    emptyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                }else{
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                    emptyImage.setImageResource(R.drawable.nodata);
                    noteText.setText("暂无记录");
                    refreshText.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint apiName, int code, String errMsg) {
        // Code 405 is shown as a no-network state with a fixed message, and any other code shows
        // the server's errMsg. In both cases the empty panel replaces the list and the refresh
        // text becomes visible.
        if(code==405){
            emptyImage.setImageResource(R.drawable.no);
            noteText.setText("暂时搜索不到网络");

        }else{
            emptyImage.setImageResource(R.drawable.icon_error);
            noteText.setText(errMsg);
        }
        emptyLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        refreshText.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint apiName) {

    }

    @Override
    public void onItemClick(List<?> data, int position) {
        // The cast relies on the adapter holding YlcbpzRetureBody.Datas, as set in onSuccess.
        // aaz002 and type are the two values CbpzxqActivity reads to build its own request.
        YlcbpzRetureBody.Datas item = (YlcbpzRetureBody.Datas)data.get(position);
            Intent intent = new Intent(CbpzCxActivity.this, CbpzxqActivity.class);
            intent.putExtra("aaz002",item.getAaz002());
            intent.putExtra("type",item.getType());
            startActivity(intent);
    }
}
