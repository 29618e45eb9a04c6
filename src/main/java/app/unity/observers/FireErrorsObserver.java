/*
 * Forwards the error code captured at construction to the hub's errorListeners.fireErrors each
 * time onNext runs; the emitted string is not used.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class FireErrorsObserver extends BaseObserver<String> {
    public final UnityMessageHub messageHub;
    public final int code;

    public FireErrorsObserver(UnityMessageHub hub, int code) {
        super();
        this.messageHub = hub;
        this.code = code;
    }

    @Override
    public void onNext(String s) {
        messageHub.errorListeners.fireErrors(code);
    }
}
