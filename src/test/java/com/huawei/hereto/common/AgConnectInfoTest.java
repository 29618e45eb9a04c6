package com.huawei.hereto.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's agconnect settings, read while the Application starts (as HereToApplication.onCreate does). */
@RunWith(RobolectricTestRunner.class)
// an Application that reads the settings in onCreate, until ui.HereToApplication compiles
@Config(application = AgConnectInfoTest.StartingApplication.class)
public class AgConnectInfoTest {
    public static class StartingApplication extends Application {
        AgConnectInfo info;

        @Override
        public void onCreate() {
            super.onCreate();
            info = new AgConnectInfo();
        }
    }

    @Test
    public void readsTheApiKeyAndAppIdWhileTheApplicationStarts() throws Exception {
        StartingApplication app = (StartingApplication) RuntimeEnvironment.getApplication();
        JSONObject client;
        try (InputStream in = app.getAssets().open("agconnect-services.json")) {
            client = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("client");
        }

        assertEquals("Bearer " + client.getString("api_key"), app.info.getApiKey());
        assertEquals(client.getString("app_id"), app.info.getApplicationId());
        assertEquals(app.getPackageName(), app.info.getPackageName());
    }
}
