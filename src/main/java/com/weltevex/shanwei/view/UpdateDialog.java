/*
 * Builds an update prompt in code: a scrollable message above a row of two equal-width buttons, in
 * a window 85% of the screen wide. The builder methods return this for chaining. Every method
 * except the constructor and create() works on views or the Dialog that create() makes. Each
 * button's click runs the caller's listener, if there is one, and then dismisses the dialog.
 */
package com.weltevex.shanwei.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 版本更新对话框：更新说明、确定、取消。setButtonMode(1) 为强制更新：没有取消按钮，返回键不能关闭。
 * 按钮先调用监听再关闭对话框。create() 必须在其它方法之前调用。
 */
public class UpdateDialog {
    private Context context;
    private Dialog dialog;
    private TextView contentView;
    private Button confirmButton;
    private Button cancelButton;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    public UpdateDialog create() {
        float density = context.getResources().getDisplayMetrics().density;
        // Paddings and the corner radius scale dp to pixels: at density 2.0, pad is 32 px and the
        // bottom padding is 16 px.
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        ScrollView scrollView = new ScrollView(context);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.DKGRAY);
        scrollView.addView(contentView);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        // Width 0 with weight 1 on both buttons splits the row evenly; when cancel is GONE it
        // drops out of the weighting and confirm takes the full width.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded white GradientDrawable on root show
            // as the dialog's shape.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Binding null listeners here means both buttons still dismiss the dialog if the caller
        // never sets one.
        setConfirmListener(null);
        setCancelListener(null);
        return this;
    }

    public UpdateDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    /**
     * isbx 为 1 时强制更新。
     */
    public UpdateDialog setButtonMode(int isbx) {
        boolean force = isbx == 1;
        cancelButton.setVisibility(force ? View.GONE : View.VISIBLE);
        // Not cancelable blocks the back key and outside taps; the confirm button still dismisses
        // through bind.
        dialog.setCancelable(!force);
        return this;
    }

    public UpdateDialog setConfirmListener(View.OnClickListener listener) {
        bind(confirmButton, listener);
        return this;
    }

    public UpdateDialog setCancelListener(View.OnClickListener listener) {
        bind(cancelButton, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Each call replaces the button's earlier listener, so only the last one set is kept; the
     * dismiss after it runs whether or not a listener was given.
     */
    private void bind(Button button, final View.OnClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }
}
