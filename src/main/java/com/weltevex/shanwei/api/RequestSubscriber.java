/*
 * Subscribes to one request's Observable and expects the emitted item to be the raw JSON response
 * string. onStart adds a count to the shared loading dialog and registers this subscriber as a
 * cancel listener. onNext and onError each release that count once and unregister before parsing
 * or calling ErrorHandler. The head's code chooses success or error. parseBody turns the body into
 * responseClass and passes it in a BaseEntity to ResponseCallback.onSuccess.
 */
package com.weltevex.shanwei.api;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import rx.Subscriber;

import com.alibaba.fastjson.JSON;
import com.weltevex.shanwei.R;
import com.weltevex.shanwei.callback.SelectListener;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.DownHead;
import com.weltevex.shanwei.modal.ListModel;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.LogUtil;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestSubscriber<T>  extends Subscriber implements DialogInterface.OnCancelListener {

    private Context mContext;
    private ResponseCallback callback;
    private boolean mCancelable;
    private Object model;
    private SelectListener resultHandler;
    private String mAction;
    private Object body;
    private ApiEndpoint requestInfo;
    private ProgressDialogHelper progressHelper;
    private Class responseClass;
    private BaseEntity entity;
    private DownHead downHead;

    public RequestSubscriber(Context context, Class responseClass, String action, ResponseCallback callback, SelectListener resultHandler, ApiEndpoint requestInfo, boolean cancelable) {
        this.callback = callback;
        this.resultHandler = resultHandler;
        this.mAction = action;
        this.mContext = context;
        this.requestInfo = requestInfo;
        this.responseClass = responseClass;
        mCancelable = cancelable;
    }

    @Override
    public void onStart() {
        super.onStart();
        showProgress(mContext);
    }


    @Override
    public void onCompleted() {
        // parseResponse has already dismissed once for this request.


    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logDebugTagged("TAG", "ACTION--" + mAction + Constants.placeholder + e);
        LogUtil.logDebugTagged("TAG", "***************** END ****************");
        progressHelper.dismiss();
        progressHelper.removeOnCancelListener(this);
        ErrorHandler.handleThrowable(mContext, requestInfo, callback, e);

    }

    @Override
    public void onNext(Object response) {
        // The cast requires the Observable to emit Strings; any other type throws
        // ClassCastException.
        parseResponse((String) response);
    }

    public void parseResponse(String responseString) {
        progressHelper.dismiss();
        progressHelper.removeOnCancelListener(this);
        LogUtil.logDebugTagged("TAG", "ACTION--" + mAction + "返回==" + responseString);

        LogUtil.logDebugTagged("TAG", "***************** END ****************");

        entity = new BaseEntity();
        // An empty or null response, an unparseable one, and a missing head or code all report
        // code 11 with server_error.
        if (TextUtils.isEmpty(responseString)) {
            ErrorHandler.handleCode(mContext, requestInfo, callback, 11, mContext.getResources().getString(R.string.server_error));

        } else {
            JSONObject jsonObject = null;
            // Unparseable JSON is printed and reported as code 11 with server_error.
            try {
                jsonObject = new JSONObject(responseString);
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.handleCode(mContext, requestInfo, callback, 11, mContext.getResources().getString(R.string.server_error));
            }
            if (jsonObject != null) {
                // The head is parsed by fastjson from the string under Constants.headKey. The body
                // keeps its org.json form (JSONObject, JSONArray or other) so parseBody can test
                // its type.
                downHead = JSON.parseObject(jsonObject.optString(Constants.headKey, null), DownHead.class);
                body = jsonObject.opt(Constants.BODY);
                if (downHead != null) {
                    entity.head = downHead;

                    String code = downHead.getCode();
                    if (!TextUtils.isEmpty(code)) {
                        // Codes 0, 4444, 7777 and 8888 count as success. For example, "8888" with
                        // a result handler goes to onSelect(8888, this), which decides whether
                        // parseBody runs.
                        switch (Integer.parseInt(code)) {
                            case 0:
                            case 4444:
                            case 7777:
                            case 8888:
                                if (resultHandler == null) {
                                    try {
                                        parseBody(responseClass);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Failures from body conversion or from the callback's
                                        // onSuccess reach handleThrowable, usually ending as code
                                        // 444 with generic_error.
                                        ErrorHandler.handleThrowable(mContext, requestInfo, callback, e);
                                    }
                                } else {
                                    resultHandler.onSelect(Integer.parseInt(code), this);
                                }
                                break;
                            default:
                                // Any other code is a server error. Its text, or server_null when
                                // the text is empty, goes to handleStringCode, so codes 10 and 11
                                // still get their fixed toasts.
                                String text = downHead.getText();
                                if (!TextUtils.isEmpty(text)) {
                                    ErrorHandler.handleStringCode(mContext, requestInfo, callback, downHead.getCode(), text);
                                } else {
                                    ErrorHandler.handleStringCode(mContext, requestInfo, callback, downHead.getCode(), mContext.getResources().getString(R.string.server_null));
                                }
                                break;
                        }

                    } else {
                        ErrorHandler.handleCode(mContext, requestInfo, callback, 11, mContext.getResources().getString(R.string.server_error));
                    }
                }
                // Reached when the response produced no head object.
                if (downHead == null) {
                    ErrorHandler.handleCode(mContext, requestInfo, callback, 11, mContext.getResources().getString(R.string.server_error));
                }
            }

        }
    }

    /**
     * Each request adds one to the helper's count, so requests made from the same Activity share
     * one dialog.
     */
    private void showProgress(Context context) {
        if (context != null) {
            progressHelper = ProgressDialogHelper.getInstance(context);
            progressHelper.show(true);
            progressHelper.addOnCancelListener(this);
            progressHelper.setCancelable(mCancelable);
        }
    }

    /**
     * Runs when the user cancels the shared dialog. Unsubscribing stops further onNext or onError
     * delivery. The callback hears onCancel once and is then cleared, and this request's count on
     * the dialog is released.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // 如果使用提供的ProgressBar，而用户又按下返回键取消这个请求，
        // 那么，在这里我们应该做个判断并且停止这个线程
        if (!isUnsubscribed()) {
            unsubscribe();
        }

        if (callback != null) {
            callback.onCancel(requestInfo);
        }
        callback = null;
        progressHelper.dismiss();
        progressHelper.removeOnCancelListener(this);
    }

    /**
     * A String responseClass skips conversion. A JSONArray body becomes a ListModel holding an
     * array of responseClass, typed from an empty array's class (Item gives Item[]). A JSONObject
     * body becomes one responseClass instance, and any other body type stores model as it stands.
     * onSuccess is called in every case.
     */
    public void parseBody(Class responseClass) {
        if (!responseClass.equals(String.class)) {

            if (body != null) {

                if (body instanceof JSONArray) {
                    model = new ListModel();
                    ((ListModel) model).setList((Object[]) JSON.parseObject(body.toString(), Array.newInstance(responseClass, 0).getClass()));
                } else if (body instanceof JSONObject) {
                    model = JSON.parseObject(body.toString(), responseClass);
                }
                entity.body = model;
            }

        }
        callback.onSuccess(requestInfo, entity);
    }
}
