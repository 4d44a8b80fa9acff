/*
 * Checks PermissonActivity's flow under Robolectric. The static request starts the activity from
 * the application context. The created activity asks only for the permissions the app lacks. The
 * callback passed to request fires once with an empty string when the flow is over, whether
 * permissions were granted or denied, and the activity then finishes. The over list records every
 * value that callback receives.
 */
package com.torsavo.cnchannel.base.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissonActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Gets each value passed to the end-of-flow callback, so a finished flow leaves exactly one
     * entry here.
     */
    private final List<String> over = new ArrayList<>();

    /** PermissonActivity.request from the app context, then the activity it started, created. */
    private PermissonActivity request() {
        PermissonActivity.request(app, null, over::add);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissonActivity.class.getName(), started.getComponent().getClassName());
        // The start comes from an Application rather than an Activity, and Android needs
        // FLAG_ACTIVITY_NEW_TASK for that, so the flag must be set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Only create() runs, and the tests find any permission request already made by then.
        return Robolectric.buildActivity(PermissonActivity.class, started).create().get();
    }

    @Test
    public void grantedPermissionsEndAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissonActivity activity = request();
        // Both permissions are already held, so nothing is requested and the flow ends during
        // create.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of(""), over);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequestedAndADenialStillEnds() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissonActivity activity = request();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionUtils.CODE_MULTI_PERMISSION, asked.requestCode);
        // READ_PHONE_STATE is already granted, so only WRITE_EXTERNAL_STORAGE is asked for.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertTrue(over.isEmpty());
        // While the request is pending, the callback stays silent and the activity stays open.
        assertFalse(activity.isFinishing());

        // A denial still counts as the end of the flow: the callback gets its empty string and the
        // activity finishes.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(""), over);
        assertTrue(activity.isFinishing());
    }
}
