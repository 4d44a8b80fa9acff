/*
 * Mirrors an Activity's lifecycle callbacks as calls that take the activity explicitly, so one
 * implementation can serve whatever activity forwards to it; onNewIntent and onActivityResult pass
 * on exactly the intent and codes the activity received.
 */
package com.torsavo.cnchannel.base;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity lifecycle hooks that the host activity hands to pay agents and ads.
 */
public interface IActivity {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * @return true when the back press was consumed and the activity must not handle it
     */
    boolean onBackPressed(Activity activity);
}
