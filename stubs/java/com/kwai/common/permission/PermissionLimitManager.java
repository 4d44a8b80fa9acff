// Stand-in for the Kwai AllIn SDK's permission-prompt limiter, which no registry serves. It keeps
// the minimum time between permission prompts; the stand-in SDK asks for no permissions itself.
package com.kwai.common.permission;

import android.util.Log;

public class PermissionLimitManager {
    private static final String TAG = "PermissionLimitManager";
    private static final PermissionLimitManager sInstance = new PermissionLimitManager();

    private long mPermissionLimitTime;

    public static PermissionLimitManager getInstance() {
        return sInstance;
    }

    /** @param ms the minimum time between two permission prompts, in milliseconds */
    public void setPermissionLimitTime(long ms) {
        mPermissionLimitTime = ms;
        Log.i(TAG, "setPermissionLimitTime " + ms);
    }
}
