/*
 * Dispatches the client's control messages on the given looper. Message 101 starts the provider
 * and 109 stops it, 102 is accepted and dropped, 105 schedules a delayed 106, and 106 restarts GPS
 * satellite detection. Other codes are ignored.
 */
package location.rmio.identify;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.huawei.location.rmioidentify.RmIOIdentifyClient;

public class IdentifyClientHandler extends Handler {
    public final RmIOIdentifyClient client;

    public IdentifyClientHandler(RmIOIdentifyClient client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 101:
                client.startProvider();
                break;
            case 102:
                break;
            case 105:
                // 在上传间隔前 3 秒重新启动 GPS
                Message msg = Message.obtain();
                msg.what = 106;
                // The restart fires 3000 ms before the upload interval ends, so an interval of
                // 10000 ms posts 106 after 7000 ms. At 3000 ms or less, nothing is posted and GPS
                // is not restarted this way.
                if(client.uploadInterval > 3000) {
                    client.mHandler.sendMessageDelayed(msg, client.uploadInterval - 3000);
                }
                break;
            case 106:
                // With no satellite mode set, 106 does nothing. Otherwise temp data is reset, the
                // indoor sleep confidence is applied before start, and both flags are cleared.
                if(client.gpsSatelliteMode != null) {
                    Log.d(RmIOIdentifyClient.TAG, "IOPOWERCONTROL gps start");
                    client.gpsSatelliteMode.initTempData(true, false);
                    client.gpsSatelliteMode.setIodectectConfidence(client.INDOOR_SLEEP_CONFIDENCE);
                    client.gpsSatelliteMode.start();
                    client.isFirstStartGPS = false;
                    client.isStopGPS = false;
                }

                break;
            case 109:
                client.stopProvider();
                break;
            default:
                break;
        }

    }
}
