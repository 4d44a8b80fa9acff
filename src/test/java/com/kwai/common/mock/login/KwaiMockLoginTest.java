/*
 * Drives the real login flow under Robolectric with the testsupport helpers: GameLogin starts the
 * Unity activity and fills in the login dialog, UnityMessages records what Unity was sent, and
 * ExitGuard reports any exit status. Results are read back from MockLoginModel, KwaiSdkHelper,
 * KwaiUserDispatcher, the preferences and the logs of the pay agent and the SDK client, so each
 * test checks the whole path from dialog to game.
 */
package com.kwai.common.mock.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.kwai.common.mock.login.bean.GameLoginBean;
import com.kwai.common.mock.login.model.MockLoginModel;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.utils.PreferenceUtil;
import com.telririo.factory.max.KwaiSdkHelper;
import com.telririo.factory.max.UnityPlayerActivity;
import com.torsavo.cnchannel.base.net.SharePreferenceHelper;
import com.torsavo.cnchannel.channel.pay.KuaiShouPayAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.ExitGuard;
import testsupport.GameLogin;
import testsupport.UnityMessages;

/**
 * The game's login through KuaiShouPayAgent.doLogin and KwaiMockLogin's dialog, and KwaiMockLogin's
 * logout, logoff and token refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class KwaiMockLoginTest {
    /**
     * logins() counts only messages that equal this string exactly.
     */
    private static final String LOGIN_DONE = "KwSdkManagerObject|HandleOnLoginCompletion|1";

    @Test
    public void gameLoginReachesUnityAndReportsCreateOnlyTheFirstTime() {
        // A first start: the game has not created its role yet.
        SharePreferenceHelper.setInt("FIRST_CREATE_ROLE", 0);
        // startAndAgree leaves the login dialog open, which is why the latest dialog is taken
        // right after it.
        UnityPlayerActivity activity = GameLogin.startAndAgree();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GameLogin.logIn(GameLogin.newPhone(false));

        // A successful login closes the dialog and sends Unity exactly one completion.
        assertFalse(dialog.isShowing());
        assertEquals(1, logins());
        // CREATE follows LOGIN here because FIRST_CREATE_ROLE was set to 0 above.
        assertEquals(List.of("LOGIN", "CREATE", "LEVEL"), reports());
        GameLoginBean login = MockLoginModel.getInstance().getCurrentGameLogin();
        // The SDK helper must give the game the same id and token that MockLoginModel holds, and
        // the dispatcher must hold the same uid.
        assertEquals(login.getGame_id(), KwaiSdkHelper.GetSdkUserId());
        assertEquals(login.getGame_token(), KwaiSdkHelper.GetSdkToken());
        assertEquals(login.getUid(), KwaiUserDispatcher.getInstance().getUserInfo().getUid());

        // The next login reports LOGIN only.
        KuaiShouPayAgent.getInstance().doLogin(activity);
        // idleFor moves the main looper clock on three seconds, so work that doLogin posted with a
        // delay up to then has run before the next login is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GameLogin.logIn(GameLogin.newPhone(false));
        assertEquals(2, logins());
        assertEquals(List.of("LOGIN", "CREATE", "LEVEL", "LOGIN"), reports());
    }

    @Test
    public void severalAccountsLetThePlayerChoose() {
        GameLogin.startAndAgree();
        // With newPhone(true) the login ends at a chooser instead of completing, so logins() stays
        // 0 until an item is picked.
        String phone = GameLogin.newPhone(true);
        GameLogin.logIn(phone);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(chooser).getItems();
        assertEquals(2, items.length);
        // Item text is uid:name, and the second account's name is player, then the phone's digits
        // from index 7 on, then -2.
        assertTrue(items[1].toString().endsWith(":player" + phone.substring(7) + "-2"));
        assertEquals(0, logins());

        // Only picking an item completes the login, and the chosen account becomes the current
        // one.
        shadowOf(chooser).clickOnItem(1);
        GameLogin.idle();
        assertEquals(1, logins());
        GameLoginBean login = MockLoginModel.getInstance().getCurrentGameLogin();
        assertEquals(items[1].toString(), login.getUid() + ":" + login.getName());
        assertEquals(login.getGame_id(), KwaiSdkHelper.GetSdkUserId());
    }

    @Test
    public void emptyFieldsOrAWrongCodeFailHarmlesslyAndTheDialogOpensAgain() {
        GameLogin.startAndAgree();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty fields: nothing is sent and the dialog stays.
        GameLogin.requestCode("");
        GameLogin.typeAndTap("", "");
        assertTrue(ShadowLog.getLogsForTag("PassportStandIn").isEmpty());
        assertTrue(dialog.isShowing());

        String phone = GameLogin.newPhone(false);
        String code = GameLogin.requestCode(phone);
        String gameToken = KwaiUserDispatcher.getInstance().getGameToken();
        // The code tapped always differs from the one sent: 000001 if the sent code is 000000,
        // else 000000.
        GameLogin.typeAndTap(phone, code.equals("000000") ? "000001" : "000000");
        assertFalse(dialog.isShowing());
        assertEquals(0, logins());
        // A failed login leaves the dispatcher's game token as it was.
        assertEquals(gameToken, KwaiUserDispatcher.getInstance().getGameToken());

        // The game offers a retry, which opens the login dialog again; the code sent still works.
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录失败，请重新尝试！", shadowOf(retry).getMessage().toString());
        // The retry opens a new dialog object rather than showing the old one again.
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameLogin.idle();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        GameLogin.typeAndTap(phone, code);
        assertEquals(1, logins());
    }

    @Test
    public void logoffAccountThenLoginOutWhichEndsTheGame() {
        UnityPlayerActivity activity = GameLogin.startAndLogIn();
        // Logoff must not end the process, so exitStatusOf has to report null.
        assertNull(ExitGuard.exitStatusOf(() -> KwaiMockLogin.getInstance().logoffAccount()));
        assertTrue(logged("doLogin onLogoffAccount"));
        assertLoggedOut();

        // After the logoff the player logs in again so that loginOut has a session to end.
        KwaiMockLogin.getInstance().login(activity);
        GameLogin.logIn(GameLogin.newPhone(false));
        // loginOut, with a login held, exits with status 0 and finishes the activity.
        assertEquals((Integer) 0, ExitGuard.exitStatusOf(() -> KwaiMockLogin.getInstance().loginOut()));
        assertTrue(logged("doLogin onLogout"));
        assertTrue(activity.isFinishing());
        assertLoggedOut();
        // Without a login nothing is sent and nobody is told.
        assertNull(ExitGuard.exitStatusOf(() -> KwaiMockLogin.getInstance().loginOut()));
    }

    @Test
    public void refreshTokenIssuesANewGameTokenAndKeepsTheLogin() {
        GameLogin.startAndLogIn();
        GameLoginBean login = MockLoginModel.getInstance().getCurrentGameLogin();
        String gameToken = login.getGame_token();
        String refreshToken = login.getRefresh_token();

        // idle lets the refresh answer arrive before the checks.
        KwaiMockLogin.getInstance().refreshToken();
        GameLogin.idle();
        GameLoginBean refreshed = MockLoginModel.getInstance().getCurrentGameLogin();
        assertNotEquals(gameToken, refreshed.getGame_token());
        // Only the game token changes; the refresh token and the uid are kept.
        assertEquals(refreshToken, refreshed.getRefresh_token());
        assertEquals(login.getUid(), refreshed.getUid());
        assertEquals(refreshed.getGame_token(), PreferenceUtil.getGameLogin().getGame_token());
        assertEquals(refreshed.getGame_token(), KwaiSdkHelper.GetSdkToken());
        // The refresh counts as a second completed login for Unity.
        assertEquals(2, logins());
    }

    private static void assertLoggedOut() {
        // Logout must clear all three places the login lives: the model, the stored preferences
        // and the dispatcher's uid, which falls back to 0.
        assertFalse(MockLoginModel.getInstance().isLogin());
        assertNull(PreferenceUtil.getGameLogin());
        assertEquals(0, KwaiUserDispatcher.getInstance().getUserInfo().getUid());
    }

    /** How often Unity heard of a completed login. */
    private static long logins() {
        return UnityMessages.all().stream().filter(LOGIN_DONE::equals).count();
    }

    private static boolean logged(String message) {
        // Matches on the end of each line, so any prefix before the message is allowed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KuaiShouPayAgent")) {
            if (item.msg.endsWith(message)) {
                return true;
            }
        }
        return false;
    }

    /** The report types sent to the SDK, in order. */
    private static List<String> reports() {
        List<String> types = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AllInSDKClient")) {
            if (item.msg.startsWith("reportExtraData ")) {
                // For example a line reportExtraData ... reportType=CREATE, ... yields CREATE; a
                // matching line without reportType= would be added whole, as replaceAll then
                // changes nothing.
                types.add(item.msg.replaceAll(".*reportType=(\\w+).*", "$1"));
            }
        }
        return types;
    }
}
