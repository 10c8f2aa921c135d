/*
 * Passes page start, finish and error events from a WebView on to an optional WebViewListener
 * after the base WebViewClient has handled them. That listener also decides URL overrides. SSL
 * certificate errors are cancelled whether or not a listener is set.
 */
package com.weltevex.shanwei.webdelegate;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltevex.shanwei.callback.WebViewListener;

/**
 * WebViewClient委托
 */
public class WebClientDelegate extends WebViewClient {
    private WebViewListener listener;

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (null != listener) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if(listener!=null){
            listener.onReceivedError(view,errorCode,description,failingUrl);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (null != listener) {
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // With a listener set, its answer alone decides: true means the app handles the URL and
        // false lets the WebView load it. Without one, the base WebViewClient decides.
        boolean ret = false;
        if (null != listener) {
            ret = listener.shouldOverrideUrlLoading(view, url);
        } else {
            ret = super.shouldOverrideUrlLoading(view, url);
        }
        return ret;
    }

    /**
     * Cancelling the handler stops the load; super is not called and no SSL error reaches the
     * listener.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书错误时不继续加载页面
        handler.cancel();
    }
}
