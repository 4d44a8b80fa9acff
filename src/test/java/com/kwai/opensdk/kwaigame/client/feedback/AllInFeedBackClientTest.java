/*
 * Drives AllInFeedBackClient's static registration and page-opening calls after a player has
 * logged in through GameLogin. Registration state lives in private static fields, so each test
 * first clears sHasRegisterSuccess and sGameUserId by reflection. The tests then register with a
 * game user id and check isFeedBackEnable, getGameUserId and the passport the dispatcher fetches.
 * Some of this work finishes on other threads, so the helpers poll the log or the activity's
 * started intents instead of asserting at once.
 */
package com.kwai.opensdk.kwaigame.client.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kwai.common.GlobalData;
import com.kwai.common.mock.login.KwaiMockLogin;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.PassportInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

import testsupport.GameLogin;

/**
 * Feedback for a logged-in player: register, then the feedback, customer-service and web pages,
 * which open VIEW intents from the resumed activity (the SDK properties asset enables feedback and
 * names the service URLs).
 */
@RunWith(RobolectricTestRunner.class)
public class AllInFeedBackClientTest {
    private Activity activity;
    private long uid;

    @Before
    public void logInAndForgetEarlierRegisters() throws Exception {
        // The logged-in player's uid is kept because registering with "0" falls back to it.
        activity = GameLogin.startAndLogIn();
        uid = KwaiUserDispatcher.getInstance().getUserInfo().getUid();
        // A fresh process: feedback not registered yet.
        setStatic("sHasRegisterSuccess", false);
        // Zero is the unregistered game user id that the later assertions expect.
        setStatic("sGameUserId", 0L);
    }

    @Test
    public void registerFetchesThePassportOfTheGameUser() throws Exception {
        assertFalse(AllInFeedBackClient.isFeedBackEnable());
        // A numeric id string is parsed into the long game user id, and the dispatcher also
        // receives it as text.
        AllInFeedBackClient.register(Map.of(AllInFeedBackClient.EXTRA_GAME_USER_ID, "778899"));
        assertTrue(AllInFeedBackClient.isFeedBackEnable());
        assertEquals(778899L, AllInFeedBackClient.getGameUserId());
        assertEquals("778899", KwaiUserDispatcher.getInstance().getGameUserId());

        // The passport is fetched asynchronously; once this log line appears, the dispatcher's
        // passport belongs to the logged-in uid.
        awaitLog("UserFeedBackStatusTask", "feedback status of game user 778899 with passport");
        PassportInfo passport = KwaiUserDispatcher.getInstance().getPassportInfo();
        assertEquals(uid, passport.getUserId());
        assertNotNull(passport.getServiceToken());
    }

