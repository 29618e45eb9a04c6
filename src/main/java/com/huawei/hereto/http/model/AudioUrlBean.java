/*
 * Wraps a single audio URL string in a public field with plain accessors.
 */
package com.huawei.hereto.http.model;

public class AudioUrlBean {
    public String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
