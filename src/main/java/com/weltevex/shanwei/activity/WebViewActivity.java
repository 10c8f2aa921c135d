/*
 * Shows a web page inside the app, loading the URL passed in the launching Intent. Client and
 * chrome delegates forward WebView events back into this activity through its listener methods.
 * Those callbacks drive a progress bar and an error layout that share the loadError flag. Back
 * presses walk the page history before leaving, and an extra can send the user to MainActivity on
 * exit. A share icon and a page-callable bridge are added when the extras ask for them.
 */
package com.weltevex.shanwei.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.api.ApiEndpoint;
import com.weltevex.shanwei.api.ResponseCallback;
import com.weltevex.shanwei.callback.WebChromeListener;
import com.weltevex.shanwei.callback.WebViewListener;
import com.weltevex.shanwei.modal.BaseEntity;
import com.weltevex.shanwei.modal.Up_LoginBody;
import com.weltevex.shanwei.util.AppUtil;
import com.weltevex.shanwei.util.Constants;
import com.weltevex.shanwei.util.LogUtil;
import com.weltevex.shanwei.util.ShareUtils;
import com.weltevex.shanwei.view.ShareDialog;
import com.weltevex.shanwei.webdelegate.ChromeClientDelegate;
import com.weltevex.shanwei.webdelegate.WebClientDelegate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内置WebView界面
 */