    @Test
    public void registerFallsBackToTheLoggedInUidOrKeepsItsState() throws Exception {
        // Neither an empty map nor a non-numeric id turns registration on: the enable flag stays
        // false, the id stays 0, and the non-numeric one logs an error.
        AllInFeedBackClient.register(Collections.emptyMap());
        AllInFeedBackClient.register(Map.of(AllInFeedBackClient.EXTRA_GAME_USER_ID, "player-7"));
        assertFalse(AllInFeedBackClient.isFeedBackEnable());
        assertEquals(0L, AllInFeedBackClient.getGameUserId());
        // While unregistered, showUserFeedback returns false and starts no activity.
        assertFalse(AllInFeedBackClient.showUserFeedback(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        awaitLog("AllInFeedBackClient", " register error ,player-7");

        // An id of "0" is replaced by the logged-in uid instead of being rejected.
        AllInFeedBackClient.register(Map.of(AllInFeedBackClient.EXTRA_GAME_USER_ID, "0"));
        assertTrue(AllInFeedBackClient.isFeedBackEnable());
        assertEquals(uid, AllInFeedBackClient.getGameUserId());

        // Logged off, "0" has no uid to fall back to: the earlier register still stands.
        KwaiMockLogin.getInstance().logoffAccount();
        AllInFeedBackClient.register(Map.of(AllInFeedBackClient.EXTRA_GAME_USER_ID, "0"));
        // Here getGameUserId reads 0 while isFeedBackEnable stays true, so the two getters can
        // disagree.
        assertEquals(0L, AllInFeedBackClient.getGameUserId());
        awaitLog("AllInFeedBackClient", "invalid uid");
        assertTrue(AllInFeedBackClient.isFeedBackEnable());
    }

    @Test
    public void feedbackServiceAndWebPagesOpen() throws Exception {
        // Both support checks hold because the properties asset names the service URLs.
        assertTrue(AllInFeedBackClient.isSupportCustomServicePage());
        assertTrue(AllInFeedBackClient.isSupportCustomServiceChatPage());
        AllInFeedBackClient.register(Map.of(AllInFeedBackClient.EXTRA_GAME_USER_ID, "4242"));
        ShadowActivity shadow = shadowOf(activity);

        // The plain feedback page starts at once, so its intent can be read without waiting.
        assertTrue(AllInFeedBackClient.showUserFeedback(activity));
        assertEquals("https://service.example/feedback", shadow.getNextStartedActivity().getDataString());
        // Extra parameters are appended to the feedback URL as a query string, e.g. level=3.
        assertTrue(AllInFeedBackClient.showUserFeedback(activity, Map.of("level", "3")));
        assertEquals("https://service.example/feedback?level=3", shadow.getNextStartedActivity().getDataString());

        // The customer-service page starts from another thread, hence awaitStarted; with no title
        // given, extra_title is the empty string.
        assertTrue(AllInFeedBackClient.showCustomServicePage(activity));
        Intent page = awaitStarted(shadow);
        assertEquals("https://service.example/custom-service", page.getDataString());
        assertEquals("", page.getStringExtra("extra_title"));
        assertEquals(uid, KwaiUserDispatcher.getInstance().getPassportInfo().getUserId());

        // The chat page puts the session id into the query under the /im path and passes the title
        // through as extra_title.
        AllInFeedBackClient.showCustomServiceChatPage(activity, "s-1", "客服");
        Intent chat = awaitStarted(shadow);
        assertEquals("https://service.example/custom-service/im?session_id=s-1", chat.getDataString());
        assertEquals("客服", chat.getStringExtra("extra_title"));

        // showWebPage opens the given URL as is, in a VIEW intent that asks for the title bar.
        assertTrue(AllInFeedBackClient.showWebPage(activity, "https://example.org/notice"));
        Intent web = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/notice", web.getDataString());
        assertTrue(web.getBooleanExtra("extra_need_show_title", false));
    }

    @Test
    public void chatPageOpensWithTheImUrlAlone() throws Exception {
        // A server config with the chat URL and no customer-service page URL.
        GlobalData.getPropertieByKey("custom_service_url", "");
        // sProperties is the shared static Properties the support checks read. Removing the key
        // changes every later lookup until the finally block puts it back.
        Field field = GlobalData.class.getDeclaredField("sProperties");
        field.setAccessible(true);
        Properties config = (Properties) field.get(null);
        Object serviceUrl = config.remove("custom_service_url");
        try {
            // Without custom_service_url the service page is unsupported, but the chat page still
            // opens from its own URL.
            assertFalse(AllInFeedBackClient.isSupportCustomServicePage());
            assertTrue(AllInFeedBackClient.isSupportCustomServiceChatPage());
            AllInFeedBackClient.showCustomServiceChatPage(activity, "s-2", "客服");
            assertEquals("https://service.example/custom-service/im?session_id=s-2",
                    awaitStarted(shadowOf(activity)).getDataString());
        } finally {
            // Restores the removed entry so later tests in the same JVM see the full config.
            config.put("custom_service_url", serviceUrl);
        }
    }

    /** Waits for work on ThreadUtil's threads, running what they post to the main thread. */
    private static Intent awaitStarted(ShadowActivity shadow) throws InterruptedException {
        // 250 rounds of 20 ms cap the wait at about five seconds before the test fails.
        for (int i = 0; i < 250; i++) {
            GameLogin.idle();
            Intent intent = shadow.getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }

    /**
     * Waits for an exact message under the tag, with the same five-second limit; unlike
     * awaitStarted, this loop does not idle the main looper.
     */
    private static void awaitLog(String tag, String message) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.equals(message)) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no log " + tag + ": " + message);
    }

    /**
     * Writes a private static field of AllInFeedBackClient; the null receiver works only because
     * the field is static.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field field = AllInFeedBackClient.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
