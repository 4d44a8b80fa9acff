// Stand-in for the Kwai AllIn SDK's analytics reporter, which no registry serves. Instead of
// sending an event it logs it: one line under the tag "Report", "<action> <params>".
package com.kwai.common.internal.report.model;

import android.util.Log;

import java.util.Map;

public class Report {
    public static final String TAG = "Report";

    public static void report(String action, Map<String, String> params) {
        Log.i(TAG, action + " " + params);
    }
}
