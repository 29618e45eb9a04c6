package com.huawei.location.rmioidentify.bean;

import java.util.Locale;

/**
 * One satellite in one GPS status sample: where it stands in the sky and its signal to noise ratio.
 */
public class GpsDetailBean {
    public final float azimuth;

    public final float elevation;

    public final float snr;

    public GpsDetailBean(float azimuth, float elevation, float snr) {
        this.azimuth = azimuth;
        this.elevation = elevation;
        this.snr = snr;
    }

    /**
     * Names the satellite by its position rounded to whole degrees, "azimuth:elevation". A satellite
     * moves well under a degree between samples a few seconds apart, so the same satellite keeps its
     * id from one sample to the next.
     */
    public String getId() {
        return String.format(Locale.US, "%d:%d", Math.round(azimuth), Math.round(elevation));
    }

    public float getSnr() {
        return snr;
    }
}
