/*
 * Holds the bytes an encrypt call returns, with BaseResp's status; both arrays go through
 * ArrayUtil.arrayCopy in the constructor, getters and setters.
 */
package com.huawei.wisesecurity.drm.baselibrary.entity;

import com.huawei.wisesecurity.drm.baselibrary.util.ArrayUtil;

/**
 * The encrypted data; after a remote call, blockSize gives the length of each block.
 */
public class DrmSdkEncryptResp extends BaseResp {
    public byte[] outputData;

    public int[] blockSize;

    public DrmSdkEncryptResp() {
    }

    /**
     * Sets only outputData, so blockSize stays null until setBlockSize is called; the no-argument
     * constructor leaves both null.
     */
    public DrmSdkEncryptResp(byte[] outputData) {
        this.outputData = ArrayUtil.arrayCopy(outputData);
    }

    public byte[] getOutputData() {
        return ArrayUtil.arrayCopy(outputData);
    }

    public void setOutputData(byte[] outputData) {
        this.outputData = ArrayUtil.arrayCopy(outputData);
    }

    public int[] getBlockSize() {
        return ArrayUtil.arrayCopy(blockSize);
    }

    public void setBlockSize(int[] blockSize) {
        this.blockSize = ArrayUtil.arrayCopy(blockSize);
    }
}
