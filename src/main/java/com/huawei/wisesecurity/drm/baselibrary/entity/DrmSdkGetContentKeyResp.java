package com.huawei.wisesecurity.drm.baselibrary.entity;

/**
 * Whether the licence's content keys were fetched; the keys stay inside the client.
 */
public class DrmSdkGetContentKeyResp extends BaseResp {
}
