// Stand-in for the Kwai game SDK's ToastManager, which no registry serves.
package com.kwai.common.internal.manager;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {
    /**
     * Shows a short toast. Call it on the main thread.
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
