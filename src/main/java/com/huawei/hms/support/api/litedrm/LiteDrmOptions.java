package com.huawei.hms.support.api.litedrm;

import com.huawei.hms.api.Api;

/**
 * The lite DRM kit takes no options.
 */
public class LiteDrmOptions implements Api.ApiOptions.NoOptions {
}
