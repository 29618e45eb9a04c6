/*
 * Shows the user agreement or the privacy statement in a SafeWebView. onCreate registers a network
 * observer, reads the user_type extra, and picks the English or Chinese resource key by language.
 * It then sends the key to the service with a PrivacyResCallback that carries the title resource.
 * checkAndLoadUrl sets the whitelist and the header, then loads only HTTPS addresses. The back
 * button and the back key step through web history before closing the activity.
 */
package com.huawei.hereto.ui.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ui.support.callback.WebLoadCallback;
import app.common.ui.support.callback.PrivacyResCallback;
import app.common.ui.support.callback.SslCheckCallback;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.R;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.http.services.CyberverseService;
import com.huawei.hereto.ui.BaseActivity;
import com.huawei.hereto.ui.main.NetworkListener;
import com.huawei.hereto.ui.views.ClickRepeat;
import com.huawei.hereto.utils.PropertiesUtil;
import com.huawei.hereto.utils.WebViewUtil;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.ssl.WebViewSSLCheck;
import com.huawei.secure.android.common.webview.SafeWebView;

public class PrivacyActivity extends BaseActivity {
    public static final String TAG = "PrivacyActivity";

    /**
     * 用户协议
     */
    public static final int USER_CONTRACT = 11;

    /**
     * 隐私协议
     */
    public static final int USER_PRIVACY = 12;

    public SafeWebView mHtmlView;
    public View nonetworkView;
    public TextView mTitle;
    public boolean isConnected = true;
    /**
     * Set once in onCreate before the key is chosen, so a language change while the page is open
     * does not switch the document.
     */
    public boolean isEnglishFlag;

    public class PrivacyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogBuilder.log("error.getPrimaryError()").append(error.getPrimaryError()).toString();
            // Certificate errors are not accepted or rejected directly here. The check helper
            // decides, and the result goes through SslCheckCallback, which holds the handler.
            SslCheckCallback result = new SslCheckCallback(this, handler);
            WebViewSSLCheck.checkServerCertificateNew(handler, error, error.getUrl(), PrivacyActivity.this, result);
        }
    }

    class PrivacyChromeClient extends WebChromeClient {
        public PrivacyChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title becomes the activity title. The header text view is set separately
            // from a string resource in checkAndLoadUrl.
            setTitle(title);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    /**
     * Needs init to have run, because it uses mHtmlView and mTitle. The whitelist is the requested
     * address plus the two configured addresses. A non-HTTPS address, including null, is skipped
     * without any message, which leaves the view blank.
     */
    public final void checkAndLoadUrl(final String url, int tid) {
        String[] urls = {url, PropertiesUtil.getValue("URL_DETAIL"), PropertiesUtil.getValue("URL_PRIVACY")};
        mHtmlView.setWhitelist(urls);
        mTitle.setText(tid);
        mHtmlView.setWebViewLoadCallBack(new WebLoadCallback(this));
        boolean urlValid = URLUtil.isHttpsUrl(url);
        if (urlValid) {
            mHtmlView.loadUrl(url);
        }
    }

    /**
     * 判断当前环境是什么语言
     *
     * @return true 是英文，否则 false
     */
    private boolean isEnglishLanguage() {
        return TextUtils.equals(AppEnvironment.instance.getLang(), "en");
    }

    /**
     * Reads isEnglishFlag, so it must run after that flag is set. resid is passed to the callback
     * unchanged.
     */
    private void getUrlType(String url_en, String url_cn, int resid) {
        String url = isEnglishFlag ? url_en : url_cn;
        CyberverseService.getInstance().privacyRes(url, new PrivacyResCallback(this, resid));
    }

    @Override
    public void init() {
        nonetworkView = findViewById(R.id.no_network_view);
        ImageView mImgBack = findViewById(R.id.backbutton);
        mTitle = findViewById(R.id.tv_title);
        mHtmlView = findViewById(R.id.WV_Id);
        mHtmlView.setWebViewClient(new PrivacyWebViewClient(), true);
        mHtmlView.setWebChromeClient(new PrivacyChromeClient());
        // Same rule as the back key: step back in web history, and close only when there is no
        // history left.
        mImgBack.setOnClickListener(v -> {
            if (mHtmlView.canGoBack()) {
                mHtmlView.goBack();
            } else {
                finish();
            }
        });
    }

    private void noNetwork() {
        // The observer switches between the page and the no-network view. Each disconnect sets the
        // settings button listener again, which replaces the previous one.
        getLifecycle().addObserver(new NetworkListener(PrivacyActivity.this, connected -> {
            isConnected = connected;
            if (connected) {
                nonetworkView.setVisibility(View.GONE);
                mHtmlView.setVisibility(View.VISIBLE);
            } else {
                nonetworkView.setVisibility(View.VISIBLE);
                mHtmlView.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_message)).setText("网络未连接，点击设置网络");
                findViewById(R.id.btn_setnetwork).setOnClickListener(new ClickRepeat(v -> {
                    //跳转到网络设置页面
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }));
            }
        }));
    }

    /**
     * Returns 0 when there is no intent and USER_PRIVACY when the extra is missing.
     */
    private int getUserType() {
        int toType = 0;
        Intent intent = getIntent();
        if (intent != null) {
            SafeIntent safeIntent = new SafeIntent(intent);
            toType = safeIntent.getIntExtra("user_type", USER_PRIVACY);
        }

        return toType;
    }

    /**
     * Any type other than USER_CONTRACT selects the privacy keys. For example, 11 gives the user
     * protocol keys with wel_desc5, while 12 or 0 gives the privacy keys with wel_desc4.
     */
    public void getPrivacy(int type) {
        if (type == USER_CONTRACT) {
            getUrlType("cyberverse-userprotocolen", "cyberverse-userprotocolch", R.string.wel_desc5);
        } else {
            getUrlType("cyberverse-privacyen", "cyberverse-privacych", R.string.wel_desc4);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noNetwork();
        // Must be set before getPrivacy, because the request path reads this flag to choose the
        // English or Chinese key.
        isEnglishFlag = isEnglishLanguage();
        int useType = getUserType();
        String tag = TAG;
        LogBuilder.log("type value is : ", useType);
        if (useType == USER_CONTRACT) {
            getPrivacy(USER_CONTRACT);
        } else {
            getPrivacy(USER_PRIVACY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebViewUtil.clearWhenExitActivity(mHtmlView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while web history exists. Without history, default handling runs,
        // which normally closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mHtmlView.canGoBack()) {
            mHtmlView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
