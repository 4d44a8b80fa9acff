// Stand-in for the Kwai game SDK's MockUserModel, which no registry serves.
// The mock login's user: what KwaiUserDispatcher publishes of the logged-in account.
package com.kwai.common.mock.user.model;

import com.kwai.common.plugins.router.KwaiUserDispatcher;

public class MockUserModel {
    private static final MockUserModel INSTANCE = new MockUserModel();

    private MockUserModel() {
    }

    public static MockUserModel getInstance() {
        return INSTANCE;
    }

    /**
     * Forgets the logged-in user on logout: KwaiUserDispatcher goes back to no user.
     */
    public void clearUserInfo() {
        KwaiUserDispatcher.getInstance().clearUser();
    }
}
