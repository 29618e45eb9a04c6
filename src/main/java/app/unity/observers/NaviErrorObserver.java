/*
 * Each onNext ignores its string and passes the error code given at construction to the hub's
 * naviErrorListeners.navigateError.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class NaviErrorObserver extends BaseObserver<String> {
    public final UnityMessageHub messageHub;
    public final int errorCode;

    public NaviErrorObserver(UnityMessageHub hub, int errorCode) {
        super();
        this.messageHub = hub;
        this.errorCode = errorCode;
    }

    @Override
    public void onNext(String s) {
        messageHub.naviErrorListeners.navigateError(errorCode);
    }
}
