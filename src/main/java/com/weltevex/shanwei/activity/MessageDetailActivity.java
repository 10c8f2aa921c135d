/*
 * Shows one message, reading its title, date, content and author from string extras of the
 * starting intent and putting them into four text views. initView must run before initData because
 * initData writes into the views that initView looks up.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.weltevex.shanwei.R;

public class MessageDetailActivity extends BaseActivity {

    private TextView tvMsgTitle;
    private TextView tvMsgAuthor;
    private TextView tvMsgDate;
    private TextView tvMsgContent;

    private String msgTitle;
    private String msgDate;
    private String msgContent;
    private String msgAuthor;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg_detail);
        setTitle("\u6d88\u606f\u8be6\u60c5");
        showBackButton();
        initView();
        initData();

    }


    private void initView() {
        tvMsgTitle = (TextView) findViewById(R.id.tv_msgTitle);
        tvMsgAuthor = (TextView) findViewById(R.id.tv_msgAuthor);
        tvMsgDate = (TextView) findViewById(R.id.tv_msgDate);
        tvMsgContent = (TextView) findViewById(R.id.tv_content);
    }


    private void initData() {
        if (getIntent() != null) {
            // The extra keys are "TITLE", "DATE", "CONTENT" and "AUTHOR". A missing extra leaves
            // its field null.
            msgTitle = getIntent().getStringExtra("TITLE");
            msgDate = getIntent().getStringExtra("DATE");
            msgContent = getIntent().getStringExtra("CONTENT");
            msgAuthor = getIntent().getStringExtra("AUTHOR");
        }


        tvMsgTitle.setText(msgTitle);
        // The author is shown after a fixed label. If the extra is missing, null is concatenated
        // as text.
        tvMsgAuthor.setText("\u53d1\u5e03\u8005\uff1a" + msgAuthor);
        tvMsgDate.setText(msgDate);
        tvMsgContent.setText(msgContent);
    }
}
