package com.huawei.hereto.ui;

import static com.huawei.hereto.ui.main.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.huawei.hereto.common.AccountManager;
import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.AppStart;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;
import com.huawei.hianalytics.process.HiAnalyticsInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** Application start-up, and the foreground sessions it reports. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = "app.tracking") // its clock is the looper's
public class HereToApplicationTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    @Before
    public void setUp() {
        AppStart.newProcess();
    }

    @Test
    public void startUpSetsUpTheAppAndFetchesItsConfigFromTheServer() throws Exception {
        RuntimeEnvironment.getApplication();

        assertEquals(Build.MODEL, AppEnvironment.instance.getTerminalType());
        assertTrue(AppEnvironment.instance.getApkUuid().length() > 0);
        assertNotNull(AccountManager.ACCOUNT_MANAGER.getSignInClient());
        assertNotNull(HiAnalyticToolsManager.manager.instance);
        // The config answer needs the api key from the app's AppGallery Connect settings.
        ServiceAnswer.idleUntil(() -> AppConfig.APP_CONFIG.getConfig() != null);
        assertEquals(4000, AppConfig.APP_CONFIG.getConfig().getBannerPlayDuration());
        assertEquals(2, AppConfig.APP_CONFIG.getConfig().getSupportModeList().size());
    }

    @Test
    public void everyForegroundSessionOfThreeSecondsOrMoreIsReported() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create().start();
        idle(4000);
        screen.stop();
        screen.restart();
        idle(2000);
        screen.stop();
        screen.restart();
        idle(5000);
        screen.stop();

        List<String> seconds = new ArrayList<>();
        for (HiAnalyticsInstance.Event event : HiAnalyticToolsManager.manager.instance.getEvents()) {
            if (event.eventId.equals("1002")) {
                seconds.add(event.data.get("time"));
            }
        }
        assertEquals(Arrays.asList("4", "5"), seconds);
    }
}
