/*
 * Extends Response with a list of hot word strings and a maxRows count. getHotWords returns the
 * list as stored, possibly null, and nothing links maxRows to the list size.
 */
package com.huawei.hereto.http.model;

import com.huawei.hereto.http.Response;

import java.util.List;

public class QueryHotWordResp extends Response {
    public int maxRows;
    public List<String> hotWords;

    public List<String> getHotWords() {
        return hotWords;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setHotWords(List<String> hotWords) {
        this.hotWords = hotWords;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }
}
