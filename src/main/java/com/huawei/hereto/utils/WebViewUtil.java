package com.huawei.hereto.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewUtil {
    /**
     * Stops and frees a WebView whose activity is closing: detached from its parent, emptied and
     * destroyed. A null view is skipped.
     */
    public static void clearWhenExitActivity(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
