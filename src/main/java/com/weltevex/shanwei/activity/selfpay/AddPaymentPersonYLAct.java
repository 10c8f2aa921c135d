/*
 * Lets the account holder choose payers from one cbdsname group at a time. Each list load fetches
 * the saved payers, prepends an entry for the holder, re-ticks earlier choices, groups everyone in
 * groupByCbds and hands the groups to a new GroupPayAdapter. The add button takes the adapter's
 * selected group, refuses one cbds code with a dialog, and otherwise returns that group's ticked
 * people, at most ten, with result code 10. Adding payers goes through NewlyAddPersonAct and a
 * reload; deleting goes from the adapter's listener through confirmDelete and deletePerson to a
 * reload on success.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.adapter.GroupPayAdapter;
import com.weltevex.shanwei.bean.AddPayPersonRequest;
import com.weltevex.shanwei.bean.CbdsSelection;
import com.weltevex.shanwei.bean.DeletePayPersonRequest;
import com.weltevex.shanwei.bean.PersonData;
import com.weltevex.shanwei.bean.PersonList;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddPaymentPersonYLAct extends BaseActivity implements ResponseCallback {

    private TextView addButton;

    /**
     * All rows, including the holder's own entry, which addSelfEntry puts at index 0 on each load.
     */
    private List<PersonData> allPersons;
    /**
     * Choice from the intent's "datas" extra; used on the first load, then set to null so later
     * loads re-mark the rows ticked before the reload.
     */
    private List<PersonData> selectedPersons;

    private RecyclerView mRecyclerView;
    private String selfPayType;
    private int payYear;
    private int payForm;
    private int payType;
    /**
     * Replaced on every successful list load; null until the first one, which onClick checks
     * before asking it for a group.
     */
    private GroupPayAdapter groupAdapter;


    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_person_yl);
        registerActivityReceiver();
        // initTitle must run first, because the load started by initViews reads selectedPersons
        // from the intent.
        initTitle();
        initViews();
    }


    private void initTitle() {
        setTitle("选择缴费人员");
        showBackButton();
        setRightImageResource(R.drawable.selfpay_icon_add_person);
        Intent intent = getIntent();
        if (intent != null) {
            selectedPersons = (ArrayList<PersonData>) intent.getSerializableExtra("datas");
            selfPayType = intent.getStringExtra("selfPayType");
            payYear = intent.getIntExtra("payYear", 0);
            payForm = intent.getIntExtra("payForm", 0);
            payType = intent.getIntExtra("payType", 0);
        }

    }

    private void initViews() {
        addButton = (TextView) findViewById(R.id.tv_add_person);
        addButton.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadPersons();
    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent(this, NewlyAddPersonAct.class);
        intent.putExtra("selfPayType", selfPayType);
        startActivityForResult(intent, 1);
    }


    /**
     * Returns the ticked members of the given group only, in group order, so ticked people in
     * other groups are left out; empty for a null group or one without a member list.
     */
    private List<PersonData> getSelectedPersons(CbdsSelection groupData) {
        List<PersonData> datas = new ArrayList<PersonData>();
        if (groupData != null && groupData.getPayPersons() != null) {
            List<PersonData> payPersons = groupData.getPayPersons();
            if (payPersons != null && payPersons.size() > 0) {
                int size = payPersons.size();
                for (int i = 0; i < size; i++) {
                    if (payPersons.get(i).isSelect()) {
                        datas.add(payPersons.get(i));
                    }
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_add_person:
                // The adapter reports a single selected group, or null when there is none or no
                // list has loaded yet.
                CbdsSelection groupData = groupAdapter != null ? groupAdapter.getSelectedGroup() : null;
                if (groupData == null) {
                    AppUtil.showToastCenter(AddPaymentPersonYLAct.this, "请选择缴费人员");
                    return;
                }
                // A group whose cbds equals this code is refused with a dialog, and the screen
                // stays open.
                if (!TextUtils.isEmpty(groupData.getCbds()) && TextUtils.equals("441523", groupData.getCbds())) {
                    showUnsupportedDialog();
                } else {
                    List<PersonData> datas = getSelectedPersons(groupData);
                    // The holder is already a row here, so the cap counts only rows ticked in the
                    // chosen group; eleven ticked members are refused.
                    if (datas.size() > 10) {
                        AppUtil.showToastCenter(this, "一次最多选择10个缴费人员");
                        return;
                    }
                    Intent intent = new Intent(AddPaymentPersonYLAct.this, SelectPayLevelActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("datas", (ArrayList<PersonData>) datas);
                    intent.putExtra("payYear", payYear);
                    intent.putExtra("payType", payType);
                    intent.putExtras(bundle);
                    // Result code 10 hands "datas", payYear and payType back to the caller.
                    setResult(10, intent);
                    finish();
                }

                break;

            default:

                break;
        }

    }

    private void showUnsupportedDialog() {
        new ConfirmDialog(this).builder().setMessage("不支持陆河市参保人员养老缴费").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches onRightClick; only result code 10 from NewlyAddPersonAct triggers
        // a reload.
        if (requestCode == 1 && resultCode == 10) {
            loadPersons();
        }
    }

    /**
     * 加载可参保人列表
     */
    private void loadPersons() {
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

                // Unlike AddPaymentPersonAct, the list is rebuilt even when the response is empty,
                // so the holder's own row is shown after every load.
                ensureList();
                // Rows ticked before this reload; they are re-ticked once the passed-in choice has been applied.
                List<PersonData> checkedRows = new ArrayList<PersonData>();
                for (int i = 0; i < allPersons.size(); i++) {
                    if (allPersons.get(i).isSelect()) {
                        checkedRows.add(allPersons.get(i));
                    }
                }
                if (allPersons != null && allPersons.size() > 0) {
                    allPersons.clear();
                }
                if (personList != null && personList.getDatas() != null && personList.getDatas().size() > 0) {
                    List<PersonData> datas = personList.getDatas();
                    allPersons.addAll(datas);
                }
                //添加自己
                addSelfEntry(allPersons);

                if (selectedPersons == null) {
                    selectedPersons = checkedRows;
                }
                if (selectedPersons != null && selectedPersons.size() > 0) {
                    // The holder's new entry matches its ticked predecessor by name and card id,
                    // so it is re-ticked like any other row.
                    markSelected(selectedPersons, allPersons);
                }
                selectedPersons = null;
                // Grouping runs after the flags are set, because a group starts out selected when
                // any member is ticked.
                List<CbdsSelection> groups = groupByCbds(allPersons);
                // A new adapter is built on every load. The intent's previous choices are marked on
                // the first load only; later loads re-mark the rows ticked before the reload.
                groupAdapter = new GroupPayAdapter(this, AppUtil.getCardId(this));
                groupAdapter.setGroups(groups);
                mRecyclerView.setAdapter(groupAdapter);
                groupAdapter.setListener(new GroupPayAdapter.GroupActionListener() {
                    @Override
                    public void onGroupSelected(CbdsSelection group) {

                    }

                    @Override
                    public void onPersonDelete(String id) {
                        // Deletion from any group row goes through the same confirmation dialog.
                        confirmDelete(id);
                    }
                });

                break;
            case API_V1_APP_DELETE_PAY_FEES_PERSON:
                // Only head code "0000" counts as success; any other code leaves the list
                // unchanged with no message.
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



    /**
     * Ticks every row whose aac002 and aac003 both equal those of some chosen entry, so duplicate
     * rows are all ticked; rows are never unticked here.
     */
    private void markSelected(List<PersonData> selectedPersons, List<PersonData> allPersons) {
        if (selectedPersons != null && selectedPersons.size() > 0 && allPersons != null && allPersons.size() > 0) {
            for (int i = 0; i < selectedPersons.size(); i++) {

                for (int j = 0; j < allPersons.size(); j++) {
                    if (TextUtils.equals(selectedPersons.get(i).getAac002(), allPersons.get(j).getAac002()) && TextUtils.equals(selectedPersons.get(i).getAac003(), allPersons.get(j).getAac003())) {
                        allPersons.get(j).setSelect(true);
                    }
                }
            }
        }

    }

    /**
     * Builds the holder's entry from account data in AppUtil, with aac043 set to "1" as for the
     * header-box entry in AddPaymentPersonAct, and inserts it at index 0 ahead of the server rows.
     */
    private void addSelfEntry(List<PersonData> allPersons) {
        PersonData person = new PersonData();
        String name = AppUtil.getName(this);
        String cardId = AppUtil.getCardId(this);
        String cbds = AppUtil.getCbds(this);
        String cdbsName = AppUtil.getCbdsName(this);
        person.setAac003(name);
        person.setAac002(cardId);
        person.setAac043("1");
        person.setCbds(cbds);
        System.out.println();
        person.setCbdsname(cdbsName);
        allPersons.add(0, person);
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

    /**
     * 按参保地分组，再按参保地编码排序
     */
    private List<CbdsSelection> groupByCbds(List<PersonData> originalData) {

        // Keys are cbdsname with empty names folded to null, so everyone without a name shares one
        // group; HashMap accepts a null key.
        Map<String, CbdsSelection> dataMap = new HashMap<String, CbdsSelection>();
        List<CbdsSelection> groups = new ArrayList<CbdsSelection>();
        // keySet is a live view of dataMap, so it sees every group the loop adds.
        Set<String> keySet = dataMap.keySet();

        int size = originalData.size();
        for (int i = 0; i < size; i++) {
            PersonData person = originalData.get(i);
            String cbdsName = person.getCbdsname();
            if (TextUtils.isEmpty(cbdsName)) {
                cbdsName = null;
            }

            if (keySet.contains(cbdsName)) {
                dataMap.get(cbdsName).getPayPersons().add(person);
                // A group is selected if any member is ticked; members unticked then ticked give a
                // selected group.
                if (person.isSelect()) {
                    dataMap.get(cbdsName).setSelect(true);
                }

            } else {
                CbdsSelection data = new CbdsSelection();

                data.setPayPersons(new ArrayList<PersonData>());

                // A group takes cbdsname and cbds from its first member; later members with the
                // same name but another cbds do not change them.
                data.setCbdsname(person.getCbdsname());
                data.setCbds(person.getCbds());
                data.setSelect(person.isSelect());
                data.getPayPersons().add(person);
                dataMap.put(cbdsName, data);
            }
        }
        // HashMap iteration has no defined order, so the list is reordered below.
        for (String key : keySet) {
            groups.add(dataMap.get(key));
        }

        if (groups != null && groups.size() > 0) {
            String mCbds = AppUtil.getCbds(AddPaymentPersonYLAct.this);
            size = groups.size();
            for (int i = 0; i < size; i++) {

                // First pass moves a group whose cbds equals the holder's cbds to the front, or,
                // when the holder has none, a group with an empty cbds.
                if (!TextUtils.isEmpty(mCbds)) {
                    if (!TextUtils.isEmpty(groups.get(i).getCbds()) && TextUtils.equals(mCbds, groups.get(i).getCbds())) {
                        if (i != 0) {
                            CbdsSelection temp = groups.get(i);
                            groups.remove(i);
                            groups.add(0, temp);
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(mCbds) && TextUtils.isEmpty(groups.get(i).getCbds())) {
                        if (i != 0) {
                            CbdsSelection temp = groups.get(i);
                            groups.remove(i);
                            groups.add(0, temp);
                        }
                    }
                }
            }
            // Then each pair i < j is compared and swapped when both cbds are non-empty and the
            // earlier one parses to the larger integer; "20" before "10" are swapped, while pairs
            // with an empty cbds stay where they are.
            int num = groups.size() - 1;
            for (int i = 0; i < num; i++) {
                for (int j = i + 1; j < groups.size(); j++) {
                    if (!TextUtils.isEmpty(groups.get(i).getCbds()) && !TextUtils.isEmpty(groups.get(j).getCbds())) {

                        Integer cbds1 = Integer.parseInt(groups.get(i).getCbds()) ;
                        Integer cbds2 = Integer.parseInt(groups.get(j).getCbds()) ;
                        if(cbds1>cbds2){
                            CbdsSelection temp = groups.get(i);
                            groups.set(i, groups.get(j));
                            groups.set(j, temp);
                        }

                    }
                }
            }
        }
        return groups;
    }
}
