/*
 * Shows the persons chosen for payment, along with the payment year, type and total, and creates
 * an order on the server when the confirm button is tapped. Input comes from the starting Intent:
 * the person list under "datas", plus "selfPayType", "payYear", "payType" and "totalPrice". Type
 * "150" selects the pension layout, where the total is summed from each person's getAaa041 value.
 * Any other type hides the grade row and shows the passed total. A "0000" order reply opens
 * PayCentreActivity. An "8888" reply lists persons who cannot pay and lets the user either mark
 * them or remove them. The adapter, the order builder and both marking methods all share the one
 * list, mListPersons.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baseadapter.CommonAdapter;
import com.baseadapter.base.ViewHolder;
import com.baseadapter.utils.CustomRecyclerView;
import com.analytics.agent.AnalyticsAgent;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.ApplyInfo;
import com.weltevex.shanwei.bean.PaymentResult;
import com.weltevex.shanwei.bean.PersonData;
import com.weltevex.shanwei.bean.SelectItem;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.UpCreateOrderData;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.view.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 确认缴费信息的页面，确认后生成订单并跳转到支付页面
 */
public class SurePayInfoAct extends BaseActivity implements ResponseCallback {
    private Intent mIntent;
    //缴费信息
    private TextView mTvJfxz;
    private TextView mTvJfdc;
    private TextView mTvJfnd;
    private TextView mTvPayMoney;
    private TextView mTvSurePay;
    private CustomRecyclerView mRecyclerView;
    private CommonAdapter<PersonData> mAdapter;
    private View mViewDivide;
    private LinearLayout mLlJfdc;
    //缴费人员
    private List<PersonData> mListPersons;
    //缴费年度
    private int mJfnd;
    /*缴费类型*/
    private String mSelfPayType;
    /**
     * Starts as the Intent's "payType". isPayTypeMixed may overwrite it with the first person's
     * getAaa044 value before it is displayed.
     */
    private String mJfdc;
    /**
     * Amount taken as an int from the Intent, defaulting to 0. It is shown directly for
     * non-pension types and split per person in the list rows.
     */
    private int mTotalPrice;
    /**
     * Filled only as a side effect of buildPayPersonList. It holds the first person's getCbds
     * value, or "" when that value is blank.
     */
    private String mCBDS;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sure_pay_info);
        // This registration is paired with unregisterActivityReceiver in onDestroy.
        registerActivityReceiver();
        initTitle();
        initViews();
        //获取待缴费人员的集合
        mListPersons = new ArrayList<>();
        mIntent = getIntent();
        if (mIntent != null) {
            // The Intent must carry a "datas" list. addAll throws NullPointerException if the
            // extra is missing.
            ArrayList<PersonData> listPersons = (ArrayList<PersonData>) mIntent.getSerializableExtra("datas");
            mListPersons.addAll(listPersons);
            mSelfPayType = getIntent().getStringExtra("selfPayType");
            mJfnd = mIntent.getIntExtra("payYear", 0);
            mJfdc = mIntent.getStringExtra("payType");
            mTotalPrice = mIntent.getIntExtra("totalPrice", 0);
            // The adapter must exist before markPersonMessages or removeInvalidPersons call
            // notifyDataSetChanged on it.
            initAdapter();
            //缴费信息设置
            if (isPayTypeMixed(listPersons)) {
                mTvJfdc.setText("--");
            } else {
                mTvJfdc.setText(mJfdc);
            }
            mTvJfnd.setText(mJfnd + "年");
            // Pension shows each person's type and a summed total. Every other type hides the
            // grade row and its divider and shows mTotalPrice formatted by
            // AppUtil.formatIntDecimal.
            if (TextUtils.equals(mSelfPayType, "150")) {
                mTvJfxz.setText("城乡居民养老缴费");
                sumPayPrice(listPersons);
            } else {
                mTvJfxz.setText("城乡居民医疗缴费");
                mViewDivide.setVisibility(View.GONE);
                mLlJfdc.setVisibility(View.GONE);
                showPayMoney(AppUtil.formatIntDecimal(mTotalPrice));
            }
        }
    }


    private void initTitle() {
        setTitle("确认缴费信息");
        showBackButton();
    }

    private void initViews() {
        //缴费信息
        mTvJfxz = (TextView) findViewById(R.id.tv_jfxz);
        mTvJfnd = (TextView) findViewById(R.id.tv_jfnd);
        mTvJfdc = (TextView) findViewById(R.id.tv_jfdc);
        mTvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        mTvSurePay = (TextView) findViewById(R.id.tv_sure_pay);
        mRecyclerView = (CustomRecyclerView) findViewById(R.id.recyclerview);
        mViewDivide = findViewById(R.id.view_divide);
        mLlJfdc = (LinearLayout) findViewById(R.id.ll_jfdc);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTvSurePay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure_pay: // 生成订单号
                createOrder();
                break;
            default:
                break;
        }
    }

    /*本方法仅适用于养老缴费*/
    private float sumPayPrice(List<PersonData> listPersons) {
        float money = 0.0f;
        int persons = listPersons.size();
        for (int i = 0; i < persons; i++) {
            if (!TextUtils.isEmpty(listPersons.get(i).getAaa041())) {
                money += Float.parseFloat(listPersons.get(i).getAaa041());
            }
        }
        showPayMoney(AppUtil.formatFloat2(money));
        return money;
    }


    /**
     * A null or empty list counts as mixed and shows "--". A single person is never mixed, and
     * mJfdc takes that person's getAaa044 value. With several persons, their getAaa041 values are
     * collected into a set. For example, "100" and "100" give one distinct value, so the list is
     * not mixed and mJfdc comes from the first person. "100" and "200" give two values, so the
     * list is mixed.
     */
    private boolean isPayTypeMixed(List<PersonData> listPersons) {

        if (listPersons != null && listPersons.size() > 0) {
            if (listPersons.size() == 1) {
                mJfdc = listPersons.get(0).getAaa044();
            } else {
                Set<String> payTypesSet = new HashSet<>();
                for (int i = 0; i < listPersons.size(); i++) {
                    payTypesSet.add(listPersons.get(i).getAaa041());
                }
                if (payTypesSet.size() == 1) {
                    mJfdc = listPersons.get(0).getAaa044();
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }

        return false;
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<PersonData>(this, R.layout.adapter_sure_person_pay, mListPersons) {

            @Override
            protected void convert(ViewHolder holder, PersonData personData, int position) {
                TextView tvPayPerson = (TextView) holder.getView(R.id.tv_pay_person);
                View viewD = (View) holder.getView(R.id.v_d);
                TextView tvArea = (TextView) holder.getView(R.id.tv_area);
                View viewDiverTop = (View) holder.getView(R.id.v_div);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tvType = (TextView) holder.getView(R.id.tv_type);
                TextView tvSfz = (TextView) holder.getView(R.id.tv_sfz);
                TextView tvReason = (TextView) holder.getView(R.id.tv_reason);
                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                View viewDiver = (View) holder.getView(R.id.v_diver);
                tvName.setText(TextUtils.isEmpty(personData.getAac003()) ? getResources().getString(R.string.str_pay_the_fees_empty) : personData.getAac003());
                // Building the StringBuffer throws on a null getAac002, so every person needs an
                // ID number before AppUtil.maskMiddleId masks it.
                StringBuffer sBuffer = new StringBuffer(personData.getAac002());
                tvSfz.setText(AppUtil.maskMiddleId(sBuffer.toString()));

                // For type "390", the type label is made INVISIBLE, so it keeps its space. The
                // price is mTotalPrice divided by the head count using integer division. For
                // example, 1000 across 3 persons gives 333 for each row.
                if (TextUtils.equals(mSelfPayType, "390")) {
                    tvType.setVisibility(View.INVISIBLE);
                    if (mListPersons.size() != 0)
                        tvPrice.setText(AppUtil.formatFloat2(mTotalPrice / mListPersons.size()) + "元");
                } else {
                    tvType.setVisibility(View.VISIBLE);
                    tvType.setText(personData.getAaa044());
                    tvPrice.setText(TextUtils.isEmpty(personData.getAaa041()) ?
                            "0.00" + "元" : AppUtil.formatStringFloat2(personData.getAaa041()) + "元");
                }

                //设置原因信息
                if (TextUtils.isEmpty(personData.getMessage())) {
                    tvReason.setVisibility(View.GONE);
                    tvName.setTextColor(getResources().getColor(R.color.text_color01));
                    tvSfz.setTextColor(getResources().getColor(R.color.text_color01));
                    tvType.setTextColor(getResources().getColor(R.color.text_color01));
                } else {
                    tvReason.setVisibility(View.VISIBLE);
                    tvName.setTextColor(getResources().getColor(R.color.text_color02));
                    tvSfz.setTextColor(getResources().getColor(R.color.text_color02));
                    tvType.setTextColor(getResources().getColor(R.color.text_color02));
                    tvReason.setText("原因：" + personData.getMessage());
                }

                // Only the first row shows the payer header and insured-area block. For type
                // "390", the area label and top divider stay hidden even there.
                if (position == 0) {
                    tvPayPerson.setVisibility(View.VISIBLE);
                    viewD.setVisibility(View.VISIBLE);
                    tvArea.setVisibility(View.VISIBLE);
                    tvArea.setText(TextUtils.isEmpty(personData.getCbdsname()) ?
                            "未知参保地" : personData.getCbdsname());
                    viewDiverTop.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(mSelfPayType, "390")) { // 隐藏参保地的列表
                        tvArea.setVisibility(View.GONE);
                        viewDiverTop.setVisibility(View.GONE);
                    } else {
                        tvArea.setVisibility(View.VISIBLE);
                        viewDiverTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvPayPerson.setVisibility(View.GONE);
                    viewD.setVisibility(View.GONE);
                    tvArea.setVisibility(View.GONE);
                    viewDiverTop.setVisibility(View.GONE);
                }

                // The last row hides its bottom divider.
                if (position + 1 == mListPersons.size()) {
                    viewDiver.setVisibility(View.GONE);
                } else {
                    viewDiver.setVisibility(View.VISIBLE);
                }

            }
        };

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 生成订单接口
     */
    private void createOrder() {

        UpCreateOrderData upCreateOrderData = new UpCreateOrderData();
        // Analytics events are keyed by comparing the type with Constants.medicalPayType and
        // Constants.oldPayType. A type matching neither sends no event.
        if (TextUtils.equals(mSelfPayType, Constants.medicalPayType)) { // 缴费点击量统计 医疗缴费
            AnalyticsAgent.onEvent(this, "medical_pay_sure");
        } else if (TextUtils.equals(mSelfPayType, Constants.oldPayType)) { // 缴费点击量统计 养老缴费
            AnalyticsAgent.onEvent(this, "old_pay_sure");
        }

        upCreateOrderData.setXzdm(mSelfPayType);// 缴费性质代码
        upCreateOrderData.setJfnd(String.valueOf(mJfnd));// 缴费年度
        upCreateOrderData.setMobile(AppUtil.getPhone(this));//缴费人员联系方式
        upCreateOrderData.setIdcard(AppUtil.getCardId(this));//缴费人员身份证号
        // The count reflects the current list, which is smaller after removeInvalidPersons has
        // run.
        upCreateOrderData.setJfrs(String.valueOf(mListPersons.size()));//缴费人数
        // buildPayPersonList must run before setCbds, because it is the only place mCBDS gets
        // assigned.
        upCreateOrderData.setJfrData(buildPayPersonList());
        upCreateOrderData.setCbds(mCBDS);// 参保地市
        upCreateOrderData.setJfrname(AppUtil.getName(this));//缴费人姓名
        ApiEndpoint.API_V1_APP_CREATE_ORDER.newRequest(upCreateOrderData, this, this).onStart();
    }

    /**
     * Maps each person to a SelectItem in list order. Blank getAaz289 or getAaa041 values become
     * "". An empty list returns an empty result and leaves mCBDS as it was, which is null on first
     * use.
     */
    private List<SelectItem> buildPayPersonList() {

        List<SelectItem> arrayList = new ArrayList<>();
        if (mListPersons != null && mListPersons.size() > 0) {
            mCBDS = TextUtils.isEmpty(mListPersons.get(0).getCbds()) ? "" : mListPersons.get(0).getCbds();
            int personsSize = mListPersons.size();
            for (int index = 0; index < personsSize; index++) {
                SelectItem selectItem = new SelectItem();
                selectItem.setZjlx(mListPersons.get(index).getAac043());
                selectItem.setBjrname(mListPersons.get(index).getAac003());
                selectItem.setIdcard(mListPersons.get(index).getAac002());
                selectItem.setJfdc(TextUtils.isEmpty(mListPersons.get(index).getAaz289()) ? "" : mListPersons.get(index).getAaz289());
                selectItem.setJfdcPrice(TextUtils.isEmpty(mListPersons.get(index).getAaa041()) ? "" : mListPersons.get(index).getAaa041());
                arrayList.add(selectItem);
            }
        }

        return arrayList;
    }


    /**
     * 金额设置
     *
     * @param price 金额文本，末尾三位为小数部分
     */
    public void showPayMoney(final String price) {
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, price.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), price.length() - 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPayMoney.setText(TextUtils.isEmpty(spannableString) ? "" : TextUtils.concat(spannableString, "元"));
    }

    //标示不能缴费人员
    private void markPersonMessages(List<ApplyInfo> applyInfos) {

        if (applyInfos != null && applyInfos.size() > 0) {
            int infosSize = applyInfos.size();
            for (int i = 0; i < infosSize; i++) {
                int personsSize = mListPersons.size();
                for (int j = 0; j < personsSize; j++) {
                    if (TextUtils.equals(applyInfos.get(i).getBjfridcard(), mListPersons.get(j).getAac002())) {
                        mListPersons.get(j).setMessage(applyInfos.get(i).getMessage());
                        break;
                    }
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    //移除不能缴费人员
    private void removeInvalidPersons(List<ApplyInfo> applyInfos) {

        if (applyInfos != null && applyInfos.size() > 0) {
            int infosSize = applyInfos.size();
            for (int i = 0; i < infosSize; i++) {
                int personsSize = mListPersons.size();
                for (int j = 0; j < personsSize; j++) {
                    if (TextUtils.equals(applyInfos.get(i).getBjfridcard(), mListPersons.get(j).getAac002())) {
                        mListPersons.remove(j);
                        break;
                    }
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCancel(ApiEndpoint sender) {

    }

    @Override
    public void onSuccess(ApiEndpoint sender, BaseEntity data) {

        // Only the create-order reply is handled here; any other sender is ignored.
        switch (sender) {

            case API_V1_APP_CREATE_ORDER: //生成订单号
                PaymentResult paymentResult = (PaymentResult) data.body;
                DownHead head = data.head;
                // Reading the head code calls toString on it, so the reply must have a non-null
                // code.
                if (TextUtils.equals(head.getCode().toString(), "0000")) { //处理成功
                    Intent intent = new Intent(SurePayInfoAct.this, PayCentreActivity.class);
                    intent.putExtra("orderid", paymentResult.getOrderid());
                    intent.putExtra("payPrice", paymentResult.getJfje());
                    intent.putExtra("selfPayType",mSelfPayType);
                    startActivity(intent);
                } else if (TextUtils.equals(head.getCode().toString(), "8888")) {// 部分人员不能缴费

                    final List<ApplyInfo> applyInfos = paymentResult.getDatas();
                    ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(this)
                            .builder()
                            .setTitle("是否删除不能缴费人员")
                            .setDatas(applyInfos).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    markPersonMessages(applyInfos);
                                }
                            }).setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    removeInvalidPersons(applyInfos);
                                }
                            });
                    confirmDialogBuilder.show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint sender, int code, String msg) {
        // Errors produce no message here and return false.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterActivityReceiver();
    }
}
