package com.weltevex.shanwei.callback;

import android.webkit.WebView;

/**
 * webview接口回调
 */
public interface WebChromeListener {
    /**
     * 页面加载进度回调
     * @param view
     * @param newProgress 回调进度
     */
    void onProgressChanged(WebView view, int newProgress);

    /**
     * 页面标题回调
     * @param view
     * @param title  标题
     */
    void onReceivedTitle(WebView view, String title);
}
