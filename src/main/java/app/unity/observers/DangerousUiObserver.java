/*
 * An observer that, on each emitted item, ignores the item and forwards the code and message given
 * at construction to the hub's alertDangerousListener.showDangerousUi.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class DangerousUiObserver extends BaseObserver<String> {
    public final UnityMessageHub messageHub;
    public final int code;
    public final String message;

    public DangerousUiObserver(UnityMessageHub hub, int code, String message) {
        super();
        this.messageHub = hub;
        this.code = code;
        this.message = message;
    }

    @Override
    public void onNext(String s) {
        messageHub.alertDangerousListener.showDangerousUi(code, message);
    }
}
