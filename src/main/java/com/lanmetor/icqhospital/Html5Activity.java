/*
 * Opens the page named by the h5url extra inside a WebView, with a progress bar. The title comes
 * from the title extra or, when that is empty, from the page itself. initWebView holds the shared
 * WebView setup and is also called by CampusMapActivity. onBackPressed steps back through the
 * WebView's history before leaving the activity.
 */
package com.lanmetor.icqhospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 显示html5页面：extra h5url为地址，title为标题（没有时用页面的标题）
 */
public class Html5Activity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html5);
        setDefaultBackListener();
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        mWebView = (WebView) findViewById(R.id.webView_activity_html5);
        initWebView(this, mWebView, (ProgressBar) findViewById(R.id.progressBar_activity_html5),
                TextUtils.isEmpty(title));
        mWebView.loadUrl(getIntent().getStringExtra("h5url"));
    }

    /**
     * 页面在WebView内打开，进度条跟随加载进度
     *
     * @param usePageTitle 是否用页面的标题作为标题
     */
    public static void initWebView(final BaseActivity activity, WebView webView, final ProgressBar progressBar,
            final boolean usePageTitle) {
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides only at exactly 100 and shows again as soon as a new load reports
                // less.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (usePageTitle) {
                    activity.setTitle(title);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, and the activity closes only when there is no earlier
        // page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
