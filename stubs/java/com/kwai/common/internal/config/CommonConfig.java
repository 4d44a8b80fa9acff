// Stand-in for the Kwai AllIn SDK's CommonConfig, which no registry serves. Values come from the
// SDK properties asset (see GlobalData); setAppId overrides the app id read from it.
package com.kwai.common.internal.config;

import com.kwai.common.GlobalData;

public class CommonConfig {
    private static CommonConfig sInstance;

    private String mAppId;

    private CommonConfig() {
        mAppId = GlobalData.getPropertieByKey("kwai_app_id", "");
    }

    public static synchronized CommonConfig getInstance() {
        if (sInstance == null) {
            sInstance = new CommonConfig();
        }
        return sInstance;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getChannel() {
        return GlobalData.getPropertieByKey("channel", "");
    }

    public static String getPublishAppMarketFromProfile() {
        return GlobalData.getPublishAppMarket();
    }
}
