/*
 * Each onNext ignores its string and reports the in-area flag fixed at construction to the hub's
 * serviceAreaStatusListeners, so one instance always reports the same status.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class ServiceAreaStatusObserver extends BaseObserver<String> {
    public final UnityMessageHub messageHub;
    public final boolean inArea;

    public ServiceAreaStatusObserver(UnityMessageHub hub, boolean inArea) {
        super();
        this.messageHub = hub;
        this.inArea = inArea;
    }

    @Override
    public void onNext(String s) {
        messageHub.serviceAreaStatusListeners.serviceAreaStatus(inArea);
    }
}
