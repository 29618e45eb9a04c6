/*
 * Shared constants for analytics reporting: event-type tags, the tag the SDK instance is created
 * under, event ids and the keys used in event parameter maps. Fields of an interface are
 * implicitly public, static and final, so HiAnalyticToolsManager can use them without
 * qualification by implementing this interface.
 */
package com.huawei.hereto.utils.hianalytics;

public interface HiAnalyticConstant {

    /**
     * 标识事件模型，流事件模型即0
     */
    public int TYPE_TAG_0 = 0;

    /**
     * 标识事件模型
     */
    public int TYPE_TAG_1 = 1;

    /**
     * tag标签
     */
    public String CREATE_TAG = "HereTo";

    /**
     * 开关
     */
    public boolean isUpload = true;

    /**
     * Event ids passed as strings to the reporting calls; each value is the digits of its own
     * field name.
     */
    public String EVENT_1000 = "1000";
    public String EVENT_1002 = "1002";
    public String EVENT_1003 = "1003";
    public String EVENT_1004 = "1004";
    public String EVENT_1005 = "1005";
    public String EVENT_1006 = "1006";
    public String EVENT_1007 = "1007";
    public String EVENT_1008 = "1008";
    public String EVENT_1009 = "1009";
    public String EVENT_1010 = "1010";
    public String EVENT_1011 = "1011";
    public String EVENT_1012 = "1012";
    public String EVENT_1013 = "1013";
    public String EVENT_1014 = "1014";
    public String EVENT_1015 = "1015";
    public String EVENT_1016 = "1016";
    public String EVENT_1017 = "1017";
    public String EVENT_1018 = "1018";
    public String EVENT_1019 = "1019";
    public String EVENT_1020 = "1020";
    public String EVENT_1021 = "1021";
    public String EVENT_1022 = "1022";
    public String EVENT_1023 = "1023";
    public String EVENT_1024 = "1024";
    public String EVENT_1025 = "1025";
    public String EVENT_1026 = "1026";
    public String EVENT_1027 = "1027";
    public String EVENT_1028 = "1028";
    public String EVENT_1029 = "1029";
    public String EVENT_1030 = "1030";
    public String EVENT_1031 = "1031";
    public String EVENT_1032 = "1032";
    public String EVENT_1033 = "1033";
    public String EVENT_1034 = "1034";
    public String EVENT_1035 = "1035";
    public String EVENT_1036 = "1036";
    public String EVENT_1037 = "1037";
    public String EVENT_1038 = "1038";
    public String EVENT_1039 = "1039";
    /**
     * The five-digit ids are not in numeric order, which does not matter because each one is
     * referenced by field name.
     */
    public String EVENT_10020 = "10020";
    public String EVENT_10130 = "10130";
    public String EVENT_10080 = "10080";
    public String EVENT_10070 = "10070";

    /**
     * 每日启动使用，每天只上报一次
     */
    public String EVENT_100100 = "100100";

    /**
     * Keys of the LinkedHashMap built for each event. MAP_IMEI maps to the text deviceid, and the
     * manager stores the apk UUID under it.
     */
    public String MAP_MODEL = "model";
    public String MAP_CLICK = "click";
    public String MAP_PAGE_NAME = "page";
    public String MAP_IMEI = "deviceid";
    public String MAP_TIME = "time";
    public String MAP_FLAG = "openFlag";
}
