/*
 * Holds the settings of one request. onStart subscribes a new RequestSubscriber to the Observable,
 * and that subscriber drives the loading dialog, the parsing and the callbacks. A null Observable
 * makes onStart do nothing.
 */
package com.weltevex.shanwei.api;

import android.content.Context;

import com.weltevex.shanwei.callback.SelectListener;

import rx.Observable;

public class SubscriberStarter {
    private Observable observable;
    private ResponseCallback callback;
    private boolean mCancelable;
    private SelectListener resultHandler;
    private String mAction;
    private ApiEndpoint requestInfo;
    private Context mContext;
    private Class responseClass;

    public SubscriberStarter(Observable observable, Class responseClass,Context context, String action, ResponseCallback callback, SelectListener resultHandler, ApiEndpoint requestInfo, boolean cancelable) {
        this.observable = observable;
        this.mContext = context;
        this.mAction = action;
        this.callback = callback;
        this.resultHandler = resultHandler;
        this.requestInfo = requestInfo;
        this.responseClass = responseClass;
        this.mCancelable = cancelable;
    }

    /**
     * Passes a null result handler, so success codes go straight to parseBody.
     */
    public SubscriberStarter(Observable observable,Class responseClass ,Context context, String action, ResponseCallback callback, ApiEndpoint requestInfo, boolean cancelable) {
        this(observable,responseClass, context, action, callback, null, requestInfo, cancelable);
    }

    public void onStart() {
        if (observable != null) {
            // Each call builds and subscribes a new subscriber, and each adds its own count to the
            // dialog shared by that context.
            observable.subscribe(new RequestSubscriber(mContext, responseClass, mAction, callback, resultHandler, requestInfo, mCancelable));
        }
    }



}
