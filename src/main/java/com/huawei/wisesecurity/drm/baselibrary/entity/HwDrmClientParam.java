package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.log.HwDrmLog;

/**
 * The parameters a DRM client is built with. So far it holds the log output that LogDrm.init takes
 * over; null keeps LogDrm's current output.
 */
public class HwDrmClientParam {
    private HwDrmLog hwDrmLog;

    public HwDrmLog getHwDrmLog() {
        return hwDrmLog;
    }

    public void setHwDrmLog(HwDrmLog hwDrmLog) {
        this.hwDrmLog = hwDrmLog;
    }
}
