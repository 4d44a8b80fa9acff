// Stand-in for the Kwai SDK's anti-addiction client, which no registry serves. It keeps the
// delegate the app sets up; getAntiAddictDelegate lets a caller drive it as the SDK would.
package com.kwai.opensdk.allin.client;

import android.util.Log;

import com.kwai.common.antiaddict.AllInAntiAddictDelegate;

public class AntiAddictClient {
    private static final String TAG = "AntiAddictClient";

    private static AllInAntiAddictDelegate sDelegate;

    public static void setupAntiAddictDelegate(AllInAntiAddictDelegate delegate) {
        sDelegate = delegate;
        Log.i(TAG, "setupAntiAddictDelegate " + delegate);
    }

    public static AllInAntiAddictDelegate getAntiAddictDelegate() {
        return sDelegate;
    }
}
