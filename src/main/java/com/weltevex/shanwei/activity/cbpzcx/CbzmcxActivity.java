/*
 * Lets the user choose a month range, fetches the matching records for the ID card and name that
 * AppUtil holds, and shows them in a list or in an empty or error panel. The range lives in
 * startTime and endTime: initView seeds them, the two preset radios recompute them, the picker
 * overwrites them and confirm copies them from the picker fields. initData reads them to build the
 * CbzmdyBody for API_MINE_CBZMDY, with this activity as callback. Results arrive in onSuccess or
 * onError; a non-empty result saves merged images through BitmapUtil and shows the share icon, and
 * both sharing and the image click use BitmapUtil.getLastImagePath(). initView must run before any
 * callback because it binds the views and fills pickerItems.
 */
package com.weltevex.shanwei.activity.cbpzcx;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.customview.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.adapter.RecordListAdapter;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.CodeTypeData;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.CbzmdyBody;
import com.weltevex.shanwei.modal.CbzmdyRetureBody;
import com.weltevex.shanwei.modal.DataModel;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.BitmapUtil;
import com.weltevex.shanwei.util.ShareUtils;
import com.weltevex.shanwei.view.ShareDialog;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 参保证明查询
 */
public class CbzmcxActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, RecordListAdapter.ImageClickListener, ResponseCallback {
    public RadioGroup radioGroup;
    public RadioButton jbnRadio;
    public RadioButton jyRadio;
    public TextView zdyText;
    public LinearLayout startLayout;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView confirmButton;
    /**
     * Month strings sent as the request's start and end month; seeded in initView with the offset
     * -5 and 0 preset, then replaced by presets, picker choices and confirm.
     */
    public String endTime;
    public String startTime;
    /**
     * Set true when the custom-range panel is opened and false when a radio preset becomes
     * checked.
     */
    public boolean customRange=false;

    private ArrayList<CodeTypeData> codeTypes = new ArrayList<>();
    private OptionsPickerView pickerView;
    //选项选择器二级联动
    ArrayList<ArrayList<ProvinceBean>> optionGroups = new ArrayList<>();
    private ArrayList<ProvinceBean> pickerItems = new ArrayList<>();
    /**
     * Index of the last start choice, or -1 when none has been made, in which case showPicker
     * opens on the last item of pickerItems; endIndex works the same way for the end field.
     */
    private int startIndex = -1;
    private int endIndex = -1;
    private RecordListAdapter adapter;
    private CustomRecyclerView recyclerView;
    private LinearLayout nullLayout;
    private TextView noteText;
    private TextView refreshText;
    private ImageView nullImage;

