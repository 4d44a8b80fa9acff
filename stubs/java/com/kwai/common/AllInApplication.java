// Stand-in for the Kwai AllIn SDK's AllInApplication, which no registry serves. It keeps the
// application context and follows the app's activities through ActivityLifecycleCallbacks, so SDK
// screens that are given no Activity can still find one.
package com.kwai.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class AllInApplication extends Application {
    private static Context sAppContext;
    /** The resumed activity; null while none is resumed. */
    private static Activity sCurrentActivity;
    /** The activity most recently created or resumed that is not destroyed yet. */
    private static Activity sTopActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = this;
        sCurrentActivity = null;
        sTopActivity = null;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sTopActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sCurrentActivity = activity;
                sTopActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (sCurrentActivity == activity) {
                    sCurrentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sTopActivity == activity) {
                    sTopActivity = null;
                }
            }
        });
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * The resumed activity, or null when none is resumed.
     */
    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    /**
     * The activity on top: the one most recently created or resumed and not yet destroyed. During
     * an activity's onCreate this is that activity, before it has been resumed.
     */
    public static Activity getTopActivity() {
        return sTopActivity;
    }
}
