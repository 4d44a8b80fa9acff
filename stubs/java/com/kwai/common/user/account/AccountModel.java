// Stand-in for the Kwai AllIn SDK's logged-in account, which no registry serves.
package com.kwai.common.user.account;

public class AccountModel {
    private final String sdkUserId;
    private final String sdkToken;

    public AccountModel(String sdkUserId, String sdkToken) {
        this.sdkUserId = sdkUserId;
        this.sdkToken = sdkToken;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public String getSdkToken() {
        return sdkToken;
    }
}
