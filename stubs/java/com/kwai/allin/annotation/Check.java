// Stand-in for the Kwai AllIn SDK's Check (its integration-check recorder), which no registry
// serves. It logs each record through android.util.Log with tag "Check".
package com.kwai.allin.annotation;

import android.util.Log;

public class Check {
    private static final String TAG = "Check";

    /**
     * Records one integration check, a JSON object naming the function and model called.
     */
    public static void write(String json) {
        Log.i(TAG, json);
    }
}
