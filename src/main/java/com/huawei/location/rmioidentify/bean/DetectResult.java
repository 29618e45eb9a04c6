/*
 * Mutable pair of a detection status code and a confidence. The client keeps one instance, and
 * fusionResult reads both values from it.
 */
package com.huawei.location.rmioidentify.bean;

public class DetectResult {
    public int result;
    public double confidence;

    public DetectResult(int result, double confidence) {
        this.result = result;
        this.confidence = confidence;
    }

    /**
     * Leaves result at 0, which equals RMIODETECT_UNKNOWN, and confidence at 0.0 until the setters
     * run.
     */
    public DetectResult() {
    }

    public double getConfidence() {
        return confidence;
    }

    public int getResult() {
        return result;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "DetectResult{" +
                "result=" + result +
                ", confidence=" + confidence +
                '}';
    }
}
