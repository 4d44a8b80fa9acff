/*
 * Exercises the static KwaiSdkHelper calls Unity makes: ads and rewards, the exit prompt,
 * analytics reports, channel mapping, login identity and the policy pages. Results are read back
 * from ShadowLog lines and from the messages UnityMessages records. ADApi's test playback settings
 * decide how each ad ends. Each test starts a resumed UnityPlayerActivity and names the receiver
 * "Ads". The @After hook resets the receiver, the market override and the playback settings, all
 * of which would otherwise carry into later tests.
 */
package com.telririo.factory.max;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.kwai.allin.ad.ADApi;
import com.kwai.common.GlobalData;
import com.kwai.common.internal.report.model.ReportModel;
import com.kwai.common.plugins.router.KwaiUserDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testsupport.ExitGuard;
import testsupport.GameLogin;
import testsupport.UnityMessages;

@RunWith(RobolectricTestRunner.class)
public class KwaiSdkHelperTest {
    /**
     * Expected results are method names joined by spaces in logging order, so a reordered callback
     * fails the comparison.
     */
    private static final String LOADED_SHOWN = "HandleOnAdDidLoadSuccess HandleOnAdOpened HandleOnAdCompletion ";
    private static final String REWARDED = "HandleOnAdRewarded ";
    private static final String REWARD_REPORTED = "reportAdRewardComplete ";
    private static final String CLOSED = "HandleOnAdClosed";
    /**
     * The interstitial has no completion or reward steps and ends at close.
     */
    private static final String INTERSTITIAL = "HandleOnAdDidLoadSuccess HandleOnAdOpened " + CLOSED;

    private UnityPlayerActivity activity;

