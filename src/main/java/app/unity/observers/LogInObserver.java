/*
 * Each onNext ignores its string and calls accountLogIn on the hub's logInListeners.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class LogInObserver extends BaseObserver<String>{
    public final UnityMessageHub messageHub;

    public LogInObserver(UnityMessageHub hub) {
        super();
        this.messageHub = hub;
    }

    @Override
    public void onNext(String s) {
        messageHub.logInListeners.accountLogIn();
    }
}
