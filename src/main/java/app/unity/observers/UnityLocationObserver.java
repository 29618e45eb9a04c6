/*
 * Each onNext ignores its string and passes the stored bounds to the hub's
 * unityLocationListeners.getUnityLocation in the order minLat, minLng, maxLat, maxLng, matching
 * the constructor's argument order.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class UnityLocationObserver extends BaseObserver<String> {
    public final UnityMessageHub messageHub;
    public final double minLat;
    public final double minLng;
    public final double maxLat;
    public final double maxLng;

    public UnityLocationObserver(UnityMessageHub hub, double minLat, double minLng, double maxLat, double maxLng) {
        super();
        this.messageHub = hub;
        this.minLat = minLat;
        this.minLng = minLng;
        this.maxLat = maxLat;
        this.maxLng = maxLng;
    }

    @Override
    public void onNext(String s) {
        messageHub.unityLocationListeners.getUnityLocation(minLat, minLng, maxLat, maxLng);
    }
}
