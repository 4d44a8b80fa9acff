// Stand-in for the Kwai game SDK's LoginOutRequest, which no registry serves.
// KwaiHttp answers it from the in-process passport stand-in (PassportStandIn).
package com.kwai.common.mock.login.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.mock.login.bean.LogoutBean;

public interface LoginOutRequest {
    /**
     * Ends the login that holds this game token; its game and refresh tokens stop working.
     */
    KwaiHttp.KwaiHttpDescriber<LogoutBean> logout(String appId, String gameId, String gameToken);
}
