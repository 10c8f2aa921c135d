/*
 * Queries the status of one person's social security card and shows it. initData sends the status
 * request. onSuccess fills name, card class, ID number, servicing bank, status and city from the
 * reply's row, and onError or an empty row shows the placeholder layout instead. After each reply
 * haveLayout and nullLayout are switched so that only one of them is visible. The refresh text
 * repeats the request.
 */
package com.weltevex.shanwei.activity.sbkyw.wdsbk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Down_SbkjdcxBody;
import com.weltevex.shanwei.modal.SbkjdcxBody;
import com.weltevex.shanwei.util.AppUtil;

public class SheBaoKaZhuangTaiActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
    private TextView cityText, idCardText, cardTypeText, nameText, bankText, statusText;
    private TextView refreshText, noteText;
    private LinearLayout nullLayout,haveLayout;
    private ImageView nullImage;
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sbkcxzt);
        setTitle("社保卡状态查询");
        showBackButton();
        initView();
        initData();
    }

    /**
     * Both branches send the same status request and differ only in where the ID number, city code
     * and name come from. They use either the logged-in user's stored values with an empty city
     * code or the extras from the search form.
     */
    private void initData() {
        SbkjdcxBody bdy = new SbkjdcxBody();
        if (AppUtil.isLogin(this)) {
            bdy.setIdcard(AppUtil.getCardId(this));
            bdy.setCitycode("");
            bdy.setName(AppUtil.getName(this));
            ApiEndpoint.API_V1_APP_SBKZTCX.newRequest(bdy, this, this).onStart();
        }else {
            bdy.setIdcard(getIntent().getStringExtra("idcard"));
            bdy.setCitycode(getIntent().getStringExtra("citycode"));
            bdy.setName(getIntent().getStringExtra("name"));
            ApiEndpoint.API_V1_APP_SBKZTCX.newRequest(bdy, this, this).onStart();
        }

    }

    private void initView() {
        nullImage = (ImageView) findViewById(R.id.iv_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(this);
        nullLayout = (LinearLayout) findViewById(R.id.ll_null);
        haveLayout = (LinearLayout) findViewById(R.id.ll_have);
        // Hidden but keeping its space until a reply decides between result and placeholder.
        haveLayout.setVisibility(View.INVISIBLE);
        nameText = (TextView) findViewById(R.id.tv_name);
        cardTypeText = (TextView) findViewById(R.id.tv_sbktype);
        idCardText = (TextView) findViewById(R.id.tv_sfzno);
        bankText = (TextView) findViewById(R.id.tv_fwbank);
        statusText = (TextView) findViewById(R.id.tv_sbzt);
        cityText = (TextView) findViewById(R.id.tv_cbcity);
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()){
            case R.id.tv_refresh:
                // Re-sends the request; refresh is visible only after an error other than 9999.
                initData();
                break;
        }
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {

    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
        switch (endpoint) {
            case API_V1_APP_SBKZTCX:
                if (null != result) {
                    // result.body is cast to Down_SbkjdcxBody, the reply type read for the status
                    // endpoint.
                    Down_SbkjdcxBody body = (Down_SbkjdcxBody) result.body;
                    // A non-null row means card data exists; each field then shows its value, or
                    // "--" when the value is empty.
                    if (body.getRow() != null){
                        nullLayout.setVisibility(View.GONE);
                        haveLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(body.getRow().getName())){
                            nameText.setText(AppUtil.maskName(body.getRow().getName()));
                        }else {
                            nameText.setText("--");
                        }
                        if (!TextUtils.isEmpty(body.getRow().getCardclass())){
                            cardTypeText.setText(body.getRow().getCardclass());
                        }else {
                            cardTypeText.setText("--");
                        }
                        if (!TextUtils.isEmpty(body.getRow().getIdcard())){
                            // Masked to the first 8 and last 4 characters with six asterisks
                            // between: "123456789012345678" becomes "12345678******5678".
                            String str1 = body.getRow().getIdcard().substring(0, 8);
                            String str2 = body.getRow().getIdcard().substring(body.getRow().getIdcard().length()-4, body.getRow().getIdcard().length());
                            idCardText.setText(str1+"******"+str2);
                        }else {
                            idCardText.setText("--");
                        }
                        if (!TextUtils.isEmpty(body.getRow().getServicersank())){
                            bankText.setText(body.getRow().getServicersank());
                        }else {
                            bankText.setText("--");
                        }
                        if (!TextUtils.isEmpty(body.getRow().getCardstatus())){
                            statusText.setText(body.getRow().getCardstatus());
                        }else {
                            statusText.setText("--");
                        }
                        if (!TextUtils.isEmpty(body.getRow().getCityname())){
                            cityText.setText(body.getRow().getCityname());
                        }else {
                            cityText.setText("--");
                        }
                    }else {
                        //无数据
                        nullLayout.setVisibility(View.VISIBLE);
                        // No row is treated as data still syncing: the no-data image and the
                        // syncing message are shown, with no refresh.
                        haveLayout.setVisibility(View.GONE);
                        refreshText.setVisibility(View.GONE);
                        noteText.setText("数据同步中，请耐心等待");
                        nullImage.setImageResource(R.drawable.nodata);

                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int error, String msg) {
        // Each error shows the placeholder with refresh visible. Code 405 shows the no-network
        // image and text, 9999 shows the syncing state with refresh hidden, and other codes show
        // the load-failed message.
        nullLayout.setVisibility(View.VISIBLE);
        haveLayout.setVisibility(View.GONE);
        refreshText.setVisibility(View.VISIBLE);
        if (error == 405){
            nullImage.setImageResource(R.drawable.no);
            noteText.setText("暂时搜索不到网络");
        }else if (error == 9999){
            noteText.setText("数据同步中，请耐心等待");
            refreshText.setVisibility(View.GONE);
            nullImage.setImageResource(R.drawable.nodata);

        }else {
            nullImage.setImageResource(R.drawable.icon_error);
            noteText.setText("数据加载失败，请稍后重试");
        }
        // Returns true once the error state has been drawn here.
        return true;
    }
}