public class WebViewActivity extends BaseActivity implements View.OnClickListener,
        WebChromeListener, WebViewListener, ResponseCallback {

    private WebView webView;
    /**
     * The URL from the Intent is kept so the share actions send this starting address, not
     * whatever page the user has moved to since.
     */
    private String mUrl;
    private boolean toMain;//是否跳转main
    private ProgressBar progressBar;
    private TextView refreshButton;
    private LinearLayout nullLayout;
    private ImageView nullImage;
    private TextView noteText;
    private String title;
    private int batype = 0; // 1、2--显示分享按钮，仅1响应分享
    /**
     * Set by onReceivedError and cleared whenever a reload starts. onProgressChanged reads it so
     * the error layout stays visible after a failed load reaches 100.
     */
    private boolean loadError = false;

    @Override
    protected void initContent(Bundle savedInstanceState) {

        setContentView(R.layout.activity_webview);

        initView();
        initData();
    }


    /**
     * Must run after initView, because webView is assigned there; initContent keeps that order.
     */
    private void initData() {

        mUrl = getIntent().getStringExtra(Constants.webUrlKey);
        toMain = getIntent().getBooleanExtra("isToMain", false);
        // Re-reads the same extra initView already read, so the two values always match.
        batype = getIntent().getIntExtra("batype", 0);

        // Both delegates call back into this activity, which is why it implements WebViewListener
        // and WebChromeListener.
        WebClientDelegate webClientDelegate = new WebClientDelegate();
        webClientDelegate.setListener(this);
        webView.setWebViewClient(webClientDelegate); // 为WebView设置WebViewClient代理
        ChromeClientDelegate chromeClientDelegate = new ChromeClientDelegate();
        chromeClientDelegate.setListener(this);
        webView.setWebChromeClient(chromeClientDelegate);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置是否调整页面缩放大小
        webSettings.setUseWideViewPort(true);
        //设置布局auto/narrowColumns
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        //支持内容重新布局
        webSettings.setLoadWithOverviewMode(true);

        //设置支持缩放功能
        webSettings.setBuiltInZoomControls(true);

        // Added before loadUrl so the first page's scripts can already call the bridge, as
        // obj.funFromApp(...).
        webView.addJavascriptInterface(new JsBridge(), "obj");

        webView.loadUrl(mUrl);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);

        // Both 1 and 2 show the share icon, but only 1 opens the dialog; a tap with 2 does nothing
        // beyond super.
        if (batype == 1) {

            //分享
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.create().setQqListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the URL is filled in. The other share arguments are empty or zero.
                    new ShareUtils(WebViewActivity.this).shareToQQ("", mUrl, 0, null, "");
                }
            }).setWxListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ShareUtils(WebViewActivity.this).shareToWeChat("", mUrl, 0, null, "");
                }
            }).show();
        }
    }

    private void initView() {
        title = getIntent().getStringExtra(Constants.TITLE);
        batype = getIntent().getIntExtra("batype", 0);

        // With batype 0, the default when the extra is missing, no share icon is shown.
        if (batype == 1 || batype == 2) {
            setRightIcon(R.drawable.icon_share);
        }
        setTitle(title);
        showBackButton();

        webView = (WebView) findViewById(R.id.webview_activity);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        nullLayout = (LinearLayout) findViewById(R.id.ll_null);
        nullImage = (ImageView) findViewById(R.id.iv_null);
        noteText = (TextView) findViewById(R.id.tv_note);

        refreshButton = (TextView) findViewById(R.id.tv_refresh);

        refreshButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A visible error layout means the last load failed, so coming back to the screen retries
        // it. The layout itself is hidden later by onProgressChanged once a load reaches 100 with
        // loadError still false.
        if ((nullLayout.getVisibility() == View.VISIBLE) && (webView != null)) {
            webView.reload();
            loadError = false;
        }
    }

    @Override
    public boolean interceptBackClick(View view) {
        // Goes back in the page history first. Once no history is left and toMain is set, it opens
        // MainActivity and finishes, then still lets super handle the click.
        if ((webView != null) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if (toMain) {
                Intent i = new Intent();
                i.setClass(getApplicationContext(), MainActivity.class);
                startActivity(i);
                finish();
            }
            return super.interceptBackClick(view);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int code, String msg, String failUrl) {

        if (webView != null) {
            nullLayout.setVisibility(View.VISIBLE);
            // -2 is WebViewClient.ERROR_HOST_LOOKUP, so a failed host lookup gets the no-network
            // image and text. All other codes share the generic failure message.
            if (code == -2) {
                nullImage.setImageResource(R.drawable.no);
                noteText.setText("暂时搜索不到网络");
            } else {
                nullImage.setImageResource(R.drawable.icon_error);
                noteText.setText("数据加载失败，请稍后重试");
            }
            // Keeps the error layout up when progress later hits 100.
            loadError = true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        LogUtil.logDebugTagged("TAG", view.getTitle() + "==" + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning true tells the WebView not to load the URL itself. Only the two intent
        // branches keep it true.
        boolean stopLoading = true;
        // Package downloads are handed to whatever app handles ACTION_VIEW for that URI.
        if (url.endsWith(".apk")) {
            Uri parse = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            startActivity(intent);
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 没有可处理该链接的应用，忽略
            }
        } else {
            // Every other URL is loaded inside this WebView.
            stopLoading = false;
        }

        return stopLoading;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        if (progressBar != null) {
            progressBar.setProgress(newProgress);

            // At 100 the bar is hidden. The error layout is hidden only when no error was reported
            // during this load.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                if (!loadError) {
                    nullLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Same history-first logic as interceptBackClick, applied to the hardware back key.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if (toMain) {
                Intent i = new Intent();
                i.setClass(getApplicationContext(), MainActivity.class);
                startActivity(i);
                finish();
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public class JsBridge {

        /**
         * Expects a JSON object with an "android" object holding an "activity" string. isNull
         * checks let missing keys fall through without throwing. Malformed JSON only prints a
         * stack trace.
         */
        @JavascriptInterface
        public void funFromApp(String s) {
            String android = s; // 示例："{'android':{'activity':'BannerActImmeBuyDrug'}}"
            if (!TextUtils.isEmpty("" + android)) {
                StringBuilder sBuilder = new StringBuilder("" + android);
                JSONObject jsonObject;
                JSONObject androidObject;
                try {
                    jsonObject = new JSONObject(sBuilder.toString());
                    if (!jsonObject.isNull("android")) {
                        androidObject = jsonObject.getJSONObject("android");
                        String activity = androidObject.isNull("activity") ? "" : androidObject.getString("activity");
                        if ("BannerActImmeBuyDrug".equals(activity)) { // 即时购药
                            Up_LoginBody body = new Up_LoginBody();
                            body.setIdcard(AppUtil.getCardId(WebViewActivity.this));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Called after super.onDestroy. The null check covers the case where initView never
        // assigned the view.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onClick_(View v) {

        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                if (webView != null) {
                    webView.reload();
                    // Cleared together with the reload so a successful retry can hide the error
                    // layout at 100.
                    loadError = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(ApiEndpoint type, BaseEntity entity) {
        // No endpoint is handled yet, so every response falls to default.
        switch (type) {
            default:
                break;
        }
    }

    @Override
    public void onCancel(ApiEndpoint type) {

    }

    @Override
    public boolean onError(ApiEndpoint type, int errorCode, String errorMessage) {

        // Returns false for every endpoint and error code.
        return false;
    }

}
