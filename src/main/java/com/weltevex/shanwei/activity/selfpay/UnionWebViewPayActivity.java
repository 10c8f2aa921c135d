/*
 * Displays an HTML payment page, passed in the "result" Intent extra, inside a ProgressWebView
 * that is created in code and added to the root layout. Before loading, the markup has its
 * backslashes and "/>" endings stripped. JavaScript is enabled. Links with mailto, geo or tel are
 * handed to the system, and every other link loads in the same view. onDestroy empties the view,
 * detaches it and destroys it.
 */
package com.weltevex.shanwei.activity.selfpay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;
import com.weltevex.shanwei.view.ProgressWebView;

/**
 * 显示通过Intent传入的支付网页数据
 */
public class UnionWebViewPayActivity extends BaseActivity {

    private LinearLayout mRootView;
    private ProgressWebView mWebView;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_union_web_view_pay);
        initTitle();
    }

    private void initTitle() {
        setTitle("");
        showBackButton();

        mRootView = (LinearLayout) findViewById(R.id.rootViewId);
        // The WebView is built with the application context and stretched to fill the root
        // LinearLayout.
        mWebView = new ProgressWebView(getApplicationContext(), null);

        LinearLayout.LayoutParams mWebViewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        );
        mWebView.setLayoutParams(mWebViewLayoutParams);

        mRootView.addView(mWebView);

        Intent intent = getIntent();
        if (intent != null) {
            // The "result" extra must be present, because calling contains on a null string throws
            // NullPointerException.
            String data = intent.getStringExtra("result");
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // Every backslash is removed, and then every "/>" becomes ">". For example, <input
            // value=\"x\"/> ends up as <input value="x">.
            if (data.contains("\\"))
                data = data.replace("\\", "");
            if (data.contains("/>"))
                data = data.replace("/>", ">");

            //加载传入的网页数据
            mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            //启用网页中的js脚本
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient() {
                //页面加载完成时调用
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                // Returning true in both branches replaces the WebView's default handling. If no
                // app handles mailto, geo or tel, the link is ignored.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // mailto, geo, tel 协议交给系统处理，其余链接在webview内部加载
                    if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // 没有可处理该链接的应用，忽略
                        }
                    } else { //处理超链接
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
            mWebView.canGoBack();
            //返回webView的上一页面
            mWebView.goBack();
        }
    }

    @Override
    protected void onDestroy() {
        //清空并销毁WebView
        if (mWebView != null) {
            // Loading blank content and clearing the history come first. The view is then removed
            // from its parent before destroy, and the field is nulled so the block runs only once.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

}
