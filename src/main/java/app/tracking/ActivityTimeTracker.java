/*
 * Measures how long the app stays in the foreground and reports each foreground span as a timed
 * analytics event. It counts activities that are started but not yet stopped in a static counter
 * on HereToApplication, shared by every activity. A count going from 0 to 1 records the start
 * time, and a count going back to 0 records the end time. The duration is then sent in whole
 * seconds.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hereto.ui.HereToApplication;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

public class ActivityTimeTracker implements Application.ActivityLifecycleCallbacks {

    public final HereToApplication application;

    public ActivityTimeTracker(HereToApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The first start of a span sets the start time; later starts only raise the count.
        HereToApplication.activityCount++;
        if (HereToApplication.activityCount == 1) {
            application.startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        HereToApplication.activityCount--;
        if (HereToApplication.activityCount == 0) {

            application.endTime = System.currentTimeMillis();

            // The result is truncated to whole seconds, so 7500 ms gives 7 and 2999 ms gives 2,
            // which the next check drops.
            int duration = (int) (application.endTime - application.startTime) / 1000;

            // sessions shorter than 3 seconds are not reported
            if (duration < 3) {
                return;
            }

            final HiAnalyticToolsManager hiAnalytics = HiAnalyticToolsManager.manager;

            // The duration goes out as a decimal string under event id "1002".
            hiAnalytics.setTimeEvent("1002", String.valueOf(duration));

        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
