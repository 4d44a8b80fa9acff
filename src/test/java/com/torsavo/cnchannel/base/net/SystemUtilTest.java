/*
 * Tests SystemUtil's helpers. The unique-ID test checks that the ID is built from the prefix "ff",
 * Build.SERIAL and the Android ID, cut to 44 characters and stored under KEY_ANDROIDID. The other
 * tests cover decimal-to-base-36 conversion, base-62 with left padding, and the process-name and
 * UI-process checks against a shadowed ActivityManager. The unique-ID test saves and later
 * restores the stored preference, so the rest of the suite keeps its value.
 */
package com.torsavo.cnchannel.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void uniqueIdIsCappedAndKeptInPrefs() {
        String saved = SharePreferenceHelper.getString(SharePreferenceHelper.KEY_ANDROIDID, "");
        // The cached ID is removed first so that getUniqueId builds a new one instead of returning
        // an old value.
        SharePreferenceHelper.removeKey(SharePreferenceHelper.KEY_ANDROIDID);
        String longId = "0123456789abcdef0123456789abcdef0123456789abcdef";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, longId);
        try {
            // With 255 passed in, the result is "ff", then the serial, then the 48-character
            // Android ID, cut to its first 44 characters and written to preferences.
            String id = SystemUtil.getUniqueId(255, app);
            assertEquals(44, id.length());
            assertEquals(("ff" + Build.SERIAL + longId).substring(0, 44), id);
            assertEquals(id, SharePreferenceHelper.getString(SharePreferenceHelper.KEY_ANDROIDID, ""));

            // Once an ID is stored, it is returned even after the Android ID changes and a
            // different first argument is passed. A null context gives "".
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
            assertEquals(id, SystemUtil.getUniqueId(1, app));
            assertEquals("", SystemUtil.getUniqueId(1, null));
        } finally {
            // An empty saved value means no ID was stored before, so the key is removed rather
            // than set.
            if (saved.isEmpty()) {
                SharePreferenceHelper.removeKey(SharePreferenceHelper.KEY_ANDROIDID);
            } else {
                SharePreferenceHelper.setString(SharePreferenceHelper.KEY_ANDROIDID, saved);
            }
        }
    }

    /** Decimal string to base 36; anything that is not a long gives "". */
    @Test
    public void convertUseridIsBase36() {
        // Example: "1295" is 35 × 36 + 35, which gives "zz". Negative numbers keep their sign.
        // Non-digits, an empty string and Long.MAX_VALUE + 1 all give "".
        String[][] cases = {{"0", "0"}, {"35", "z"}, {"36", "10"}, {"1295", "zz"}, {"-36", "-10"},
                {"1700000000000", Long.toString(1700000000000L, 36)}, {"12a", ""}, {"", ""},
                {"9223372036854775808", ""}};
        for (String[] c : cases) {
            assertEquals(c[0], c[1], SystemUtil.convertUserid(c[0]));
        }
    }

    /** Base 62 over 0-9A-Za-z, left-padded with '0' to the length and never cut. */
    @Test
    public void base62WithPadding() {
        // Zero produces no digits of its own, so the result is padding only. Digits run 0-9, then
        // A-Z for 10-35, then a-z for 36-61. 62 gives "10", padded to "0010". 3844 is 62², which
        // gives "100", kept whole even though the requested length is 2.
        assertEquals("", SystemUtil._10_to_62(0, 0));
        assertEquals("000", SystemUtil._10_to_62(0, 3));
        assertEquals("A", SystemUtil._10_to_62(10, 1));
        assertEquals("a", SystemUtil._10_to_62(36, 0));
        assertEquals("z", SystemUtil._10_to_62(61, 1));
        assertEquals("0010", SystemUtil._10_to_62(62, 4));
        assertEquals("zz", SystemUtil._10_to_62(3843, 1));
        assertEquals("100", SystemUtil._10_to_62(3844, 2));
        assertEquals("AzL8n0Y58m7", SystemUtil._10_to_62(Long.MAX_VALUE, 11));
    }

    @Test
    public void processNameAndUiProcess() {
        // Under Robolectric this is the test JVM's own /proc/self/cmdline; on a device, the app's.
        String name = SystemUtil.getProcessName(app);
        // The name must be non-empty and already trimmed; under the test JVM it contains "java".
        assertTrue(name, name.length() > 0 && name.equals(name.trim()) && name.contains("java"));

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Only an entry named after the package that also lists the package in its package list
        // counts as the UI process. The ":remote" process does not count, the same name with an
        // empty package list does not count, and an empty process list gives false.
        ActivityManager.RunningAppProcessInfo ui = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1234, new String[] {app.getPackageName()});
        ActivityManager.RunningAppProcessInfo remote = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":remote", 1235, new String[] {app.getPackageName()});
        ActivityManager.RunningAppProcessInfo noPackages = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1236, new String[0]);
        shadowOf(am).setProcesses(Arrays.asList(remote, ui));
        assertTrue(SystemUtil.isUIProcessExist(app));
        shadowOf(am).setProcesses(Arrays.asList(remote, noPackages));
        assertFalse(SystemUtil.isUIProcessExist(app));
        shadowOf(am).setProcesses(Collections.emptyList());
        assertFalse(SystemUtil.isUIProcessExist(app));
    }
}
