package com.huawei.ips;

/**
 * Detection settings read by IndoorDetectManager.setIoRequest. A period of 0 is replaced there by
 * the 5000 ms default.
 */
public class HwIoRequest {
    public int detectMode;
    public long period;

    public HwIoRequest(long period, int mode) {
        this.period = period;
        this.detectMode = mode;
    }

    /**
     * Leaves mode and period at 0, so the default period applies unless setPeriod is called.
     */
    public HwIoRequest(){

    }

    /**
     * get detectMode
     * @return detectMode
     */
    public int getDetectMode() {
        return detectMode;
    }

    /**
     * get detectPeriod in milliseconds
     * @return period
     */
    public long getPeriod() {
        return period;
    }

    /**
     * set detectMode
     * @param mode detect mode
     */
    public void setDetectMode(int mode){
        this.detectMode = mode;
    }

    /**
     * set detectPeriod
     * @param period in milliseconds
     */
    public void setPeriod(long period) {
        this.period = period;
    }
}
