/*
 * Clickable, non-underlined text span that opens the privacy page and passes its user type as the
 * user_type extra. A click that comes within one second of the last accepted click is dropped.
 */
package com.huawei.hereto.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableSpanManager extends ClickableSpan {
    public long lastClickTime;
    public Context mContext;
    public int userType;

    public ClickableSpanManager(Context context, int ut) {
        mContext = context;
        userType = ut;
    }

    @Override
    public void onClick(View widget) {
        if (isFastClick()) {
            return;
        }
        initIntent(userType);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    /**
     * set intent an start activity
     *
     * @param ut user type
     */
    private void initIntent(final int ut) {
        Intent intent = new Intent(mContext, PrivacyActivity.class);
        intent.putExtra("user_type", ut);
        mContext.startActivity(intent);
    }

    /**
     * 判断是否快速点击
     *
     * @return true 表示快速点击
     */
    private boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // Only a click more than 1000 ms after the last accepted one passes and moves the
        // timestamp. For example, the first click passes because lastClickTime starts at 0, and a
        // second click 400 ms later is ignored.
        if ((curClickTime - lastClickTime) > 1000) {
            lastClickTime = curClickTime;
            return false;
        } else {
            return true;
        }

    }
}
