package com.huawei.hereto.http;

/**
 * Base of every response model: the server's result code and message.
 */
public class Response {
    public String retCode;
    public String retMsg;
}
