// Stand-in for the Kwai game SDK's UserInfoManager, which no registry serves.
// It asks the in-process passport stand-in for passports of the logged-in account.
package com.kwai.common.user;

import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.net.PassportStandIn;
import com.kwai.common.mock.login.bean.PassportInfoBean;

public class UserInfoManager {
    private static final String TAG = "UserInfoManager";
    /**
     * The service the SDK's own pages (feedback, customer service) ask passports for.
     */
    public static final String SERVICE_ID = "kwai.game.service";

    /**
     * Blocking: asks for a passport of the login that holds this game id and game token. A refused
     * request answers an empty PassportInfo. The game user id (the game's own id of the player) is
     * only logged; it is not part of a passport.
     */
    public static PassportInfo requestPassportInfo(String gameUserId, String gameId, String gameToken) {
        PassportInfoBean bean = PassportStandIn.getInstance().passportInfoByGameToken(gameId, gameToken, SERVICE_ID);
        PassportInfo passportInfo = new PassportInfo();
        if (bean.isSuccess()) {
            passportInfo.setServiceToken(bean.getService_token());
            passportInfo.setSid(bean.getSid());
            passportInfo.setUserId(bean.getUid());
            Flog.v(TAG, "passport of uid " + bean.getUid() + " for game user " + gameUserId);
        } else {
            Flog.e(TAG, "passport refused for game user " + gameUserId + ": " + bean.getResult() + " " + bean.getError_msg());
        }
        return passportInfo;
    }
}
