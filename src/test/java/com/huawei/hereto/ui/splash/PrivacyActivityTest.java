package com.huawei.hereto.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.hereto.R;
import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.http.services.ServiceAnswer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A document's page: asked of the server for its type and language, loaded over HTTPS only. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    private static PrivacyActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("user_type", type);
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    /** The next test's app reads its own environment, as a new process does. */
    @After
    public void endProcess() {
        AppEnvironment.instance.mContext = null;
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void loadsTheAgreementPageInTheDevicesLanguage() throws Exception {
        // a new process on this device: the app reads its environment, language included, at start
        endProcess();
        AppEnvironment.instance.init(RuntimeEnvironment.getApplication());
        PrivacyActivity privacy = start(PrivacyActivity.USER_CONTRACT);
        ServiceAnswer.idleUntil(() -> shadowOf(privacy.mHtmlView).getLastLoadedUrl() != null);

        assertEquals("https://127.0.0.1:18091/pages/agreement-ch.html", shadowOf(privacy.mHtmlView).getLastLoadedUrl());
        assertEquals(privacy.getString(R.string.wel_desc5), ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, privacy.mHtmlView.getVisibility());
    }

    @Test
    public void withoutNetworkTheNoNetworkViewShows() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // the system keeps its last connectivity broadcast for each new receiver
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        PrivacyActivity privacy = start(PrivacyActivity.USER_PRIVACY);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, privacy.nonetworkView.getVisibility());
        assertEquals(View.GONE, privacy.mHtmlView.getVisibility());
    }
}
