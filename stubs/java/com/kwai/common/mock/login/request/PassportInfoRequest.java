// Stand-in for the Kwai game SDK's PassportInfoRequest, which no registry serves.
// KwaiHttp answers it from the in-process passport stand-in (PassportStandIn).
package com.kwai.common.mock.login.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.mock.login.bean.PassportInfoBean;

public interface PassportInfoRequest {
    /**
     * Issues a service token for serviceId to the login that holds this refresh token.
     */
    KwaiHttp.KwaiHttpDescriber<PassportInfoBean> requestPassportInfo(String gameId, String refreshToken, String appId, String serviceId);
}
