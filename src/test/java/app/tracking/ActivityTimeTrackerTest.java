/*
 * Drives MainActivity through several foreground sessions and reads the lengths the tracker
 * reports as analytics events with id "1002", taking each length from the MAP_TIME entry. The
 * tracker times sessions with the wall clock, so each session is lengthened by moving the
 * application's startTime back before the pause. Only sessions of three seconds or more are
 * expected in the report.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;

import app.tracking.listeners.UnityPlayerActivity;

import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.HereToApplication;
import com.huawei.hereto.ui.main.MainActivity;
import com.huawei.hereto.utils.hianalytics.HiAnalyticConstant;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each foreground session of the app reaches the analytics stand-in with its length. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTimeTrackerTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    private static List<String> sessions() {
        // Keeps only events with id "1002" and maps each one to its MAP_TIME value, in the order
        // the events were recorded.
        return HiAnalyticToolsManager.manager.instance.getEvents().stream().filter(e -> e.eventId.equals("1002"))
                .map(e -> e.data.get(HiAnalyticConstant.MAP_TIME)).collect(Collectors.toList());
    }

    @Test
    public void everySessionOfThreeSecondsOrMoreIsReported() {
        // a new process
        HereToApplication.activityCount = 0;
        UnityPlayerActivity.singletonUnityPlayerActivity = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HereToApplication app = (HereToApplication) controller.get().getApplication();
        controller.pause().stop();
        // Events already reported by the setup session are counted here, so the assertion looks
        // only at the three sessions below.
        List<String> before = sessions();

        // the tracker reads the wall clock, which a test cannot move: each session began earlier
        for (int seconds : new int[] {5, 4, 2}) {
            controller.restart().resume();
            // Moving startTime back by seconds * 1000 ms makes the session measure that long when
            // it stops; 5 and 4 seconds reach the threshold, 2 does not.
            app.startTime -= seconds * 1000;
            controller.pause().stop();
        }
        List<String> reported = sessions();
        assertEquals(Arrays.asList("5", "4"), reported.subList(before.size(), reported.size()));
    }
}
