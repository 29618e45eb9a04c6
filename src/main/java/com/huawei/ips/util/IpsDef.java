package com.huawei.ips.util;

/**
 * Common definitions of the Indoor Positioning Service.
 */
public class IpsDef {
    //Version string
    public static final String VERSION = "2019_12_16_V1.1";

    /**
     * Prefix for every log tag. IpsLog holds a separate copy of the same value.
     */
    public static final String BaseTag = "HwIps_";
}
