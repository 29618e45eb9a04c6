/*
 * Checks whether HMS on the device meets the minimum version and reports the outcome through a
 * callback. checkAvailability queries an AvailableAdapter built with getMinVersion; a result of 0
 * goes straight to the callback. A user-resolvable error is passed to resolveAvailability, which
 * starts the adapter's resolution flow with the same callback. Any other code is handed to the
 * callback unchanged.
 */
package com.huawei.hms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.adapter.AvailableAdapter;
import com.huawei.hms.support.log.HMSLog;

public class HuaweiIdVersionChecker
{
  public static void checkAvailability(Activity activity, AvailableAdapter.AvailableCallBack callBack)
  {
    HMSLog.i("HuaweiIdVersionCheck", "====== HMSSDK version: 30003300 ======");
    Context applicationContext = activity.getApplicationContext();
    HMSLog.i("HuaweiIdVersionCheck", "check minVersion:" + getMinVersion());
    AvailableAdapter adapter = new AvailableAdapter(getMinVersion());
    // The application context is used for the query, while the activity itself is kept for a
    // possible resolution flow.
    int availability = adapter.isHuaweiMobileServicesAvailable(applicationContext);
    if (availability == 0)
    {
      callBack.onComplete(availability);
      return;
    }
    if (adapter.isUserResolvableError(availability))
    {
      resolveAvailability(activity, adapter, callBack);
      return;
    }
    callBack.onComplete(availability);
  }
  
  /**
   * Minimum required version, used both in the log line and to build the adapter.
   */
  public static int getMinVersion()
  {
    return 30000000;
  }
  
  public static void resolveAvailability(Activity activity, AvailableAdapter adapter, AvailableAdapter.AvailableCallBack callBack)
  {
    if (activity == null) {
      HMSLog.i("HuaweiIdVersionCheck", "null activity, could not start resolution intent");
    }
    adapter.startResolution(activity, callBack);
  }
}