    /**
     * Backing list handed to the adapter; each non-empty response replaces its contents instead of
     * appending, so only the latest query is listed.
     */
    private List<CbzmdyRetureBody.Datas> datasList = new ArrayList<>();
    public String imagePath = "/sdcard/image/simgone.jpg";
    public Matrix matrix = new Matrix();
    public boolean imageZoomed = false;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cbpzcx);
        setTitle("参保证明");
        showBackButton();
        // initView runs after setContentView because every findViewById inside it needs the
        // inflated layout.
        initView();
    }




    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        ShareDialog dialog = new ShareDialog(this);
        dialog.create().setQqListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils utils = new ShareUtils(CbzmcxActivity.this);
                utils.shareToQQ("","",3, null,BitmapUtil.getLastImagePath());
            }
        }).setWxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils utils = new ShareUtils(CbzmcxActivity.this);
                utils.shareToWeChat("", "", 3, null,BitmapUtil.getLastImagePath());
            }
        }).show();
    }

    /**
     * Binds the views and registers this activity as click listener for the radios, the custom
     * text, both picker fields, confirm and refresh, then sets the default range; it sends no
     * request itself.
     */
    public void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this);

        jbnRadio = (RadioButton) findViewById(R.id.tv_jbn);
        jbnRadio.setOnClickListener(this);

        jyRadio = (RadioButton) findViewById(R.id.tv_jyn);
        jyRadio.setOnClickListener(this);

        zdyText = (TextView) findViewById(R.id.tv_zdy);
        zdyText.setOnClickListener(this);

        startLayout = (LinearLayout) findViewById(R.id.linear_start);
        startTimeText = (TextView) findViewById(R.id.tv_starttime);
        startTimeText.setOnClickListener(this);

        endTimeText = (TextView) findViewById(R.id.tv_endtime);
        endTimeText.setOnClickListener(this);

        confirmButton = (TextView) findViewById(R.id.btn_qd);
        confirmButton.setOnClickListener(this);

        // Must happen before showPicker, which indexes pickerItems and opens on pickerItems.size()
        // - 1 when nothing has been chosen.
        DataModel.initTime(pickerItems, optionGroups);
        adapter = new RecordListAdapter(this, 16);
        adapter.setOnImageClickListener(this);
        recyclerView = (CustomRecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        nullLayout = (LinearLayout) findViewById(R.id.ll_null);
        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        nullImage = (ImageView) findViewById(R.id.iv_null);
        refreshText.setOnClickListener(this);

        // Defaults match the tv_jbn preset, offsets -5 and 0.
        startTime= AppUtil.getYearMonthOffset(-5);
        endTime=AppUtil.getYearMonthOffset(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only restyles the two presets and hides the custom panel; the request for the same ids
        // is sent from onClick_. A click on an unchecked radio runs both, while a click on the
        // already checked one runs only onClick_ and sends the query again. Any other id, such as
        // -1, changes nothing.
        switch (checkedId) {
            case R.id.tv_jbn:
                customRange=false;
                startLayout.setVisibility(View.GONE);
                jbnRadio.setBackgroundResource(R.drawable.blue_circle);
                jbnRadio.setTextColor(getResources().getColor(R.color.home_text1));
                jyRadio.setBackgroundResource(R.drawable.huise_circle);
                jyRadio.setTextColor(getResources().getColor(R.color.text_color03));
                break;
            case R.id.tv_jyn:
                customRange=false;
                startLayout.setVisibility(View.GONE);
                jyRadio.setBackgroundResource(R.drawable.blue_circle);
                jyRadio.setTextColor(getResources().getColor(R.color.home_text1));
                jbnRadio.setBackgroundResource(R.drawable.huise_circle);
                jbnRadio.setTextColor(getResources().getColor(R.color.text_color03));
                break;
        }
    }

    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        switch (view.getId()) {
            case R.id.btn_qd:
                // Validation runs in order: both fields must differ from the placeholder 请选择, then
                // start must not exceed end. The comparison strips dashes and parses the rest as
                // integers; for values like 2020-03 and 2019-12 this gives 202003 > 201912, so
                // that pair is rejected, while equal months pass.
                if(TextUtils.equals(startTimeText.getText().toString().trim(),"请选择")){
                    AppUtil.showToastCenter(this,"请选择开始时间");
                }else if(TextUtils.equals(endTimeText.getText().toString().trim(),"请选择")){
                    AppUtil.showToastCenter(this,"请选择结束时间");
                }else if(Integer.parseInt(startTimeText.getText().toString().replace("-",""))>Integer.parseInt(endTimeText.getText().toString().replace("-",""))){
                    AppUtil.showToastCenter(this,"开始时间不能大于结束时间");
                }else {
                    // Only this branch sends a custom range; picking dates alone changes the
                    // fields but sends nothing.
                    startTime=startTimeText.getText().toString().trim();
                    endTime=endTimeText.getText().toString().trim();
                    initData();
                }
                break;
            // Each preset recomputes both ends through AppUtil.getYearMonthOffset on every click
            // and sends at once; both presets use offset 0 for the end.
            case R.id.tv_jbn:
                startTime=AppUtil.getYearMonthOffset(-5);
                endTime=AppUtil.getYearMonthOffset(0);
                initData();
                break;
            case R.id.tv_jyn:
                startTime=AppUtil.getYearMonthOffset(-11);
                endTime=AppUtil.getYearMonthOffset(0);
                initData();
                break;
            case R.id.tv_refresh:
                initData();
                break;
            // Picking a time writes startTime or endTime at once, so a later preset click
            // overwrites it and confirm sends the times shown in the picker fields.
            case R.id.tv_starttime:
                showPicker(0);
                break;
            case R.id.tv_endtime:
                showPicker(1);
                break;
            // onCheckedChanged has no case for tv_zdy, so this unchecks and greys both presets by
            // hand, then reveals the start and end fields; no request goes out until confirm
            // passes validation.
            case R.id.tv_zdy:
                jbnRadio.setChecked(false);
                jyRadio.setChecked(false);
                jbnRadio.setBackgroundResource(R.drawable.huise_circle);
                jbnRadio.setTextColor(getResources().getColor(R.color.text_color03));
                jyRadio.setBackgroundResource(R.drawable.huise_circle);
                jyRadio.setTextColor(getResources().getColor(R.color.text_color03));
                startLayout.setVisibility(View.VISIBLE);
                customRange=true;
                break;
        }
    }

    /**
     * timeType 0 edits the start field and any other value edits the end field. A new picker is
     * built on each call; it preselects the remembered index for that field, or the last item of
     * pickerItems when none exists.
     */
    public void showPicker(final int timeType) {
        pickerView = new OptionsPickerView<>(this);
        pickerView.setPicker(pickerItems);
        pickerView.setCyclic(false);
        if (timeType == 0) {
            if (startIndex == -1) {
                pickerView.setSelectOptions(pickerItems.size() - 1);
            } else {
                pickerView.setSelectOptions(startIndex);
            }
        } else {
            if (endIndex == -1) {
                pickerView.setSelectOptions(pickerItems.size() - 1);
            } else {
                pickerView.setSelectOptions(endIndex);
            }
        }

        pickerView.setTextSize(16.0F);
        pickerView.setLabels("年");
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // A selection updates both the visible field and the matching startTime or
                // endTime; an index outside pickerItems is caught, only a toast asking to choose
                // again is shown, and the field text stays as it was.
                try {
                    if (timeType == 0) {
                        startIndex = options1;
                        startTimeText.setText(pickerItems.get(options1).getPickerViewText());
                        startTime=pickerItems.get(options1).getPickerViewText();
                    } else {
                        endIndex = options1;
                        endTimeText.setText(pickerItems.get(options1).getPickerViewText());
                        endTime=pickerItems.get(options1).getPickerViewText();
                    }
                } catch (IndexOutOfBoundsException e) {
                    AppUtil.showToastCenter(CbzmcxActivity.this.getApplicationContext(), "请重新选择");
                }

            }
        });
        pickerView.show();
    }

    /**
     * Builds the request from the stored ID card and name plus the current startTime and endTime,
     * then starts it; the answer comes back through onSuccess, onError or onCancel on this
     * activity.
     */
    public void initData() {
        CbzmdyBody body = new CbzmdyBody();
        body.setIdcard(AppUtil.getCardId(this));
        body.setName(AppUtil.getName(this));
        body.setStartMonth(startTime);
        body.setEndMonth(endTime);
        ApiEndpoint.API_MINE_CBZMDY.newRequest(body, this, this).onStart();
    }

    @Override
    public void onCancel(ApiEndpoint api) {

    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity t) {
        switch (api) {
            case API_MINE_CBZMDY:
                CbzmdyRetureBody body = (CbzmdyRetureBody) t.body;
                if(!AppUtil.isNull(body)){
                    if (body.getDatas().size()>0){
                        nullLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        BitmapUtil.saveMergedImages(body.getDatas());
                        // Old items are cleared before the new ones are added, so a repeat query
                        // replaces the list rather than extending it.
                        if (datasList.size() > 0) {
                            adapter.notifyDataSetChanged();
                            datasList.clear();
                        }
                        datasList.addAll(body.getDatas());
                        adapter.setData(datasList);
                        setRightIcon(R.drawable.icon_share);
                    }else{
                        hideRightButton();
                        nullLayout.setVisibility(View.VISIBLE);
                        noteText.setText("暂无数据");
                        nullImage.setImageResource(R.drawable.nodata);
                        refreshText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }else{
                    hideRightButton();
                    nullLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    noteText.setText("暂无数据");
                    nullImage.setImageResource(R.drawable.nodata);
                    refreshText.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int httpCode, String apiMsg) {
        hideRightButton();
        if (httpCode == 405) {
            nullImage.setImageResource(R.drawable.no);
            noteText.setText("暂时搜索不到网络");
        } else {
            nullImage.setImageResource(R.drawable.icon_error);
            noteText.setText(apiMsg);
        }
        recyclerView.setVisibility(View.GONE);
        nullLayout.setVisibility(View.VISIBLE);
        refreshText.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void onImageClick(List<?> adapter, int position) {
        CbzmdyRetureBody.Datas datas = (CbzmdyRetureBody.Datas)adapter.get(position);
        //查看大图
        Intent intent =new Intent(this,ImageBigActivity.class);
        intent.putExtra("url",BitmapUtil.getLastImagePath());
        startActivity(intent);
    }
}
