// Stand-in for the Kwai AllIn SDK's in-app web page, which no registry serves. openUrl hands the
// URL to whatever app views it, through an ACTION_VIEW intent.
package com.kwai.common.internal.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AllInWebViewClient {
    private final Activity mActivity;
    private final AllInWebViewConfig mConfig;
    private final Object mListener;

    /**
     * @param listener page callbacks; the app passes none
     */
    public AllInWebViewClient(Activity activity, AllInWebViewConfig config, Object listener) {
        mActivity = activity;
        mConfig = config;
        mListener = listener;
    }

    public void openUrl(String url) {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
