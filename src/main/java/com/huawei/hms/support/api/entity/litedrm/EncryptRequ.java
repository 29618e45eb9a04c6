/*
 * Extends the decryption request with one extra int, shareMemSize, reusing all DecryptRequ fields
 * and their JSON mapping before adding the "shareMemSize" key. That key is always written and
 * reads back as 0 when absent.
 */
package com.huawei.hms.support.api.entity.litedrm;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptRequ extends DecryptRequ {
    public int shareMemSize;

    public int getShareMemSize() {
        return shareMemSize;
    }

    public void setShareMemSize(int shareMemSize) {
        this.shareMemSize = shareMemSize;
    }

    @Override
    public void toJson(JSONObject jobj) throws JSONException {
        super.toJson(jobj);
        jobj.putOpt("shareMemSize", this.shareMemSize);
    }

    @Override
    public void toObj(JSONObject jObj) {
        super.toObj(jObj);
        this.shareMemSize = jObj.optInt("shareMemSize");
    }

    @Override
    public String toString() {
        // The parent's string is appended with no separator, e.g. shareMemSize 4096 gives
        // "EncryptRequ{shareMemSize=4096DecryptRequ{...}}".
        return "EncryptRequ{" + "shareMemSize=" + shareMemSize + super.toString() + '}';
    }
}
