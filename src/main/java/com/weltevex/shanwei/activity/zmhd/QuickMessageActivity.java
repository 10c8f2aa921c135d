/*
 * Screen for sending either a feedback opinion or a quick message, chosen by the integer "type"
 * intent extra: 0 means feedback and anything else means quick message. The category list is
 * fetched from the server on the first tap, and the user picks a category from it. The user then
 * fills in contact, title and content, and submission checks the category and content before
 * posting. Both network calls use this activity as their callback, and onSuccess dispatches on the
 * endpoint: the category response fills typeList and opens the picker, and the submit response
 * clears the form on code "0000". The chosen category code and picker index are fields shared by
 * the picker callbacks, validation and submission.
 */
package com.weltevex.shanwei.activity.zmhd;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.bean.OptionItem;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.KslyReturnBody;
import com.weltevex.shanwei.modal.WtlxBody;
import com.weltevex.shanwei.modal.WtlxReturnBody;
import com.weltevex.shanwei.modal.ZmhdKslyBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.PickerHelper;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuickMessageActivity extends BaseActivity implements ResponseCallback {
    private EditText contactEdit;//联系方式
    private EditText titleEdit;//留言主题
    private EditText contentEdit;//内容
    private TextView submitButton;//提交按钮
    private LinearLayout typeLayout;
    private TextView typeLabel;
    private TextView typeText;//类型(留言、意见)
    /**
     * Position last picked in the category picker; it is passed back in so the picker reopens
     * there, and it is not reset after a successful submit.
     */
    private int mIndex = 0;
    /**
     * Code of the chosen category; null or empty means nothing is chosen, which blocks submission.
     */
    private String selectedTypeCode;
    //防止输入表情
    InputFilter emojiFilter =new InputFilter() {  //编写一个过滤器对象，在Filter的接口中定义了自己的过滤方法
        Pattern emoji =Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",Pattern.UNICODE_CASE |Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Any match anywhere in the inserted text rejects the whole insertion by returning an
            // empty string, so a paste with a single matching character is dropped entirely;
            // returning null keeps the input unchanged.
            Matcher emojiMatcher = emoji.matcher(source);//开始匹配
            if (emojiMatcher.find()) {//如果匹配成功
                AppUtil.showToastCenter(QuickMessageActivity.this, "不支持输入表情");
                return"";
            }
            return null;
        }
    };
    /**
     * Categories from the server; empty until the first successful category request, after which
     * taps reuse it instead of fetching again.
     */
    private ArrayList<OptionItem> typeList = new ArrayList<OptionItem>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_quick_message);
        initTitle();
        initView();
    }

    private void initTitle() {
        // The extra defaults to 10 when absent, so only an explicit 0 selects feedback mode; the
        // same read is repeated in initView and onClick_.
        int type = getIntent().getIntExtra("type", 10);
        if (type == 0) {
            setTitle("意见反馈");
        } else {
            setTitle("快速留言");
        }
        showBackButton();
    }

    private void initView() {
        typeLayout = (LinearLayout) findViewById(R.id.ll_lylx);
        typeLabel = (TextView) findViewById(R.id.type_lylx);
        submitButton = (TextView) findViewById(R.id.btn_ksly);
        typeText = (TextView) findViewById(R.id.tv_lylx);
        contactEdit = (EditText) findViewById(R.id.ed_lxfs);
        titleEdit = (EditText) findViewById(R.id.ed_zt);
        contentEdit = (EditText) findViewById(R.id.ed_content);
        contentEdit.setFilters(new InputFilter[]{emojiFilter});
        clearFocuses();
        int type = getIntent().getIntExtra("type", 10);
        if (type == 0) {//意见反馈
            // Both modes show the category row; only its label differs.
            typeLayout.setVisibility(View.VISIBLE);
            typeLabel.setText("意见类型");
            // Setting filters replaces the whole array, so the emoji filter must be listed again
            // next to the 300-character cap; quick-message content has no length cap.
            contentEdit.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(300)});
        }else {//快速留言
            typeLayout.setVisibility(View.VISIBLE);
            typeLabel.setText("留言类型");
        }
        submitButton.setOnClickListener(this);
        typeText.setOnClickListener(this);
    }

    /**
     * 清除焦点的编辑框
     */
    private void clearFocuses() {
        contactEdit.clearFocus();
        titleEdit.clearFocus();
        contentEdit.clearFocus();
    }

    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        switch (view.getId()) {
            case R.id.btn_ksly://提交
                int type = getIntent().getIntExtra("type", 10);
                if (type == 0) {//意见反馈
                    // Checks run in a fixed order, category first and then trimmed content, so a
                    // missing category is reported even when the content is also empty; contact
                    // and title are optional.
                    if (!TextUtils.isEmpty(selectedTypeCode)) {
                        if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                            //网络请求提交数据
                            submitMessage();
                        } else {
                            AppUtil.showToastCenter(this, "请输入内容");
                        }
                    }else {
                        AppUtil.showToastCenter(this, "请选择意见类型");
                    }
                } else {//快速留言
                    if (!TextUtils.isEmpty(selectedTypeCode)) {
                        if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                            //网络请求提交数据
                            submitMessage();
                        } else {
                            AppUtil.showToastCenter(this, "请填写留言内容");
                        }
                    }else {
                        AppUtil.showToastCenter(this, "请选择留言类型");
                    }
                }
                break;
            case R.id.tv_lylx://留言类型
                // The first tap starts a fetch whose success handler opens the picker; later taps
                // open the picker from the cached list.
                if (typeList == null || typeList.size() == 0) {
                    requestTypeList();
                } else {
                    showTypePicker(typeList);
                }
                break;
        }
    }

    private void showTypePicker(ArrayList<OptionItem> typeList) {
        // The picked display text goes into typeText, and the second value becomes the category
        // code sent on submit.
        PickerHelper.showCodeItemPicker(new OptionsPickerView(this), typeText, typeList, new PickerHelper.ValueCallback2() {
            @Override
            public void onValuePicked(String value, String value2) {
                typeText.setText(value);
                selectedTypeCode = value2;
            }
        }, new PickerHelper.IndexCallback() {
            @Override
            public void onIndexPicked(int index) {
                mIndex = index;
            }
        },mIndex);
    }

    private void requestTypeList() {
        WtlxBody body = new WtlxBody();
        // The request carries this literal identifier; its response arrives in onSuccess under the
        // matching endpoint.
        body.setGUESTBOOKCTGID("GUESTBOOKCTG_ID");
        ApiEndpoint.API_V1_APP_RESET_ZMHDWTLX.newRequest(body, this, this).onStart();
    }

    /**
     * 提交留言
     */
    public void submitMessage(){
        ZmhdKslyBody body = new ZmhdKslyBody();
        body.setIp(AppUtil.getLocalIp(this));

        // Each optional field falls back to the literal 无 when empty, so no text field is sent
        // blank; the category code is the only value sent without a fallback.
        if (!TextUtils.isEmpty(AppUtil.getAddress(this))){
            body.setAddress(AppUtil.getAddress(this));
        }else{
            body.setAddress("无");
        }

        if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())){
            body.setContent(contentEdit.getText().toString().trim());
        }else{
            body.setContent("无");
        }

        if (!TextUtils.isEmpty(contactEdit.getText().toString().trim())){
            body.setEmail(contactEdit.getText().toString().trim());
        }else{
            body.setEmail("无");
        }

        body.setGuestbookctgid(selectedTypeCode);

        if (!TextUtils.isEmpty(AppUtil.getName(this))){
            body.setRealname(AppUtil.getName(this));
        }else{
            body.setRealname("无");
        }

        if (!TextUtils.isEmpty(AppUtil.getPhone(this))){
            body.setPhone(AppUtil.getPhone(this));
        }else{
            body.setPhone("无");
        }

        body.setTerminal("2");
        if (!TextUtils.isEmpty(titleEdit.getText().toString().trim())){
            body.setTitle(titleEdit.getText().toString().trim());
        }else{
            body.setTitle("无");
        }
        ApiEndpoint.API_V1_APP_RESET_ZMHDKSLY.newRequest(body, this, this).onStart();
    }

    @Override
    public void onSuccess(ApiEndpoint action, BaseEntity t) {
        switch (action) {
            case API_V1_APP_RESET_ZMHDWTLX://问题类型
                if (t != null) {
                    WtlxReturnBody body = (WtlxReturnBody) t.body;
                    if (body != null) {
                        // The old list is cleared before the reference is replaced; if the
                        // response has no votes the list stays empty, so the next tap fetches
                        // again.
                        if (typeList != null && typeList.size() > 0) {
                            typeList.clear();
                        }
                        if (body.getVotes() != null) {
                            typeList = (ArrayList<OptionItem>) body.getVotes();
                            showTypePicker(typeList);
                        }
                    }
                }
                break;
            case API_V1_APP_RESET_ZMHDKSLY://快速留言
                if (t != null) {
                    KslyReturnBody body = (KslyReturnBody) t.body;
                    // Only head code 0000 counts as success; every input and the category
                    // selection are then reset, which forces a new pick before the next submit.
                    if (t.head.getCode().equals("0000")) {
                        AppUtil.showToastCenter(QuickMessageActivity.this, "提交成功");
                        contactEdit.setText("");
                        titleEdit.setText("");
                        contentEdit.setText("");
                        typeText.setText("请选择");
                        selectedTypeCode = "";
                    } else {
                        AppUtil.showToastCenter(QuickMessageActivity.this, "提交失败");
                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint action, int code, String msg) {
        // Errors get no toast or retry here; false is simply returned to the caller.
        return false;
    }

    @Override
    public void onCancel(ApiEndpoint action) {

    }
}
