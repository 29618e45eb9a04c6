// Stand-in for the GRS SDK's GrsBaseInfo: who asks for service addresses (app, service country). The
// stand-in GrsApi has one route for every app and country, so neither is kept.
package com.huawei.hms.framework.network.grs;

public class GrsBaseInfo {
    public void setAppName(String appName) {
    }

    public void setSerCountry(String serCountry) {
    }
}
