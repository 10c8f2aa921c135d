package com.weltevex.shanwei.callback;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * webview接口回调
 */
public interface WebViewListener {
    /**
     * 页面开始加载回调
     * @param view
     * @param url  当前加载的url
     * @param favicon  当前page的图标
     */
    void onPageStarted(WebView view, String url, Bitmap favicon);

    /**
     * 页面结束加载回调
     * @param view
     * @param url  当前加载的url
     */
    void onPageFinished(WebView view, String url);

    /**
     * 页面加载出错回调
     * @param view
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);


    /**
     * 页面url跳转回调
     * @param view
     * @param url
     * @return  返回true表示由应用处理该url，返回false由WebView继续加载url
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

}
