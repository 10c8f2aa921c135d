/*
 * Passes title and progress callbacks from a WebView on to an optional WebChromeListener after the
 * base WebChromeClient has handled them. With no listener set, only the base class handles them.
 * File chooser requests are logged and left to the base class.
 */
package com.weltevex.shanwei.webdelegate;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.weltevex.shanwei.callback.WebChromeListener;

/**
 * WebChromeClient委托
 */
public class ChromeClientDelegate extends WebChromeClient {
    private WebChromeListener listener;

    /**
     * The listener can be replaced or set to null at any time, because each callback reads the
     * field when it fires.
     */
    public void setListener(WebChromeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(listener!=null){
            listener.onReceivedTitle(view,title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if(listener!=null){
            listener.onProgressChanged(view,newProgress);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        System.out.println("onShowFileChooser------------");
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
