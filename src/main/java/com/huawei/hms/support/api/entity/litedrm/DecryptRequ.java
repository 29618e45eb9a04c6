/*
 * Holds the parameters of a decryption request: license id, algorithm name, key name, IV and AAD
 * strings, a total data length, three int arrays of sizes and a shared-memory file descriptor.
 * toJson and toObj map every field except the descriptor onto a flat JSONObject, carrying the int
 * arrays as JSON arrays through JsonUtils. EncryptRequ extends this class and reuses both
 * mappings, so adding or renaming a key here also changes the encrypt request's JSON.
 */
package com.huawei.hms.support.api.entity.litedrm;

import android.os.ParcelFileDescriptor;

import com.huawei.hms.support.api.entity.litedrm.base.BaseRequ;
import com.huawei.hms.support.api.litedrm.utils.ArrayUtils;
import com.huawei.hms.support.api.litedrm.utils.JsonUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class DecryptRequ extends BaseRequ {
    public String licenseId;
    public String encryptAlg;
    public String keyName;
    public String iv;
    public String aad;
    public int dataLen;
    /**
     * The three size setters store the result of ArrayUtils.cloneOrEmpty on their argument, while
     * toObj assigns these fields straight from JsonUtils.toIntArray.
     */
    public int[] blockSize;
    public int[] ivSize;
    public int[] aadSize;
    public ParcelFileDescriptor shareMemFD;

    public String getLicenseId() {
        return licenseId;
    }

    public String getEncryptAlg() {
        return encryptAlg;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getIv() {
        return iv;
    }

    public String getAad() {
        return aad;
    }

    public int getDataLen() {
        return dataLen;
    }

    /**
     * Only this size getter passes the array through ArrayUtils.cloneOrEmpty. getIvSize and
     * getAadSize return the stored field itself.
     */
    public int[] getBlockSize() {
        return ArrayUtils.cloneOrEmpty(this.blockSize);
    }

    public int[] getIvSize() {
        return this.ivSize;
    }

    public int[] getAadSize() {
        return this.aadSize;
    }

    public ParcelFileDescriptor getShareMemFD() {
        return shareMemFD;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public void setEncryptAlg(String encryptAlg) {
        this.encryptAlg = encryptAlg;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setAad(String aad) {
        this.aad = aad;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public void setBlockSize(int[] blockSizeTmp) {
        this.blockSize = ArrayUtils.cloneOrEmpty(blockSizeTmp);
    }

    public void setIvSize(int[] ivSizeTmp) {
        this.ivSize = ArrayUtils.cloneOrEmpty(ivSizeTmp);
    }

    public void setAadSize(int[] aadSizeTmp) {
        this.aadSize = ArrayUtils.cloneOrEmpty(aadSizeTmp);
    }

    public void setShareMemFD(ParcelFileDescriptor shareMemFD) {
        this.shareMemFD = shareMemFD;
    }

    @Override
    public void toJson(JSONObject jobj) throws JSONException {
        jobj.putOpt("licenseId", this.licenseId);
        jobj.putOpt("encryptAlg", this.encryptAlg);
        jobj.putOpt("keyName", this.keyName);
        jobj.putOpt("iv", this.iv);
        jobj.putOpt("aad", this.aad);
        // dataLen is a primitive and is always written. putOpt drops a string key when its value
        // is null, and drops an array key if JsonUtils.toJsonArray returns null for it.
        jobj.putOpt("dataLen", this.dataLen);
        jobj.putOpt("blockSize", JsonUtils.toJsonArray(this.blockSize));
        jobj.putOpt("ivSize", JsonUtils.toJsonArray(this.ivSize));
        jobj.putOpt("aadSize", JsonUtils.toJsonArray(this.aadSize));
    }

    @Override
    public void toObj(JSONObject jObj) {
        // A missing string key becomes "" and a missing dataLen becomes 0. So a request serialized
        // with a null iv reads back with iv equal to "", not null.
        this.licenseId = jObj.optString("licenseId");
        this.encryptAlg = jObj.optString("encryptAlg");
        this.keyName = jObj.optString("keyName");
        this.iv = jObj.optString("iv");
        this.aad = jObj.optString("aad");
        this.dataLen = jObj.optInt("dataLen");
        // optJSONArray passes null to toIntArray when the key is missing or holds a non-array
        // value, so that helper's null handling decides the field's value in that case.
        this.blockSize = JsonUtils.toIntArray(jObj.optJSONArray("blockSize"));
        this.ivSize = JsonUtils.toIntArray(jObj.optJSONArray("ivSize"));
        this.aadSize = JsonUtils.toIntArray(jObj.optJSONArray("aadSize"));
    }

    @Override
    public String toString() {
        // Of the three size arrays only blockSize is printed, through Arrays.toString, and the
        // descriptor appears through its own toString.
        return "DecryptRequ{"
                + "licenseId='"
                + licenseId
                + '\''
                + ", encryptAlg='"
                + encryptAlg
                + '\''
                + ", keyName='"
                + keyName
                + '\''
                + ", iv='"
                + iv
                + '\''
                + ", aad='"
                + aad
                + '\''
                + ", dataLen="
                + dataLen
                + ", shareMemFD="
                + shareMemFD
                + ", blockSize="
                + Arrays.toString(blockSize)
                + '}';
    }
}
