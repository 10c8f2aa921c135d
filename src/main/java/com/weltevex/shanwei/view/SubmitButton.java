/*
 * A clickable frame that stacks a centred label over a hidden spinner. A click swaps the label for
 * the spinner and sets a loading flag, so repeat taps are swallowed. The caller ends the wait with
 * reset() or finishLoading(); both clear the flag and restore the label, and they differ only in
 * the enabled state they leave.
 */
package com.weltevex.shanwei.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提交按钮：点击后显示转圈并不再响应点击，直到 reset()（恢复可点）或 finishLoading(成功与否)
 * （停止转圈；成功时保持不可点，失败时恢复可点）。
 */
public class SubmitButton extends FrameLayout {
    private TextView textView;
    private ProgressBar progressBar;
    private boolean loading;

    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        // Takes the raw android:text attribute string from the XML; with the one-argument
        // constructor attrs is null, and the label stays empty until setButtonText is called.
        textView.setText(attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // While loading it reports the click as handled but skips super, so the click listener
        // does not run a second time.
        if (loading) {
            return true;
        }
        loading = true;
        textView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        return super.performClick();
    }

    public void setButtonText(String text) {
        textView.setText(text);
    }

    public void reset() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        // Re-enabling is needed here because finishLoading(true) may have disabled the view.
        setEnabled(true);
    }

    public void finishLoading(boolean success) {
        loading = false;
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        setEnabled(!success);
    }
}
