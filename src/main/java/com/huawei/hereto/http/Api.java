/*
 * Holds two environment flags and three base addresses; each address is read once from the
 * properties through PropertiesUtil when the class initializes, so later property changes are not
 * seen.
 */
package com.huawei.hereto.http;

import com.huawei.hereto.utils.PropertiesUtil;

public class Api {
    /**
     * 接口环境标记
     */
    public static final int ENV_TEST = 0;
    public static final int ENV_OFFICIAL = 1;
    public static final String BASE_HTTP_ADDRESS = PropertiesUtil.getValue("OFFICIAL_BASE_URL");
    public static final String SCAN_BASE_ADDRESS = PropertiesUtil.getValue("OFFICIAL_BASE_URL_SCAN");
    public static final String ORDER_BASE_ADDRESS = PropertiesUtil.getValue("OFFICIAL_BASE_URL_ORDER");
}
