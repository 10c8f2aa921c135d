/*
 * Lets the user pick a pay year and, for selfPayType "150", a pay tier, build a list of people to
 * pay for, and submit that list as an order. The payer list payPersons backs the RecyclerView
 * adapter, and every change to it is followed by notifyDataSetChanged so that row headers,
 * dividers and tier labels are recomputed. Payers come back from AddPaymentPersonYLAct through
 * onActivityResult and are merged into the current list. Tier options are fetched once through
 * ApiEndpoint, cached in levelList and stamped onto each payer. A successful submit response opens
 * SurePayInfoAct, and response code "8888" opens a dialog that either marks or removes the listed
 * payers.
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

import com.baseadapter.CommonAdapter;
import com.baseadapter.base.ViewHolder;
import com.baseadapter.utils.CustomRecyclerView;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.ProvinceBean;
import com.weltevex.shanwei.bean.ApplyInfo;
import com.weltevex.shanwei.bean.PaymentResult;
import com.weltevex.shanwei.bean.PersonData;
import com.weltevex.shanwei.bean.ResultSetModel;
import com.weltevex.shanwei.bean.SelectItem;
import com.weltevex.shanwei.callback.SelectListener;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.UpCreateOrderData;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.RequestSubscriber;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.PickerHelper;
import com.weltevex.shanwei.view.ConfirmDialog;
import com.weltevex.shanwei.view.ConfirmDialogBuilder;
import com.analytics.agent.AnalyticsAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectPayLevelYLActivity extends BaseActivity implements SelectListener, ResponseCallback {

    private TextView yearText;
    private TextView levelText;
    private TextView nextButton;
    private View divideView;
    private LinearLayout levelLayout, addOthersLayout;
    private CustomRecyclerView recyclerView;
    /**
     * The page-level tier chosen in showLevelPicker. mergePayers, applyPayLevel and the picker
     * callback copy these values onto each payer; they stay null until a tier is picked.
     */
    private String payLevelName, payLevelCode, payLevelRemark;
    /**
     * Set once in initContent from the clock and sent with every order. It stays 0 when
     * selfPayType matches neither payment-type constant.
     */
    private int payYear;
    /**
     * The same list object is handed to the adapter in initAdapter, so edits made in place on it
     * show up after notifyDataSetChanged.
     */
    private List<PersonData> payPersons;
    private CommonAdapter<PersonData> adapter;
    /**
     * Starts empty and is replaced by the server's item list in onSuccess. onClick_ checks for
     * null or empty before it reuses the list.
     */
    private List<ResultSetModel.OptionItem> levelList = new ArrayList<>();
    private String selfPayType;
    private ArrayList<ProvinceBean> provinceList = new ArrayList<>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_pay_yl_level2);
        // Paired with unregisterActivityReceiver in onDestroy.
        registerActivityReceiver();
        // initTitle must run before the year logic below, because it reads selfPayType from the
        // intent.
        initTitle();
        initViews();

        // 默认交费年度
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1–12.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        if (TextUtils.equals(selfPayType, Constants.medicalPayType)) {// 医疗 11、12月份默认下一年，1-10月默认当年
            // For example, November gives currentMonth 11, which is greater than 10, so a medical
            // payment started in 2024 defaults to 2025. October gives 10 and keeps the current
            // year.
            payYear = currentMonth > 10 ? currentYear + 1 : currentYear;
        } else if (TextUtils.equals(selfPayType, Constants.oldPayType)) { // 养老 默认当年
            payYear = currentYear ;
        }
        yearText.setText(String.valueOf(payYear) + "年");

        if(TextUtils.equals(selfPayType, Constants.medicalPayType)) {//城乡医疗缴费 隐藏交费档次
            divideView.setVisibility(View.GONE);
            levelLayout.setVisibility(View.GONE);

        }

        // The adapter is created last. The rows read selfPayType, which initTitle has already set
        // by this point.
        initAdapter();
    }

    private void initTitle() {
        // 养老：150  医疗：390
        if (getIntent() != null)
            selfPayType = getIntent().getStringExtra("selfPayType");

        if (selfPayType.equals("150"))
            setTitle("城乡居民养老缴费");
        else if (selfPayType.equals("390")) {
            setTitle("城乡居民医疗缴费");
        }

        showBackButton();
    }

    /**
     * Wires the three clickable views to this activity, and onClick_ then tells them apart by view
     * id.
     */
    private void initViews() {
        yearText = (TextView) findViewById(R.id.tv_jfnd);
        levelText = (TextView) findViewById(R.id.tv_jfdc);
        nextButton = (TextView) findViewById(R.id.tv_next);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerview);
        divideView = (View) findViewById(R.id.view_divide);
        levelLayout = (LinearLayout) findViewById(R.id.ll_jfdc);
        addOthersLayout = (LinearLayout) findViewById(R.id.lay_add_others);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        levelText.setOnClickListener(this);
        addOthersLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private int calcTotalPrice(List<PersonData> payPersons) {

        int totalPrices = 0;
        int len = payPersons.size();

        for (int i = 0; i < len; i++) {
        }

        return totalPrices;
    }

    private void initAdapter() {
        payPersons = new ArrayList<>();
        // Binds one payer row. Each row can override its own tier, shows a red-flag reason when
        // the payer has a message, and shows group headers based on its position in payPersons.
        adapter = new CommonAdapter<PersonData>(this, R.layout.adapter_other_person_pay, payPersons) {
            @Override
            protected void convert(ViewHolder holder, final PersonData person, final int position) {
                final TextView payTag = (TextView) holder.getView(R.id.tv_pay_person);
                final View dView = (View) holder.getView(R.id.v_d);
                final TextView areaText = (TextView) holder.getView(R.id.tv_area);
                final View areaDivider = (View) holder.getView(R.id.v_div);
                ImageView deleteIcon = (ImageView) holder.getView(R.id.iv_delete);
                final TextView nameText = (TextView) holder.getView(R.id.tv_name);
                final TextView typeText = (TextView) holder.getView(R.id.tv_type);
                TextView reasonText = (TextView) holder.getView(R.id.tv_reason);
                final TextView idText = (TextView) holder.getView(R.id.tv_sfz);
                View bottomDivider = (View) holder.getView(R.id.v_diver);

                nameText.setText(person.getAac003());
                if (TextUtils.equals(selfPayType, "390")) {
                    typeText.setVisibility(View.GONE);//城乡居民医疗缴费没有交费档次
                } else {
                    typeText.setText(person.getAaa044());
                    typeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the tier picker on this row only, preselected at the index of
                            // the payer's current getAaz289 code. The choice changes only this
                            // payer, and a later page-level pick in showLevelPicker overwrites it.
                            PickerHelper.showRegionPicker(new com.lvfq.pickerview.OptionsPickerView(SelectPayLevelYLActivity.this),
                                    typeText, (ArrayList<ResultSetModel.OptionItem>) levelList,
                                    indexOfLevel(levelList, person.getAaz289()),
                                    new PickerHelper.RegionCallback() {
                                        @Override
                                        public void onRegionPicked(String type1, String rank, String rank_remark) {
                                            typeText.setText(type1);
                                            person.setAaa041(rank_remark);
                                            person.setAaa044(type1);
                                            person.setAaz289(rank);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                        }
                    });
                }

                // A non-empty message is set by markConflictMessages after a "8888" response. It
                // switches the row to text_color02 and shows the reason line. An empty message
                // restores text_color01, which is needed because views are recycled.
                if (TextUtils.isEmpty(person.getMessage())) {
                    reasonText.setVisibility(View.GONE);
                    nameText.setTextColor(getResources().getColor(R.color.text_color01));
                    idText.setTextColor(getResources().getColor(R.color.text_color01));
                    typeText.setTextColor(getResources().getColor(R.color.text_color01));
                } else {
                    reasonText.setVisibility(View.VISIBLE);
                    nameText.setTextColor(getResources().getColor(R.color.text_color02));
                    idText.setTextColor(getResources().getColor(R.color.text_color02));
                    typeText.setTextColor(getResources().getColor(R.color.text_color02));
                    reasonText.setText("原因：" + person.getMessage());
                }

                StringBuffer buffer = new StringBuffer(person.getAac002());
                idText.setText(AppUtil.maskMiddleId(buffer.toString()));


                // Only the first row shows the payer heading tag and its divider.
                if (position == 0) {
                    payTag.setVisibility(View.VISIBLE);
                    dView.setVisibility(View.VISIBLE);
                } else {
                    payTag.setVisibility(View.GONE);
                    dView.setVisibility(View.GONE);
                }

                // The area label is hidden unless this is row 0, or this row and the previous row
                // both have non-empty getCbds values that differ. For example, with codes [X, X,
                // Y], rows 0 and 2 show a label. If either code is empty the label is hidden.
                if (position != 0 && (TextUtils.isEmpty(person.getCbds())||TextUtils.isEmpty(payPersons.get(position-1).getCbds())
                        || person.getCbds().equals(payPersons.get(position - 1).getCbds()))) {//第一人和参保地与上一行不同的人显示参保地
                    areaText.setVisibility(View.GONE);
                    areaDivider.setVisibility(View.GONE);
                } else {
                    areaText.setVisibility(View.VISIBLE);
                    areaText.setText(TextUtils.isEmpty(person.getCbdsname())?"未知参保地":person.getCbdsname());
                    areaDivider.setVisibility(View.VISIBLE);

                }

                // The last row hides its bottom divider. Which row is last changes after
                // deletions, so this is re-evaluated on every bind.
                if (position + 1 == payPersons.size()) {
                    bottomDivider.setVisibility(View.GONE);
                } else {
                    bottomDivider.setVisibility(View.VISIBLE);
                }

                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position was captured when the row was bound. The bounds check guards
                        // against a stale index if the list shrank before the tap.
                        if (payPersons != null && payPersons.size() > 0) {
                            if (position < payPersons.size() && payPersons.get(position) != null)
                                showDeleteConfirm(position);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void showDeleteConfirm(final int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.builder().setTitle("提示")
                .setMessage("是否删除该缴费人？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes by index. The full notify that follows rebinds every row, so the
                        // first-row tag, area labels and captured positions are all refreshed.
                        payPersons.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    @Override
    public void onClick_(View view) {
        // Handles clicks on the three views wired in initViews.
        switch (view.getId()) {
            case R.id.tv_jfdc://交费档次
                // The first tap fetches the tier list, and onSuccess opens the picker when the
                // list arrives. Later taps reuse the cached levelList without another request.
                if(levelList==null||levelList.size()==0){//本地没有获取就请求网络获取
                    requestPayLevels();
                }else {
                    showLevelPicker(levelList);
                }
                break;
            case R.id.lay_add_others://添加其他人
                // The tier label still reads the "请选择" placeholder until a tier is picked. That
                // placeholder is how both guards here detect that no tier was chosen, and they
                // apply only when selfPayType is "150".
                String levelType = levelText.getText().toString().trim();
                if (TextUtils.equals(selfPayType, "150") && TextUtils.equals(levelType, "请选择")) {
                    AppUtil.showToastCenter(SelectPayLevelYLActivity.this, "请先选择缴费档次");
                } else {
                    Intent intent = new Intent(SelectPayLevelYLActivity.this, AddPaymentPersonYLAct.class);
                    // The current payers are sent along only when the list is non-empty, so the
                    // next screen can start from them. The result comes back to onActivityResult
                    // under request code 1.
                    if (payPersons != null && payPersons.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("datas", (ArrayList<PersonData>) payPersons);
                        intent.putExtras(bundle);
                    }
                    intent.putExtra("selfPayType", selfPayType);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_next://下一步
                if (TextUtils.equals(selfPayType, "150") && TextUtils.equals(levelText.getText().toString().trim(), "请选择")) {
                    AppUtil.showToastCenter(SelectPayLevelYLActivity.this, "请先选择缴费档次");
                } else if (payPersons == null || payPersons.size() == 0) {
                    AppUtil.showToastCenter(SelectPayLevelYLActivity.this, "请添加缴费人员");
                } else {//缴费
                    if (TextUtils.equals(selfPayType, Constants.oldPayType)) {
                        submitYangLaoOrder();
                    } else if (TextUtils.equals(selfPayType, Constants.medicalPayType)) {
                        submitYiLiaoOrder();
                    }
                }
                break;
        }
    }

    private void requestPayLevels() {
        // The body is null. This activity is passed both as the context and as the
        // ResponseCallback, so the result arrives in onSuccess under API_V1_APP_PAY_LEVEL.
        ApiEndpoint.API_V1_APP_PAY_LEVEL.newRequest(null, this, this).onStart();
    }

    /**
     * Builds the order from the logged-in user's phone, ID card and name, which come from AppUtil.
     * The payer count and the per-payer items come from payPersons. submitYiLiaoOrder builds the
     * same fields and differs only in the analytics event and the endpoint.
     */
    private void submitYangLaoOrder() {
        AnalyticsAgent.onEvent(SelectPayLevelYLActivity.this, "old_pay_next");

        UpCreateOrderData upCreateOrderData = new UpCreateOrderData();
        upCreateOrderData.setXzdm(selfPayType);
        upCreateOrderData.setJfnd(String.valueOf(payYear));
        upCreateOrderData.setMobile(AppUtil.getPhone(this));
        upCreateOrderData.setBz("");
        upCreateOrderData.setIdcard(AppUtil.getCardId(this));
        upCreateOrderData.setJfrs(String.valueOf(payPersons.size()));
        upCreateOrderData.setJfrData(buildPayerItems());
        upCreateOrderData.setJfrname(AppUtil.getName(this));
        ApiEndpoint.API_YANGLAO_NEXT.newRequest(upCreateOrderData, this, this).onStart();
    }

    private void submitYiLiaoOrder() {
        AnalyticsAgent.onEvent(SelectPayLevelYLActivity.this, "medical_pay_next");
        UpCreateOrderData upCreateOrderData = new UpCreateOrderData();
        upCreateOrderData.setXzdm(selfPayType);
        upCreateOrderData.setJfnd(String.valueOf(payYear));
        upCreateOrderData.setMobile(AppUtil.getPhone(this));
        upCreateOrderData.setBz("");
        upCreateOrderData.setIdcard(AppUtil.getCardId(this));
        upCreateOrderData.setJfrs(String.valueOf(payPersons.size()));
        upCreateOrderData.setJfrData(buildPayerItems());
        upCreateOrderData.setJfrname(AppUtil.getName(this));
        ApiEndpoint.API_YILIAO_NEXT.newRequest(upCreateOrderData, this, this).onStart();
    }

    /**
     * Turns each payer into one SelectItem, keeping list order. An empty or null tier code becomes
     * "". An empty or null payPersons gives an empty list.
     */
    private List<SelectItem> buildPayerItems() {
        List<SelectItem> selectItems = new ArrayList<>();
        if (payPersons != null && payPersons.size() > 0) {
            int len = payPersons.size();
            for (int i = 0; i < len; i++) {
                SelectItem selectItem = new SelectItem();
                selectItem.setZjlx(payPersons.get(i).getAac043());
                selectItem.setBjrname(payPersons.get(i).getAac003());
                selectItem.setIdcard(payPersons.get(i).getAac002());
                selectItem.setJfdc(TextUtils.isEmpty(payPersons.get(i).getAaz289()) ? "" : payPersons.get(i).getAaz289());
                selectItems.add(selectItem);
            }
        }
        return selectItems;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches startActivityForResult in onClick_, and 10 is the result code
        // expected from AddPaymentPersonYLAct. The notify runs even when no data came back.
        if (requestCode == 1 && resultCode == 10) {
            if (data != null) {
                List<PersonData> list = (List<PersonData>) data.getSerializableExtra("datas");
                if (list != null && list.size() > 0) {
                    // A non-empty list is reconciled so that existing payers keep their per-row
                    // tier. Into an empty list, every returned payer is added and given the
                    // page-level tier.
                    if (payPersons != null && payPersons.size() > 0) {
                        mergePayers(payPersons, list);
                    } else if (payPersons != null && payPersons.size() == 0) {//列表为空，未添加过其他人
                        payPersons.addAll(list);
                        applyPayLevel(payPersons);
                    } else {
                        payPersons = new ArrayList<>();
                        payPersons.addAll(list);
                        applyPayLevel(payPersons);
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 合并集合，已有就不再添加，原有的多了就删除
     */
    private void mergePayers(List<PersonData> oldList, List<PersonData> newList) {
        // First pass: each returned payer not already present, compared by getAac003 and
        // getAac002, is appended with the page-level tier.
        int newLen = newList.size();
        for (int i = 0; i < newLen; i++) {
            PersonData person = newList.get(i);
            if (!containsPayer(oldList, person)) {
                person.setAaa044(payLevelName);  //交费档次名称
                person.setAaa041(payLevelRemark); //交费档次
                person.setAaz289(payLevelCode);  //交费档次code
                oldList.add(person);
            }
        }

        // Second pass: drops old entries missing from newList. i and oldLen are decremented after
        // each removal so the next element, which shifted into slot i, is not skipped. For
        // example, old [A,B] and new [B,C] become [A,B,C] after the first pass and [B,C] after
        // this one, and B keeps its own tier.
        int oldLen = oldList.size();
        for (int i = 0; i < oldLen; i++) {
            PersonData person = oldList.get(i);
            if (!containsPayer(newList, person)) {
                oldList.remove(i);
                i--;
                oldLen--;
            }
        }

    }

    /**
     * Two payers count as the same only when both getAac003 and getAac002 match, using
     * TextUtils.equals, under which two nulls are equal.
     */
    private boolean containsPayer(List<PersonData> list, PersonData person) {
        boolean contains = false;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            PersonData p2 = list.get(i);
            if (TextUtils.equals(person.getAac003(), p2.getAac003()) && TextUtils.equals(person.getAac002(), p2.getAac002())) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    /**
     * 应用已选择的交费档次到缴费人员实体
     */
    private void applyPayLevel(List<PersonData> list) {
        // Overwrites any per-row tier on every payer in the list. Before any tier is picked, the
        // fields are set to null.
        if (list != null && list.size() > 0) {
            for (PersonData personData:list) {
                personData.setAaa044(payLevelName);  //交费档次名称
                personData.setAaa041(payLevelRemark); //交费档次
                personData.setAaz289(payLevelCode);  //交费档次code
            }
        }
    }

    @Override
    public void onSelect(int position, RequestSubscriber requestSubscriber) {
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {

    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity httpResult) {
        switch (endpoint) {
            case API_V1_APP_PAY_LEVEL://交费档次
                // A null body or resultset leaves the cached levelList unchanged. A non-empty item
                // list is cached and opens the picker straight away.
                ResultSetModel result = (ResultSetModel) httpResult.body;
                if (result != null && result.getResultset() != null) {
                    levelList = result.getResultset().getItems();
                    if (levelList != null && levelList.size() > 0)
                        showLevelPicker(levelList);
                }

                break;
            case API_YANGLAO_NEXT://养老
            case API_YILIAO_NEXT://医疗
                final PaymentResult paymentResult = (PaymentResult) httpResult.body;
                DownHead head = httpResult.head;
                // "0000" moves on to the confirmation screen with the payers, year and page-level
                // tier name. "8888" shows the server's list of blocked payers. Any other code does
                // nothing here.
                if (TextUtils.equals(head.getCode(), "0000")) {
                    Intent intent = new Intent(SelectPayLevelYLActivity.this, SurePayInfoAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datas", (ArrayList<PersonData>) payPersons);
                    intent.putExtra("selfPayType", selfPayType);
                    intent.putExtra("totalPrice", calcTotalPrice(payPersons));
                    intent.putExtra("payYear", payYear);
                    intent.putExtra("payType", payLevelName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (TextUtils.equals(head.getCode(), "8888")) {//8888 提示
                    final List<ApplyInfo> datas = paymentResult.getDatas();
                    ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
                    // Cancel keeps every payer but marks the listed ones with their reason.
                    // Confirm removes the listed payers from the list.
                    builder.builder().setTitle("是否删除不能缴费人员").setDatas(datas).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //列表显示原因
                            markConflictMessages(datas);

                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //去除缴费人
                            removeConflictPayers(datas);

                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * 标记提示信息
     */
    private void markConflictMessages(List<ApplyInfo> datas) {
        // Payers are matched on getBjfridcard against getAac002. During the pass for the first
        // entry, every payer that does not match has its message cleared, which removes reasons
        // left from an earlier submit. Later entries only set messages on matching payers.
        if (datas != null && datas.size() > 0) {
            int len = datas.size();
            for (int i = 0; i < len; i++) {
                int pLen = payPersons.size();
                for (int j = 0; j < pLen; j++) {
                    if (i == 0) {
                        if (TextUtils.equals(datas.get(i).getBjfridcard(), payPersons.get(j).getAac002())) {
                            payPersons.get(j).setMessage(datas.get(i).getMessage());
                        } else {
                            payPersons.get(j).setMessage("");
                        }
                    } else {
                        if (TextUtils.equals(datas.get(i).getBjfridcard(), payPersons.get(j).getAac002()))
                            payPersons.get(j).setMessage(datas.get(i).getMessage());
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void removeConflictPayers(List<ApplyInfo> datas) {
        if (datas != null && datas.size() > 0) {
            int len = datas.size();
            for (int i = 0; i < len; i++) {
                // pLen is read again for each entry because the previous entry may have removed a
                // payer.
                int pLen = payPersons.size();
                for (int j = 0; j < pLen; j++) {
                    if (TextUtils.equals(datas.get(i).getBjfridcard(), payPersons.get(j).getAac002())) {
                        // The loop breaks right after removing, since indices have shifted and
                        // pLen is now stale. At most one payer is removed for each entry, namely
                        // the first with that getAac002.
                        payPersons.remove(j);
                        break;
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int errCode, String errMsg) {
        return false;
    }

    /**
     * 选择交费档次
     */
    private void showLevelPicker(final List<ResultSetModel.OptionItem> list) {
        if (list != null && list.size() > 0) {
            // Preselects the option whose code equals payLevelCode, which falls back to index 0.
            PickerHelper.showRegionPicker(new com.lvfq.pickerview.OptionsPickerView(this),
                    levelText, (ArrayList<ResultSetModel.OptionItem>) list, indexOfLevel(list, payLevelCode), new PickerHelper.RegionCallback() {
                        @Override
                        public void onRegionPicked(String type, String rank, String rank_remark) {
                            levelText.setText(type);
                            payLevelName = type;
                            payLevelCode = rank;
                            payLevelRemark = rank_remark;
                            // A page-level pick overwrites the tier of every current payer,
                            // including tiers set per row in the adapter.
                            if (payPersons != null && payPersons.size() > 0) {
                                for (PersonData personData:payPersons) {
                                    personData.setAaa044(payLevelName);  //交费档次名称
                                    personData.setAaa041(payLevelRemark); //交费档次
                                    personData.setAaz289(payLevelCode);  //交费档次code
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    /**
     * Returns the index of the first option whose getAaz289 equals rank, or 0 when nothing matches
     * or the list is empty or null. For example, with codes [a, b, c], rank "b" gives 1 and rank
     * "z" gives 0.
     */
    private int indexOfLevel(List<ResultSetModel.OptionItem> list, String rank) {
        int position = 0;
        if (list != null && list.size() > 0) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                if(TextUtils.equals(rank, list.get(i).getAaz289())){
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes registerActivityReceiver from initContent.
        unregisterActivityReceiver();
    }
}
