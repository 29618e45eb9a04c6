/*
 * Declares an empty request type with no fields, so it carries no data.
 */
package com.huawei.hereto.http.model;

public class ConfigReq {
}
