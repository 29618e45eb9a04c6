// Stand-in for the analytics SDK's HiAnalyticsConfig: where one channel would send its events and which
// device IDs it would add. The stand-in sends and collects nothing, so it keeps none of it.
package com.huawei.hianalytics.process;

public class HiAnalyticsConfig {
    public static class Builder {
        public Builder setCollectURL(String collectUrl) {
            return this;
        }

        public Builder setImei(String imei) {
            return this;
        }

        public Builder setAndroidId(String androidId) {
            return this;
        }

        public Builder setEnableAndroidID(boolean enable) {
            return this;
        }

        public Builder setEnableImei(boolean enable) {
            return this;
        }

        public Builder setEnableUUID(boolean enable) {
            return this;
        }

        public HiAnalyticsConfig build() {
            return new HiAnalyticsConfig();
        }
    }
}
