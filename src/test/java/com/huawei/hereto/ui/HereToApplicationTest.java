/*
 * Starts the application once per test, after AppStart.newProcess has reset the process-wide
 * singletons. It then checks what start-up sets up and that start-up fetches the app config from
 * the local backend server. Because the application loads lazily, the getApplication call in the
 * test is what creates it, after the reset.
 */
package com.huawei.hereto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.huawei.hereto.common.AccountManager;
import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.AppStart;
import com.huawei.hereto.utils.hianalytics.HiAnalyticToolsManager;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** Application start-up. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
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

        // The terminal type comes from the device model read during start-up.
        assertEquals(Build.MODEL, AppEnvironment.instance.getTerminalType());
        assertTrue(AppEnvironment.instance.getApkUuid().length() > 0);
        assertNotNull(AccountManager.ACCOUNT_MANAGER.getSignInClient());
        assertNotNull(HiAnalyticToolsManager.manager.instance);
        // The config answer needs the api key from the app's AppGallery Connect settings.
        ServiceAnswer.idleUntil(() -> AppConfig.APP_CONFIG.getConfig() != null);
        // 4000 and the two modes are values in the server's config answer, so they show that the
        // fetched config was stored.
        assertEquals(4000, AppConfig.APP_CONFIG.getConfig().getBannerPlayDuration());
        assertEquals(2, AppConfig.APP_CONFIG.getConfig().getSupportModeList().size());
    }
}
