/*
 * Represents the payload of a license response, pairing server metadata with the License itself.
 * Both parts are nested JSON objects that toJson and toObj hand to the JSON helper.
 */
package com.huawei.wisesecurity.drmclientsdk.v1.license.rsp.entity;

import com.huawei.wisesecurity.drm.baselibrary.util.JSON;
import com.huawei.wisesecurity.drm.baselibrary.util.JSONParse;

import org.json.JSONException;
import org.json.JSONObject;

public class Payload implements JSONParse {
    public ServerInfo serverInfo;

    public License license;

    public License getLicense() {
        return license;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public void setLicense(License license) {
        this.license = license;
    }

    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    @Override
    public void toJson(JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("serverInfo", JSON.toJSONObject(serverInfo));
        jsonObject.putOpt("license", JSON.toJSONObject(license));
    }

    @Override
    public void toObj(JSONObject jsonObject) {
        // Each part is read from its own key and parsed separately, with the same helper that
        // License uses for keyInfo.
        serverInfo = JSON.parseObject(jsonObject.optJSONObject("serverInfo"), ServerInfo.class);
        license = JSON.parseObject(jsonObject.optJSONObject("license"), License.class);
    }
}
