// Stand-in for the Kwai game SDK's Flog (its file logger), which no registry serves.
// It logs through android.util.Log only.
package com.kwai.common.internal.log;

import android.util.Log;

public class Flog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
