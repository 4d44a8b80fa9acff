/*
 * Tells whether the activity's current window has a display cutout, by reading the decor view's
 * root window insets on API 28 and above.
 */
package com.telvevio.base.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class NotchUtil {

    /**
     * Whether the activity's window reports a display cutout (notch). Needs API 28; below that,
     * and before the window's decor view is attached (no root insets yet), it returns false.
     */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // Call this after the view is attached, for example from a posted runnable; before that
        // the insets are null and the answer is false.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
