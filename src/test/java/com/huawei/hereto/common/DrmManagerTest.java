package com.huawei.hereto.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import app.tracking.listeners.UnityPlayerActivity;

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
import org.robolectric.RuntimeEnvironment;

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

    /** The client the SDK chose on this device before (V2: through HMS Core's DRM service). */
    private static void savedClient(int flag) {
        RuntimeEnvironment.getApplication().createDeviceProtectedStorageContext()
                .getSharedPreferences(SPUtil.FILE_NAME, Context.MODE_PRIVATE)
                .edit().putInt(HwDrm.CLIENT_FLAG_NAME, flag).commit();
    }

    @Test
    public void aRefusedLicenceGivesAnEmptyResultBeforeTheDataIsRead() throws Exception {
        savedClient(HwDrm.CLIENT_V2);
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
