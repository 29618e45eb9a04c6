package com.huawei.location.rmioidentify;

/**
 * Handler message codes, each offset from 100, and they must stay distinct; for example
 * MSG_STOPDETECT is 109.
 */
public class RmIOIdentifyMSG {

    /**
     * Message开始
     * Message beign
     */
    public static final int MSG_DETECTBASE = 100;
    /**
     * 启动检测
     * start detect
     */
    public static final int MSG_STARTDETECT = MSG_DETECTBASE + 1;
    /**
     * 停止检测
     * stop detect
     */
    public static final int MSG_STOPDETECT = MSG_DETECTBASE + 9;
    /**
     * 获取检测结果
     * get detect result
     */
    public static final int MSG_GETDETECTRESULT = MSG_DETECTBASE + 2;

    /**
     * stopDetect removes this code and the restart code from the handler queue.
     */
    public static final int MSG_GPSSCANTIME_CHECK = MSG_DETECTBASE + 5;

    public static final int MSG_GPSSCANTIME_CHECK_RESTART = MSG_DETECTBASE + 6;
}
