// Stand-in for the Kwai game SDK's KwaiUserDispatcher, which no registry serves.
// It holds the app's user listener and the logged-in user; the mock login publishes into it.
package com.kwai.common.plugins.router;

import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.PassportInfo;

/**
 * The current user: set by MockLoginPresenter on login, cleared by MockUserModel on logout. Fields
 * are volatile because feedback reads them on worker threads.
 */
public class KwaiUserDispatcher {
    private static final KwaiUserDispatcher INSTANCE = new KwaiUserDispatcher();

    private volatile AllInUserListener mListener;
    private volatile UserInfo mUserInfo = new UserInfo(0, "");
    private volatile String mGameToken = "";
    private volatile String mGameUserId;
    private volatile PassportInfo mPassportInfo;

    private KwaiUserDispatcher() {
    }

    public static KwaiUserDispatcher getInstance() {
        return INSTANCE;
    }

    public AllInUserListener getListener() {
        return mListener;
    }

    public void setListener(AllInUserListener listener) {
        mListener = listener;
    }

    /**
     * The logged-in user; uid 0 and an empty game id when nobody is logged in.
     */
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public String getGameToken() {
        return mGameToken;
    }

    /**
     * Publishes a login: the Kwai uid, the game id and the game token of the account.
     */
    public void setUser(long uid, String gameId, String gameToken) {
        mUserInfo = new UserInfo(uid, gameId);
        mGameToken = gameToken;
    }

    /**
     * Back to no user: no uid, game id, game token, game user id or passport.
     */
    public void clearUser() {
        mUserInfo = new UserInfo(0, "");
        mGameToken = "";
        mGameUserId = null;
        mPassportInfo = null;
    }

    /**
     * The game's own id of the player, given to feedback's register.
     */
    public String getGameUserId() {
        return mGameUserId;
    }

    public void setGameUserId(String gameUserId) {
        mGameUserId = gameUserId;
    }

    public PassportInfo getPassportInfo() {
        return mPassportInfo;
    }

    public void setPassportInfo(PassportInfo passportInfo) {
        mPassportInfo = passportInfo;
    }

    public static class UserInfo {
        private final long uid;
        private final String game_id;

        UserInfo(long uid, String gameId) {
            this.uid = uid;
            this.game_id = gameId;
        }

        public long getUid() {
            return uid;
        }

        public String getGame_id() {
            return game_id;
        }
    }
}
