/*
 * When run, posts false to the navigate view model's shoot flag and hides the navigation motion
 * layout. postValue may come from any thread, but setVisibility must run on the main thread.
 */
package app.fragment.listeners;

import android.view.View;

import com.huawei.hereto.ui.main.fragment.NavigateFragment;

public class NavigateHideRunnable implements Runnable {
    public final NavigateFragment fragment;

    public NavigateHideRunnable(NavigateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mNavigateViewModel.getNavigateShoot().postValue(false);
        fragment.mNavigationMotionLayout.setVisibility(View.GONE);
    }
}
