/*
 * Holds a user-type key string and the sign-in request code 1002.
 */
package com.huawei.hereto.common;

/**
 * 常量
 *
 */
public interface CommonConstants {

    String USER_TYPE = "user_type";

    int REQUEST_SIGN_IN_LOGIN = 1002;
}
