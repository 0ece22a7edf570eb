/*
 * Builds a JavaScript-enabled WebView as the fragment's view and loads the URL found under
 * EnterH5Model.KEY_WEB_URL, if there is one. The client is held in a plain field rather than in
 * the arguments. A fragment the system recreates through the empty constructor therefore falls
 * back to a default WebViewClient.
 */
package com.quarinex.component.h5;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarinex.component.router.EnterH5Model;

/**
 * A web page inside a screen: it loads the address in its arguments (EnterH5Model).
 */
public class KidH5Fragment extends Fragment {

    private WebViewClient webViewClient;

    /**
     * The framework needs this public no-argument constructor to recreate the fragment.
     */
    public KidH5Fragment() {
    }

    /**
     * client may be null for the plain web view client.
     */
    public static KidH5Fragment getInstance(Bundle bundle, WebViewClient client) {
        KidH5Fragment fragment = new KidH5Fragment();
        fragment.setArguments(bundle);
        fragment.webViewClient = client;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
        // Missing arguments and a missing key both give null, and the view then stays blank.
        String url = getArguments() == null ? null : getArguments().getString(EnterH5Model.KEY_WEB_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
