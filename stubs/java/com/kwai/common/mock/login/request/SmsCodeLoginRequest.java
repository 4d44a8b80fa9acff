// Stand-in for the Kwai game SDK's SmsCodeLoginRequest, which no registry serves.
// KwaiHttp answers it from the in-process passport stand-in (PassportStandIn).
package com.kwai.common.mock.login.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.mock.login.bean.MobileTokenBean;

public interface SmsCodeLoginRequest {
    /**
     * Logs in with the SMS code last sent to the phone. The stand-in does not use sid, validates
     * and extra.
     */
    KwaiHttp.KwaiHttpDescriber<MobileTokenBean> requestMobileToken(String sid, String phoneNum, String smsCode, String validates, String extra);
}
