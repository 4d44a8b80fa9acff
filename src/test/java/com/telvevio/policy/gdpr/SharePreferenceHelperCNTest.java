/*
 * Checks that the CN preference helper, once init has been given an activity, writes values of
 * each type to its file, reads them back, lists their keys and removes them. The base class keeps
 * the context and the cached SharedPreferences in shared statics. The test clears them at its
 * start and again in the @After hook, so init runs as in a fresh process and later tests do not
 * inherit this context.
 */
package com.telvevio.policy.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePreferenceHelperCNTest {

    @After
    public void forgetInit() {
        mContextAndSp(null);
    }

    @Test
    public void valuesWrittenAfterInitAreReadBackListedAndRemoved() {
        mContextAndSp(null); // as in a fresh process: nothing has called init
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharePreferenceHelperCN.init(activity);
        // init keeps the application context, not the activity it was handed, as assertSame shows.
        assertSame(RuntimeEnvironment.getApplication(), BaseSharePreferenceCN.mContext);

        // The nanoTime suffix keeps these keys apart from values left in the same file by earlier
        // runs.
        String k = "cn-test-" + System.nanoTime();
        SharePreferenceHelperCN.setBoolean(k + "b", true);
        SharePreferenceHelperCN.setString(SharePreferenceHelperCN.CONFIRM_GDPR_POLICY_UPDATES, "v2");
        SharePreferenceHelperCN.setInt(k + "i", 7);
        // 1L << 40 is beyond int range, so a value stored or read back as an int would fail the
        // check.
        SharePreferenceHelperCN.setLong(k + "l", 1L << 40);
        assertTrue(SharePreferenceHelperCN.getBoolean(k + "b", false));
        assertEquals("v2", SharePreferenceHelperCN.getString(SharePreferenceHelperCN.CONFIRM_GDPR_POLICY_UPDATES, ""));
        assertEquals(7, SharePreferenceHelperCN.getInt(k + "i", 0));
        assertEquals(1L << 40, SharePreferenceHelperCN.getLong(k + "l", 0));
        assertEquals(-3, SharePreferenceHelperCN.getInt(k + "missing", -3));
        assertTrue(SharePreferenceHelperCN.getAllKey().contains(k + "l"));
        // The file is the one the app context opens under the helper's name.
        assertEquals(7, RuntimeEnvironment.getApplication()
                .getSharedPreferences("cmp_commons_data_save_privacy", Context.MODE_PRIVATE).getInt(k + "i", 0));

        SharePreferenceHelperCN.removeKey(k + "b");
        assertFalse(SharePreferenceHelperCN.getAllKey().contains(k + "b"));
        assertFalse(SharePreferenceHelperCN.getBoolean(k + "b", false));
    }

    /**
     * Resets both shared statics of the helper's base class: the context to the given value and
     * the cached preferences to null, so nothing from an earlier init remains.
     */
    private static void mContextAndSp(Context context) {
        BaseSharePreferenceCN.mContext = context;
        BaseSharePreferenceCN.mSp = null;
    }
}
