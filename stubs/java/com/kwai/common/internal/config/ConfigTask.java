// Stand-in for the Kwai AllIn SDK's ConfigTask, which no registry serves. The values it would
// fetch from the server come from the SDK properties asset (see GlobalData).
package com.kwai.common.internal.config;

import com.kwai.common.GlobalData;

public class ConfigTask {
    /** The customer-service page URL; empty when none is configured. */
    public static String getCustomServiceUrl() {
        return GlobalData.getPropertieByKey("custom_service_url", "");
    }

    /** The customer-service chat (IM) URL; empty when none is configured. */
    public static String getCustomServiceIMUrl() {
        return GlobalData.getPropertieByKey("custom_service_im_url", "");
    }

    public static boolean isFeedBackEnable() {
        return Boolean.parseBoolean(GlobalData.getPropertieByKey("feedback_enable", "false"));
    }
}
