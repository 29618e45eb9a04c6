/*
 * On each onNext, discards the emitted string and reports the index fixed at construction to the
 * hub's downloadCompletePanorma listener.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class DownloadCompleteObserver extends BaseObserver<String> {
    public final UnityMessageHub messageHub;
    public final int index;

    public DownloadCompleteObserver(UnityMessageHub hub, int index) {
        super();
        this.messageHub = hub;
        this.index = index;
    }

    @Override
    public void onNext(String s) {
        messageHub.downloadCompletePanorma.downloadCompletePanorma(index);
    }
}
