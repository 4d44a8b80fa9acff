/*
 * Hosts a single WebView that is created in code, not from a layout. StartWebViewActivity puts the
 * url into EXTRA_URL and launches the activity. onCreate builds the WebView, enables JavaScript,
 * sets the view as the content and loads that url. onDestroy then destroys the view.
 */
package com.telvevio.base.util.webview.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one web page, given by the {@link #EXTRA_URL} extra, in a full-screen WebView.
 */
public class WebViewActivity extends Activity {

    /** Intent extra holding the url to load. */
    public static final String EXTRA_URL = "url";

    private WebView mWebView;

    /**
     * Opens the url in this activity.
     *
     * @param flags Intent flags added to the launch intent (Intent.FLAG_ACTIVITY_*); 0 for none.
     */
    public static void StartWebViewActivity(Activity activity, String url, int flags) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Flags of 0 add nothing, so the default launch behaviour applies.
        intent.addFlags(flags);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Keeps links and redirects inside this WebView instead of handing them to the browser.
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        // destroy runs before super.onDestroy, so the WebView releases its resources while the
        // activity is still being torn down; the view must not be used afterwards.
        mWebView.destroy();
        super.onDestroy();
    }
}
