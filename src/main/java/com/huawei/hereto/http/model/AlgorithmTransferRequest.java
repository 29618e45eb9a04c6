/*
 * Holds five strings for one request: the request URL, the service name and version, a signature
 * and a payload. Each field has a getter and a setter, and each field is also public, so callers
 * can skip the accessors; no value is checked.
 */
package com.huawei.hereto.http.model;

public class AlgorithmTransferRequest {
    public String requestUrl;

    public String service;

    public String serviceVersion;

    /**
     * 签名
     */
    public String signature;

    /**
     * Stored exactly as given, with no encoding, length check or null check here.
     */
    public String payload;

    public String getPayload() {
        return payload;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getService() {
        return service;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public String getSignature() {
        return signature;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
