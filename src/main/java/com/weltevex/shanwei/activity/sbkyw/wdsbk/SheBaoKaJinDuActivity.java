/*
 * Queries card-making progress for one person and shows it. initData builds the request from the
 * logged-in user's stored values or from the search form's extras, and the reply arrives in
 * onSuccess or onError. onSuccess fills the detail layout and picks a sub-panel from the progress
 * text. onError and an empty reply show the placeholder with a message and an image instead.
 * formatDate turns the 14-character collection time into a readable form.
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
import com.weltevex.shanwei.modal.Down_BkjdcxBody;
import com.weltevex.shanwei.modal.SbkjdcxBody;
import com.weltevex.shanwei.util.AppUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SheBaoKaJinDuActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
    private TextView cityText, idCardText, organizationText, nameText, progressText, failReasonText, unitNameText, leadTimeText;
    private TextView addressText, mailingNoText, refreshText, noteText;
    /**
     * haveLayout holds the result and nullLayout the placeholder; onSuccess and onError switch
     * between them.
     */
    private LinearLayout nullLayout,haveLayout, centerLayout, failLayout, successLayout;
    private ImageView nullImage;
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sbkcxjd);
        setTitle("办卡进度查询");
        showBackButton();
        initView();
        initData();
    }

    /**
     * Builds a fresh request on every call. The refresh text calls this again, so a retry re-reads
     * the login state and the extras.
     */
    private void initData() {
        SbkjdcxBody bdy = new SbkjdcxBody();
        // A logged-in user is queried by stored ID number and name with an empty city code.
        // Otherwise the three values come from the extras set by the search form.
        if (AppUtil.isLogin(this)) {
            bdy.setIdcard(AppUtil.getCardId(this));
            bdy.setCitycode("");
            bdy.setName(AppUtil.getName(this));
        }else {
            bdy.setIdcard(getIntent().getStringExtra("idcard"));
            bdy.setCitycode(getIntent().getStringExtra("citycode"));
            bdy.setName(getIntent().getStringExtra("name"));
        }
        ApiEndpoint.API_V1_APP_BKJDCX.newRequest(bdy, this, this).onStart();
    }

    private void initView() {
        nullImage = (ImageView) findViewById(R.id.iv_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(this);
        nullLayout = (LinearLayout) findViewById(R.id.ll_null);
        haveLayout = (LinearLayout) findViewById(R.id.ll_have);
        // Hidden but still taking its space until the first reply arrives.
        haveLayout.setVisibility(View.INVISIBLE);
        centerLayout = (LinearLayout) findViewById(R.id.linear_center);
        nameText = (TextView) findViewById(R.id.tv_name);
        idCardText = (TextView) findViewById(R.id.tv_sfzno);
        cityText = (TextView) findViewById(R.id.tv_cbcity);
        organizationText = (TextView) findViewById(R.id.tv_ssjg);
        progressText = (TextView) findViewById(R.id.tv_bkjd);
        failLayout = (LinearLayout) findViewById(R.id.linear_fail);
        failReasonText = (TextView) findViewById(R.id.tv_zksbyy);
        successLayout = (LinearLayout) findViewById(R.id.linear_success);
        unitNameText = (TextView) findViewById(R.id.tv_dwname);
        leadTimeText = (TextView) findViewById(R.id.tv_lktime);
        addressText = (TextView) findViewById(R.id.tv_sjaddress);
        mailingNoText = (TextView) findViewById(R.id.tv_yjno);
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()){
            case R.id.tv_refresh:
                // Refresh is visible only after an error other than 9999; see onError.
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
            case API_V1_APP_BKJDCX:
                if (null != result) {
                    Down_BkjdcxBody down_bkjdcxBody = (Down_BkjdcxBody) result.body;
                    // Made visible at once; the empty-reply branch below hides it again.
                    haveLayout.setVisibility(View.VISIBLE);
                    // Whether any card data exists is decided only by getRow() being non-null.
                    if (down_bkjdcxBody.getRow() != null){
                        nullLayout.setVisibility(View.GONE);
                        haveLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(down_bkjdcxBody.getRow().getName())) {
                            nameText.setText(AppUtil.maskName(down_bkjdcxBody.getRow().getName()));
                        } else {
                            nameText.setText("--");
                        }
                        if (!TextUtils.isEmpty(down_bkjdcxBody.getRow().getIdcard())) {
                            // The ID number is shown as its first 8 and last 4 characters around
                            // six asterisks: "123456789012345678" becomes "12345678******5678".
                            String str1 = down_bkjdcxBody.getRow().getIdcard().substring(0, 8);
                            String str2 = down_bkjdcxBody.getRow().getIdcard().substring(down_bkjdcxBody.getRow().getIdcard().length() - 4, down_bkjdcxBody.getRow().getIdcard().length());
                            idCardText.setText(str1 + "******" + str2);
                        } else {
                            idCardText.setText("--");
                        }
                        if (!TextUtils.isEmpty(down_bkjdcxBody.getRow().getCityname())) {
                            cityText.setText(down_bkjdcxBody.getRow().getCityname());
                        } else {
                            cityText.setText("--");
                        }
                        if (!TextUtils.isEmpty(down_bkjdcxBody.getRow().getOrganization())) {
                            organizationText.setText(down_bkjdcxBody.getRow().getOrganization());
                        } else {
                            organizationText.setText("--");
                        }
                        // The progress text is displayed as it arrives, and the same value is
                        // compared below to choose the sub-panel.
                        if (!TextUtils.isEmpty(down_bkjdcxBody.getRow().getCardmakingprogress())) {
                            progressText.setText(down_bkjdcxBody.getRow().getCardmakingprogress());
                        } else {
                            progressText.setText("--");
                        }
                        // The progress text picks the sub-panel. "制卡失败" (card making failed) shows
                        // the failure reason. "已领卡" (card collected) shows unit, collection time,
                        // address and mailing number. Any other value shows centerLayout with both
                        // sub-panels hidden.
                        if ("制卡失败".equals(down_bkjdcxBody.getRow().getCardmakingprogress())) {
                            centerLayout.setVisibility(View.VISIBLE);
                            failLayout.setVisibility(View.VISIBLE);
                            successLayout.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(down_bkjdcxBody.getRow().getReason())) {
                                failReasonText.setText(down_bkjdcxBody.getRow().getReason());
                            } else {
                                failReasonText.setText("--");
                            }
                        } else if ("已领卡".equals(down_bkjdcxBody.getRow().getCardmakingprogress())) {
                            centerLayout.setVisibility(View.VISIBLE);
                            failLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(down_bkjdcxBody.getRow().getUnitname())) {
                                unitNameText.setText(down_bkjdcxBody.getRow().getUnitname());
                            } else {
                                unitNameText.setText("--");
                            }
                            if (!TextUtils.isEmpty(down_bkjdcxBody.getRow().getLeadtime())) {
                                // The collection time arrives as yyyyMMddHHmmss and is reformatted
                                // by formatDate.
                                leadTimeText.setText(formatDate(down_bkjdcxBody.getRow().getLeadtime(), "yyyyMMddHHmmss"));
                            } else {
                                leadTimeText.setText("--");
                            }
                            if (!TextUtils.isEmpty(down_bkjdcxBody.getRow().getAddress())) {
                                addressText.setText(down_bkjdcxBody.getRow().getAddress());
                            } else {
                                // An empty address is shown as "到网点自取" (collect at the service
                                // point) rather than "--".
                                addressText.setText("到网点自取");
                            }
                            if (!TextUtils.isEmpty(down_bkjdcxBody.getRow().getMailingnumber())) {
                                mailingNoText.setText(down_bkjdcxBody.getRow().getMailingnumber());
                            } else {
                                mailingNoText.setText("--");
                            }
                        } else {
                            centerLayout.setVisibility(View.VISIBLE);
                            failLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.GONE);
                        }
                    }else {
                        //无数据
                        nullLayout.setVisibility(View.VISIBLE);
                        // An empty row is treated as data still syncing: the placeholder shows the
                        // no-data image and refresh stays hidden.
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
        // Every error shows the placeholder with refresh visible. Code 405 then shows the
        // no-network image and message. Code 9999 switches to the same syncing state as an empty
        // reply, with refresh hidden. Any other code shows the generic load-failed message.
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
        // Returns true after this screen has drawn its own error view.
        return true;
    }

    //14位时间字符串按给定格式解析，转为 yyyy-MM-dd HH:mm:ss
    public static String formatDate(String date, String pattern) {
        // Only a text of exactly 14 characters is parsed; any other length, such as a 12-character
        // one, is returned unchanged.
        if (date.length() == 14) {
            // A new SimpleDateFormat is built on each call, using the default locale.
            SimpleDateFormat inputFormat = new SimpleDateFormat(pattern);
            Date currentTime = null;
            try {
                currentTime = inputFormat.parse(date);
                // The same variable holds the output pattern, and it is switched only after the
                // parse succeeds; a text that does not parse is returned as it came.
                inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The formatted text replaces the parameter, so the single return below serves
                // both outcomes.
                date = inputFormat.format(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }
}
