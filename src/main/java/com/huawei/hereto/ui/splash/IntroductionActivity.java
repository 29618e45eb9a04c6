/*
 * Shows the guide screen in intro mode by filling the whole content area with a GuideFragment. On
 * a fresh start the fragment is added. After recreation the fragment manager restores it, so only
 * its entry mode is set again.
 */
package com.huawei.hereto.ui.splash;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.huawei.hereto.ui.main.fragment.GuideFragment;

public class IntroductionActivity extends AppCompatActivity {
    private void setNavigationBarStatusBarTranslucent() {
        // Replaces all system UI visibility flags with the light status bar flag, so status bar
        // icons are drawn dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarStatusBarTranslucent();
        GuideFragment guideFragment = new GuideFragment(GuideFragment.FUNCTION_INTRRO);
        // Adding the fragment again on restore would stack a second fragment over the restored
        // one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, guideFragment)
                    .commit();
        } else {
            // The restored fragment was re-created through the empty constructor, in guide mode.
            Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (restored instanceof GuideFragment) {
                ((GuideFragment) restored).entryTag = GuideFragment.FUNCTION_INTRRO;
            }
        }
    }
}
