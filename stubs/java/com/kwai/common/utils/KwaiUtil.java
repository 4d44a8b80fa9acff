// Stand-in for the Kwai game SDK's KwaiUtil, which no registry serves. Only dp2px is needed.
package com.kwai.common.utils;

import android.content.res.Resources;

public class KwaiUtil {
    /**
     * Density-independent pixels to pixels of the screen, rounded.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
