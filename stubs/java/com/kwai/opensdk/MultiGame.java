// Stand-in for the Kwai SDK's MultiGame, which no registry serves. init records that it ran and
// logs the app id it ran with.
package com.kwai.opensdk;

import android.util.Log;

import com.kwai.common.internal.config.CommonConfig;

public class MultiGame {
    private static final String TAG = "MultiGame";
    private static final MultiGame sInstance = new MultiGame();

    private boolean mInitialized;

    public static MultiGame getInstance() {
        return sInstance;
    }

    public void init() {
        mInitialized = true;
        Log.i(TAG, "init appId=" + CommonConfig.getInstance().getAppId());
    }
}
