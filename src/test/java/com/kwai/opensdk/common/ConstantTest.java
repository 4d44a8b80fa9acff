/*
 * Checks the URL and version strings Constant builds. Some come from the SDK properties asset and
 * one from the app's package. Constant also reads the static KwaiGameConstant.isUserTest flag to
 * pick the policy host, so the test that sets the flag clears it again in a finally block.
 */
package com.kwai.opensdk.common;

import static org.junit.Assert.assertEquals;

import com.kwai.common.KwaiGameConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The URLs Constant builds from the SDK properties asset (channel ks, app id ks_example_app_id,
 * market QD_KS_CJZZGC_1, its login and OAuth2 hosts) and the app's package.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

    @Test
    public void urlBuilders() {
        // The login redirect is the test application's package used as a URL scheme, followed by
        // the login/result path.
        String redirect = "com.telririo.factory.max://login/result";
        assertEquals(redirect, Constant.getLoginRedirectUrl(RuntimeEnvironment.getApplication()));
        // The authorize URL puts its arguments in the order app_id, response_type, state, scope,
        // redirect_uri, and the redirect goes in unencoded.
        assertEquals("https://oauth2.service.example/oauth2/authorize?app_id=app1&response_type=code"
                        + "&state=st&scope=user_info&redirect_uri=" + redirect,
                Constant.getWebLoginUrl("app1", "code", "st", "user_info", RuntimeEnvironment.getApplication()));
        assertEquals("https://login.service.example/game/redirect?app_id=app1&game_id=g1&game_token=t1"
                + "&redirect_uri=back://x", Constant.getGameRedirectUrl("app1", "g1", "t1", "back://x"));
        // The int argument is passed through as the hasChange value, here 1.
        assertEquals("https://login.service.example/web/app/user/center?hasChange=1", Constant.getUserCenterUrl(1));
        assertEquals("com.kwai.game.sdk://bind", Constant.getBindRedirectUrl());
        assertEquals("com.kwai.game.sdk://login", Constant.getSwitchAccountRedirectUrl());
        assertEquals("1.27.10", Constant.VERSION_CODE);
    }

    @Test
    public void policyUrlsAndTheirHost() {
        String query = "?channel=ks&appid=ks_example_app_id&distribution_channel=QD_KS_CJZZGC_1";
        assertEquals("https://www.policy-host.example/policy" + query, Constant.KWAI_ABOUT_GMPOLICY);
        assertEquals("https://www.policy-host.example/privacy" + query, Constant.KWAI_PRIVACY_POLICY);
        // isUserTest is static and outlives this test, so the finally block resets it even when
        // the assertion fails.
        KwaiGameConstant.isUserTest = true;
        try {
            assertEquals("https://dev.policy-host.example/site/game", Constant.getPolicyHost());
        } finally {
            KwaiGameConstant.isUserTest = false;
        }
        // With the flag cleared, the host is the www one with no path after it.
        assertEquals("https://www.policy-host.example", Constant.getPolicyHost());
    }
}
