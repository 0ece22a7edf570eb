/*
 * Shows a full-screen WebView with JavaScript enabled. The activity itself is the page's "kw"
 * object, so the stored values live only as long as this activity instance. The Back key walks the
 * web history before it leaves the screen.
 */
package com.quarinex.component.h5;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarinex.component.base.KWBaseRxActivity;
import com.quarinex.component.router.EnterH5Model;

import java.util.HashMap;
import java.util.Map;

/**
 * A web page of the app: it loads the address in its extras (EnterH5Model). The page can read
 * and write values through the "kw" object.
 */
public class KidH5Activity extends KWBaseRxActivity {

    /**
     * Kept only in memory. The values are lost when the activity is recreated, and a key that was
     * never set reads back as null.
     */
    private final Map<String, String> values = new HashMap<>();
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Only methods annotated with @JavascriptInterface can be called from the page through
        // this object.
        webView.addJavascriptInterface(this, "kw");
        setContentView(webView);
        // With no URL extra, the view stays blank.
        String url = getIntent().getStringExtra(EnterH5Model.KEY_WEB_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @JavascriptInterface
    public String kwQueryValueByKey(String key) {
        return values.get(key);
    }

    @JavascriptInterface
    public void kwSetKeyAndValue(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void onBackPressed() {
        // The screen closes only once the web history has no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
