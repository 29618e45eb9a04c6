/*
 * Moves from the guide to the home screen after a 100 ms delay, saving the guide version first
 * when a guide model exists.
 */
package app.fragment.listeners;

import android.os.Handler;
import android.view.View;

import androidx.navigation.Navigation;

import com.huawei.hereto.R;
import com.huawei.hereto.ui.main.fragment.GuideFragment;

/**
 * 处理用户点击完成按钮的逻辑
 */
public class GuideNextClickListener implements View.OnClickListener {

    public final GuideFragment guideFragment;

    public GuideNextClickListener(GuideFragment fragment) {
        guideFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Removing the listener first keeps repeated taps during the delay from scheduling a
        // second save and navigation.
        guideFragment.btnNextStep.setOnClickListener(null);
        // A Handler made without a Looper uses the current thread's Looper, here the UI thread
        // that delivered the click.
        new Handler().postDelayed(() -> {
            if (guideFragment.guideModel != null) {
                guideFragment.guideModel.saveGuideVersion();
            }
            Navigation.findNavController(guideFragment.mActivity,
                    R.id.nav_host_fragment).navigate(R.id.action_guideFragment_to_homeFragment);
        }, 100);
    }
}
