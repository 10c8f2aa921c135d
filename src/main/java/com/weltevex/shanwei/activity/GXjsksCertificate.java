/*
 * Queries one of four certificate types for a person and lists the matching records. The title
 * extra picks the screen title, the endpoint used in initData and the adapter built in onSuccess.
 * The name, noNumber and way extras fill the request body. Results arrive in onSuccess, which
 * appends the returned records to the shared dataList and attaches a type-specific adapter whose
 * rows open a detail screen for the tapped record. onError, and a successful reply with no
 * records, both replace the list with the shared empty layout.
 */
package com.weltevex.shanwei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baseadapter.base.RecyclerHolder;
import com.baseadapter.utils.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.homepage.rsrc.GjzyzgzsContentActivity;
import com.weltevex.shanwei.activity.homepage.rsrc.GxjszsContentActivity;
import com.weltevex.shanwei.activity.homepage.rsrc.JxbyzsContentActivity;
import com.weltevex.shanwei.activity.homepage.rsrc.ZxnlzsContentActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.ExamList;
import com.weltevex.shanwei.bean.PersonVerifyInfo;
import com.weltevex.shanwei.bean.RecordList;
import com.weltevex.shanwei.bean.RecordListResult;
import com.weltevex.shanwei.bean.StudentList;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class GXjsksCertificate extends BaseActivity implements ResponseCallback {
    private TextView refreshText;//没有和错误时刷新
    private LinearLayout emptyLayout;
    private ImageView emptyImage;//没有和错误时图标
    private TextView noteText;//没有和错误文字

    private CustomRecyclerView recyclerView;//列表
    /**
     * Holds the raw extra, "1" to "4". Any other value, null included, leaves the title unset and
     * makes initData send no request.
     */
    private String title; //1--高新技术证书  2--国家职业资格  3--专项能力  4--技校毕业
    private String name;
    private String noNumber;
    private String way;
    /**
     * Raw list shared by all four adapters. It holds whichever record type the current title
     * selects, so each adapter casts its rows to its own record class.
     */
    private List dataList;
    private com.baseadapter.BaseRecyclerAdapter<?> adapter; //列表适配器
    private View headView;

    /**
     * The order matters. initTitle reads the extras that initData puts in the request, and
     * initView creates dataList and the views before any reply can reach onSuccess or onError.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gxjsks_certificate);
        initTitle();
        initView();
        initData();
    }

    private void initTitle() {
        Intent intent = getIntent();
        // Without an intent every extra stays null, so no title is set and initData starts no
        // query.
        if (intent != null) {
            title = intent.getStringExtra("title");
            name = intent.getStringExtra("name");
            noNumber = intent.getStringExtra("noNumber");
            way = intent.getStringExtra("way");
        }

        if (TextUtils.equals(title, "1")) {
            setTitle("高新技术证书查询");
        } else if (TextUtils.equals(title, "2")) {
            setTitle("国家职业资格证书查询");
        } else if (TextUtils.equals(title, "3")) {
            setTitle("专项能力证书查询");
        } else if (TextUtils.equals(title, "4")) {
            setTitle("技校毕业证书查询");
        }

        showBackButton();
    }


    private void initView() {
        headView = View.inflate(this, R.layout.head_certificate, null);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyLayout = (LinearLayout) findViewById(R.id.ll_null);

        noteText = (TextView) findViewById(R.id.tv_note);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        emptyImage = (ImageView) findViewById(R.id.iv_null);
        // Taps on the refresh label reach onClick_, which sends the same query again with the
        // stored extras.
        refreshText.setOnClickListener(this);
        dataList = new ArrayList();
    }


    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                initData();
                break;
        }

    }


    /**
     * Builds the same PersonVerifyInfo body for every certificate type and starts only the
     * endpoint that matches title. The reply comes back through onSuccess or onError below, keyed
     * by that endpoint.
     */
    private void initData() {//进入页面请求网络
        PersonVerifyInfo personVerifyInfo = new PersonVerifyInfo();
        personVerifyInfo.setName(name);
        personVerifyInfo.setNo(noNumber);
        personVerifyInfo.setWay(way);

        if (TextUtils.equals(title, "1")) {//高新技术证书
            ApiEndpoint.API_GXJSZS_QUERY.newRequest(personVerifyInfo, this, this).onStart();
        } else if (TextUtils.equals(title, "2")) {//国家职业资格
            ApiEndpoint.API_GJZYZS_QUERY.newRequest(personVerifyInfo, this, this).onStart();
        } else if (TextUtils.equals(title, "3")) {//专项能力
            ApiEndpoint.API_ZXNLZS_QUERY.newRequest(personVerifyInfo, this, this).onStart();
        } else if (TextUtils.equals(title, "4")) {//技校毕业
            ApiEndpoint.API_JXBYZS_QUERY.newRequest(personVerifyInfo, this, this).onStart();
        }
    }

    //高新技术证书
    private void initGxjszsList() {
        // Each row is bound to a RegistrationRecord from dataList. Any empty or null field shows
        // Constants.placeholder, because TextUtils.isEmpty treats null as empty.
        adapter = new com.baseadapter.BaseRecyclerAdapter<RecordList.RegistrationRecord>(this, R.layout.adapter_gxjszs_query, dataList) {
            @Override
            protected void convert(RecyclerHolder holder, final RecordList.RegistrationRecord registrationRecord, int position) {
                LinearLayout llItem = holder.getView(R.id.ll_item);
                TextView name = holder.getView(R.id.tv_name);
                TextView no = holder.getView(R.id.tv_number);
                TextView bkmk = holder.getView(R.id.tv_candidate);
                TextView djmc = holder.getView(R.id.tv_rank);

                name.setText(TextUtils.isEmpty(registrationRecord.getName()) ? Constants.placeholder : registrationRecord.getName());
                no.setText(TextUtils.isEmpty(registrationRecord.getNo()) ? Constants.placeholder : registrationRecord.getNo());
                bkmk.setText(TextUtils.isEmpty(registrationRecord.getBkmk()) ? Constants.placeholder : registrationRecord.getBkmk());
                djmc.setText(TextUtils.isEmpty(registrationRecord.getDjmc()) ? Constants.placeholder : registrationRecord.getDjmc());

                // The record parameter is final so this click handler passes that row's own record
                // to GxjszsContentActivity under the "data" key.
                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GXjsksCertificate.this, GxjszsContentActivity.class);
                        intent.putExtra("data", registrationRecord);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }


    //国家职业资格列表
    private void initGjzyzgzsList() {
        // Same pattern for StudentRecord rows, showing zsno, jb, name, zygz and fzsj. A tap opens
        // GjzyzgzsContentActivity with the record.
        adapter = new com.baseadapter.BaseRecyclerAdapter<StudentList.StudentRecord>(this, R.layout.adapter_gjzyzgzz_query, dataList) {
            @Override
            protected void convert(RecyclerHolder holder, final StudentList.StudentRecord studentRecord, int position) {
                LinearLayout llItem = holder.getView(R.id.ll_item);
                TextView name = holder.getView(R.id.tv_name);
                TextView zsno = holder.getView(R.id.tv_number);
                TextView jb = holder.getView(R.id.tv_rank);
                TextView zygz = holder.getView(R.id.tv_zygz);
                TextView fzsj = holder.getView(R.id.tv_sptime);

                zsno.setText(TextUtils.isEmpty(studentRecord.getZsno()) ? Constants.placeholder : studentRecord.getZsno());
                jb.setText(TextUtils.isEmpty(studentRecord.getJb()) ? Constants.placeholder : studentRecord.getJb());
                name.setText(TextUtils.isEmpty(studentRecord.getName()) ? Constants.placeholder : studentRecord.getName());
                zygz.setText(TextUtils.isEmpty(studentRecord.getZygz()) ? Constants.placeholder : studentRecord.getZygz());
                fzsj.setText(TextUtils.isEmpty(studentRecord.getFzsj()) ? Constants.placeholder : studentRecord.getFzsj());


                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GXjsksCertificate.this, GjzyzgzsContentActivity.class);
                        intent.putExtra("data", studentRecord);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    //专项能力证书
    private void initZxnlzsList() {
        // ExamRecord rows show name, zsno, khxm1 and khsj. A tap opens ZxnlzsContentActivity with
        // the record under "data".
        adapter = new com.baseadapter.BaseRecyclerAdapter<ExamList.ExamRecord>(this, R.layout.adapter_zxnlzs_query, dataList) {
            @Override
            protected void convert(RecyclerHolder holder, final ExamList.ExamRecord examRecord, int position) {
                LinearLayout llItem = holder.getView(R.id.ll_item);
                TextView name = holder.getView(R.id.tv_xm);
                TextView zsno = holder.getView(R.id.tv_number);
                TextView khxm = holder.getView(R.id.tv_khxm);
                TextView khsj = holder.getView(R.id.tv_time);


                name.setText(TextUtils.isEmpty(examRecord.getName()) ? Constants.placeholder : examRecord.getName());
                zsno.setText(TextUtils.isEmpty(examRecord.getZsno()) ? Constants.placeholder : examRecord.getZsno());
                khxm.setText(TextUtils.isEmpty(examRecord.getKhxm1()) ? Constants.placeholder : examRecord.getKhxm1());
                khsj.setText(TextUtils.isEmpty(examRecord.getKhsj()) ? Constants.placeholder : examRecord.getKhsj());

                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GXjsksCertificate.this, ZxnlzsContentActivity.class);
                        intent.putExtra("data", examRecord);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }


    //技校毕业证书
    private void initJxbyzsList() {
        // RecordItem rows show name, no, bdcz74, jb and bysj. A tap opens JxbyzsContentActivity
        // with the record under "data".
        adapter = new com.baseadapter.BaseRecyclerAdapter<RecordListResult.RecordItem>(this, R.layout.adapter_jxbyzs_query, dataList) {
            @Override
            protected void convert(RecyclerHolder holder, final RecordListResult.RecordItem recordItem, int position) {
                LinearLayout llItem = holder.getView(R.id.ll_item);
                TextView name = holder.getView(R.id.tv_xm);
                TextView no = holder.getView(R.id.tv_number);
                TextView bdcz74 = holder.getView(R.id.tv_specialty);
                TextView jb = holder.getView(R.id.tv_zycc);
                TextView bysj = holder.getView(R.id.tv_out_school_time);


                name.setText(TextUtils.isEmpty(recordItem.getName()) ? Constants.placeholder : recordItem.getName());
                no.setText(TextUtils.isEmpty(recordItem.getNo()) ? Constants.placeholder : recordItem.getNo());
                bdcz74.setText(TextUtils.isEmpty(recordItem.getBdcz74()) ? Constants.placeholder : recordItem.getBdcz74());
                jb.setText(TextUtils.isEmpty(recordItem.getJb()) ? Constants.placeholder : recordItem.getJb());
                bysj.setText(TextUtils.isEmpty(recordItem.getBysj()) ? Constants.placeholder : recordItem.getBysj());

                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GXjsksCertificate.this, JxbyzsContentActivity.class);
                        intent.putExtra("data", recordItem);
                        startActivity(intent);

                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * A cancelled request leaves the screen as it is.
     */
    @Override
    public void onCancel(ApiEndpoint what) {

    }

    @Override
    public void onSuccess(ApiEndpoint what, BaseEntity obj) {
        // Only a head code of "0000" changes the screen. With any other code this method does
        // nothing, so whatever was showing before stays.
        if (TextUtils.equals(obj.head.getCode().toString(), "0000")) {
            // Shows the list up front. The size check after the switch hides it again if no
            // records were added.
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // what names the endpoint that answered, and each case casts body to that endpoint's
            // result class before reading its datas list.
            switch (what) {
                case API_GXJSZS_QUERY://高新技术证书
                    RecordList recordList = (RecordList) obj.body;
                    // A null body, a null list or an empty list skips both the append and the
                    // adapter, so the empty-state check below takes over.
                    if (!AppUtil.isNull(recordList) && recordList.getDatas() != null && recordList.getDatas().size() > 0) {
                        List<RecordList.RegistrationRecord> data = recordList.getDatas();
                        dataList.addAll(data);
                        initGxjszsList();
                    }
                    break;
                case API_GJZYZS_QUERY://国家职业资格证书
                    StudentList studentList = (StudentList) obj.body;
                    if (studentList != null && studentList.getDatas() != null && studentList.getDatas().size() > 0) {
                        List<StudentList.StudentRecord> data = studentList.getDatas();
                        initGjzyzgzsList();
                        dataList.addAll(data);
                    }
                    break;
                case API_ZXNLZS_QUERY://专项能力证书
                    ExamList examList = (ExamList) obj.body;
                    if (!AppUtil.isNull(examList) && examList.getDatas() != null && examList.getDatas().size() > 0) {
                        List<ExamList.ExamRecord> data = examList.getDatas();
                        dataList.addAll(data);
                        initZxnlzsList();
                    }
                    break;
                case API_JXBYZS_QUERY://技校毕业证书
                    RecordListResult recordListResult = (RecordListResult) obj.body;
                    if (!AppUtil.isNull(recordListResult) && recordListResult.getDatas() != null && recordListResult.getDatas().size() > 0) {
                        List<RecordListResult.RecordItem> data = recordListResult.getDatas();
                        dataList.addAll(data);
                        initJxbyzsList();
                    }
                    break;
            }

            // Example: an API_ZXNLZS_QUERY reply with zero records leaves dataList at size 0. The
            // nodata image and the no-record text then appear, and the refresh label is hidden.
            if (dataList == null || dataList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyImage.setImageResource(R.drawable.nodata);
                noteText.setText("暂无记录");
                refreshText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public boolean onError(ApiEndpoint what, int resultCode, String resultMsg) {
        // Every failure hides the list and shows the empty layout with the refresh label, so a tap
        // on it re-runs initData.
        recyclerView.setVisibility(View.GONE);
        // Code 405 gets the no icon and a fixed network message. Every other code gets the error
        // icon and shows resultMsg as given.
        if (resultCode == 405) {
            emptyImage.setImageResource(R.drawable.no);
            noteText.setText("暂时搜索不到网络");
        } else {
            emptyImage.setImageResource(R.drawable.icon_error);
            noteText.setText(resultMsg);
        }
        emptyLayout.setVisibility(View.VISIBLE);
        refreshText.setVisibility(View.VISIBLE);
        return true;
    }
}
