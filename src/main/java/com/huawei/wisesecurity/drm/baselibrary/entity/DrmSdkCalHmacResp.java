/*
 * Holds the HMAC that a calHmac call returns, alongside BaseResp's status, and passes the array
 * through ArrayUtil.arrayCopy in each constructor and accessor.
 */
package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.util.ArrayUtil;

/**
 * The HMAC of the request's data.
 */
public class DrmSdkCalHmacResp extends BaseResp {
    /**
     * Public, so code that reads or assigns it directly skips the arrayCopy that the accessors
     * apply.
     */
    public byte[] hmacResult;

    public DrmSdkCalHmacResp() {
    }

    public DrmSdkCalHmacResp(byte[] hmacResult) {
        this.hmacResult = ArrayUtil.arrayCopy(hmacResult);
    }

    public byte[] getHmacResult() {
        return ArrayUtil.arrayCopy(hmacResult);
    }

    public void setHmacResult(byte[] hmacResult) {
        this.hmacResult = ArrayUtil.arrayCopy(hmacResult);
    }
}
