// Stand-in for the Kwai game SDK's KwaiLoginRequest, which no registry serves.
// KwaiHttp answers it from the in-process passport stand-in (PassportStandIn).
package com.kwai.common.mock.login.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.mock.login.bean.GameLoginBean;

public interface KwaiLoginRequest {
    /**
     * Exchanges the one-time key and signature of an SMS login for a game login. The stand-in
     * does not use storeAccountId and extra.
     */
    KwaiHttp.KwaiHttpDescriber<GameLoginBean> login(String key, String signature, String storeAccountId, String extra);
}
