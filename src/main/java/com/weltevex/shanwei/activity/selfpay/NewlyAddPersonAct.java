/*
 * Collects a name and ID card number for a new paying person, checks them locally, and posts them
 * with the signed-in user's id to the add-person endpoint. The insurance type comes from the
 * "selfPayType" extra. A tap on the add button runs the checks. A "0000" reply code sets result 10
 * and closes the screen, and any other reply leaves the form open.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.bean.AddPayPersonRequest;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.util.AppUtil;

/**
 * 添加缴费人员界面
 *
 */
public class NewlyAddPersonAct extends BaseActivity implements ResponseCallback {

    /**
     * 添加缴费人员姓名
     */
    private EditText edtName;

    /**
     * 添加缴费人员身份证号
     */
    private EditText edtSFZ;

    /**
     * 添加人员
     */
    private TextView tvAdd;

    /**
     * 险种类型
     */
    private String selfPayType;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newly_add_person);
        // Paired with unregisterActivityReceiver in onDestroy, so the receiver lives exactly as
        // long as this screen.
        registerActivityReceiver();
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the extra is absent; it is handed to addPerson unchanged.
            selfPayType = intent.getStringExtra("selfPayType");
        }
        initTitle();
        initViews();
        initData();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        setTitle("添加缴费人员");
        showBackButton();
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_newly_add:
                submitAdd();
                break;
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        edtName = (EditText) findViewById(R.id.edt_name);
        edtSFZ = (EditText) findViewById(R.id.edt_sfz);
        tvAdd = (TextView) findViewById(R.id.tv_newly_add);
        tvAdd.setOnClickListener(this);
    }

    /**
     * 提交添加信息
     */
    private void submitAdd() {
        // Checks run in a fixed order and stop at the first failure with a centered toast: empty
        // name, empty card number, a number AppUtil.isValidIdCard rejects, then a number equal to
        // the user's own. Trimming first means input of only spaces counts as empty.
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AppUtil.showToastCenter(NewlyAddPersonAct.this,"请输入真实姓名");
            return;
        }
        String cardId = edtSFZ.getText().toString().trim();
        if (TextUtils.isEmpty(cardId)) {
            AppUtil.showToastCenter(NewlyAddPersonAct.this,"请输入身份证号");
            return;
        }
        if (!AppUtil.isValidIdCard(cardId)) {
            AppUtil.showToastCenter(NewlyAddPersonAct.this,"身份证号不正确");
            return;
        }
        //不能缴费自己的费用
        if(TextUtils.equals(AppUtil.getCardId(NewlyAddPersonAct.this),cardId)){
            AppUtil.showToastCenter(NewlyAddPersonAct.this,"此缴费人员已存在");
            return;
        }

        addPerson(selfPayType,name,cardId);//添加人员
    }

    /**
     * 添加人员
     * @param aae140 险种类型
     * @param name 姓名
     * @param cardId 身份证号
     */
    private void addPerson(String aae140,String name,String cardId){
        AddPayPersonRequest body = new AddPayPersonRequest();
        body.setAac001("");
        body.setAac002(cardId);
        body.setAac043("1");
        body.setAac003(name);
        // The request is tied to the signed-in user through AppUtil.getId, and its reply comes
        // back to this activity's onSuccess or onError because it is passed as the callback.
        body.setUserid(AppUtil.getId(NewlyAddPersonAct.this));
        ApiEndpoint.API_V1_APP_ADD_PAY_FEES_PERSON.newRequest(body, NewlyAddPersonAct.this, this)
                .onStart();
    }

    @Override
    public void onCancel(ApiEndpoint apiType) {

    }

    @Override
    public void onSuccess(ApiEndpoint apiType, BaseEntity entity) {
        switch (apiType) {
            case API_V1_APP_ADD_PAY_FEES_PERSON:
                if(TextUtils.equals(entity.head.getCode(),"0000")) {//请求成功
                    // Result code 10 with an empty Intent is what the screen that started this one
                    // receives in onActivityResult.
                    setResult(10, new Intent());
                    NewlyAddPersonAct.this.finish();
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint apiType, int errCode, String e) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterActivityReceiver();
    }
}
