package com.huawei.wisesecurity.drm.baselibrary.report;

import java.util.LinkedHashMap;

/**
 * Event data set builder
 *
 */
public class HwDrmReportMsgBuilder {
    /**
     * Status code for a failed request.
     */
    public static final int REPORT_STATUS_CODE_ERROR = 1;
    /**
     * Status code for a successful request.
     */
    public static final int REPORT_STATUS_CODE_OK = 0;

    public static final String EVENT_ID = "LITE_DRM_CLIENT";

    /**
     * callTime
     */
    public long callTime;

    /**
     * Container for storing reporting data.
     */
    public LinkedHashMap<String, String> linkedHashMap;

    /**
     * Constructor method for event messages
     *
     * @param param package name of the caller
     * @param branch Constant related to the service type
     * @param apiName Name of the service API to invoke
     */
    public HwDrmReportMsgBuilder(String param, int branch, String apiName) {
        // LinkedHashMap keeps insertion order, so fields are reported as callTime, package,
        // version, apiName, branch, then whatever is set later.
        linkedHashMap = new LinkedHashMap<String, String>();
        // Must run first, because setCostTime measures elapsed time from callTime.
        setCallTime();
        setPackage(param);
        setVersion("1.0.0.300");
        setApiName(apiName);
        setBranch(branch);
    }

    private void setApiName(String apiName) {
        linkedHashMap.put("apiName", apiName);
    }

    private void setBranch(int branch) {
        linkedHashMap.put("branch", String.valueOf(branch));
    }

    private void setCallTime() {
        callTime = System.currentTimeMillis();
        linkedHashMap.put("callTime", String.valueOf(callTime));
    }

    private void setPackage(String param) {
        linkedHashMap.put("package", param);
    }

    private void setVersion(String version) {
        linkedHashMap.put("version", version);
    }

    /**
     * Obtain the reported data.
     *
     * @return Reported data
     */
    public LinkedHashMap<String, String> build() {
        // Returns the live map, not a copy, so setters called afterwards change what the caller
        // already holds.
        return linkedHashMap;
    }

    /**
     * Set the running costTime.
     */
    public void setCostTime() {
        // Milliseconds since construction. Calling it again overwrites the earlier value, since
        // put replaces the key.
        linkedHashMap.put("costTime", String.valueOf(System.currentTimeMillis() - callTime));
    }

    /**
     * Set the error code.
     *
     * @param errorCode Error code.
     */
    public void setErrorCode(int errorCode) {
        // Like the other setters, a repeated call replaces the previous value for the same key.
        linkedHashMap.put("errorCode", String.valueOf(errorCode));
    }

    /**
     * Set the error message.
     *
     * @param errorMsg Error message.
     */
    public void setErrorMsg(String errorMsg) {
        linkedHashMap.put("errorMsg", errorMsg);
    }

    /**
     * Set the status code.
     *
     * @param statusCode Status code.
     */
    public void setStatusCode(int statusCode) {
        linkedHashMap.put("statusCode", String.valueOf(statusCode));
    }

    /**
     * Obtain the event ID.
     *
     * @return Event ID.
     */
    public String getEventId() {
        return EVENT_ID;
    }
}
