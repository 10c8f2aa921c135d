/*
 * Shows a modal confirmation dialog that also holds a checkbox the caller can read. The fluent
 * setters record the title, message and buttons, and show() applies the visibility rules before
 * displaying. Calls must go constructor, build(), setters, show(), and isChecked() can be read
 * afterwards, for example inside a button listener. No key listener is set, so Back keeps the
 * Dialog's default behaviour.
 */
package com.weltevex.shanwei.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;

/**
 * 自定义对话框
 */
public class CheckableAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout bgLayout;
    private TextView titleView;
    private TextView messageView;
    private Button posButton;
    private Button negButton;
    private Display display;
    /**
     * The setters flip these flags, and applyVisibility() turns them into visible views when
     * show() runs.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPosButton = false;
    private boolean hasNegButton = false;
    private ImageView divider;
    private CheckBox checkBox;

    /**
     * Keeps the default display for measuring the screen width in build().
     */
    public CheckableAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the layout and hides the title, message, both buttons and the divider. Later calls
     * depend on the fields assigned here.
     */
    public CheckableAlertDialog build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_alertdialog_resumes, null);

        //获取自定义Dialog布局中的控件
        bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);

        negButton = (Button) view.findViewById(R.id.btn_neg);
        negButton.setVisibility(View.GONE);
        posButton = (Button) view.findViewById(R.id.btn_pos);
        posButton.setVisibility(View.GONE);

        divider = (ImageView)view.findViewById(R.id.img_line);
        divider.setVisibility(View.GONE);
        // Unlike the other views, the checkbox is not hidden here, so its visibility and state
        // come from the layout.
        checkBox = (CheckBox)view.findViewById(R.id.rd_tip);


        //define the alert dialog layout
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);


        //调整dialog背景大小
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // The dialog width is 85% of the screen width; for example, a 720px screen gives 612px.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.85), LayoutParams.WRAP_CONTENT));
        return this;
    }

    public CheckableAlertDialog setTitle(String title) {
        hasTitle = true;
        if(TextUtils.isEmpty(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * A null or empty msg falls back to placeholder text, and the message is marked for display
     * either way.
     */
    public CheckableAlertDialog setMessage(String msg) {
        hasMessage = true;
        if(TextUtils.isEmpty(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    public CheckableAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPosButton = true;
        if(TextUtils.isEmpty(text)) {
            posButton.setText("确定");
        } else {
            posButton.setText(text);
        }
        // The supplied listener runs first, if it is non-null, and then the dialog always
        // dismisses. Calling the method again replaces this handler.
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Same pattern as the positive button, with its own default label.
     */
    public CheckableAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegButton = true;
        if(TextUtils.isEmpty(text)) {
            negButton.setText("取消");
        } else {
            negButton.setText(text);
        }
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Runs on every show(). It only makes views visible, so a flag set before an earlier show()
     * keeps its view shown.
     */
    private void applyVisibility() {
        //默认对话框
        if(hasTitle == false && hasMessage == false) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }

        if(hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if(hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        //按钮是默认的处理
        if(hasPosButton == false && hasNegButton == false) {
            posButton.setText("确定");
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            posButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        //两个按钮都有
        if(hasPosButton && hasNegButton) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            divider.setVisibility(View.VISIBLE);
        }

        //只有肯定按钮
        if(hasPosButton && !hasNegButton) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        //只有取消按钮
        if(!hasPosButton && hasNegButton) {
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public void show() {
        applyVisibility();
        dialog.show();
    }

    /**
     * Reads the live checkbox state. It is valid only after build(), and it still works after
     * dismissal because the view object remains referenced.
     */
    public boolean isChecked(){
        return checkBox.isChecked();
    }
}
