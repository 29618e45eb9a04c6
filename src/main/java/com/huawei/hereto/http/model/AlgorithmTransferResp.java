package com.huawei.hereto.http.model;

import com.huawei.hereto.http.Response;

/**
 * Answer of the algorithm transfer call; it carries only the result code and message.
 */
public class AlgorithmTransferResp extends Response {
}
