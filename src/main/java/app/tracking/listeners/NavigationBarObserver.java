/*
 * Watches a global system setting and tells the navigation bar listener whether the bar is
 * minimized. Each change notification re-reads the setting from the listener's context, logs the
 * value and forwards the result.
 */
package app.tracking.listeners;

import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import common.util.text.builder.LogBuilder;

import com.huawei.hereto.ui.main.SystemPropertiesListener;

public class NavigationBarObserver extends ContentObserver {

    public final SystemPropertiesListener systemPropertiesListener;

    public NavigationBarObserver(SystemPropertiesListener systemPropertiesListener, Handler handler) {
        super(handler);
        this.systemPropertiesListener = systemPropertiesListener;
    }

    @Override
    public void onChange(boolean selfChange) {
        int sdk = Build.VERSION.SDK_INT;

        // If the setting is absent, the default of 0 makes it read as not minimized.
        int navigationMinimized = Settings.Global.getInt(systemPropertiesListener.context.getContentResolver(), "navigationbar_is_min", 0);
        LogBuilder.concat("onChange: ", navigationMinimized);

        // Only the exact value 1 counts as hidden; any other value reports the bar as shown.
        systemPropertiesListener.onNavigationBarListener.onNavigationBarHide(navigationMinimized == 1);
    }
}
