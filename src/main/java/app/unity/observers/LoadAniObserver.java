/*
 * Each onNext ignores its string and asks the hub's loadAniListener to run loadUnityResAni with
 * the index stored at construction.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class LoadAniObserver extends BaseObserver<String> {
    public final UnityMessageHub messageHub;
    public final int index;

    public LoadAniObserver(UnityMessageHub hub, int index) {
        super();
        this.messageHub = hub;
        this.index = index;
    }

    @Override
    public void onNext(String s) {
        messageHub.loadAniListener.loadUnityResAni(index);
    }
}
