// Stand-in for the Kwai game SDK's IKwaiMockLogin, which no registry serves.
// The view side of the mock login, called back by MockLoginPresenter on the main thread.
package com.kwai.common.mock.login;

import com.kwai.common.mock.login.bean.MobileTokenBean;

import java.util.List;

public interface IKwaiMockLogin {
    /**
     * The phone holds several accounts: let the user choose one, then call
     * MockLoginPresenter.multiUserSelect with the phone, the token and the chosen user id.
     */
    void showMultiUserSelect(List<MobileTokenBean.UserInfosBean> userInfosBeanList, String phoneNum, String multiUserToken);

    /**
     * A login succeeded for the account of this name.
     */
    void showWelcome(String name);
}
