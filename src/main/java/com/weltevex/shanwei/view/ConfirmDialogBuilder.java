package com.weltevex.shanwei.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltevex.shanwei.bean.ApplyInfo;

import java.util.List;

/**
 * 列出不能缴费人员（姓名、身份证号、原因）的确认对话框：MessageDialog 加上人员列表。
 * builder() 必须在其它方法之前调用。
 */
public class ConfirmDialogBuilder extends MessageDialog {
    private LinearLayout dataLayout;

    public ConfirmDialogBuilder(Context context) {
        super(context);
    }

    @Override
    protected void addContent(LinearLayout root) {
        ScrollView scrollView = new ScrollView(context);
        dataLayout = new LinearLayout(context);
        dataLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(dataLayout);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ConfirmDialogBuilder builder() {
        super.builder();
        return this;
    }

    @Override
    public ConfirmDialogBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public ConfirmDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public ConfirmDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    /**
     * 每个人员一行：姓名 身份证号，下一行是不能缴费的原因。
     */
    public ConfirmDialogBuilder setDatas(List<ApplyInfo> datas) {
        dataLayout.removeAllViews();
        if (datas != null) {
            for (ApplyInfo info : datas) {
                TextView item = new TextView(context);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setTextColor(Color.DKGRAY);
                item.setPadding(0, dp(4), 0, dp(4));
                item.setText(info.getBjrname() + "  " + info.getBjfridcard() + "\n" + info.getMessage());
                dataLayout.addView(item);
            }
        }
        return this;
    }
}
