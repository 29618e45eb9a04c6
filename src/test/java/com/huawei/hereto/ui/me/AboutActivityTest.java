/*
 * Checks that AboutActivity shows the app version from AppEnvironment through the app_versions
 * string. Clicking each of its two document rows must open PrivacyActivity with that row's
 * user_type.
 */
package com.huawei.hereto.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.huawei.hereto.R;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.ui.splash.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About: the version, and the links to the user agreement and the privacy statement. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsTheVersionAndLinksToEachDocument() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals(about.getString(R.string.app_versions, AppEnvironment.instance.getPackageVersion()),
                ((TextView) about.findViewById(R.id.versions)).getText().toString());
        // The two arrays are parallel: a click on links[i] must start PrivacyActivity with
        // types[i].
        int[] links = {R.id.about_license, R.id.about_privacy};
        int[] types = {PrivacyActivity.USER_CONTRACT, PrivacyActivity.USER_PRIVACY};
        for (int i = 0; i < links.length; i++) {
            about.findViewById(links[i]).performClick();
            // getNextStartedActivity takes the oldest intent from the queue, so each pass sees the
            // intent its own click started.
            Intent started = shadowOf(about).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());
            // The default of 0 makes a missing user_type fail the comparison.
            assertEquals(types[i], started.getIntExtra("user_type", 0));
        }
    }
}
