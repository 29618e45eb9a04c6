package com.huawei.hereto.ui.views;

import android.view.View;

// Forwards a click only if at least `times` ms have passed since the last forwarded one.
public class ClickRepeat implements View.OnClickListener {

    public long lastClick = 0;
    public long times = 1000;

    public View.OnClickListener clickListener;

    public ClickRepeat(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClick < times)    {
            return;
        }
        clickListener.onClick(v);
        // Stamped only after the wrapped listener returns, so the window counts from when that
        // handler finishes.
        lastClick = System.currentTimeMillis();
    }
}
