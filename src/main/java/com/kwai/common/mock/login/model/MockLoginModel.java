/*
 * Holds the current login in one shared instance and builds the network requests of the mock login
 * flow. The login lives in mGameLogin and is mirrored to preferences by cacheGameLogin.
 * getCurrentGameLogin and getCurrentLoginToken reload it from preferences when memory is empty,
 * while isLogin, requestLoginOut and requestPassportInfo look only at memory. login and
 * refreshToken subscribe to their requests themselves and report through LoginCallback.
 * requestMobileCode, requestMultiUserSelectToken, smsCodeLogin and requestLoginOut return a
 * describer for the caller to subscribe to, and loginOut clears memory, user info and stored
 * preferences.
 */
package com.kwai.common.mock.login.model;

import android.util.Log;

import com.kwai.common.KwaiGameSDK;
import com.kwai.common.internal.config.CommonConfig;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.mock.login.bean.GameLoginBean;
import com.kwai.common.mock.login.bean.LogoutBean;
import com.kwai.common.mock.login.bean.MobileCodeRequestResultBean;
import com.kwai.common.mock.login.bean.MobileTokenBean;
import com.kwai.common.mock.login.bean.PassportInfoBean;
import com.kwai.common.mock.login.request.KwaiLoginRequest;
import com.kwai.common.mock.login.request.LoginOutRequest;
import com.kwai.common.mock.login.request.MobileCodeRequest;
import com.kwai.common.mock.login.request.MultiUserTokenRequest;
import com.kwai.common.mock.login.request.PassportInfoRequest;
import com.kwai.common.mock.login.request.RefreshTokenRequest;
import com.kwai.common.mock.login.request.SmsCodeLoginRequest;
import com.kwai.common.mock.user.model.MockUserModel;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.PassportInfo;
import com.kwai.common.utils.PreferenceUtil;

public class MockLoginModel {
    /**
     * Null means logged out as far as isLogin, requestLoginOut and requestPassportInfo are
     * concerned.
     */
    private GameLoginBean mGameLogin;

    private MockLoginModel() {
    }

    /**
     * 保存登录数据
     */
    private void cacheGameLogin(GameLoginBean gameLoginBean) {
        // A null or failed response is never stored, so a rejected login or refresh leaves the
        // previous login in place.
        if (gameLoginBean == null || !gameLoginBean.isSuccess()) {
            return;
        }
        this.mGameLogin = gameLoginBean;
        PreferenceUtil.saveGameLogin(gameLoginBean);
    }

    public static MockLoginModel getInstance() {
        return LoginModelHolder.INSTANCE;
    }

    public GameLoginBean getCurrentGameLogin() {
        // Lazily restores the login saved by cacheGameLogin, so it survives a restart once this or
        // getCurrentLoginToken has been called.
        if (mGameLogin == null) {
            mGameLogin = PreferenceUtil.getGameLogin();
        }
        return mGameLogin;
    }

    /**
     * Returns the refresh token, not the game token, and an empty string when no login exists in
     * memory or preferences.
     */
    public String getCurrentLoginToken() {
        if (mGameLogin != null) {
            return mGameLogin.getRefresh_token();
        } else {
            //尝试从缓存中获取
            GameLoginBean storedLogin = PreferenceUtil.getGameLogin();
            if (storedLogin != null) {
                mGameLogin = storedLogin;
                return mGameLogin.getRefresh_token();
            } else {
                return "";
            }
        }
    }

    public boolean isLogin() {
        // Looks only at memory and never loads from preferences, so a saved login reads as logged
        // out until one of the getters above loads it.
        return (mGameLogin != null);
    }

