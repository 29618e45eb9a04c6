/*
 * Each onNext ignores its string and calls startPanorma on the hub's startPanorama listener.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class StartPanoramaObserver extends BaseObserver<String> {
    public final UnityMessageHub messageHub;

    public StartPanoramaObserver(UnityMessageHub hub){
        super();
        this.messageHub = hub;
    }

    @Override
    public void onNext(String s) {
        messageHub.startPanorama.startPanorma();
    }
}
