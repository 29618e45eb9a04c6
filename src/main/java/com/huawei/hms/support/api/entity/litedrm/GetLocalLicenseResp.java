/*
 * Returns an array of License entries on top of the BaseResp fields. The array is written as a
 * JSON array under "license" and rebuilt in toObj from the list that JsonUtils.fromJsonArray
 * produces.
 */
package com.huawei.hms.support.api.entity.litedrm;

import com.huawei.hms.support.api.entity.litedrm.base.BaseResp;
import com.huawei.hms.support.api.litedrm.utils.JsonUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLocalLicenseResp extends BaseResp {
    public License[] license;

    public License[] getLicense() {
        // A null field yields a fresh empty array. Otherwise the caller gets a copy of the array,
        // but the License objects inside it are shared.
        if (license == null) {
            return new License[0];
        }
        return license.clone();
    }

    public void setLicense(License[] inlicense) {
        // A null argument is ignored and the current array is kept.
        if (inlicense == null) {
            return;
        }
        this.license = inlicense.clone();
    }

    @Override
    public void toJson(JSONObject jobj) throws JSONException {
        super.toJson(jobj);
        jobj.putOpt("license", JsonUtils.toJsonArray(this.license));
    }

    @Override
    public void toObj(JSONObject jObj) {
        super.toObj(jObj);

        List list =
                JsonUtils.fromJsonArray(jObj.optJSONArray("license"), License.class);
        // A null list gives an empty array, so the field is not null after toObj. Otherwise each
        // element is cast to License and copied into an array of the list's size.
        if (list == null) {
            this.license = new License[0];
        } else {
            this.license = new License[list.size()];
            for (int i = 0; i < list.size(); i++) {
                this.license[i] = (License) list.get(i);
            }
        }
    }

    @Override
    public String toString() {
        return "GetLocalLicenseResp{" + "license=" + Arrays.toString(license) + '}';
    }
}