    @Before
    public void startAndNameReceiver() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        KwaiSdkHelper.InitAd(activity, "Ads", "", "", "", "");
    }

    @After
    public void reset() {
        KwaiSdkHelper.InitAd(activity, "", "", "", "", "");
        GlobalData.setPublishAppMarketForTest(null);
        ADApi.getApi().setPlaybackForTest(0, true);
    }

    /** Loads and shows one ad: what Unity got, with the reward report to the ad SDK, in order. */
    private String play(int type) {
        // Clearing the log first keeps an earlier ad's events out of this result.
        ShadowLog.clear();
        KwaiSdkHelper.LoadAd(activity, type);
        // Idling runs the ad callbacks queued on the main looper, so they are logged before the
        // loop reads them.
        shadowOf(getMainLooper()).idle();
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("UnitySendMessage")) {
                // Unity messages are logged as receiver|method|args; index 1 keeps only the
                // method, so "Ads|HandleOnAdClosed|" contributes HandleOnAdClosed.
                events.append(item.msg.split("\\|")[1]).append(' ');
            } else if (item.tag.equals("ADApi") && item.msg.startsWith("reportAdRewardComplete")) {
                // The ad SDK's reward report is added as a marker, so its position relative to
                // Unity's callbacks is checked too.
                events.append(REWARD_REPORTED);
            }
        }
        // trim drops the space left after the last event.
        return events.toString().trim();
    }

    /**
     * Returns the tag's messages that start with the prefix, in logging order; an empty prefix
     * returns all of them.
     */
    private static List<String> logs(String tag, String prefix) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    @Test
    public void loadAdShowsTheAdAndTellsUnity() {
        // Type 1 loads the interstitial; 3 the rewarded video, which rewards at close, reported back.
        assertEquals(INTERSTITIAL, play(1));
        // Unity's type 1 becomes ad type 2 in the loadAdByType call, with its own placement and
        // scene; play cleared the log, so only this load is listed.
        assertEquals(List.of("loadAdByType CJZZGC_QPSPX type=2 scene=scene-interstitialAd-1"), logs("ADApi", "loadAdByType"));
        assertEquals(LOADED_SHOWN + REWARDED + REWARD_REPORTED + CLOSED, play(3));
        // Type 3 keeps its number in the ad call.
        assertEquals(List.of("loadAdByType CJZZGC_JL type=3 scene=scene-reward-1"), logs("ADApi", "loadAdByType"));
    }

    @Test
    public void rewardNeedsCompletionCodeZeroOrRewardAndNoFlagOutlivesItsAd() {
        // Completion code 0 alone rewards the video.
        ADApi.getApi().setPlaybackForTest(0, false);
        assertEquals(LOADED_SHOWN + REWARDED + REWARD_REPORTED + CLOSED, play(3));
        // A reward callback alone rewards the video.
        ADApi.getApi().setPlaybackForTest(5, true);
        assertEquals(LOADED_SHOWN + REWARDED + REWARD_REPORTED + CLOSED, play(3));
        // Right after a rewarded ad: an ad that neither completes nor rewards gets nothing.
        ADApi.getApi().setPlaybackForTest(5, false);
        // With code 5 and no reward callback, nothing from the previous rewarded play may carry
        // over, so no reward or report appears.
        assertEquals(LOADED_SHOWN + CLOSED, play(3));
    }

    @Test
    public void loadAdWithNoReceiverNamedDropsItsMessages() {
        // An empty receiver name drops every Unity message, so play returns only the reward-report
        // marker.
        KwaiSdkHelper.InitAd(activity, "", "", "", "", "");
        // The ad plays and its reward is reported to the ad SDK, but Unity gets nothing.
        assertEquals(REWARD_REPORTED.trim(), play(3));
    }

    @Test
    public void exitGameConfirmReportsExitAndExitsCancelStays() {
        // ExitGame shows a confirmation dialog; the test expects no exit status from Cancel and
        // status 0 from the positive button.
        KwaiSdkHelper.ExitGame();
        final AlertDialog cancel = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(ExitGuard.exitStatusOf(() -> {
            cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(getMainLooper()).idle();
        }));
        assertFalse(cancel.isShowing());
        // Cancelling also sends no extra-data report.
        assertEquals(Collections.emptyList(), logs("AllInSDKClient", "reportExtraData"));

        KwaiSdkHelper.ExitGame();
        final AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Integer.valueOf(0), ExitGuard.exitStatusOf(() -> {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
        }));
        // Confirming sends exactly one extra-data report, and its type is EXIT.
        List<String> reports = logs("AllInSDKClient", "reportExtraData");
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).startsWith("reportExtraData ReportModel{reportType=EXIT,"));
    }

    @Test
    public void reportSendsEveryValueAsItsStringAndInvalidJsonWithNone() {
        // Every JSON value is reported as a string: numbers and booleans as their text, nested
        // objects and arrays as compact JSON.
        KwaiSdkHelper.Report("level_up",
                "{\"lv\":3,\"ratio\":1.5,\"vip\":true,\"hero\":{\"id\":7},\"items\":[1,\"a\"],\"name\":\"x\"}");
        // Truncated JSON still produces a report, carrying an empty map.
        KwaiSdkHelper.Report("broken", "{\"lv\":");
        Map<String, String> params = new LinkedHashMap<>();
        params.put("lv", "3");
        params.put("ratio", "1.5");
        params.put("vip", "true");
        params.put("hero", "{\"id\":7}");
        params.put("items", "[1,\"a\"]");
        params.put("name", "x");
        // Each Report line is the event name, a space, then the map's toString.
        List<String> reports = logs("Report", "");
        assertEquals(2, reports.size());
        // Comparing parsed maps makes the check ignore the key order of the logged map.
        assertEquals(params, parseMap(reports.get(0).substring("level_up ".length())));
        assertEquals("broken {}", reports.get(1));
    }

    /** Reads back a map's toString whose values hold no ", " and no '='. */
    private static Map<String, String> parseMap(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        // The outer braces are cut off first. An empty map's "{}" would leave one entry with no
        // '=', so pair[1] would throw; this helper is only used on non-empty maps.
        for (String entry : text.substring(1, text.length() - 1).split(", ")) {
            // The limit of 2 splits at the first '=' only and keeps the rest as the value.
            String[] pair = entry.split("=", 2);
            map.put(pair[0], pair[1]);
        }
        return map;
    }

    @Test
    public void reportCustomEventGoesToAppsFlyerForZeroAndFacebookForOne() {
        // Target 0 logs an AfReportAction line and target 1 a FacebookReportAction line; target 2
        // is expected under neither prefix.
        KwaiSdkHelper.ReportCustomEvent(0, "buy", "{\"n\":1}");
        KwaiSdkHelper.ReportCustomEvent(1, "share", "{\"n\":2}");
        KwaiSdkHelper.ReportCustomEvent(2, "open", "{\"n\":3}");
        assertEquals(Collections.singletonList("AfReportAction   eventName:buy   params:{\"n\":1}"),
                logs("SuperFactory", "AfReportAction"));
        assertEquals(Collections.singletonList("FacebookReportAction   eventName:share   params:{\"n\":2}"),
                logs("SuperFactory", "FacebookReportAction"));
    }

    @Test
    public void reportExtraDataSendsTheRoleOfEachState() {
        // The timestamps in the CREATE and LEVEL reports must fall between these two clock
        // readings.
        long before = System.currentTimeMillis();
        for (ReportModel.ROLE.STATE state : new ReportModel.ROLE.STATE[] {ReportModel.ROLE.STATE.LOGIN,
                ReportModel.ROLE.STATE.CREATE, ReportModel.ROLE.STATE.LEVEL, ReportModel.ROLE.STATE.EXIT}) {
            KwaiSdkHelper.ReportExtraData(state);
        }
        long after = System.currentTimeMillis();
        List<String> reports = logs("AllInSDKClient", "reportExtraData ");
        // Server and role fields read 1 in every report; only the level and the two times change
        // with the state.
        String role = ", serverId=1, serverName=1, roleId=1, roleName=1, roleLevel=";
        // LOGIN and EXIT report level 1 with both times 0.
        assertEquals("reportExtraData ReportModel{reportType=LOGIN" + role + "1, roleCreateTime=0, roleLevelUpTime=0}",
                reports.get(0));
        assertTrue(reports.get(1).startsWith("reportExtraData ReportModel{reportType=CREATE" + role + "1,"));
        long created = field(reports.get(1), "roleCreateTime");
        assertTrue(created >= before && created <= after);
        // LEVEL reports level 2 and a level-up time 1000 ms past the call, hence +1000 on both
        // bounds.
        assertTrue(reports.get(2).startsWith("reportExtraData ReportModel{reportType=LEVEL" + role + "2,"));
        long levelUp = field(reports.get(2), "roleLevelUpTime");
        assertTrue(levelUp >= before + 1000 && levelUp <= after + 1000);
        assertEquals("reportExtraData ReportModel{reportType=EXIT" + role + "1, roleCreateTime=0, roleLevelUpTime=0}",
                reports.get(3));
        assertEquals(4, reports.size());
    }

    /**
     * Takes the digits after name= in a report line, and fails with the line as the message when
     * there are none.
     */
    private static long field(String line, String name) {
        Matcher m = Pattern.compile(name + "=(\\d+)").matcher(line);
        assertTrue(line, m.find());
        return Long.parseLong(m.group(1));
    }

    @Test
    public void getChannelMapsThePublishMarket() {
        // The asset's market QD_KS_CJZZGC_1 is none of the three, so the SDK channel answers.
        assertEquals("ks", KwaiSdkHelper.GetChannel());
        // Overriding the market changes the answer: the HYKB and TAPTAP markets give hykb and
        // taptap, and vivo gives an empty string.
        GlobalData.setPublishAppMarketForTest("QD_HYKB_CJZZGC_1");
        assertEquals("hykb", KwaiSdkHelper.GetChannel());
        GlobalData.setPublishAppMarketForTest("QD_TAPTAP_CJZZGC_1");
        assertEquals("taptap", KwaiSdkHelper.GetChannel());
        GlobalData.setPublishAppMarketForTest("vivo");
        assertEquals("", KwaiSdkHelper.GetChannel());
    }

    @Test
    public void sdkUserIdAndTokenAreTheLoginsGameIdAndToken() {
        // Read before login so the test can show that the id changes once a player logs in.
        String earlier = KwaiSdkHelper.GetSdkUserId();
        // Agreeing to the privacy prompt and idling 3 s lets the delayed login start before
        // GameLogin completes a phone login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        GameLogin.logIn(GameLogin.newPhone(false));

        // Login completion reaches Unity on the KwSdkManagerObject receiver with argument 1, not
        // on this test's Ads receiver.
        assertTrue(UnityMessages.all().contains("KwSdkManagerObject|HandleOnLoginCompletion|1"));
        KwaiUserDispatcher user = KwaiUserDispatcher.getInstance();
        // The SDK user id is the login's game id, and the SDK token is the dispatcher's game
        // token.
        assertEquals(user.getUserInfo().getGame_id(), KwaiSdkHelper.GetSdkUserId());
        assertNotEquals(earlier, KwaiSdkHelper.GetSdkUserId());
        assertEquals(user.getGameToken(), KwaiSdkHelper.GetSdkToken());
    }

    @Test
    public void privacyPolicyAndUserAgreementViewTheirPagesForTheSdkChannel() {
        // The pages take the SDK channel as it is, not GetChannel's mapping.
        GlobalData.setPublishAppMarketForTest("QD_TAPTAP_CJZZGC_1");
        KwaiSdkHelper.ShowPrivacyPolicy(activity);
        KwaiSdkHelper.ShowUserAgreement(activity);
        // Robolectric hands back the started intents last first.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        // Both pages open as VIEW intents whose query carries only channel and appid, without the
        // distribution_channel that Constant's policy URLs add.
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://www.gamekuaishou.com/privacy?channel=ks&appid=YOUR_KWAI_APP_ID", privacy.getDataString());
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals("https://www.gamekuaishou.com/policy?channel=ks&appid=YOUR_KWAI_APP_ID", agreement.getDataString());
    }

    @Test
    public void testFuncSendsEachAdMessage() {
        // TestFunc sends each of the six ad callbacks once to the named receiver, in this order,
        // each with an empty argument.
        KwaiSdkHelper.TestFunc();
        assertEquals(Arrays.asList("Ads|HandleOnAdClosed|", "Ads|HandleOnAdDidClick|", "Ads|HandleOnAdOpened|",
                "Ads|HandleOnAdCompletion|", "Ads|HandleOnAdDidLoadSuccess|", "Ads|HandleOnAdRewarded|"),
                UnityMessages.all());
    }
}
