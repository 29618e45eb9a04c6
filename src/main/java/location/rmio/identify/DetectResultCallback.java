/*
 * Receives detection results and stores the latest one on the client, replacing any earlier
 * result.
 */
package location.rmio.identify;

import android.util.Log;

import com.huawei.location.rmioidentify.RmIOIdentifyClient;
import com.huawei.location.rmioidentify.bean.DetectResult;

public class DetectResultCallback implements RmIOIdentifyClient.ModeDataCallback {
    public final RmIOIdentifyClient client;

    public DetectResultCallback(RmIOIdentifyClient client) {
        this.client = client;
    }

    @Override
    public void onDataCallback(DetectResult result) {
        // The result is logged before it is stored, so a null result would throw here and leave
        // the stored value unchanged.
        Log.d(RmIOIdentifyClient.TAG, "onDataCallback " + result.toString());
        client.gpsDetectResult = result;
    }
}
