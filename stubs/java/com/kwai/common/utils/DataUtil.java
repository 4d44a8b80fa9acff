// Stand-in for the Kwai AllIn SDK's DataUtil, which no registry serves. It answers from
// CommonConfig, which reads the SDK properties asset.
package com.kwai.common.utils;

import com.kwai.common.internal.config.CommonConfig;

public class DataUtil {
    public static String getChannel() {
        return CommonConfig.getInstance().getChannel();
    }

    public static String getAppId() {
        return CommonConfig.getInstance().getAppId();
    }
}
