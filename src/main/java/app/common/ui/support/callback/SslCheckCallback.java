package app.common.ui.support.callback;

import android.content.Context;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

import com.huawei.secure.android.common.ssl.WebViewSSLCheck;

/**
 * Goes on with the load only when the certificate check trusts the server, and cancels it otherwise.
 */
public class SslCheckCallback implements WebViewSSLCheck.Callback {
    public final WebViewClient client;
    public final SslErrorHandler handler;

    public SslCheckCallback(WebViewClient client, SslErrorHandler handler) {
        this.client = client;
        this.handler = handler;
    }

    @Override
    public void onProceed(Context context, String url) {
        handler.proceed();
    }

    @Override
    public void onCancel(Context context, String url) {
        handler.cancel();
    }
}
