/*
 * Builds and shows a modal agreement dialog from a custom layout, and the Back key cannot close
 * it. The fluent setters fill in text and set flags; show() turns those flags into visibility and
 * backgrounds before it displays the dialog. The message is made of plain text, then a blue
 * clickable span that opens an in-app web page, then more plain text. The call order must be
 * constructor, build(), then setters, then show().
 */
package com.weltevex.shanwei.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.WebViewActivity;
import com.weltevex.shanwei.util.Constants;

/**
 * 自定义对话框
 */
public class AgreementAlertDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout bgLayout;
	private TextView titleView;
	private TextView messageView;
	private Button posButton;
	private Button negButton;
	private Display display;
	/**
	 * These flags start false and are set only by the matching setters. applyVisibility() reads
	 * them at show time, so a setter call decides whether its view appears.
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasTip = false;
	private boolean hasPosButton = false;
	private boolean hasNegButton = false;
	private TextView tipView;

	/**
	 * Caches the default display so build() can size the dialog to the screen width.
	 */
	public AgreementAlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Must run before any setter or show(), because they use the views assigned here. Each
	 * optional view starts GONE and is revealed later only by applyVisibility().
	 */
	public AgreementAlertDialog build() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.ysqx_view_alertdialog, null);
		// 获取自定义Dialog布局中的控件
		bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		titleView.setVisibility(View.GONE);
		messageView = (TextView) view.findViewById(R.id.txt_msg);
		messageView.setVisibility(View.GONE);

		tipView = (TextView) view.findViewById(R.id.txt_tishi);
		tipView.setVisibility(View.GONE);

		negButton = (Button) view.findViewById(R.id.btn_neg);
		negButton.setVisibility(View.GONE);
		posButton = (Button) view.findViewById(R.id.btn_pos);
		posButton.setVisibility(View.GONE);

		// define the alert dialog layout
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// 禁止按返回键
		dialog.setOnKeyListener(new OnKeyListener() {
			// Returning true consumes every key event, Back included, so the dialog closes only
			// through a button listener.
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});

		// 调整dialog背景大小
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// The width is 85% of the screen width, truncated; for example, 1080px gives 918px. The
		// height wraps the content.
		bgLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.85), LayoutParams.WRAP_CONTENT));
		return this;
	}

	/**
	 * A null or empty title shows placeholder text. Either way the title is marked for display.
	 */
	public AgreementAlertDialog setTitle(String title) {
		hasTitle = true;
		if (TextUtils.isEmpty(title)) {
			titleView.setText("标题");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	/**
	 * The shown text is msg, then clickContent as a link, then message. If msg is null or empty,
	 * only placeholder text is set and the other two arguments are ignored.
	 */
	public AgreementAlertDialog setMessage(String msg, String clickContent, String message) {
		hasMessage = true;
		if (TextUtils.isEmpty(msg)) {
			messageView.setText("内容");
		} else {
			SpannableString spanableInfo = new SpannableString(clickContent);
			// The click and colour spans both cover the whole of clickContent, from 0 to its
			// length.
			spanableInfo.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {

					// The tap opens the web page activity with a fixed URL and title as extras.
					// The dialog stays open underneath.
					Intent intent = new Intent(context, WebViewActivity.class);
					intent.putExtra(Constants.webUrlKey, "https://www.portal.example/api/h5/ysxy.html");
					intent.putExtra(Constants.TITLE, "示例用户协议和隐私政策");
					context.startActivity(intent);
				}
			}, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanableInfo.setSpan((new ForegroundColorSpan(Color.BLUE)), 0, spanableInfo.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// setText followed by append keeps the spans of the appended SpannableString, so the
			// link part stays styled and clickable.
			messageView.setText(msg);
			messageView.append(spanableInfo);
			messageView.append(message);
			// Without LinkMovementMethod, the TextView does not send taps to the ClickableSpan.
			messageView.setMovementMethod(LinkMovementMethod.getInstance());

		}
		return this;
	}

	/**
	 * The caller's listener, if it is non-null, runs before the dialog is dismissed. A null
	 * listener just dismisses. A second call replaces the earlier click handler.
	 */
	public AgreementAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		hasPosButton = true;
		if (TextUtils.isEmpty(text)) {
			posButton.setText("确定");
		} else {
			posButton.setText(text);
		}
		posButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		return this;
	}

	/**
	 * Mirrors setPositiveButton, with its own default label, and sets the negative flag.
	 */
	public AgreementAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		hasNegButton = true;
		if (TextUtils.isEmpty(text)) {
			negButton.setText("取消");
		} else {
			negButton.setText(text);
		}
		negButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		return this;
	}

	/**
	 * Called from show(), so each show() applies the current flags. Visibility is only ever
	 * switched on here, never back off.
	 */
	private void applyVisibility() {
		// 默认对话框
		if (hasTitle == false && hasMessage == false) {
			titleView.setText("提示");
			titleView.setVisibility(View.VISIBLE);
		}

		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}
		if (hasTip) {
			tipView.setVisibility(View.VISIBLE);
		}

		// 按钮是默认的处理
		if (hasPosButton == false && hasNegButton == false) {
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

		// 两个按钮都有
		if (hasPosButton && hasNegButton) {
			posButton.setVisibility(View.VISIBLE);
			posButton.setBackgroundResource(R.drawable.bluebtnselector);
			negButton.setVisibility(View.VISIBLE);
			negButton.setBackgroundResource(R.drawable.dialog_notify_bg);
		}

		// 只有肯定按钮
		if (hasPosButton && !hasNegButton) {
			posButton.setVisibility(View.VISIBLE);
			posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}

		// 只有取消按钮
		if (!hasPosButton && hasNegButton) {
			negButton.setVisibility(View.VISIBLE);
			negButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	public void show() {
		applyVisibility();
		dialog.show();
	}
}
