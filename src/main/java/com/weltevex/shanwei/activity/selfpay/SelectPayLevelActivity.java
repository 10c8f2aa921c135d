/*
 * Lets the user pick a payment year, an optional payment level and a list of payers for a resident
 * pension or medical self-payment, then submits an order and opens a confirmation screen.
 * initContent builds the views, derives the year from the current month and binds an adapter to
 * personList. The add-person screen refills that list through onActivityResult. Pay levels are
 * fetched from the server on the first tap of the level field, and a picked level is written onto
 * each listed person, then sent per person by buildPayerData. The next button validates, posts a
 * pension or medical order, and onSuccess either forwards personList to SurePayInfoAct or lists
 * the server's rejected payers for marking or removal.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.baseadapter.CommonAdapter;
import com.baseadapter.base.ViewHolder;
import com.baseadapter.utils.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.callback.SelectListener;
import com.weltevex.shanwei.bean.ApplyInfo;
import com.weltevex.shanwei.bean.PaymentResult;
import com.weltevex.shanwei.bean.PersonData;
import com.weltevex.shanwei.bean.ResultSetModel;
import com.weltevex.shanwei.bean.SelectItem;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.RequestSubscriber;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.UpCreateOrderData;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.PickerHelper;
import com.weltevex.shanwei.view.ConfirmDialog;
import com.weltevex.shanwei.view.ConfirmDialogBuilder;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every request passes this activity to newRequest, so all server responses come back to
 * onSuccess, which branches on the endpoint enum.
 */
public class SelectPayLevelActivity extends BaseActivity implements SelectListener, ResponseCallback {

