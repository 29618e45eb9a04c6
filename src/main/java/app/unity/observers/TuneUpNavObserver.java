/*
 * Each onNext ignores its string and passes the query plus the pitch, yaw and zoom values captured
 * at construction, in that order, to the hub's tuneUpNavListeners.tuneUpNavigate.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class TuneUpNavObserver extends BaseObserver<String> {
    public final UnityMessageHub messageHub;
    public final String query;
    public final double pitch;
    public final double yaw;
    public final double zoom;

    public TuneUpNavObserver(UnityMessageHub hub, String query, double pitch, double yaw, double zoom) {
        super();
        this.messageHub = hub;
        this.query = query;
        this.pitch = pitch;
        this.yaw = yaw;
        this.zoom = zoom;
    }

    @Override
    public void onNext(String s) {
        messageHub.tuneUpNavListeners.tuneUpNavigate(query, pitch, yaw, zoom);
    }
}
