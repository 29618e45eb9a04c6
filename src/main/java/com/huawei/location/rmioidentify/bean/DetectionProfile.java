package com.huawei.location.rmioidentify.bean;

/**
 * One environment the GPS satellite mode can detect (indoor, semi-outdoor or outdoor) with the
 * confidence it currently gives it, from 0 to 1 (the semi-outdoor profile carries the satellite
 * count instead).
 */
public class DetectionProfile {
    /**
     * Results of getDetectionResult: the index of the indoor and the outdoor profile in the satellite
     * mode's profile list, or neither.
     */
    public static final int PROFILE_INDOOR = 0;

    public static final int PROFILE_OUTDOOR = 2;

    public static final int PROFILE_NONE = -1;

    public final String name;

    public double confidence;

    public DetectionProfile(String name) {
        this.name = name;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    /**
     * The profile that wins: indoor or outdoor when its confidence is above the threshold and above
     * the other's, PROFILE_NONE on a tie or when neither passes the threshold.
     */
    public static int getDetectionResult(double indoor, double outdoor, double threshold) {
        if (indoor > threshold && indoor > outdoor) {
            return PROFILE_INDOOR;
        }
        if (outdoor > threshold && outdoor > indoor) {
            return PROFILE_OUTDOOR;
        }
        return PROFILE_NONE;
    }
}
