// Stand-in for the HMS Core SDK's AvailableAdapter: whether the HMS Core app is on the device in a
// version the kit needs. Installing or updating it is not rebuilt: a resolution answers the same code.
package com.huawei.hms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AvailableAdapter {
    /** The HMS Core app's package. */
    static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    static final int SUCCESS = 0;

    static final int SERVICE_MISSING = 1;

    static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    /** Told the final code once a resolution is over. */
    public interface AvailableCallBack {
        void onComplete(int result);
    }

    private final int minVersion;

    private int result = SERVICE_MISSING;

    public AvailableAdapter(int minVersion) {
        this.minVersion = minVersion;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
            result = info.versionCode >= minVersion ? SUCCESS : SERVICE_VERSION_UPDATE_REQUIRED;
        } catch (PackageManager.NameNotFoundException e) {
            result = SERVICE_MISSING;
        }
        return result;
    }

    public boolean isUserResolvableError(int result) {
        return result == SERVICE_MISSING || result == SERVICE_VERSION_UPDATE_REQUIRED;
    }

    public void startResolution(Activity activity, AvailableCallBack callBack) {
        callBack.onComplete(result);
    }
}
