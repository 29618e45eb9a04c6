/*
 * Pairs a key id with a license request string; both are set by the constructor and read through
 * getters or the public fields.
 */
package com.huawei.hereto.http.model;

public class QueryLicenseRespReq {
    public String keyId;
    public String licenseReq;

    public QueryLicenseRespReq(String id, String req) {
        keyId = id;
        licenseReq = req;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getLicenseReq() {
        return licenseReq;
    }
}
