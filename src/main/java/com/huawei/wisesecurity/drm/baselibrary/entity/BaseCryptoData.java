/*
 * Mutable carrier with public fields and plain accessors. The getters and setters return and store
 * the very array given, so changing an array after setting it, or one obtained from a getter,
 * changes this object as well.
 */
package com.huawei.wisesecurity.drm.baselibrary.entity;

/**
 * What the native library needs for one content-key operation: the wrapped session key, the
 * content key wrapped under it, and the data with its algorithm, IV and AAD.
 */
public class BaseCryptoData {
    public String contentKeyAlg;

    /**
     * HwDrmConstants.CRYPTO_ALGS lists the values that encryption and decryption take; nothing
     * here checks the value.
     */
    public String dataAlg;

    /**
     * The wrapped session key, used together with sessionKeyIv.
     */
    public byte[] secSessionKey;

    public byte[] sessionKeyIv;

    /**
     * The content key wrapped under the session key, used together with contentKeyIv.
     */
    public byte[] secContentKey;

    public byte[] contentKeyIv;

    public byte[] srcData;

    /**
     * The IV for srcData under dataAlg.
     */
    public byte[] dataIv;

    /**
     * Additional authenticated data, which only an AEAD mode such as GCM uses; CBC takes none.
     */
    public byte[] dataAad;

    public String getContentKeyAlg() {
        return contentKeyAlg;
    }

    public void setContentKeyAlg(String contentKeyAlg) {
        this.contentKeyAlg = contentKeyAlg;
    }

    public String getDataAlg() {
        return dataAlg;
    }

    public void setDataAlg(String dataAlg) {
        this.dataAlg = dataAlg;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getSecSessionKey() {
        return secSessionKey;
    }

    public void setSecSessionKey(byte[] secSessionKey) {
        this.secSessionKey = secSessionKey;
    }

    public byte[] getSessionKeyIv() {
        return sessionKeyIv;
    }

    public void setSessionKeyIv(byte[] sessionKeyIv) {
        this.sessionKeyIv = sessionKeyIv;
    }

    public byte[] getSecContentKey() {
        return secContentKey;
    }

    public void setSecContentKey(byte[] secContentKey) {
        this.secContentKey = secContentKey;
    }

    public byte[] getContentKeyIv() {
        return contentKeyIv;
    }

    public void setContentKeyIv(byte[] contentKeyIv) {
        this.contentKeyIv = contentKeyIv;
    }

    public byte[] getSrcData() {
        return srcData;
    }

    public void setSrcData(byte[] srcData) {
        this.srcData = srcData;
    }

    public byte[] getDataIv() {
        return dataIv;
    }

    public void setDataIv(byte[] dataIv) {
        this.dataIv = dataIv;
    }

    public byte[] getDataAad() {
        return dataAad;
    }

    public void setDataAad(byte[] dataAad) {
        this.dataAad = dataAad;
    }
}
