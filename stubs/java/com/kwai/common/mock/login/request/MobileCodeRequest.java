// Stand-in for the Kwai game SDK's MobileCodeRequest, which no registry serves.
// KwaiHttp answers it from the in-process passport stand-in (PassportStandIn).
package com.kwai.common.mock.login.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.mock.login.bean.MobileCodeRequestResultBean;

public interface MobileCodeRequest {
    /**
     * Sends an SMS code to the phone. The stand-in does not use sid, type and area.
     */
    KwaiHttp.KwaiHttpDescriber<MobileCodeRequestResultBean> requestMobileCode(String sid, String type, String phoneNum, String area);
}
