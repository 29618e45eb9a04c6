/*
 * Supplies server addresses: the analytics and scan URLs come from the properties file, while the
 * base HTTP address is resolved through GRS. getBaseHttpAddress builds the GRS base info lazily,
 * initializes the GRS SDK with it and the app context, then queries the URL synchronously.
 */
package com.huawei.hereto.http;

import com.huawei.hereto.common.AppEnvironment;
import com.huawei.hereto.utils.PropertiesUtil;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;

import java.util.Locale;

public class ServerConfigure {

    /**
     * 接口环境标记
     */
    public static final int ENV_TEST = 0;
    public static final int ENV_OFFICIAL = 1;
    public static ServerConfigure instance = new ServerConfigure();

    public GrsBaseInfo hmsGrsInfo;

    public static ServerConfigure getInstance() {
        return instance;
    }

    public void init() {
    }

    private void initGrsBaseInfo() {
        if (hmsGrsInfo == null) {
            hmsGrsInfo = new GrsBaseInfo();
            String homeCountry = AppEnvironment.instance.getHomeCountry();
            hmsGrsInfo.setAppName("hereto");
            // The service country is set only for a known home country, upper-cased in the English
            // locale, so "cn" becomes "CN"; null, empty or "UNKNOWN" leave it unset.
            if (homeCountry != null && !homeCountry.isEmpty() && !"UNKNOWN".equals(homeCountry)) {
                hmsGrsInfo.setSerCountry(homeCountry.toUpperCase(Locale.ENGLISH));
            }
        }
    }

    public String getAnalyticsCollectUrl() {
        return PropertiesUtil.getValue("OFFICIAL_ANALYTICS_COLLECT_URL");
    }

    public String getBaseHttpAddress() {
        initGrsBaseInfo();
        GrsApi.grsSdkInit(AppEnvironment.instance.getContext(), hmsGrsInfo);
        return GrsApi.synGetGrsUrl("com.huawei.cloud.poi", "ROOT");
    }

    public String getScanBaseAddress() {
        return PropertiesUtil.getValue("OFFICIAL_SCAN_BASE_URL");
    }
}
