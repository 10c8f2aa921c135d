/*
 * Lets the account holder choose whom to pay for: the holder through the header checkbox, and
 * saved payers from a server list shown in a RecyclerView. initContent reads the incoming choice
 * from the intent, then loadPersons requests the list, and onSuccess refills allPersons, re-ticks
 * earlier choices and binds the adapter. Adding a payer goes through NewlyAddPersonAct and a
 * reload; deleting goes through confirmDelete, deletePerson and a reload on success. The add
 * button collects the ticked rows, prepends the holder if the header box is checked, caps the
 * total at ten and returns them with result code 10.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseadapter.CommonAdapter;
import com.baseadapter.base.ViewHolder;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.AddPayPersonRequest;
import com.weltevex.shanwei.bean.DeletePayPersonRequest;
import com.weltevex.shanwei.bean.PersonData;
import com.weltevex.shanwei.bean.PersonList;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class AddPaymentPersonAct extends BaseActivity implements ResponseCallback {

    private TextView nameText, idCardText, addButton;
    private CheckBox selectAllBox;
    /**
     * Rows the adapter shows; the same list instance is cleared and refilled on each load, so the
     * adapter built once on it keeps pointing at the current rows.
     */
    private List<PersonData> allPersons;
    private CommonAdapter<PersonData> personAdapter;
    /**
     * Choice passed in through the "datas" extra; onSuccess applies it on the first successful
     * load and then sets it to null.
     */
    private List<PersonData> selectedPersons;
    private RecyclerView mRecyclerView;
    private String selfPayType;
    private int payYear;
    private int payForm;
    private int payType;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_person);
        registerActivityReceiver();
        // initTitle must run before initViews, because initViews starts loadPersons and onSuccess
        // reads selectedPersons, which initTitle fills from the intent.
        initTitle();
        initViews();
    }


    private void initTitle() {
        setTitle("选择缴费人员");
        showBackButton();
        setRightImageResource(R.drawable.selfpay_icon_add_person);
        Intent intent = getIntent();
        if (intent != null) {
            // Null when the caller sent no "datas" extra; onSuccess then falls back to the rows
            // that were ticked just before the reload.
            selectedPersons = (ArrayList<PersonData>) intent.getSerializableExtra("datas");
            selfPayType = intent.getStringExtra("selfPayType");
            payYear = intent.getIntExtra("payYear", 0);
            payForm = intent.getIntExtra("payForm", 0);
            payType = intent.getIntExtra("payType", 0);
        }

    }

    private void initViews() {
        selectAllBox = (CheckBox) findViewById(R.id.cb_select);
        selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        nameText = (TextView) findViewById(R.id.tv_name);
        idCardText = (TextView) findViewById(R.id.tv_sfz);
        addButton = (TextView) findViewById(R.id.tv_add_person);
        nameText.setText(AppUtil.getName(this));
        // The holder's card id is passed through AppUtil.maskMiddleId before it is shown; the
        // holder's own entry in onClick reads the id from AppUtil again rather than from this
        // label.
        StringBuffer buffer = new StringBuffer(AppUtil.getCardId(this));


        idCardText.setText(AppUtil.maskMiddleId(buffer.toString()));
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The handler is this activity's onClick, which acts only on tv_add_person.
        addButton.setOnClickListener(this);
        loadPersons();
    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent(this, NewlyAddPersonAct.class);
        intent.putExtra("selfPayType", selfPayType);
        // Request code 1 pairs with onActivityResult, which reloads the list only when this screen
        // returns result code 10.
        startActivityForResult(intent, 1);
    }

    /**
     * True as soon as one row is ticked; false for a null or empty list.
     */
    private boolean hasSelected() {
        if (allPersons != null && allPersons.size() > 0) {
            int size = allPersons.size();
            for (int i = 0; i < size; i++) {
                if (allPersons.get(i).isSelect()) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Collects ticked rows in list order; the result holds references to the same PersonData
     * objects as allPersons and is empty for a null or empty list.
     */
    private List<PersonData> getSelectedPersons() {
        List<PersonData> datas = new ArrayList<PersonData>();
        if (allPersons != null && allPersons.size() > 0) {
            int size = allPersons.size();
            for (int i = 0; i < size; i++) {
                if (allPersons.get(i).isSelect()) {
                    datas.add(allPersons.get(i));
                }
            }
        }
        return datas;
    }

    private void ensureList() {
        if (allPersons == null) {
            allPersons = new ArrayList<PersonData>();
        }
    }

    /**
     * Builds the adapter only once, over allPersons, but sets it on the RecyclerView on every call
     * so the refilled list is redrawn.
     */
    private void setupAdapter() {
        if (personAdapter == null) {
            personAdapter = new CommonAdapter<PersonData>(this, R.layout.adapter_add_yiliao_person_pay, allPersons) {

                @Override
                protected void convert(ViewHolder holder, final PersonData item, final int position) {
                    CheckBox cb_select = (CheckBox) holder.getView(R.id.cb_select);
                    ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete);
                    TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                    TextView tv_sfz = (TextView) holder.getView(R.id.tv_sfz);
                    View linear = (View) holder.getView(R.id.v_linear);
                    // The divider is hidden only under the last row; with three rows, position 2
                    // gives 2 + 1 == 3.
                    if (position + 1 == allPersons.size()) {
                        linear.setVisibility(View.GONE);
                    } else {
                        linear.setVisibility(View.VISIBLE);
                    }


                    tv_name.setText(item.getAac003());
                    String id = item.getAac002();
                    StringBuffer buffer = new StringBuffer(id);

                    tv_sfz.setText(AppUtil.maskMiddleId(buffer.toString()));
                    // setChecked runs before the new listener is attached, so a recycled view's
                    // old listener, bound to another item, can fire here; the isPressed check lets
                    // only a user's tap change a select flag.
                    cb_select.setChecked(item.isSelect());
                    cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (buttonView.isPressed()) {
                                item.setSelect(isChecked);
                                // Rebinding all rows keeps every checkbox in step with its item's
                                // flag.
                                personAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                    iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Guards against a position that no longer fits the list after it
                            // shrank; the id sent comes from the bound item.
                            if (allPersons != null && allPersons.size() > 0 && position < allPersons.size() && allPersons.get(position) != null) {
                                confirmDelete(item.getId());
                            }
                        }
                    });
                }
            };
        }
        mRecyclerView.setAdapter(personAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_add_person:
                // Proceeds when the header box is checked or at least one row is ticked; otherwise
                // a toast asks for a choice.
                if (selectAllBox.isChecked() || hasSelected()) {
                    List<PersonData> datas = getSelectedPersons();
                    if (selectAllBox.isChecked()) {
                        String name = nameText.getText().toString().trim();

                        // The holder is not a row in allPersons, so an entry is built from the
                        // account data in AppUtil and placed first.
                        PersonData person = new PersonData();
                        person.setAac003(name);
                        person.setAac002(AppUtil.getCardId(this));
                        person.setAac043("1");
                        person.setCbds(AppUtil.getCbds(this));
                        person.setCbdsname(AppUtil.getCbdsName(this));
                        datas.add(0, person);
                    }
                    // The cap counts the holder too: the holder plus ten ticked rows gives 11 and
                    // is refused.
                    if (datas.size() > 10) {
                        AppUtil.showToastCenter(this, "一次最多选择10个缴费人员");
                        return;
                    }
                    Intent intent = new Intent(AddPaymentPersonAct.this, SelectPayLevelActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datas", (ArrayList<PersonData>) datas);
                    intent.putExtra("payYear", payYear);
                    intent.putExtra("payType", payType);
                    intent.putExtras(bundle);
                    // Result code 10 carries the chosen people in "datas" plus payYear and payType
                    // back to the caller; payForm and selfPayType are not returned.
                    setResult(10, intent);
                    finish();
                } else {
                    AppUtil.showToastCenter(AddPaymentPersonAct.this, "请选择缴费人员");
                }
                break;

            default:

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 10) {
            loadPersons();
        }
    }

    /**
     * 加载可参保人列表
     */
    private void loadPersons() {
        // The answer arrives in onSuccess under API_V1_APP_QUERY_PAY_FEES_PERSON, because this
        // activity is passed as the callback.
        AddPayPersonRequest req = new AddPayPersonRequest();
        req.setUserid(AppUtil.getId(this));
        ApiEndpoint.API_V1_APP_QUERY_PAY_FEES_PERSON.newRequest(req, this, this).onStart();
    }


    /**
     * 删除可参保人员
     *
     * @param id
     */
    private void deletePerson(String id) {
        // The result arrives in onSuccess under API_V1_APP_DELETE_PAY_FEES_PERSON, which reloads
        // the list only on head code "0000".
        DeletePayPersonRequest request = new DeletePayPersonRequest();
        request.setId(id);
        ApiEndpoint.API_V1_APP_DELETE_PAY_FEES_PERSON.newRequest(request, this, this).onStart();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterActivityReceiver();
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity content) {

        switch (endpoint) {

            case API_V1_APP_QUERY_PAY_FEES_PERSON:
                PersonList personList = (PersonList) content.body;
                // A null or empty response empties the current rows (the last payer was deleted).
                if (personList != null && personList.getDatas() != null && personList.getDatas().size() > 0) {
                    List<PersonData> datas = personList.getDatas();
                    // Rows ticked before this reload; they are re-ticked once the passed-in choice has been applied.
                    List<PersonData> checkedRows = getSelectedPersons();
                    ensureList();
                    if (allPersons != null && allPersons.size() > 0) {
                        allPersons.clear();
                    }
                    allPersons.addAll(datas);
                    String name = nameText.getText().toString().trim();
                    // Only the first load after launch still has the intent's choice; later loads
                    // take checkedRows.
                    if (selectedPersons == null) {
                        selectedPersons = checkedRows;
                    }
                    if (selectedPersons != null && selectedPersons.size() > 0) {
                        for (int i = 0; i < selectedPersons.size(); i++) {
                            // The holder is recognised by both the header name and the stored card
                            // id; such an entry checks the header box instead of ticking a row.
                            if (TextUtils.equals(name, selectedPersons.get(i).getAac003()) && TextUtils.equals(selectedPersons.get(i).getAac002(), AppUtil.getCardId(this))) {
                                selectAllBox.setChecked(true);
                            } else {
                                for (int j = 0; j < allPersons.size(); j++) {
                                    // Fresh server objects pick up old flags only when card id and
                                    // name both match; a ticked entry with the same aac002 but a
                                    // changed aac003 stays unticked.
                                    if (TextUtils.equals(selectedPersons.get(i).getAac002(), allPersons.get(j).getAac002()) && TextUtils.equals(selectedPersons.get(i).getAac003(), allPersons.get(j).getAac003())) {
                                        allPersons.get(j).setSelect(true);
                                    }
                                }
                            }
                        }
                    }
                    // Clearing it makes every later reload re-mark the rows ticked just before it.
                    selectedPersons = null;
                    setupAdapter();
                } else if (allPersons != null) {
                    allPersons.clear();
                    // Re-setting the adapter redraws the emptied list; when no list was ever
                    // built, nothing is set.
                    setupAdapter();
                }
                break;
            case API_V1_APP_DELETE_PAY_FEES_PERSON:
                // Any other head code leaves the list unchanged and shows no message.
                if (TextUtils.equals(content.head.getCode(), "0000")) {
                    AppUtil.showToastCenter(this, "删除成功");

                    loadPersons();
                }
                break;
            default:

                break;

        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int errType, String msg) {
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint endpoint) {

    }

    /*** 删除该信息二次确认*/
    private void confirmDelete(final String id) {
        // Only the positive button starts the delete; the negative button's handler does nothing.
        new ConfirmDialog(this).builder().setTitle("提示").setMessage("是否确定删除该缴费人员信息？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePerson(id);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

}
