// Stand-in for the HMS Core SDK's ClientSettings: who a kit client speaks for (app package, kit API).
package com.huawei.hms.common.internal;

public class ClientSettings {
    public final String clientPackageName;

    public final String apiName;

    public ClientSettings(String clientPackageName, String apiName) {
        this.clientPackageName = clientPackageName;
        this.apiName = apiName;
    }
}
