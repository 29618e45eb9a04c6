/*
 * Extends Response with a page of Resource entries and the index at which the next page starts;
 * the constructor sets both. Each Resource carries an encryption flag, a type, a key id and a json
 * string, all set by its constructor, since it offers no setters.
 */
package com.huawei.hereto.http.model;

import com.huawei.hereto.http.Response;

import java.util.ArrayList;
import java.util.List;

public class GetResourceListResp extends Response {
    public int nextStartIndex;
    public List<Resource> resourceList;

    public GetResourceListResp(int startIndex, List<Resource> list) {
        this.nextStartIndex = startIndex;
        this.resourceList = list;
    }

    public int getNextStartIndex() {
        return nextStartIndex;
    }

    public List<Resource> getResourceList() {
        // A null list is replaced once by a new empty ArrayList that is stored in the field, so
        // later calls return that same list and anything added to it stays in the response.
        if (resourceList == null) {
            resourceList = new ArrayList<>();
        }
        return resourceList;
    }

    public void setNextStartIndex(int nextStartIndex) {
        this.nextStartIndex = nextStartIndex;
    }

    public void setResourceList(List<Resource> resourceList) {
        this.resourceList = resourceList;
    }

    public static class Resource {
        public int isEncrypted;
        public int resourceType;
        public String keyId;
        public String json;

        public int getIsEncrypted() {
            return isEncrypted;
        }

        public String getJson() {
            return json;
        }

        public String getKeyId() {
            return keyId;
        }

        public int getResourceType() {
            return resourceType;
        }

        public Resource(int isEncrypted, int resourceType, String keyId, String json) {
            this.isEncrypted = isEncrypted;
            this.resourceType = resourceType;
            this.keyId = keyId;
            this.json = json;
        }
    }
}