    private TextView payYearView;
    private TextView payCenterView;
    private TextView nextButton;
    private CustomRecyclerView recyclerView;
    private List<PersonData> personList;
    private CommonAdapter<PersonData> personAdapter;
    private LinearLayout addOthersLayout;
    /**
     * Read from the "selfPayType" intent extra in initTitle; it decides the title, the year rule,
     * whether a level is required and which order endpoint is called.
     */
    private String selfPayType;
    /**
     * Stays 0 when selfPayType matches neither pay-type constant, and the year view then shows
     * "0年".
     */
    private int payYear;
    private LinearLayout payCenterLayout;
    private View divideView;
    /**
     * Display name of the level picked in the top picker; forwarded as the "payType" extra and
     * null until a level is picked.
     */
    private String payType;
    /**
     * Empty until the first fetch; a response can also replace it with null, so every reader
     * checks for both null and empty.
     */
    private List<ResultSetModel.OptionItem> payLevelList = new ArrayList<>();
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();
    /**
     * Id of the level picked in the top picker; used only to preselect that level when the picker
     * opens again.
     */
    private String payCode;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_pay_level2);
        // Paired with unregisterActivityReceiver in onDestroy; keep both calls if either moves.
        registerActivityReceiver();
        // Must run before the year logic below, because it is what fills selfPayType from the
        // intent.
        initTitle();
        initViews();
        Calendar calendar = Calendar.getInstance();
        int payYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the month from 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        System.out.println("month====" + month);
        if (TextUtils.equals(selfPayType, Constants.medicalPayType)){ //医疗
            // Medical payments move to next year from the tenth month on: a zero-based
            // Calendar.MONTH of 9 gives month 10, so a current year Y yields Y + 1, while month 9
            // keeps Y.
            this.payYear = month >= 10 ? payYear + 1 : payYear;
        }else if(TextUtils.equals(selfPayType, Constants.oldPayType)){ //养老
            this.payYear = payYear;
        }
        payYearView.setText(String.valueOf(this.payYear) + "年");
        if (TextUtils.equals(selfPayType, Constants.medicalPayType)){
            // The level row is hidden for medical payments, which is why the level checks in
            // onClick_ only apply to "150".
            divideView.setVisibility(View.GONE);
            payCenterLayout.setVisibility(View.GONE);
        }
        // Creates both personList and personAdapter; onActivityResult, the dialogs and the pickers
        // all assume these exist.
        ensureList();
    }

    private void initTitle() {
        if (getIntent() != null) {
            selfPayType = getIntent().getStringExtra("selfPayType");
        }
        // Maps the two known codes to screen titles; any other code leaves the title unset.
        if (selfPayType.equals("150")) {
            setTitle("城乡居民养老缴费");
        } else if (selfPayType.equals("390")) {
            setTitle("城乡居民医疗缴费");
        }
        showBackButton();
    }

    private void initViews() {
        payYearView = (TextView) findViewById(R.id.tv_jfnd);
        payCenterView = (TextView) findViewById(R.id.tv_jfdc);
        nextButton = (TextView) findViewById(R.id.tv_next);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerview);
        divideView = (View) findViewById(R.id.view_divide);
        payCenterLayout = (LinearLayout) findViewById(R.id.ll_jfdc);
        addOthersLayout = (LinearLayout) findViewById(R.id.lay_add_others);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        payCenterView.setOnClickListener(this);
        addOthersLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    // The total is not computed locally; always returns 0.
    private int calculateTotalPrice(List<PersonData> personList) {
        int size = personList.size();
        for (int i = 0; i < size; i++) {

        }
        return 0;
    }

    private void ensureList() {
        personList = new ArrayList<>();
        // The adapter is bound to this list object, so later code changes it in place (clear,
        // addAll, remove) and then calls notifyDataSetChanged.
        personAdapter = new CommonAdapter<PersonData>(this, R.layout.adapter_other_person_yl_pay, personList) {
            @Override
            protected void convert(ViewHolder holder, final PersonData data, final int position) {
                TextView tv_pay_person = (TextView) holder.getView(R.id.tv_pay_person);
                View view_divide = holder.getView(R.id.v_d);
                ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                final TextView tv_type = (TextView) holder.getView(R.id.tv_type);
                TextView tv_reason = (TextView) holder.getView(R.id.tv_reason);
                TextView tv_sfz = (TextView) holder.getView(R.id.tv_sfz);
                View v_diver = holder.getView(R.id.v_diver);
                tv_name.setText(data.getAac003());
                // Medical rows hide the per-person level, matching the hidden level row at the
                // top.
                if (TextUtils.equals(selfPayType, "390")) {
                    tv_type.setVisibility(View.GONE);
                } else {
                    tv_type.setText(data.getAaa044());
                    tv_type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a picker for this one person, preselecting the person's own
                            // level id or index 0 when none matches.
                            PickerHelper.showRegionPicker(new OptionsPickerView(SelectPayLevelActivity.this),
                                    tv_type, (ArrayList<ResultSetModel.OptionItem>) payLevelList,
                                    findPayLevelIndex(payLevelList, data.getAaz289()), new PickerHelper.RegionCallback() {
                                        @Override
                                        public void onRegionPicked(String itemName, String itemId, String year) {
                                            tv_type.setText(itemName);
                                            // aaz289 holds the level id that buildPayerData sends
                                            // as jfdc. aaa044 holds the name shown in the row.
                                            data.setAaz289(itemId);
                                            // The third picker value is stored as aaa041 alongside
                                            // the level id and name.
                                            data.setAaa041(year);
                                            data.setAaa044(itemName);
                                            personAdapter.notifyDataSetChanged();
                                        }
                                    });
                        }
                    });
                }
                // message is filled only by markRejectedPayers; while it is empty the row uses the
                // normal colors and hides the reason line.
                if (TextUtils.isEmpty(data.getMessage())) {
                    tv_reason.setVisibility(View.GONE);
                    tv_name.setTextColor(getResources().getColor(R.color.text_color01));
                    tv_sfz.setTextColor(getResources().getColor(R.color.text_color01));
                    tv_type.setTextColor(getResources().getColor(R.color.text_color01));
                } else {
                    tv_reason.setVisibility(View.VISIBLE);
                    tv_name.setTextColor(getResources().getColor(R.color.text_color02));
                    tv_sfz.setTextColor(getResources().getColor(R.color.text_color02));
                    tv_type.setTextColor(getResources().getColor(R.color.text_color02));
                    tv_reason.setText("原因：" + data.getMessage());
                }
                // The ID number is shown masked through AppUtil.maskMiddleId rather than in full.
                tv_sfz.setText(AppUtil.maskMiddleId(new StringBuffer(data.getAac002()).toString()));
                // The "payer" header and its divider appear only above the first row.
                if (position == 0) {
                    tv_pay_person.setVisibility(View.VISIBLE);
                    view_divide.setVisibility(View.VISIBLE);
                } else {
                    tv_pay_person.setVisibility(View.GONE);
                    view_divide.setVisibility(View.GONE);
                }
                // The bottom divider is hidden on the last row only.
                if (position + 1 == personList.size()) {
                    v_diver.setVisibility(View.GONE);
                } else {
                    v_diver.setVisibility(View.VISIBLE);
                }
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured when the row was bound, so it is checked against
                        // the current list size before the dialog is offered.
                        if (personList != null && personList.size() > 0 && position < personList.size() && personList.get(position) != null) {
                            showDeleteDialog(position);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(personAdapter);
    }

    private void showDeleteDialog(final int position) {
        new ConfirmDialog(this).builder()
                .setTitle("提示")
                .setMessage("是否删除该缴费人？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the bound position; notifyDataSetChanged rebinds every row, so the
                // other rows pick up their shifted positions.
                personList.remove(position);
                personAdapter.notifyDataSetChanged();
            }
        }).show();
    }


    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.lay_add_others:
                // The level field still holding the prompt text "请选择" means no level has been
                // picked yet.
                String trim = payCenterView.getText().toString().trim();
                if (TextUtils.equals(selfPayType, "150") && TextUtils.equals(trim, "请选择")) {
                    AppUtil.showToastCenter(this, "请先选择缴费档次");
                    return;
                }
                Intent intent = new Intent(this, AddPaymentPersonAct.class);
                // The current payers go to the add screen so it starts from them; its result later
                // replaces the whole list.
                if (personList != null && personList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datas", (ArrayList<PersonData>) personList);
                    intent.putExtras(bundle);
                }
                intent.putExtra("selfPayType", selfPayType);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_jfdc:
                // On the first tap the levels are fetched and onSuccess opens the picker, so a
                // single tap both loads the levels and shows them.
                if (payLevelList == null || payLevelList.size() == 0) {
                    requestPayLevels();
                    return;
                } else {
                    showPayLevelPicker(payLevelList);
                }
                break;
            case R.id.tv_next:
                // A level is required only for code "150"; a year and at least one payer are
                // required for both types.
                if (TextUtils.equals(selfPayType, "150") && TextUtils.equals(payCenterView.getText().toString().trim(), "请选择")) {
                    AppUtil.showToastCenter(this, "请先选择缴费档次");
                    return;
                }
                if (personList == null || personList.size() == 0) {
                    AppUtil.showToastCenter(this, "请添加缴费人员");
                    return;
                }
                // If selfPayType matches neither constant, nothing is submitted.
                if (TextUtils.equals(selfPayType, Constants.oldPayType)) { //养老缴费
                    submitPensionOrder();
                } else if (TextUtils.equals(selfPayType, Constants.medicalPayType)) { //医疗缴费
                    submitMedicalOrder();
                }
                break;
        }
    }

    private void requestPayLevels() {
        // The response arrives in onSuccess under API_V1_APP_PAY_LEVEL.
        ApiEndpoint.API_V1_APP_PAY_LEVEL.newRequest(null, this, this).onStart();
    }

    private void submitPensionOrder() {
        AnalyticsAgent.onEvent(this, "old_pay_next");
        UpCreateOrderData upCreateOrderData = new UpCreateOrderData();
        // The order carries the pay type, year, the logged-in user's phone, card number and name,
        // and one payer entry per listed person.
        upCreateOrderData.setXzdm(selfPayType);
        upCreateOrderData.setJfnd(String.valueOf(payYear));//缴费年度
        upCreateOrderData.setMobile(AppUtil.getPhone(this));   //缴费人手机
        upCreateOrderData.setBz("");
        upCreateOrderData.setIdcard(AppUtil.getCardId(this));
        // jfrs is the row count, and it matches the number of items buildPayerData returns for the
        // same list.
        upCreateOrderData.setJfrs(String.valueOf(personList.size()));
        upCreateOrderData.setJfrData(buildPayerData());
        upCreateOrderData.setJfrname(AppUtil.getName(this));
        ApiEndpoint.API_YANGLAO_NEXT.newRequest(upCreateOrderData, this, this).onStart();
    }

    private void submitMedicalOrder() {
        AnalyticsAgent.onEvent(this, "medical_pay_next");
        UpCreateOrderData upCreateOrderData = new UpCreateOrderData();
        upCreateOrderData.setXzdm(selfPayType);
        upCreateOrderData.setJfnd(String.valueOf(payYear));
        upCreateOrderData.setMobile(AppUtil.getPhone(this));   //缴费人手机
        upCreateOrderData.setBz("");
        upCreateOrderData.setIdcard(AppUtil.getCardId(this));
        upCreateOrderData.setJfrs(String.valueOf(personList.size()));
        upCreateOrderData.setJfrData(buildPayerData());
        upCreateOrderData.setJfrname(AppUtil.getName(this));
        // The medical order differs from the pension order only in these row bounds, both set to
        // "1", and in its endpoint.
        upCreateOrderData.setStartrow("1");
        upCreateOrderData.setEndrow("1");
        ApiEndpoint.API_YILIAO_NEXT.newRequest(upCreateOrderData, this, this).onStart();
    }

    /**
     * Maps each PersonData to a SelectItem in list order: document type from aac043, name from
     * aac003, ID number from aac002 and level id from aaz289.
     */
    private List<SelectItem> buildPayerData() {
        List<SelectItem> list = new ArrayList<>();
        if (personList != null && personList.size() > 0) {
            int size = personList.size();
            for (int i = 0; i < size; i++) {
                SelectItem item = new SelectItem();
                item.setZjlx(personList.get(i).getAac043());
                item.setBjrname(personList.get(i).getAac003());
                item.setIdcard(personList.get(i).getAac002());
                // A missing or empty level id is sent as an empty string, never null.
                item.setJfdc(TextUtils.isEmpty(personList.get(i).getAaz289()) ? "" : personList.get(i).getAaz289());
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public void onSelect(int ITAG, RequestSubscriber onSelecter) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 10 is handled; any other pair leaves the list
        // unchanged.
        if (requestCode == 1 && resultCode == 10) {
            if (data != null) {
                List<PersonData> datas = (List<PersonData>) data.getSerializableExtra("datas");
                if (datas != null && datas.size() > 0) {
                    System.out.println("mon====" + datas.get(0).getUserid() + datas.get(0).getCbds());
                }
                // A null or empty result keeps the current payers instead of clearing them.
                if (datas != null && datas.size() > 0) {
                    // The contents are replaced in place, so the adapter keeps showing the same
                    // list object.
                    if (personList != null && personList.size() > 0) {
                        personList.clear();
                        personList.addAll(datas);
                    } else {
                        if (personList != null && personList.size() == 0) {
                            personList.addAll(datas);
                        } else {
                            personList = new ArrayList<>();
                            personList.addAll(datas);
                        }
                    }
                }
                // Refreshes even when nothing changed, which is harmless.
                personAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
        switch (endpoint) {
            case API_V1_APP_PAY_LEVEL:
                ResultSetModel payLevelModel = (ResultSetModel) entity.body;
                if (payLevelModel != null && payLevelModel.getResultset() != null) {
                    // The list is replaced by the server items; if those are null or empty no
                    // picker opens, and the next tap fetches again.
                    payLevelList = payLevelModel.getResultset().getItems();
                    if (payLevelList != null && payLevelList.size() > 0) {
                        showPayLevelPicker(payLevelList);
                    }
                }
                break;
            case API_YANGLAO_NEXT:
                PaymentResult mGeneralPayResultNew = (PaymentResult) entity.body;
                DownHead head = entity.head;
                // Head code "0000" opens the confirmation screen with the payers, year, level name
                // and the locally computed total.
                if (TextUtils.equals(head.getCode(), "0000")) {
                    Intent intent = new Intent(this, SurePayInfoAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datas", (ArrayList<PersonData>) personList);
                    intent.putExtra("selfPayType", selfPayType);
                    intent.putExtra("totalPrice", calculateTotalPrice(personList));
                    intent.putExtra("payYear", payYear);
                    intent.putExtra("payType", payType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (TextUtils.equals(head.getCode(), "8888")) {
                    final List<ApplyInfo> mDatas = mGeneralPayResultNew.getDatas();
                    new ConfirmDialogBuilder(this).builder()
                            .setTitle("是否删除不能缴费人员")
                            .setDatas(mDatas)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel keeps every payer but attaches the server's reason to
                                    // each matching row.
                                    markRejectedPayers(mDatas);
                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm drops the matching payers from the list.
                                    removeRejectedPayers(mDatas);
                                }
                            }).show();
                }
                break;
            case API_YILIAO_NEXT:
                PaymentResult mYiPaymentResult = (PaymentResult) entity.body;
                DownHead mYiDownHead = entity.head;
                if (TextUtils.equals(mYiDownHead.getCode(), "0000")) {
                    Intent intent = new Intent(this, SurePayInfoAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datas", (ArrayList<PersonData>) personList);
                    intent.putExtra("selfPayType", selfPayType);
                    // The medical total comes from the server's money field and is left out of the
                    // intent when the body is null.
                    if (mYiPaymentResult != null) {
                        intent.putExtra("totalPrice", mYiPaymentResult.getMoney());
                    }
                    intent.putExtra("payYear", payYear);
                    intent.putExtra("payType", payType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (TextUtils.equals(mYiDownHead.getCode(), "8888")) {
                    final List<ApplyInfo> mDatas1 = mYiPaymentResult.getDatas();
                    new ConfirmDialogBuilder(this).builder()
                            .setTitle("是否删除不能缴费人员")
                            .setDatas(mDatas1)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    markRejectedPayers(mDatas1);
                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    removeRejectedPayers(mDatas1);
                                }
                            }).show();
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int httpResponseCode, String errCode) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {

    }

    /**
     * Matches on the ID number: a person whose aac002 equals an entry's bjfridcard gets that
     * entry's message, which makes the row show the reason in convert.
     */
    private void markRejectedPayers(List<ApplyInfo> mDatas) {
        if (mDatas != null && mDatas.size() > 0) {
            int size = mDatas.size();
            for (int i = 0; i < size; i++) {
                int sizet = personList.size();
                for (int j = 0; j < sizet; j++) {
                    if (j == 0) {
                        if (TextUtils.equals(mDatas.get(i).getBjfridcard(), personList.get(j).getAac002())) {
                            personList.get(j).setMessage(mDatas.get(i).getMessage());
                        } else {
                            personList.get(j).setMessage("");
                        }
                    } else {
                        if (TextUtils.equals(mDatas.get(i).getBjfridcard(), personList.get(j).getAac002())) {
                            personList.get(j).setMessage(mDatas.get(i).getMessage());
                        }
                    }
                }
            }
        }
        personAdapter.notifyDataSetChanged();
    }

    /**
     * For each rejected entry, removes the first person whose aac002 equals its bjfridcard;
     * entries with no match leave the list as it is.
     */
    private void removeRejectedPayers(List<ApplyInfo> mDatas) {
        if (mDatas != null && mDatas.size() > 0) {
            int size = mDatas.size();
            for (int i = 0; i < size; i++) {
                int sizet = personList.size();
                for (int j = 0; j < sizet; j++) {
                    if (TextUtils.equals(mDatas.get(i).getBjfridcard(), personList.get(j).getAac002())) {
                        personList.remove(j);
                        // The break is needed because sizet was read before the removal; carrying
                        // on would index past the shortened list.
                        break;
                    }
                }
            }
        }
        personAdapter.notifyDataSetChanged();
    }

    private void showPayLevelPicker(List<ResultSetModel.OptionItem> payLevelList) {
        if (payLevelList != null && payLevelList.size() > 0) {
            // Opens the picker on the top level field, starting at the previously chosen level or
            // at index 0.
            PickerHelper.showRegionPicker(new OptionsPickerView(this), payCenterView,
                    (ArrayList<ResultSetModel.OptionItem>) payLevelList,
                    findPayLevelIndex(payLevelList, payCode), new PickerHelper.RegionCallback() {
                        @Override
                        public void onRegionPicked(String itemName, String itemId, String year) {
                            payCenterView.setText(itemName);
                            payType = itemName;
                            payCode = itemId;
                            // The picked level is copied onto each person already listed; people
                            // added afterwards keep whatever the add screen gave them.
                            if (personList != null && personList.size() > 0) {
                                for (PersonData personData : personList) {
                                    personData.setAaa044(payType);
                                    personData.setAaz289(payCode);
                                    personData.setAaa041(year);
                                }
                                personAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    /**
     * Returns the index of the first option whose aaz289 equals mYANo, for use as the picker's
     * starting position.
     */
    private int findPayLevelIndex(List<ResultSetModel.OptionItem> payLevelList, String mYANo) {
        if (payLevelList != null && payLevelList.size() > 0) {
            int size = payLevelList.size();
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(mYANo, payLevelList.get(i).getAaz289())) {
                    return i;
                }
            }
        }
        // Falls back to the first option when the list is empty or nothing matches, for example
        // before any level is chosen.
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initContent.
        unregisterActivityReceiver();
    }
}
