/*
 * Each onNext ignores its string and calls unityStart on the hub's unityInitListeners; unlike the
 * resume observer it leaves isUnityStarted unchanged.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class UnityStartObserver extends BaseObserver<String>{
    public final UnityMessageHub messageHub;

    public UnityStartObserver(UnityMessageHub hub){
        super();
        this.messageHub = hub;
    }

    @Override
    public void onNext(String s) {
        messageHub.unityInitListeners.unityStart();
    }
}
