/*
 * Finishes the guide fragment's activity when the close button is clicked, with the same result as
 * back on that screen.
 */
package app.fragment.listeners;

import android.view.View;

import com.huawei.hereto.ui.main.fragment.GuideFragment;

/**
 * 处理用户点击关闭按钮的逻辑
 */
public class GuideCloseClickListener implements View.OnClickListener {

    public final GuideFragment guideFragment;

    public GuideCloseClickListener(GuideFragment fragment) {
        guideFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        guideFragment.mActivity.finish();
    }
}
