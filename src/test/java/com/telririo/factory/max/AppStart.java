/*
 * Runs UnityPlayerActivity through create, start, resume and visible with Robolectric's
 * controller. It then drains the main looper so queued startup work runs, and finally pauses,
 * stops and destroys the activity. The two AppStart log lines mark the end of each half.
 */
package com.telririo.factory.max;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric: the manifest's GameApp, then UnityPlayerActivity through its
 * whole lifecycle. Not a test (surefire's default names skip it); run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class);
        controller.create().start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        Log.i("AppStart", "UnityPlayerActivity resumed and shown");
        controller.pause().stop().destroy();
        Log.i("AppStart", "UnityPlayerActivity destroyed");
    }
}
