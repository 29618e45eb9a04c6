/*
 * Forwards each content change it observes to the rotation callback held by the system properties
 * listener, with no details about the change.
 */
package app.tracking.listeners;

import android.database.ContentObserver;
import android.os.Handler;

import com.huawei.hereto.ui.main.SystemPropertiesListener;

public class RotationObserver extends ContentObserver {

    public final SystemPropertiesListener systemPropertiesListener;

    public RotationObserver(SystemPropertiesListener systemPropertiesListener, Handler handler) {
        super(handler);
        this.systemPropertiesListener = systemPropertiesListener;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The callback may be unset; a change arriving then is simply dropped.
        if (systemPropertiesListener.onRotationScreenListner != null){
            systemPropertiesListener.onRotationScreenListner.onRotationScreen();
        }
    }
}
