/*
 * Checks URLs against host allowlists and formats distances. The two hosts are read from
 * service.properties through PropertiesUtil when the class loads, and BAIDU_MAP_HOST is added for
 * the second list.
 */
package com.huawei.hereto.utils;

import common.util.text.builder.LogBuilder;

import com.huawei.secure.android.common.webview.UriUtil;

import java.text.DecimalFormat;

public class MyUtils extends BaseUtils{
    public static boolean checkUrl(String paramString) {
        LogBuilder.concat("inputDomain " , paramString);
        return UriUtil.isUrlHostInWhitelist(paramString, whiteList);
    }

    public static boolean checkUrlBaidu(String paramString) {
        LogBuilder.concat("inputDomain " , paramString);
        return UriUtil.isUrlHostInWhitelist(paramString, whiteListAndBaidu);
    }

    public static final String BAIDU_MAP_HOST = "map.baidu.com";

    public static final String TEST_HOST_BASE_URL = PropertiesUtil.getValue("TEST_HOST_BASE_URL");
    public static final String OFFICIAL_BASE_URL_HOST = PropertiesUtil.getValue("OFFICIAL_BASE_URL_HOST");
    /**
     * Static fields initialise in textual order, so both hosts are read before these arrays are
     * built; a missing key puts "" in the list.
     */
    public static final String[] whiteList = {TEST_HOST_BASE_URL, OFFICIAL_BASE_URL_HOST};
    public static final String[] whiteListAndBaidu = {TEST_HOST_BASE_URL, OFFICIAL_BASE_URL_HOST, BAIDU_MAP_HOST};

    public static String getDistance(int distance){
        String result;
        // Below 1000 gives whole metres, so 999 becomes "999m"; otherwise it gives kilometres with
        // two decimals, so 1234 becomes "1.23km" and 1000 becomes "1.00km".
        if(distance < 1000){
            result = distance + "m";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            result = decimalFormat.format((float)distance / 1000) + "km";
        }
        return result;
    }
}
