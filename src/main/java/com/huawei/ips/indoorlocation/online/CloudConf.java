/*
 * Holds cloud-positioning settings in static fields: IndoorLocationManager overwrites the URL and
 * app id on each accepted request, and the getters return the latest values. Constants fix the
 * HTTP method, buffer size and compression flags.
 */
package com.huawei.ips.indoorlocation.online;

public class CloudConf {
    public static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    public static final int EOF = -1;

    public static final String HTTPMETHOD = "POST";

    public static final boolean LOCATION_ISCOMPRESSED = true;

    public static final boolean TILELIST_ISCOMPRESSED = false;

    public static String appID = "YOUR_APP_ID";

    public static String ipsCloudUrl = "";

    public static String getAppID() {
        return appID;
    }

    public static String getIpsCloudUrl() {
        return ipsCloudUrl;
    }

    public static void setAppID(String token) {
        appID = token;
    }

    public static void setIpsCloudUrl(String serveruri) {
        ipsCloudUrl = serveruri;
    }
}
