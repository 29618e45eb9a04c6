/*
 * Each onNext ignores its string and calls navigateInterrupt on the hub's naviListeners, the same
 * field that receives navigation completion.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class NaviInterruptObserver extends BaseObserver<String> {
    public final UnityMessageHub messageHub;

    public NaviInterruptObserver(UnityMessageHub hub) {
        super();
        this.messageHub = hub;
    }

    @Override
    public void onNext(String s) {
        messageHub.naviListeners.navigateInterrupt();
    }
}
