/*
 * Checks the static preference helper in two states. First, in the process as set up at start,
 * values round-trip, show up in the key list and go away on removal. Second, in a before-init
 * state rebuilt by nulling its static context and SharedPreferences through reflection. The second
 * test restores both statics in finally, so tests that run afterwards find the helper initialised
 * again.
 */
package com.torsavo.cnchannel.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharePreferenceHelperTest {

    /** GameApp.onCreate has called init; the values go to the "dl_save_data" file. */
    @Test
    public void valuesWrittenAreReadBackListedAndRemoved() {
        // The nanoTime suffix keeps the keys unique across runs that share the same preference
        // file.
        String k = "helper-test-" + System.nanoTime();
        SharePreferenceHelper.setInt(k + "i", 42);
        // 5,000,000,000 is beyond int range, so it only survives as a real long.
        SharePreferenceHelper.setLong(k + "l", 5_000_000_000L);
        SharePreferenceHelper.setString(k + "s", "text");
        assertEquals(42, SharePreferenceHelper.getInt(k + "i", 0));
        assertEquals(5_000_000_000L, SharePreferenceHelper.getLong(k + "l", 0));
        assertEquals("text", SharePreferenceHelper.getString(k + "s", ""));
        assertEquals("dflt", SharePreferenceHelper.getString(k + "none", "dflt"));
        assertTrue(SharePreferenceHelper.getAllKey().containsAll(Arrays.asList(k + "i", k + "l", k + "s")));

        for (String suffix : new String[] {"i", "l", "s"}) {
            SharePreferenceHelper.removeKey(k + suffix);
        }
        assertFalse(SharePreferenceHelper.getAllKey().contains(k + "s"));
        assertEquals(-1, SharePreferenceHelper.getInt(k + "i", -1));
    }

    /**
     * GameApp already ran init for this test, so the state before init is rebuilt by clearing
     * the helper's two static fields, as they are in a process where init has not run yet.
     */
    @Test
    public void beforeInitDefaultsComeBackAndWritesAreDropped() {
        // The current statics are saved so finally can put them back; other tests in this JVM rely
        // on the helper being initialised.
        Context savedContext = ReflectionHelpers.getStaticField(SharePreferenceHelper.class, "mContext");
        SharedPreferences savedSp = ReflectionHelpers.getStaticField(SharePreferenceHelper.class, "mSp");
        String k = "helper-early-" + System.nanoTime();
        try {
            ReflectionHelpers.setStaticField(SharePreferenceHelper.class, "mContext", null);
            ReflectionHelpers.setStaticField(SharePreferenceHelper.class, "mSp", null);
            // Before init, setters are dropped without throwing, getters return the caller's
            // default, getAllKey returns null rather than an empty set, and removeKey does
            // nothing.
            SharePreferenceHelper.setString(k, "lost");
            SharePreferenceHelper.setInt(k + "i", 1);
            assertEquals("d", SharePreferenceHelper.getString(k, "d"));
            assertEquals(9, SharePreferenceHelper.getInt(k + "i", 9));
            assertEquals(8L, SharePreferenceHelper.getLong(k, 8L));
            assertNull(SharePreferenceHelper.getAllKey());
            SharePreferenceHelper.removeKey(k);

            SharePreferenceHelper.init(RuntimeEnvironment.getApplication());
            // After init the key still gives the default, which proves the earlier "lost" write
            // was discarded rather than kept for later.
            assertEquals("d", SharePreferenceHelper.getString(k, "d"));
            SharePreferenceHelper.setString(k, "kept");
            assertEquals("kept", SharePreferenceHelper.getString(k, "d"));
            // Removes the key so the shared file does not keep it.
            SharePreferenceHelper.removeKey(k);
        } finally {
            ReflectionHelpers.setStaticField(SharePreferenceHelper.class, "mContext", savedContext);
            ReflectionHelpers.setStaticField(SharePreferenceHelper.class, "mSp", savedSp);
        }
    }
}
