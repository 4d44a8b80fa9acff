// Stand-in for the Kwai AllIn SDK's account callback, which no registry serves.
package com.kwai.common.user;

import com.kwai.common.user.account.AccountModel;
import com.kwai.common.user.account.BindResult;

public interface AllInUserListener {
    void onQueryResult(String json);

    /** Login succeeded. */
    void onSuccess(AccountModel accountModel);

    void onError(int code, String msg);

    void onSwitchAccount(AccountModel accountModel);

    void onLogout();

    /** Real-name verification result. */
    void onCertificationCompletion(int code, String msg);

    /** The account was deleted. */
    void onLogoffAccount();

    void onBindResult(int code, BindResult bindResult);

    void onUnBindResult(int code, BindResult unBindResult);
}
