// Stand-in for the Kwai AllIn SDK's GlobalData, which no registry serves. It reads the SDK
// properties asset allin_sdk.properties, loaded once through the application's assets; the other
// SDK config stand-ins read their values through it.
package com.kwai.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GlobalData {
    public static final String PROPERTIES_ASSET = "allin_sdk.properties";

    private static Properties sProperties;
    /** A market set by a test in place of the asset's; null when none is set. */
    private static String sPublishAppMarketForTest;

    public static String getPropertieByKey(String key, String defValue) {
        return properties().getProperty(key, defValue);
    }

    /**
     * The publish market the app ships through, e.g. "QD_KS_CJZZGC_1"; empty when unset.
     */
    public static String getPublishAppMarket() {
        if (sPublishAppMarketForTest != null) {
            return sPublishAppMarketForTest;
        }
        return getPropertieByKey("publish_app_market", "");
    }

    /**
     * Lets a test ship the app through another market; null goes back to the asset's.
     */
    public static void setPublishAppMarketForTest(String market) {
        sPublishAppMarketForTest = market;
    }

    private static synchronized Properties properties() {
        if (sProperties == null) {
            Properties properties = new Properties();
            try (InputStream in = AllInApplication.getAppContext().getAssets().open(PROPERTIES_ASSET)) {
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read asset " + PROPERTIES_ASSET, e);
            }
            sProperties = properties;
        }
        return sProperties;
    }
}
