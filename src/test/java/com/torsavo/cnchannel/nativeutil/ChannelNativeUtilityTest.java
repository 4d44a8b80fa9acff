/*
 * Covers ChannelNativeUtility's ad, config and exit calls as Unity makes them. What Unity received
 * is read from UnityMessages, filtered by a per-test object name, and what the ads print is
 * captured from System.out. ChannelAdsInit starts PermissonActivity unless the channel is taptap,
 * and the ads are prepared when the permission flow ends and again on AsyncLoadAd. Config tests
 * read either the real config/data or text fed through DataConfigUtilTest.initFrom, and @After
 * parses the real config again. Exit tests catch exit status 0 through ExitGuard.
 */
package com.torsavo.cnchannel.nativeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torsavo.cnchannel.base.permission.PermissionUtils;
import com.torsavo.cnchannel.base.permission.PermissonActivity;
import com.torsavo.cnchannel.base.util.DataConfigUtil;
import com.torsavo.cnchannel.base.util.DataConfigUtilTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testsupport.ExitGuard;
import testsupport.UnityMessages;

/**
 * ChannelNativeUtility's ad, config and exit calls as Unity makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelNativeUtilityTest {
    /**
     * Prefix of the ad callback methods Unity receives; each message method is this prefix plus an
     * event name.
     */
    private static final String AD = "HandleCNChannelAdImpl";

    private final ChannelNativeUtility util = ChannelNativeUtility.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /** Fresh game object name, so only this test's messages are read. */
    private final String obj = "Obj" + System.nanoTime();

    @After
    public void readRealConfig() {
        // Tests that call initFrom would otherwise leave their text in place for later tests.
        DataConfigUtil.initAssetsConfigDataUtil(RuntimeEnvironment.getApplication());
    }

    @Test
    public void adsInitAsksPermissionsThenLoadsAndShowsBothTypes() {
        // ChannelAdsInit starts the permission activity from the given activity.
        util.ChannelAdsInit(activity, obj);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissonActivity.class.getName(), request.getComponent().getClassName());
        // The ads print their prepare steps: once when the permission request is over, once on load.
        String printed = printedBy(() -> {
            // Creating the activity and ending its request, even with empty arrays, ends the
            // permission flow, and that prepares both ads once.
            Robolectric.buildActivity(PermissonActivity.class, request).create().get()
                    .onRequestPermissionsResult(PermissionUtils.CODE_MULTI_PERMISSION, new String[0], new int[0]);
            // Type 1 is the interstitial and type 2 the reward video; each load prepares its ad a
            // second time.
            util.AsyncLoadAd(1);
            util.AsyncLoadAd(2);
        });
        // The pattern is a regex, and "!?" matches with or without the '!'.
        assertEquals(2, count(printed, "KuaishouInterstitialAd  !?prepareAd"));
        assertEquals(2, count(printed, "KuaishouVideoAD  loadAd"));

        assertTrue(util.AsyncCanShowAd(1));
        assertTrue(util.AsyncCanShowAd(2));
        // Only types 1 and 2 are loaded, so type 3 cannot be shown.
        assertFalse(util.AsyncCanShowAd(3));
        assertTrue(util.AsyncShowAd(1));
        // Idling the main looper runs the work the show queued, so the open and close callbacks
        // arrive before the next call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(util.AsyncShowAd(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(util.AsyncHideAd(1));
        assertTrue(util.AsyncHideAd(2));
        // Interstitial messages carry an empty argument, while the reward video's close and reward
        // carry the flag "1".
        assertEquals(List.of(
                AD + "InterstitialOnAdLoaded|",
                AD + "InterstitialOnAdOpening|",
                AD + "InterstitialOnAdClosed|",
                AD + "RewardVideoOnAdLoaded|",
                AD + "RewardVideoOnAdOpening|",
                AD + "RewardVideoOnAdClosed|1",
                AD + "RewardVideoOnAdRewarded|1"), received());
    }

    @Test
    public void rewardFlagLastsUntilTheNextShowOrHide() {
        util.ChannelAdsInit(activity, obj);
        // Sets the reward flag; the call sends nothing by itself, which is why four closes give
        // eight entries.
        util.mIAdListener.IRewardVideoOnAdRewarded(true);
        util.mIAdListener.IRewardVideoOnAdClosed("");
        util.mIAdListener.IRewardVideoOnAdClosed("");
        // Showing an ad clears the flag.
        util.AsyncShowAd(1);
        shadowOf(Looper.getMainLooper()).idle();
        util.mIAdListener.IRewardVideoOnAdClosed("");
        util.mIAdListener.IRewardVideoOnAdRewarded(true);
        // Hiding an ad also clears the flag set just before it.
        util.AsyncHideAd(2);
        util.mIAdListener.IRewardVideoOnAdClosed("");
        List<String> closes = new ArrayList<>();
        for (String message : received()) {
            if (message.startsWith(AD + "RewardVideo")) {
                // The flag is the last character of each reward-video message.
                closes.add(message.substring(message.length() - 1));
            }
        }
        // Each close sends the flag twice: with the close, then as the reward.
        assertEquals(List.of("1", "1", "1", "1", "0", "0", "0", "0"), closes);
    }

    @Test
    public void taptapPreparesAdsWithoutPermissionActivity() throws IOException {
        // The channel name taptap sends ads init down the path that needs no permission flow.
        DataConfigUtilTest.initFrom("ChannelName=taptap\n");
        String printed = printedBy(() -> util.ChannelAdsInit(activity, obj));
        // No activity is started, and the ads are prepared right away, once each.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, count(printed, "KuaishouInterstitialAd  !?prepareAd"));
        assertEquals(1, count(printed, "KuaishouVideoAD  loadAd"));
    }

    @Test
    public void channelToolsAnswerFromConfig() {
        // Values from the real config/data.
        assertEquals("kuaishou", ChannelNativeUtility.ChannelToolsGetChannelName(activity));
        assertEquals("10001", ChannelNativeUtility.ChannelToolsGetDataConfig(activity, "GameCode"));
        assertTrue(ChannelNativeUtility.ChannelToolsIsAdSDKAvaiable(activity));
        assertTrue(ChannelNativeUtility.ChannelToolsIsRewardAdAvaiable(activity));
        assertTrue(ChannelNativeUtility.ChannelToolsIsSupportRemoveAd(activity));
        assertTrue(ChannelNativeUtility.ChannelToolsIsSupportThirdSdkQuit(activity));
        assertFalse(ChannelNativeUtility.ChannelToolsIsSupportShared(activity));
        assertFalse(ChannelNativeUtility.ChannelToolsIsShowThirdPartGameCenter(activity));

        // Test mode and the log switch are fixed: the pay host stays the configured one.
        util.setTestMode(true);
        util.setLogOpen(false);
        try {
            assertEquals(ChannelNativeUtility.ChannelToolsGetDataConfig(activity, "payhost"), DataConfigUtil.getPayHost());
            // The configured pay host is loopback, which is where the pay tests run their server.
            assertTrue(DataConfigUtil.getPayHost().startsWith("http://127.0.0.1:"));
            assertTrue(DataConfigUtil.isLogOpen());
        } finally {
            // Test mode is turned back off; the log switch needs no reset because setting it had
            // no effect.
            util.setTestMode(false);
        }
    }

    @Test
    public void flagsAreOnOnlyForExactlyOne() throws IOException {
        // Values are trimmed and compared to "1" exactly, so "1" and " 1 " are on, while "true",
        // "01", "yes" and "2" are off.
        DataConfigUtilTest.initFrom("issupportshared=1\n"
                + "issupportcentericon= 1 \n"
                + "isadsdkavaliable=true\n"
                + "isrewardadiconavaliable=01\n"
                + "issupportremovead=yes\n"
                + "issupportexit=2\n");
        assertTrue(ChannelNativeUtility.ChannelToolsIsSupportShared(activity));
        assertTrue(ChannelNativeUtility.ChannelToolsIsShowThirdPartGameCenter(activity));
        assertFalse(ChannelNativeUtility.ChannelToolsIsAdSDKAvaiable(activity));
        assertFalse(ChannelNativeUtility.ChannelToolsIsRewardAdAvaiable(activity));
        assertFalse(ChannelNativeUtility.ChannelToolsIsSupportRemoveAd(activity));
        assertFalse(ChannelNativeUtility.ChannelToolsIsSupportThirdSdkQuit(activity));
    }

    @Test
    public void asyncGameExitTellsThePayObjectThenEndsTheProcess() {
        // payInit makes obj the pay object, so the exit callback goes to obj.
        payInit();
        assertEquals(Integer.valueOf(0), ExitGuard.exitStatusOf(util::AsyncGameExit));
        assertEquals(List.of("onExitGameCallback|"), received());
        // The activity is finished, and the process exit follows.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelToolsExitGameTellsTheGivenObjectThenEndsTheProcess() {
        payInit();
        // A separate object name shows that ChannelToolsExitGame reports to the object it is
        // given, not the pay object.
        String exitObj = obj + "Exit";
        assertEquals(Integer.valueOf(0),
                ExitGuard.exitStatusOf(() -> ChannelNativeUtility.ChannelToolsExitGame(activity, exitObj)));
        // Each message reads "object|method|argument".
        assertTrue(UnityMessages.all().contains(exitObj + "|HandleOnExitGameCallback|"));
        assertTrue(activity.isFinishing());
    }

    /** AsyncPayInit with obj as the pay object; its order query fails quietly with no pay server. */
    private void payInit() {
        util.AsyncPayInit(activity, "user" + System.nanoTime(), "role", "1", "1", obj);
    }

    /** Methods and arguments that Unity received for obj, as "method|argument". */
    private List<String> received() {
        // Strips the "obj|" prefix and leaves "method|argument".
        List<String> mine = new ArrayList<>();
        for (String message : UnityMessages.all()) {
            if (message.startsWith(obj + "|")) {
                mine.add(message.substring(obj.length() + 1));
            }
        }
        return mine;
    }

    /** What the ads print to stdout (BaseAd.showLog) while action runs. */
    private static String printedBy(Runnable action) {
        // Restored in finally so a throwing action cannot leave stdout redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer as soon as it is printed.
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /**
     * Counts the non-overlapping matches of regex in text.
     */
    private static int count(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        int n = 0;
        while (matcher.find()) {
            n++;
        }
        return n;
    }
}
