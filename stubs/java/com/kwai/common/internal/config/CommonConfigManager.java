// Stand-in for the Kwai AllIn SDK's CommonConfigManager, which no registry serves. The server
// switches it would fetch come from the SDK properties asset (see GlobalData).
package com.kwai.common.internal.config;

public class CommonConfigManager {
    public static boolean isFeedBackEnable() {
        return ConfigTask.isFeedBackEnable();
    }
}
