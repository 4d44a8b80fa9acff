/*
 * Checks that UnityPlayerActivity hands its lifecycle, input and system callbacks on to two
 * places: the player, which logs under UnityPlayer, and the SDK client, which logs under
 * AllInSDKClient. It also checks that a forced logout from the anti-addiction delegate ends the
 * process. Expected call orders are compared as whole lists, so ShadowLog is cleared wherever a
 * new sequence begins.
 */
package com.telririo.factory.max;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.kwai.opensdk.allin.client.AntiAddictClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import testsupport.ExitGuard;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void forcedLogoutDialogEndsTheProcess() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The delegate's forced logout shows a dialog on the activity that cannot be cancelled.
        AntiAddictClient.getAntiAddictDelegate().forceLogout();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The positive button both exits with status 0 and finishes the activity.
        assertEquals(Integer.valueOf(0), ExitGuard.exitStatusOf(() -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
        }));
        assertTrue(activity.isFinishing());
    }

    /**
     * Collects every message under the tag, in logging order.
     */
    private static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void activityForwardsLifecycleAndInputToThePlayerAndTheSdk() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        // setup() reaches the player only as start and then resume; create and visible leave no
        // UnityPlayer line.
        assertEquals(Arrays.asList("start", "resume"), logs("UnityPlayer"));
        ShadowLog.clear();

        // Input the activity gets goes to the player, whose answer (true: consumed) comes back.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // A key event carrying a multi-character string also goes to the player and is reported as
        // consumed.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0)));
        long now = SystemClock.uptimeMillis();
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 5, 5, 0)));

        // restart reaches the SDK client as onRestart, while the player sees start again.
        controller.pause().stop().restart().resume(); // restart also starts
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("unity", "-x");
        controller.newIntent(intent);
        // newIntent makes the given intent the activity's current one.
        assertSame(intent, activity.getIntent());
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The player logs orientation as a number, and ORIENTATION_LANDSCAPE is 2.
        activity.onConfigurationChanged(config);
        // Activity and permission results go only to the SDK client; neither adds a player line.
        activity.onActivityResult(7, Activity.RESULT_OK, intent);
        activity.onRequestPermissionsResult(8, new String[] {"p"}, new int[] {0});
        activity.onWindowFocusChanged(true);
        // Only the critical trim level counts as low memory.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        // RUNNING_LOW adds no line, while RUNNING_CRITICAL and onLowMemory each log lowMemory,
        // which gives the two entries below.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        assertEquals(Arrays.asList("pause", "stop", "start", "resume", "newIntent " + intent,
                "configurationChanged 2", "windowFocusChanged true", "lowMemory", "lowMemory"), logs("UnityPlayer"));
        // The SDK list holds no pause, stop, resume, focus or memory entries, so those reach only
        // the player.
        assertEquals(Arrays.asList("onRestart " + activity, "onNewIntent " + intent, "onConfigurationChanged " + config,
                "onActivityResult 7 -1 " + intent, "onRequestPermissionsResult 8 [p] [0]"), logs("AllInSDKClient"));
        ShadowLog.clear();
        controller.pause().stop().destroy();
        // Teardown reaches the player as pause, stop and destroy.
        assertEquals(Arrays.asList("pause", "stop", "destroy"), logs("UnityPlayer"));
    }
}
