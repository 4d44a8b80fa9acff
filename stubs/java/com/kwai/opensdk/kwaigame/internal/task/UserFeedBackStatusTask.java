// Stand-in for the Kwai game SDK's UserFeedBackStatusTask, which no registry serves. With no
// feedback server to ask, it logs the feedback status of the registered player.
package com.kwai.opensdk.kwaigame.internal.task;

import com.kwai.common.internal.log.Flog;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.PassportInfo;

public class UserFeedBackStatusTask {
    private static final String TAG = "UserFeedBackStatusTask";
    private static final UserFeedBackStatusTask INSTANCE = new UserFeedBackStatusTask();

    private UserFeedBackStatusTask() {
    }

    public static UserFeedBackStatusTask getInstance() {
        return INSTANCE;
    }

    /**
     * Called once feedback's register has stored the game user id and the passport: logs whom the
     * feedback status belongs to and whether a passport service token came with it.
     */
    public void onLoginSuccess() {
        KwaiUserDispatcher dispatcher = KwaiUserDispatcher.getInstance();
        PassportInfo passportInfo = dispatcher.getPassportInfo();
        boolean hasPassport = passportInfo != null && passportInfo.getServiceToken() != null;
        Flog.v(TAG, "feedback status of game user " + dispatcher.getGameUserId()
                + (hasPassport ? " with passport" : " without passport"));
    }
}
