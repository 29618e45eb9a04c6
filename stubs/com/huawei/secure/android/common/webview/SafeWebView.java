/*
 * Stand-in for the security library's SafeWebView (com.huawei.secure.android.common.webview): a
 * WebView that loads only URLs whose host is on its whitelist (see UriUtil) and reports each URL it
 * refuses to its load callback. With setWebViewClient(client, true) the pages' own navigations are
 * held to the whitelist too.
 */
package com.huawei.secure.android.common.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SafeWebView extends WebView {
    /** Told of each URL the view refuses to load. */
    public interface WebViewLoadCallBack {
        void onCheckError(WebView view, String url);
    }

    private String[] whitelist;
    private WebViewLoadCallBack loadCallBack;

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWhitelist(String[] whitelist) {
        this.whitelist = whitelist;
    }

    public void setWebViewLoadCallBack(WebViewLoadCallBack loadCallBack) {
        this.loadCallBack = loadCallBack;
    }

    public void setWebViewClient(WebViewClient client, boolean checkNavigation) {
        setWebViewClient(checkNavigation ? new WhitelistClient(client) : client);
    }

    @Override
    public void loadUrl(String url) {
        if (isAllowed(url)) {
            super.loadUrl(url);
        }
    }

    private boolean isAllowed(String url) {
        if (UriUtil.isUrlHostInWhitelist(url, whitelist)) {
            return true;
        }
        if (loadCallBack != null) {
            loadCallBack.onCheckError(this, url);
        }
        return false;
    }

    /** Stops navigations off the whitelist, and hands every other call on to the app's client. */
    private final class WhitelistClient extends WebViewClient {
        private final WebViewClient client;

        WhitelistClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return !isAllowed(request.getUrl().toString()) || client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }
    }
}
