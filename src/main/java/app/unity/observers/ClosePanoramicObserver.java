/*
 * An observer whose onNext ignores the emitted string and tells the hub's closePanoramicEperience
 * listener to close the panoramic state for the index captured at construction.
 */
package app.unity.observers;

import com.huawei.hereto.http.BaseObserver;
import com.huawei.hereto.ui.main.unity.UnityMessageHub;

public class ClosePanoramicObserver extends BaseObserver<String> {
    public final UnityMessageHub messageHub;
    public final int index;

    public ClosePanoramicObserver(UnityMessageHub hub, int index) {
        super();
        this.messageHub = hub;
        this.index = index;
    }

    @Override
    public void onNext(String s) {
        messageHub.closePanoramicEperience.closePanoramicState(index);
    }
}
