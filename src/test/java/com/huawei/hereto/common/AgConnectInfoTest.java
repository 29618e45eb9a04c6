/*
 * Compares AgConnectInfo's getters with the client section of the agconnect-services.json asset,
 * read from the running application. The API key is expected with a "Bearer " prefix, the app id
 * unchanged, and the package name equal to the application's own.
 */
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

/** The app's agconnect settings, read in the running app (as AppConfig.init does while it starts). */
@RunWith(RobolectricTestRunner.class)
public class AgConnectInfoTest {
    @Test
    public void readsTheApiKeyAndAppIdOfTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AgConnectInfo info = new AgConnectInfo();
        JSONObject client;
        try (InputStream in = app.getAssets().open("agconnect-services.json")) {
            // The \A delimiter makes the Scanner return the whole stream as a single token.
            client = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("client");
        }

        assertEquals("Bearer " + client.getString("api_key"), info.getApiKey());
        assertEquals(client.getString("app_id"), info.getApplicationId());
        assertEquals(app.getPackageName(), info.getPackageName());
    }
}
