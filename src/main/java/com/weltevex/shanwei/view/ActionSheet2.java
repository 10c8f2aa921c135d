package com.weltevex.shanwei.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.weltevex.shanwei.modal.PhotoBody;

import java.util.ArrayList;

/**
 * 底部选项菜单（选项带文字颜色）：每个选项一行，最后是“取消”。点击选项先关闭菜单，再以从1开始的序号回调。
 * create() 必须在其它方法之前调用。
 */
public class ActionSheet2 extends ActionSheet {

    public interface SheetItemListener extends OnPhotoPickListener {
    }

    public ActionSheet2(Context context) {
        super(context);
    }

    public ActionSheet2 create() {
        build(true);
        return this;
    }

    public ActionSheet2 addItems(ArrayList<PhotoBody> items, final SheetItemListener listener) {
        for (int i = 0; i < items.size(); i++) {
            PhotoBody body = items.get(i);
            addItem(i, body.getName(), TextUtils.isEmpty(body.getColor()) ? Color.BLACK : Color.parseColor(body.getColor()), listener);
        }
        return this;
    }
}
