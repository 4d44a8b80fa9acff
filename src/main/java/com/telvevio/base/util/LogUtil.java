/*
 * Sends debug-level messages to logcat, either under the fixed TAG or under a tag the caller
 * passes.
 */
package com.telvevio.base.util;

import android.util.Log;

/**
 * Debug logging through android.util.Log.
 */
public class LogUtil {

    /** Tag used by {@link #d(String)}. */
    public static final String TAG = "telvevio";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
