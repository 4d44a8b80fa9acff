// Stand-in for the Kwai AllIn SDK's KwaiGameSDK, which no registry serves.
package com.kwai.common;

import android.content.Context;

public class KwaiGameSDK {
    /**
     * The application context kept by AllInApplication, or null before the app has been created.
     */
    public static Context getApplicationContext() {
        return AllInApplication.getAppContext();
    }
}
