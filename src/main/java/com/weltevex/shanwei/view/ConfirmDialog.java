package com.weltevex.shanwei.view;

import android.content.Context;

/**
 * 确认对话框：与 MessageDialog 相同（标题、内容、一个或两个按钮）。
 * builder() 必须在其它方法之前调用。
 */
public class ConfirmDialog extends MessageDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
