/*
 * Receives record-button events from the video control view on the navigation screen. Only a short
 * tap has an effect: it takes a single photo through AndroidUnityBridge.
 */
package app.fragment.listeners;

import com.huawei.hereto.ui.main.fragment.NavigateFragment;
import com.huawei.hereto.ui.main.unity.AndroidUnityBridge;
import com.huawei.hereto.ui.main.views.VideoControlView;
import com.huawei.hereto.utils.HereToPermsUtils;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

public class NavigateRecordListener implements VideoControlView.OnRecordListener {
    public final NavigateFragment fragment;

    public NavigateRecordListener(NavigateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getRecordPermission() {

    }

    @Override
    public void onRecordStartClick() {
    }

    @Override
    public void onShortClick() {
        // takePhoto acts as a one-shot latch. It is cleared before anything else, so further taps
        // do nothing while it stays false, and product event 1030 is recorded once per accepted
        // tap.
        if (fragment.takePhoto) {
            fragment.takePhoto = false;
            HiAnalyticToolsManager.manager.setProductEvent("1030");
            // With the photo permissions already held, the bridge shoots immediately. Otherwise
            // they are requested with request code 1, and no photo is taken on this tap.
            if (HereToPermsUtils.isPermissions(fragment.mActivity, fragment.mPhotoPermissions)) {
                AndroidUnityBridge.getInstance().shootPhoto(0, 0);
            } else {
                fragment.requestPermissions(fragment.mPhotoPermissions, 1);
            }
        }
    }

    @Override
    public void onFinish(int time) {

    }
}
