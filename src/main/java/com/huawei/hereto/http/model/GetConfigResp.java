/*
 * Extends Response with one ApkConfig block, which holds several duration values and a list of
 * VisionModel entries; each entry pairs a list of model strings with one version string. Every
 * field is public with matching accessors, and no getter replaces a missing value, so config,
 * supportModeList and model stay null when never set.
 */
package com.huawei.hereto.http.model;

import com.huawei.hereto.http.Response;

import java.util.List;

public class GetConfigResp extends Response {

    public static class ApkConfig {
        /**
         * Holds the cycle value as received; its unit and range are not checked here.
         */
        public int serviceDetectCycle;
        /**
         * 动画时长
         */
        public int bannerAnimationDuration;
        /**
         * 横幅展示总时长
         */
        public int bannerPlayDuration;
        /**
         * 加载动画时长
         */
        public int loadingAnimationDuration;

        /**
         * Returned as stored, so callers must handle null; unlike
         * GetResourceListResp.getResourceList, no empty list is put in its place.
         */
        public List<VisionModel> supportModeList;

        public int getBannerAnimationDuration() {
            return bannerAnimationDuration;
        }

        public int getBannerPlayDuration() {
            return bannerPlayDuration;
        }

        public int getLoadingAnimationDuration() {
            return loadingAnimationDuration;
        }

        public int getServiceDetectCycle() {
            return serviceDetectCycle;
        }

        public List<VisionModel> getSupportModeList() {
            return supportModeList;
        }

        public void setBannerAnimationDuration(int bannerAnimationDuration) {
            this.bannerAnimationDuration = bannerAnimationDuration;
        }

        public void setBannerPlayDuration(int bannerPlayDuration) {
            this.bannerPlayDuration = bannerPlayDuration;
        }

        public void setLoadingAnimationDuration(int loadingAnimationDuration) {
            this.loadingAnimationDuration = loadingAnimationDuration;
        }

        public void setServiceDetectCycle(int serviceDetectCycle) {
            this.serviceDetectCycle = serviceDetectCycle;
        }

        public void setSupportModeList(List<VisionModel> supportModeList) {
            this.supportModeList = supportModeList;
        }
    }

    /**
     * Pairs a list of model names with a single version string; either may be null if absent.
     */
    public static class VisionModel {
        public List<String> model;
        public String version;

        public List<String> getModel() {
            return model;
        }

        public String getVersion() {
            return version;
        }

        public void setModel(List<String> model) {
            this.model = model;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }


    /**
     * Top-level payload of this response; null until set.
     */
    public ApkConfig config;

    public ApkConfig getConfig() {
        return config;
    }

    public void setConfig(ApkConfig config) {
        this.config = config;
    }
}
