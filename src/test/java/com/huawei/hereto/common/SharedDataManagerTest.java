/*
 * Checks SharedDataManager against an empty store: the introduction shows, the privacy version is
 * empty, the audio position is 0 and mobile network is off. It then reads back each value the
 * setters stored.
 */
package com.huawei.hereto.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's stored settings: defaults on a fresh install, then the values kept. */
@RunWith(RobolectricTestRunner.class)
public class SharedDataManagerTest {
    @Test
    public void aFreshInstallShowsTheIntroductionUntilThisVersionIsRecorded() {
        SharedDataManager data = new SharedDataManager();
        data.init(RuntimeEnvironment.getApplication());

        assertTrue(data.isShowIntroduction());
        assertEquals("", data.getPrivacyVersion());
        // A key with no stored position reads as 0.
        assertEquals(0, data.getLastAudioPlayPosition("intro-audio"));
        assertFalse(data.isMobileNet());

        // Recording the current package version code as the previous code is what turns
        // isShowIntroduction to false below.
        data.setPreviousCode(AppEnvironment.instance.getPackageVersionCode());
        data.setPrivacyVersion("3");
        data.setCurrentAudioPlayPosition("intro-audio", 4200);
        data.setMobileNetStatus(true);

        assertFalse(data.isShowIntroduction());
        assertEquals("3", data.getPrivacyVersion());
        assertEquals(4200, data.getLastAudioPlayPosition("intro-audio"));
        assertTrue(data.isMobileNet());
    }
}
