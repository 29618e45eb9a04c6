/*
 * On success, the first toast entry's content URL and the title resource fixed at construction go
 * to the activity's checkAndLoadUrl, which decides whether to load it.
 */
package app.common.ui.support.callback;

import com.huawei.hereto.http.HttpRequestCallback;
import com.huawei.hereto.http.model.GetPrivacyResp;
import com.huawei.hereto.ui.splash.PrivacyActivity;

import java.util.List;

/**
 * Loads the page of the privacy answer's first entry, under the given title.
 */
public class PrivacyResCallback extends HttpRequestCallback<GetPrivacyResp> {
    public final PrivacyActivity activity;
    public final int titleRes;

    public PrivacyResCallback(PrivacyActivity activity, int titleRes) {
        this.activity = activity;
        this.titleRes = titleRes;
    }

    @Override
    public void onSuccess(GetPrivacyResp data) {
        // A null answer and a null list both end as null, so one check covers them and nothing
        // loads; entries after the first are ignored.
        List<GetPrivacyResp.ToastListBean> toastList = data == null ? null : data.getToastList();
        if (toastList != null && !toastList.isEmpty()) {
            activity.checkAndLoadUrl(toastList.get(0).getContentUrl(), titleRes);
        }
    }
}
