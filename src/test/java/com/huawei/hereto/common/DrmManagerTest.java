package com.huawei.hereto.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.tracking.listeners.UnityPlayerActivity;

import com.huawei.hereto.engine.Device;
import com.huawei.hereto.engine.EngineExample;
import com.huawei.hereto.http.services.ServiceAnswer;
import com.huawei.hereto.ui.main.MainActivity;
import com.huawei.hms.support.api.litedrm.HmsLiteDrm;
import com.huawei.wisesecurity.drm.baselibrary.util.SPUtil;
import com.huawei.wisesecurity.drmclientsdk.HwDrm;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The engine's decrypt call: DrmManager over the DRM SDK, with the licence server that refuses. */
@RunWith(RobolectricTestRunner.class)
public class DrmManagerTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    private EngineExample engine;

    @Before
    public void setUp() {
        // a new process: no engine host, DRM manager or SDK client yet
        UnityPlayerActivity.singletonUnityPlayerActivity = null;
        DrmManager.drmManager = null;
        HwDrm.drmClientV1 = null;
        HwDrm.drmClientV2 = null;
        HmsLiteDrm.drmClient = null;
        SPUtil.sSharedPreferences = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        engine = new EngineExample();
    }

    /**
     * On the supported phone a first start picks V2 from the EMUI level. The test runs in a sandbox of
     * its own (Robolectric keeps one per configuration), so that the SDK reads this phone's level anew,
     * as a new process on it does.
     */
    @Test
    @Config(instrumentedPackages = "com.huawei.wisesecurity.drmclientsdk.v2.android")
    public void aRefusedLicenceGivesAnEmptyResultBeforeTheDataIsRead() throws Exception {
        Device.supported("ANA-AL00", "2.10.0");
        // purge, local lookup, licence request and the POST to key/info, which refuses
        assertArrayEquals(new byte[0], engine.decrypt(new byte[48], "panorama-key-1"));
        // shorter than an IV: the refusal comes first
        assertArrayEquals(new byte[0], engine.decrypt(new byte[5], "panorama-key-1"));
    }

    @Test
    public void aClientThatFailedToBuildLeavesNoneAndTheCallThrows() {
        // no saved client and no EMUI: V1 is chosen and cannot start
        assertThrows(NullPointerException.class, () -> engine.decrypt(new byte[48], "panorama-key-1"));
        assertNull(DrmManager.drmManager.hwDrmClient);
    }
}
