// Stand-in for the Kwai game SDK's RefreshTokenRequest, which no registry serves.
// KwaiHttp answers it from the in-process passport stand-in (PassportStandIn).
package com.kwai.common.mock.login.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.mock.login.bean.GameLoginBean;

public interface RefreshTokenRequest {
    /**
     * Issues a new game token and sign for the login that holds this refresh token; the old game
     * token stops working and the refresh token stays.
     */
    KwaiHttp.KwaiHttpDescriber<GameLoginBean> refreshToken(String appId, String gameId, String refreshToken);
}
