/*
 * Each onNext notifies the hub's unityInitListeners of a resume and then sets the hub's
 * isUnityStarted flag.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class UnityResumeObserver extends BaseObserver<String>{
    public final UnityMessageHub messageHub;

    public UnityResumeObserver(UnityMessageHub hub){
        super();
        this.messageHub = hub;
    }

    @Override
    public void onNext(String s) {
        // The listener runs before the flag is set, so during unityResume the hub's isUnityStarted
        // still holds its earlier value.
        messageHub.unityInitListeners.unityResume();
        messageHub.isUnityStarted = true;
    }
}
