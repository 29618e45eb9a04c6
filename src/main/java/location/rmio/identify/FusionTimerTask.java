/*
 * Timer task that fuses the client's results and then, if a listener is set, reports the fused
 * status and confidence to it.
 */
package location.rmio.identify;

import android.os.Bundle;
import android.util.Log;

import com.huawei.location.rmioidentify.RmIOIdentifyClient;

import java.util.TimerTask;

public class FusionTimerTask extends TimerTask {
    public final RmIOIdentifyClient client;

    public FusionTimerTask(RmIOIdentifyClient client) {
        super();
        this.client = client;
    }

    @Override
    public void run() {
        // Fusion runs on every tick, even when no listener is set.
        client.fusionResult();
        if(client.rmIOIdentifyListener != null) {
            // 将内部状态映射为回调的结果码
            int statusCode;
            // Maps status -1 to 0, 0 to 2 and 2 to 1; any other status also gives 0.
            switch (client.finallStatus) {
                case -1:
                    statusCode = 0;
                    break;
                case 0:
                    statusCode = 2;
                    break;
                case 2:
                    statusCode = 1;
                    break;
                default:
                    statusCode = 0;
                    break;
            }

            // Confidence becomes a rounded percentage: 0.876 times 100 is 87.6, which rounds to
            // 88. The same value is logged and passed on, with a first argument of 0 and an empty
            // Bundle.
            Log.d(RmIOIdentifyClient.TAG, "onIOStatusChanged result = " + statusCode + " , " + (int)(Math.round(client.finalConfidence * 100.0)));
            client.rmIOIdentifyListener.onIOStatusChanged(0, statusCode, (int)(Math.round(client.finalConfidence * 100.0)), new Bundle());
        }
    }
}
