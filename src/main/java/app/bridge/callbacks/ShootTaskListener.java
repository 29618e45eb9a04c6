/*
 * Records a finished shoot task's id and path on NavigateViewModel, then signals navigateShoot
 * with true.
 */
package app.bridge.callbacks;

import com.huawei.hereto.ui.main.unity.UnityMessageHub;
import com.huawei.hereto.ui.main.viewmodels.NavigateViewModel;

public class ShootTaskListener implements UnityMessageHub.ShootListeners {
    public final NavigateViewModel viewModel;

    public ShootTaskListener(NavigateViewModel mModel) {
        viewModel = mModel;
    }

    @Override
    public void taskComplete(int id, String path) {
        // Both fields are set before the post, so observers read the matching id and path.
        viewModel.mId = id;
        viewModel.mPath = path;
        viewModel.navigateShoot.postValue(true);
    }
}
