/*
 * Extends Response with a total count and a list of ApkToast entries, each holding a content URL,
 * a creation time, an identifier and text. Nothing ties total to the list size.
 */
package com.huawei.hereto.http.model;

import com.huawei.hereto.http.Response;

import java.util.ArrayList;
import java.util.List;

public class GetToastResp extends Response {
    public int total;
    public List<ApkToast> toastList;

    /**
     * createTime is a boxed Long, so it stays null when absent, and unboxing it then throws
     * NullPointerException.
     */
    public static class ApkToast {
        /**
         * contentUrl
         */
        public String contentUrl;
        /**
         * createTime
         */
        public Long createTime;
        /**
         * toastId
         */
        public String toastId;
        /**
         * toastWords
         */
        public String toastWords;

        public String getContentUrl() {
            return contentUrl;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getToastId() {
            return toastId;
        }

        public String getToastWords() {
            return toastWords;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public void setToastId(String toastId) {
            this.toastId = toastId;
        }

        public void setToastWords(String toastWords) {
            this.toastWords = toastWords;
        }
    }

    public List<ApkToast> getToastList() {
        // A null field yields a new empty list that is not stored, so each such call returns a
        // fresh list and anything added to it is not kept.
        return toastList == null ? new ArrayList<ApkToast>() : toastList;
    }

    public int getTotal() {
        return total;
    }

    public void setToastList(List<ApkToast> toastList) {
        this.toastList = toastList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
