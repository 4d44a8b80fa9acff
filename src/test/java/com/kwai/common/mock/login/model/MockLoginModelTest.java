/*
 * Checks MockLoginModel against the preferences that PreferenceUtil keeps: afterRestart builds a
 * model with empty memory, Answer records what refreshToken hands its callback, and each test logs
 * in through GameLogin first so that a stored login exists.
 */
package com.kwai.common.mock.login.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.kwai.common.internal.net.PassportStandIn;
import com.kwai.common.mock.login.bean.GameLoginBean;
import com.kwai.common.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

import testsupport.GameLogin;

/**
 * The stored login across a restart, and the refresh merge. A restart is a new process: a new
 * MockLoginModel with nothing in memory over the same preferences. The singleton of this process
 * can't be dropped, so the new one is made through the private constructor, which is what
 * getInstance does in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
public class MockLoginModelTest {

    @Test
    public void aRestartFindsTheStoredLogin() throws Exception {
        GameLogin.startAndLogIn();
        GameLoginBean login = MockLoginModel.getInstance().getCurrentGameLogin();

        MockLoginModel restarted = afterRestart();
        // A restarted model starts logged out and has nothing to log out with.
        assertFalse(restarted.isLogin());
        assertNull(restarted.requestLoginOut());
        // getCurrentLoginToken reads the stored login back and returns its refresh token; from
        // then on the model counts as logged in.
        assertEquals(login.getRefresh_token(), restarted.getCurrentLoginToken());
        assertTrue(restarted.isLogin());
        GameLoginBean stored = restarted.getCurrentGameLogin();
        assertEquals(login.getUid(), stored.getUid());
        assertEquals(login.getName(), stored.getName());
        assertEquals(login.getGame_id(), stored.getGame_id());
        assertEquals(login.getGame_token(), stored.getGame_token());
        assertEquals(login.getToken_sign(), stored.getToken_sign());
        // With the stored login loaded, requestLoginOut now builds a request.
        assertNotNull(restarted.requestLoginOut());
    }

    @Test
    public void refreshMergesTheNewGameTokenIntoTheHeldLogin() throws Exception {
        Answer nothingStored = new Answer();
        // With nothing held in memory, the refresh fails through loginFailed with this text.
        afterRestart().refreshToken(nothingStored);
        assertEquals("login not yet", nothingStored.failed);

        GameLogin.startAndLogIn();
        GameLoginBean held = MockLoginModel.getInstance().getCurrentGameLogin();
        // uid, name and game id are joined into one string so that one assertion checks all three
        // are unchanged.
        String uid = held.getUid() + held.getName() + held.getGame_id();
        String gameToken = held.getGame_token();
        String sign = held.getToken_sign();
        String refreshToken = held.getRefresh_token();

        Answer answer = new Answer();
        MockLoginModel.getInstance().refreshToken(answer);
        // The refresh changes the held bean in place and hands that same object to loginSuccess.
        assertSame(held, answer.login);
        assertNotEquals(gameToken, held.getGame_token());
        assertNotEquals(sign, held.getToken_sign());
        assertEquals(refreshToken, held.getRefresh_token());
        assertEquals(uid, held.getUid() + held.getName() + held.getGame_id());
        GameLoginBean stored = PreferenceUtil.getGameLogin();
        assertEquals(held.getGame_token(), stored.getGame_token());
        assertEquals(held.getToken_sign(), stored.getToken_sign());

        // Once the server has revoked the session, the refusal reaches the callback and the held
        // and stored login keep their game token.
        String kept = held.getGame_token();
        PassportStandIn.getInstance().logout(held.getGame_id(), kept);
        Answer refused = new Answer();
        MockLoginModel.getInstance().refreshToken(refused);
        // The refusal arrives through loginSuccess, carrying a bean whose isSuccess is false.
        assertFalse(refused.login.isSuccess());
        assertEquals(kept, held.getGame_token());
        assertEquals(kept, PreferenceUtil.getGameLogin().getGame_token());
    }

    private static MockLoginModel afterRestart() throws Exception {
        Constructor<MockLoginModel> constructor = MockLoginModel.class.getDeclaredConstructor();
        // The constructor is private, so it must be made accessible before newInstance.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * Keeps the last result of each kind; a field stays null when its path was not taken.
     */
    private static final class Answer implements MockLoginModel.LoginCallback {
        GameLoginBean login;
        String failed;

        @Override
        public void loginSuccess(GameLoginBean gameLoginBean) {
            login = gameLoginBean;
        }

        @Override
        public void loginFailed(String error) {
            failed = error;
        }
    }
}
