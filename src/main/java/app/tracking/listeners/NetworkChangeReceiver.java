/*
 * On each broadcast it receives, it re-checks whether a network is available and passes that
 * yes/no result to the network listener's callback.
 */
package app.tracking.listeners;

import android.content.Context;
import android.content.Intent;

import com.huawei.hereto.ui.main.NetworkListener;
import com.huawei.hereto.utils.SysUtil;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

public class NetworkChangeReceiver extends SafeBroadcastReceiver {

    public final NetworkListener networkListener;

    public NetworkChangeReceiver(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        // The state is queried fresh from the context rather than read from the intent's extras.
        boolean isConnected = SysUtil.isNetworkAvailable(context);
        networkListener.onNetworkChangedListener.onNetworkConnected(isConnected);
    }
}
