/*
 * Receives a request's outcome; an onError that returns true suppresses ErrorHandler's default
 * toast.
 */
package com.weltevex.shanwei.api;

import com.weltevex.shanwei.modal.BaseEntity;

public interface ResponseCallback {//请求loading对话框的回调方法

    public void onSuccess(ApiEndpoint api, BaseEntity entity);//成功回调

    public boolean onError(ApiEndpoint api, int kind, String message);//失败的回调

    public void onCancel(ApiEndpoint api);//取消操作的回调
}
