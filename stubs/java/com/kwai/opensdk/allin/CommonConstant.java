// Stand-in for the Kwai SDK's CommonConstant, which no registry serves. The hosts come from the
// SDK properties asset (see GlobalData).
package com.kwai.opensdk.allin;

import com.kwai.common.GlobalData;

public class CommonConstant {
    /** Base URL of the login server, without a trailing slash. */
    public static String getLoginHost() {
        return GlobalData.getPropertieByKey("login_host", "");
    }

    /** Base URL of the OAuth2 server, without a trailing slash. */
    public static String getOAuth2OnlineHost() {
        return GlobalData.getPropertieByKey("oauth2_online_host", "");
    }
}