    public void login(String key, String signature, String store_account_id, final LoginCallback loginCallback) {
        KwaiLoginRequest kwaiLoginRequest = KwaiHttp.ins().create(KwaiLoginRequest.class);
        // loginSuccess is called for every response, failed ones included, after cacheGameLogin
        // has stored only the successful ones; callers tell them apart with isSuccess.
        kwaiLoginRequest.login(key, signature, "", "").subscribe(new KwaiHttp.KwaiHttpSubscriber<GameLoginBean>() {
            @Override
            public void onFailure(Exception e) {
                if (loginCallback != null) {
                    loginCallback.loginFailed(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onResponse(GameLoginBean gameLoginBean) {
                //记录登录成功的数据
                cacheGameLogin(gameLoginBean);
                if (loginCallback != null) {
                    loginCallback.loginSuccess(gameLoginBean);
                }
            }
        });
    }

    public void loginOut() {
        // Memory is cleared first, so isLogin turns false even when there is no application
        // context and the preferences clear below is skipped.
        mGameLogin = null;
        //只需要退出时清除即可
        MockUserModel.getInstance().clearUserInfo();

        if (KwaiGameSDK.getApplicationContext() != null) {
            // Removes the saved data for the channel currently set in CommonConfig.
            PreferenceUtil.clear(KwaiGameSDK.getApplicationContext(), CommonConfig.getInstance().getChannel());
        }
    }

    public void refreshToken(final LoginCallback loginCallback) {
        //首先判断是否有用户登录成功过
        GameLoginBean gameLoginBean = getCurrentGameLogin();
        if (gameLoginBean == null) {
            if (loginCallback != null) {
                loginCallback.loginFailed("login not yet");
            }
            return;
        }

        // The request carries the refresh token from getCurrentLoginToken, not the current game
        // token.
        KwaiHttp.KwaiHttpDescriber<GameLoginBean> gameLoginBeanKwaiHttpDescriber = KwaiHttp.ins().create(RefreshTokenRequest.class)
                .refreshToken(CommonConfig.getInstance().getAppId(), gameLoginBean.getGame_id(), getCurrentLoginToken());
        gameLoginBeanKwaiHttpDescriber.subscribe(new KwaiHttp.KwaiHttpSubscriber<GameLoginBean>() {
            @Override
            public void onFailure(Exception e) {
                if (loginCallback != null) {
                    loginCallback.loginFailed(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onResponse(GameLoginBean gameLoginBean) {
                //刷新token
                if (mGameLogin != null && gameLoginBean.isSuccess()) {

                    // Only game_token and token_sign are copied into the held login; refresh
                    // token, game id and passport data stay as they were, and the merged login is
                    // saved again.
                    mGameLogin.setGame_token(gameLoginBean.getGame_token());
                    mGameLogin.setToken_sign(gameLoginBean.getToken_sign());
                    cacheGameLogin(mGameLogin);
                    gameLoginBean = mGameLogin;
                }
                if (loginCallback != null) {
                    // The callback receives the merged login when one is held and the refresh
                    // succeeded, otherwise the raw response, which callers check with isSuccess.
                    loginCallback.loginSuccess(gameLoginBean);
                }
            }
        });
    }

    public KwaiHttp.KwaiHttpDescriber<LogoutBean> requestLoginOut() {
        // Returns null without an in-memory login, so callers must check before subscribing.
        // Logout sends the game token, whereas refresh and passport requests send the refresh
        // token.
        if (mGameLogin == null) {
            return null;
        }
        return KwaiHttp.ins().create(LoginOutRequest.class).logout(CommonConfig.getInstance().getAppId(), mGameLogin.getGame_id(), mGameLogin.getGame_token());
    }

    public KwaiHttp.KwaiHttpDescriber<MobileCodeRequestResultBean> requestMobileCode(String phoneNum, String area) {
        MobileCodeRequest mobileCodeRequest = KwaiHttp.ins().create(MobileCodeRequest.class);

        // Nothing is subscribed here; the caller decides when the request runs and handles its
        // result.
        return mobileCodeRequest.requestMobileCode("kuaishou.oauth", "53", phoneNum, area);
    }

    public KwaiHttp.KwaiHttpDescriber<MobileTokenBean> requestMultiUserSelectToken(String phoneNum, String smsCode, String multiUserToken, String userIdentify) {
        MultiUserTokenRequest multiUserTokenRequest = KwaiHttp.ins().create(MultiUserTokenRequest.class);
        return multiUserTokenRequest.requestMultiUserToken("kuaishou.oauth", phoneNum, smsCode, multiUserToken, userIdentify);
    }

    public void requestPassportInfo(final String serviceId) {
        // Does nothing without an in-memory login, and a failed request below is dropped without
        // any report.
        if (mGameLogin == null) {
            return;
        }
        PassportInfoRequest passportInfoRequest = KwaiHttp.ins().create(PassportInfoRequest.class);
        KwaiHttp.KwaiHttpDescriber<PassportInfoBean> passportInfoBeanKwaiHttpDescriber = passportInfoRequest.requestPassportInfo(mGameLogin.getGame_id(), getCurrentLoginToken(),
                CommonConfig.getInstance().getAppId(), serviceId);
        passportInfoBeanKwaiHttpDescriber.subscribe(new KwaiHttp.KwaiHttpSubscriber<PassportInfoBean>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(PassportInfoBean passportInfoBean) {
                // mGameLogin is checked again since loginOut may have cleared it during the
                // request.
                if (passportInfoBean != null && passportInfoBean.isSuccess() && mGameLogin != null) {
                    // The passport is attached to the in-memory login only; cacheGameLogin is not
                    // called, so the preferences copy stays without it.
                    mGameLogin.setPassportInfoBean(passportInfoBean);

                    PassportInfo passportInfo = new PassportInfo();
                    passportInfo.setServiceToken(passportInfoBean.getService_token());
                    passportInfo.setSid(passportInfoBean.getSid());
                    passportInfo.setUserId(passportInfoBean.getUid());

                    KwaiUserDispatcher.getInstance().setPassportInfo(passportInfo);
                }
            }
        });
    }

    public KwaiHttp.KwaiHttpDescriber<MobileTokenBean> smsCodeLogin(String phoneNum, String smsCode, String validates) {
        SmsCodeLoginRequest smsCodeLoginRequest = KwaiHttp.ins().create(SmsCodeLoginRequest.class);
        return smsCodeLoginRequest.requestMobileToken("kuaishou.oauth", phoneNum, smsCode, validates, "true");
    }

    /**
     * loginSuccess means a response arrived, not that the server accepted it. loginFailed receives
     * a stack trace text or, from refreshToken when no login exists, a fixed message.
     */
    public interface LoginCallback {
        void loginSuccess(GameLoginBean gameLoginBean);

        void loginFailed(String error);
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, once, by the class
     * loader.
     */
    private static class LoginModelHolder {
        private static MockLoginModel INSTANCE = new MockLoginModel();
    }
}
