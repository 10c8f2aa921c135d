/*
 * Keeps the activity passed to its constructor and finishes it when any broadcast arrives, unless
 * the activity is null or already finishing.
 */
package com.weltevex.shanwei.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltevex.shanwei.activity.BaseActivity;

/**
 * Finishes its activity when the broadcast it is registered for arrives.
 */
public class ActivityReceiver extends BroadcastReceiver {
    private BaseActivity activity;

    public ActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The isFinishing check stops a second broadcast from calling finish again.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
