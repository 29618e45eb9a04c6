/*
 * Checks that the API key sent to the backend comes from the app's AppGallery Connect settings,
 * and that the backend answers a key that does not match its own with HTTP 401. The test
 * application replaces its assets with a temporary APK. That APK holds the project's real
 * service.properties, so the backend address is unchanged, and an agconnect-services.json carrying
 * a different key. The test then reads the key through AppConfig and sends a POI search with it.
 */
package com.huawei.hereto.http.services;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetManager;

import com.huawei.hereto.common.AppConfig;
import com.huawei.hereto.http.model.QueryPoiListResp;
import com.huawei.hereto.http.model.QueryPoiReq;
import com.huawei.hereto.ui.HereToApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

/** An app whose settings carry another API key than the backend's is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CyberverseServiceKeyTest.OtherKeyApplication.class)
public class CyberverseServiceKeyTest {
    @ClassRule
    public static final ServiceAnswer.Backend BACKEND = new ServiceAnswer.Backend();

    /** The app with its assets, but agconnect-services.json naming another key. */
    public static class OtherKeyApplication extends HereToApplication {
        /**
         * Built on the first getAssets call and reused after that, so the APK is written only once
         * per application.
         */
        private AssetManager assets;

        @Override
        public AssetManager getAssets() {
            if (assets == null) {
                try {
                    // Assets are read from an APK path, so both files go into a zip under assets/,
                    // and deleteOnExit removes the file when the JVM ends.
                    File apk = File.createTempFile("other-key", ".apk");
                    apk.deleteOnExit();
                    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                        zip.putNextEntry(new ZipEntry("assets/service.properties"));
                        zip.write(Files.readAllBytes(Paths.get("src/main/assets/service.properties")));
                        zip.putNextEntry(new ZipEntry("assets/agconnect-services.json"));
                        zip.write("{\"client\":{\"api_key\":\"another-key\"}}".getBytes(StandardCharsets.UTF_8));
                    }
                    assets = new AssetManager();
                    assets.addAssetPath(apk.getPath());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return assets;
        }
    }

    @Test
    public void aCallWithAnotherKeyIsRefusedWith401() throws Exception {
        // AppConfig puts "Bearer " before the key from the settings, as this assertion shows. The
        // assertion fails if the overridden assets were not the ones read.
        assertEquals("Bearer another-key", AppConfig.APP_CONFIG.getApiKey());

        ServiceAnswer<QueryPoiListResp> answer = new ServiceAnswer<>();
        CyberverseService.getInstance().queryAroundPoi(AppConfig.APP_CONFIG.getApiKey(),
                new QueryPoiReq(0, 121.4752, 31.2305, ""), answer);

        // The refusal arrives through onError, so error holds a retrofit HttpException with status
        // 401. A success would leave error null, and code() would then throw a
        // NullPointerException.
        assertEquals(401, ((HttpException) answer.await().error).code());
    }
}
