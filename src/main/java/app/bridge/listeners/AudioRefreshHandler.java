/*
 * Redraws an AudioColumnView when it receives message 4660, the code BarRandomTask sends.
 */
package app.bridge.listeners;

import android.os.Handler;
import android.os.Message;

import com.huawei.hereto.ui.main.views.AudioColumnView;

public class AudioRefreshHandler extends Handler {
    public final AudioColumnView view;

    public AudioRefreshHandler(AudioColumnView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        if (msg.what == 4660) {
            view.invalidate();
        }
    }
}
