/*
 * Fetches privacy notice info for UserGuideModel: success calls getScreen and, when a notice
 * exists, stores the first one and runs the update check; failure clears the notice and the update
 * flag.
 */
package app.bridge.callbacks;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.GetPrivacyResp;
import com.huawei.hereto.ui.main.viewmodels.UserGuideModel;

import java.util.List;

public class PrivacyCallback extends HttpRequestCallback {
    public final UserGuideModel viewModel;

    public PrivacyCallback(UserGuideModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.getMessage();
        viewModel.mPrivacyToast = null;
        viewModel.isPrivacyUpdate = false;
    }

    @Override
    public void onSuccess(Object o) {
        GetPrivacyResp getPrivacyResp = (GetPrivacyResp) o;
        viewModel.getScreen();

        if (getPrivacyResp != null) {
            List<GetPrivacyResp.ToastListBean>
                    toastList = getPrivacyResp.getToastList();
            // Only the first notice is kept; an empty or null list leaves any earlier
            // mPrivacyToast untouched and skips checkPrivacyUpdateStatus.
            if (toastList != null && toastList.size() > 0) {
                viewModel.mPrivacyToast = toastList.get(0);
                viewModel.checkPrivacyUpdateStatus();
            }
        }
    }
}
