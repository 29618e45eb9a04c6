/*
 * Bridges UnityMessageHub start-up events to UnityViewModel: a resume marks it started and posts
 * that the camera is ready, while start does nothing.
 */
package app.bridge.callbacks;

import com.huawei.hereto.ui.main.unity.UnityMessageHub;
import com.huawei.hereto.ui.main.viewmodels.UnityViewModel;

public class UnityViewModelInitListener implements UnityMessageHub.UnityInitListeners {
    public final UnityViewModel viewModel;

    public UnityViewModelInitListener(UnityViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void unityResume() {
        viewModel.isUnityStarted = true;
        viewModel.isCameraReady.postValue(true);
    }

    @Override
    public void unityStart() {
    }
}
