// Stand-in for the Kwai game SDK's MultiUserTokenRequest, which no registry serves.
// KwaiHttp answers it from the in-process passport stand-in (PassportStandIn).
package com.kwai.common.mock.login.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.mock.login.bean.MobileTokenBean;

public interface MultiUserTokenRequest {
    /**
     * Chooses the account userIdentify (a user id) among those that the multi-user token of an SMS
     * login offered. The token already proves the SMS code, so the stand-in does not use sid and
     * smsCode.
     */
    KwaiHttp.KwaiHttpDescriber<MobileTokenBean> requestMultiUserToken(String sid, String phoneNum, String smsCode, String multiUserToken, String userIdentify);
}
