/*
 * Reads the device's Android ID from secure settings and replaces a null result with an empty
 * string.
 */
package com.telvevio.base.util;

import android.content.Context;
import android.provider.Settings;

public class RuntimeCheck {

    /**
     * Returns Settings.Secure.ANDROID_ID, or "" when the setting is not present.
     */
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
