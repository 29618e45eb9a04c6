/*
 * Groups the integer error codes of the HTTP layer as interface constants, so callers compare
 * against these names rather than raw numbers.
 */
package com.huawei.hereto.http;

public interface ApiErrorCode {
    /**
     * 参数校验不通过
     */
    int ERROR_PARAM_CHECK = 4;
    /**
     * 客户端鉴权错误
     */
    int ERROR_CLIENT_AUTHORIZED = 1;
    /**
     * 用户鉴权失败
     */
    int ERROR_USER_AUTHORIZED = 2;
    /**
     * 请求参数校验错误
     */
    int ERROR_REQUEST_PARAM = 3;
    /**
     * 未知错误
     */
    int ERROR_OTHER = 10;

    int ERROR_NO_INTERNET = 11;

}
