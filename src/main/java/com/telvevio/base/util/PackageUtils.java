/*
 * Launches installed apps by package name and checks whether the Play Store app is present, using
 * Commons for that install check.
 */
package com.telvevio.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PackageUtils {

    /** Package name of the Google Play Store app. */
    public static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    /**
     * Starts the launcher activity of the package. Returns false, starting nothing, when the
     * package is not installed or has no launcher activity.
     */
    public static boolean openApp(Context context, String packageName) {
        // Null when the package is missing or declares no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Whether the Google Play Store app is installed. */
    public static boolean isGPAvailable(Context context) {
        return Commons.isApplicationExsit(context, GOOGLE_PLAY_PACKAGE);
    }
}
