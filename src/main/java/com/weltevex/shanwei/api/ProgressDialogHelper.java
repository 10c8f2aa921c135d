/*
 * Keeps one loading dialog per Context and counts the requests using it. Each show adds one and
 * each dismiss removes one. The dialog closes only when the count reaches zero, and the helper is
 * then dropped from the map, so the next getInstance builds a new one. Cancelling the dialog calls
 * and removes each registered cancel listener in turn.
 */
package com.weltevex.shanwei.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.view.LoadingDialog;

import java.util.HashMap;
import java.util.Vector;

public class ProgressDialogHelper {
    private Context mContext;
    private LoadingDialog dialog;
    private int requestCount = 0;
    private static HashMap<Context, ProgressDialogHelper> instances = new HashMap<>();
    private Vector<DialogInterface.OnCancelListener> cancelListeners = new Vector<>();

    /**
     * A dialog is built only for an Activity that is not finishing. For any other context, dialog
     * stays null, so show and dismiss only change the count and setCancelable does nothing.
     */
    private ProgressDialogHelper(Context context) {
        if(context instanceof Activity && !((Activity)context).isFinishing()) {
            this.mContext = context;
            this.dialog = new LoadingDialog(context);
            this.dialog.setContentView(R.layout.progressbar);
            this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Each pass calls the first listener and then removes it, so the loop ends
                    // even when the listener has already removed itself, as
                    // RequestSubscriber.onCancel does.
                    while(ProgressDialogHelper.this.cancelListeners.size() > 0) {
                        DialogInterface.OnCancelListener listener = ProgressDialogHelper.this.cancelListeners.elementAt(0);
                        listener.onCancel(dialog);
                        ProgressDialogHelper.this.cancelListeners.remove(listener);
                    }
                }
            });
        }
    }

    public static ProgressDialogHelper getInstance(Context context) {
        if(context == null) {
            throw new NullPointerException();
        } else {
            ProgressDialogHelper instance = instances.get(context);
            if(instance == null) {
                instance = new ProgressDialogHelper(context);
                instances.put(context, instance);
            }

            return instance;
        }
    }

    public void show(boolean showAsOverlay) {
        ++this.requestCount;
        if(this.dialog != null && !this.dialog.isShowing()) {
            if(showAsOverlay) {
                this.dialog.show();
            } else {
                ActivityManager am = (ActivityManager)this.mContext.getSystemService("activity");
                // Without overlay, the dialog shows only if the top activity of the foreground
                // task has this helper's Activity class.
                if(am.getRunningTasks(1).get(0).topActivity.getClassName().equals(this.mContext.getClass().getName())) {
                    this.dialog.show();
                }
            }
        }

    }

    public void dismiss() {
        --this.requestCount;
        // The count is clamped at zero, so two shows followed by three dismisses leave 0, not -1,
        // and the next show counts from one.
        this.requestCount = this.requestCount < 0?0:this.requestCount;
        if(this.requestCount == 0) {
            if(this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            instances.values().remove(this);
        }

    }

    public void addOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListeners.add(listener);
    }

    public void removeOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListeners.remove(listener);
    }

    public void setCancelable(boolean cancelable) {
        if(this.dialog != null) {
            this.dialog.setCancelable(cancelable);
        }

    }
}
