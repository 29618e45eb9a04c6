/*
 * Each onNext ignores its string and calls navigateComplete on the hub's naviListeners.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class NaviCompleteObserver extends BaseObserver<String>{
    public final UnityMessageHub messageHub;

    public NaviCompleteObserver(UnityMessageHub hub) {
        super();
        this.messageHub = hub;
    }

    @Override
    public void onNext(String s) {
        messageHub.naviListeners.navigateComplete();
    }
}
