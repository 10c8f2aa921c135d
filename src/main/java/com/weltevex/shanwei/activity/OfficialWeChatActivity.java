/*
 * Shows one of two fixed QR-code pages chosen by the int extra "type". Type 0 and type 1 each get
 * their own title, image, heading and instruction text. The type is read once in initContent
 * before initView uses it to fill the views.
 */
package com.weltevex.shanwei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.shanwei.R;

public class OfficialWeChatActivity extends BaseActivity implements View.OnClickListener {


    private int type;
    private ImageView qrImage;
    private TextView titleText4;
    private TextView contentText;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_offical_wechat);
        // The default of 10 matches neither case, so a missing extra leaves the title and the
        // views unset.
        type = getIntent().getIntExtra("type", 10);
        switch (type) {
            case 0:
                setTitle("\u5b98\u65b9\u5fae\u4fe1");
                break;
            case 1:
                setTitle("\u5b98\u65b9\u5c0f\u7a0b\u5e8f");
                break;
        }
        showBackButton();
        initView();
    }


    private void initView() {

        qrImage = (ImageView) findViewById(R.id.img_ewm);
        titleText4 = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_content);

        // This switches on the same type as the title switch, so the image and texts always match
        // the chosen title. Any other value leaves the layout defaults.
        switch (type) {
            case 0:
                qrImage.setImageResource(R.drawable.iconoffical_wechat);
                titleText4.setText("\u6c55\u5c3e\u4eba\u793e\u516c\u4f17\u53f7");
                contentText.setText("\u8bf7\u622a\u5c4f\u4fdd\u5b58\u4e8c\u7ef4\u7801\uff0c\u6253\u5f00\u5fae\u4fe1\u626b\u4e00\u626b\u5173\u6ce8\u516c\u4f17\u53f7\uff0c\u65b9\u4fbf\u5feb\u6377\u67e5\u8be2\u793e\u4fdd\u4fe1\u606f\uff01");
                break;
            case 1:
                qrImage.setImageResource(R.drawable.icon_gfxcx);
                titleText4.setText("\u6c55\u5c3e\u4eba\u793e\u5c0f\u7a0b\u5e8f");
                contentText.setText("\u8bf7\u622a\u5c4f\u4fdd\u5b58\u4e8c\u7ef4\u7801\uff0c\u6253\u5f00\u5fae\u4fe1\u626b\u4e00\u626b\u8fdb\u5165\u5c0f\u7a0b\u5e8f\uff0c\u5373\u53ef\u65b9\u4fbf\u5feb\u6377\u67e5\u8be2\u793e\u4fdd\u4fe1\u606f\uff01");
                break;
        }

    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {

        }
    }
}
