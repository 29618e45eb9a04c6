package ips.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import com.huawei.ips.HwIpsManager;

/**
 * receives the connect and disconnect callbacks of the service
 */
public class IpsServiceConnection implements ServiceConnection {
	public final HwIpsManager manager;

	public IpsServiceConnection(HwIpsManager args){
		manager=args;
	}
	/**
	 * override method of onServiceConnected.
	 * @param name ComponentName
	 * @param binder IBinder
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// A null binder leaves the manager's fields unchanged.
		if (binder == null) {
			return;
		}
		// mBinder and isBinded are assigned before mMessenger exists.
		manager.mBinder = binder;
		manager.isBinded = true;
		manager.mMessenger = new Messenger(binder);
		Log.d(HwIpsManager.TAG, "Service is connected!");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Only logs; mBinder, isBinded and mMessenger keep their last values.
		Log.d(HwIpsManager.TAG, "LBS Connection is Disconnected.");
	}
}
