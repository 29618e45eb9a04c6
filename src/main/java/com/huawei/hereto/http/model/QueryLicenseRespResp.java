/*
 * Extends Response with one string field, secretKey, which the license-response getter and setter
 * read and write.
 */
package com.huawei.hereto.http.model;

import com.huawei.hereto.http.Response;

public class QueryLicenseRespResp extends Response {
    public String secretKey;

    public String getLicenseResp() {
        return secretKey;
    }

    public void setLicenseResp(String resp) {
        secretKey = resp;
    }
}
