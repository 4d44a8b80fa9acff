package com.torsavo.cnchannel.base.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "telvevio_";

    /**
     * Every message gets "telvevio_KuaiShouPayAgent " prefixed, whatever the tag.
     */
    public static void LogInfo(String tag, String info) {
        Log.i(tag, TAG + "KuaiShouPayAgent " + info);
    }

}
