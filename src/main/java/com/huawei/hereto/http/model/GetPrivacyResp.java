/*
 * Extends Response with a total count and a list of ToastListBean entries, each holding a content
 * URL, a creation time, an identifier and text. Nothing ties total to the list size, and
 * getToastList returns the field as stored, so it may be null.
 */
package com.huawei.hereto.http.model;

import com.huawei.hereto.http.Response;

import java.util.List;

public class GetPrivacyResp extends Response {
    public int total;
    public List<ToastListBean> toastList;


    public void setToastList(List<ToastListBean> toastList) {
        this.toastList = toastList;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Each entry's string fields default to null and createTime to 0 when not set.
     */
    public static class ToastListBean {

        /**
         * contentUrl
         */
        public String contentUrl;
        /**
         * createTime
         */
        public long createTime;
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

        /**
         * Primitive long, so an absent time reads as 0 rather than null, unlike
         * GetToastResp.ApkToast.getCreateTime.
         */
        public long getCreateTime() {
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

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setToastId(String toastId) {
            this.toastId = toastId;
        }

        public void setToastWords(String toastWords) {
            this.toastWords = toastWords;
        }
    }
    public List<ToastListBean> getToastList() {
        return toastList;
    }

    public int getTotal() {
        return total;
    }
}
