/*
 * Receives a string value and uses it to decide whether the out-of-area web view asks its parents
 * not to intercept touch events. Both steps go through requestDisallowInterceptTouchEvent on
 * mWebView.
 */
package app.fragment.listeners;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.ui.main.fragment.OutOfAreaFragment;

public class OutOfAreaWebValueCallback implements ValueCallback<String> {
    public final OutOfAreaFragment fragment;

    public OutOfAreaWebValueCallback(OutOfAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(String value) {
        LogBuilder.joinString("onReceiveValue:", value);
        LogBuilder.startBuilder("mWebView.canScrollVertically(-1)： ").append(fragment.mWebView.canScrollVertically(-1)).toString();
        // A non-empty value other than the literal "null" is used directly. Any value containing
        // "true" disallows interception, and anything else allows it. Example: "true" disallows
        // and "false" allows.
        if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
            boolean canScroll = false;
            if (!TextUtils.isEmpty(value) && !value.contains("true")) {
                canScroll = false;
            } else {
                canScroll = true;
            }
            String message = "WebPageContent.canScrollUp： " + canScroll;
            fragment.mWebView.requestDisallowInterceptTouchEvent(canScroll);
        } else {
            // With no usable value, it falls back to whether the web view can still scroll upward
            // (direction -1).
            fragment.mWebView.requestDisallowInterceptTouchEvent(fragment.mWebView.canScrollVertically(-1));
        }
    }
}
