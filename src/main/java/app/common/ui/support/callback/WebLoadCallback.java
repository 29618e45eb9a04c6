package app.common.ui.support.callback;

import android.view.View;
import android.webkit.WebView;

import com.huawei.hereto.ui.splash.PrivacyActivity;
import com.huawei.secure.android.common.webview.SafeWebView;

/**
 * A page the web view refuses to load leaves the no-network view in its place.
 */
public class WebLoadCallback implements SafeWebView.WebViewLoadCallBack {
    public final PrivacyActivity activity;

    public WebLoadCallback(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckError(WebView view, String url) {
        activity.nonetworkView.setVisibility(View.VISIBLE);
        activity.mHtmlView.setVisibility(View.GONE);
    }
}
