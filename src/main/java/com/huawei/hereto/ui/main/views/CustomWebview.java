package com.huawei.hereto.ui.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The out-of-area screen's web view, declared in its layout.
 */
public class CustomWebview extends WebView {

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
