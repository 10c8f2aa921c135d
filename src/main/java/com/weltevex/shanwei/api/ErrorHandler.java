/*
 * Turns request failures into a code and a message and offers them to the ResponseCallback first,
 * showing a toast only when onError returns false. handleThrowable covers transport exceptions and
 * records its code in the shared ErrorHandler.ErrorCodeHolder.errorCode. handleCode and
 * handleStringCode cover codes sent by the server. For each exception type, the toast text matches
 * the getErrorMessage result.
 */
package com.weltevex.shanwei.api;

import android.content.Context;
import android.widget.Toast;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.util.AppUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorHandler {//错误信息处理统一类

    /**
     * Codes set here: 400 for a timeout, or for a ConnectException while a network is available.
     * 405 for an unknown host, or for a ConnectException with no network. 500 for an
     * HttpException, and 444 for anything else. A null e leaves errorCode as it was (2 at first),
     * and onError then receives generic_error.
     */
    public static void handleThrowable(Context context, ApiEndpoint requestInfo, ResponseCallback callback, Throwable e) {

        if (e != null) {
            if (e instanceof SocketTimeoutException) {
                ErrorCodeHolder.errorCode = 400;//链接超时
            } else if (e instanceof UnknownHostException) {
                ErrorCodeHolder.errorCode = 405;//没网
            } else if (e instanceof HttpException) {
                ErrorCodeHolder.errorCode = 500;//服务器错误
            } else if (e instanceof ConnectException) {
                if (AppUtil.isNetworkAvailable( context)) {
                    ErrorCodeHolder.errorCode = 400;
                } else {
                    ErrorCodeHolder.errorCode = 405;
                }
            } else {
                ErrorCodeHolder.errorCode = 444;
            }

        }


        // Only a false return from the callback falls through to the default toast, and a null e
        // shows no toast.
        if (!callback.onError(requestInfo, ErrorCodeHolder.errorCode, getErrorMessage(e,context))) {
            if (e != null) {
                if (e instanceof SocketTimeoutException) {
                    Toast.makeText(context, "链接超时，请检查您的网络设置", Toast.LENGTH_LONG).show();

                } else if (e instanceof UnknownHostException) {
                    Toast.makeText(context, R.string.net_error, Toast.LENGTH_LONG).show();
                } else if (e instanceof ConnectException) {
                    if (AppUtil.isNetworkAvailable( context)) {
                        Toast.makeText(context, R.string.host_error_404, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, R.string.net_error, Toast.LENGTH_LONG).show();
                    }
                } else if (e instanceof HttpException) {
                    Toast.makeText(context, R.string.host_error_404, Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(context, R.string.generic_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * string must be a decimal integer, because Integer.parseInt throws NumberFormatException
     * otherwise; "3" becomes code 3 and takes handleCode's default branch.
     */
    public static void handleStringCode(Context context, ApiEndpoint requestInfo, ResponseCallback callback, String string, String text) {
        int code = Integer.parseInt(string);
        handleCode(context, requestInfo, callback, code, text);
    }

    /**
     * Code 10 shows net_error and code 11 shows server_error whatever text holds; any other code
     * shows text itself. A null context skips the toast, but the callback is still asked first.
     */
    public static void handleCode(Context context, ApiEndpoint requestInfo, ResponseCallback callback, int code, String text) {
        if (!callback.onError(requestInfo, code, text)) {
            switch (code) {
                case 10://没网
                    if (context != null) {
                        Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 11://服务器返回数据有问题
                    if (context != null) {
                        Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    if (context != null) {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Gives the message that handleThrowable passes to onError, using the same type tests as its
     * toasts. A null or unrecognised object yields generic_error. Every branch except the timeout
     * one needs a non-null context.
     */
    public static String getErrorMessage(Object errorObject, Context context) {
        if (errorObject instanceof SocketTimeoutException) {
            return "链接超时，请检查您的网络设置";
        } else if (errorObject instanceof UnknownHostException) {
            return context.getResources().getString(R.string.net_error);
        } else if (errorObject instanceof ConnectException) {
            if (AppUtil.isNetworkAvailable( context)) {
                return context.getResources().getString(R.string.host_error_404);
            } else {
                return context.getResources().getString(R.string.net_error);
            }
        } else if (errorObject instanceof HttpException) {
            return context.getResources().getString(R.string.host_error_404);
        } else {
            return context.getResources().getString(R.string.generic_error);
        }
    }

    /**
     * Static, so it holds the code from the last handleThrowable call that received a throwable.
     */
    public static class ErrorCodeHolder {//错误发生时候使用的状态码
        public static int errorCode = 2;
    }
}
