/*
 * Checked exception that carries only an error message.
 */
package com.huawei.hms.support.api.litedrm.exception;

public class LiteDrmException extends Exception {
    public LiteDrmException(String errMsg) {
        super(errMsg);
    }
}
