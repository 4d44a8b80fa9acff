// Stand-in for the Kwai game SDK's HTTP client, which no registry serves. There is no network:
// create() answers the login request interfaces of com.kwai.common.mock.login.request from the
// in-process PassportStandIn.
package com.kwai.common.internal.net;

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

import java.util.concurrent.Callable;

public class KwaiHttp {
    private static final KwaiHttp INSTANCE = new KwaiHttp();

    private final PassportRoutes mRoutes = new PassportRoutes(PassportStandIn.getInstance());

    private KwaiHttp() {
    }

    public static KwaiHttp ins() {
        return INSTANCE;
    }

    /**
     * Returns an implementation of a request interface. Only the interfaces PassportRoutes
     * implements are served; any other throws ClassCastException.
     */
    public <T> T create(Class<T> service) {
        return service.cast(mRoutes);
    }

    /**
     * A request not sent yet. Nothing happens until subscribe, and each subscribe sends it again.
     */
    public static class KwaiHttpDescriber<T> {
        private final Callable<T> mCall;

        KwaiHttpDescriber(Callable<T> call) {
            mCall = call;
        }

        /**
         * Sends the request and delivers the answer synchronously, on the calling thread, before
         * returning: onResponse with the answer bean (which reports a refused request through its
         * result code), or onFailure when no answer could be had.
         */
        public void subscribe(KwaiHttpSubscriber<T> subscriber) {
            T response;
            try {
                response = mCall.call();
            } catch (Exception e) {
                subscriber.onFailure(e);
                return;
            }
            subscriber.onResponse(response);
        }
    }

    public interface KwaiHttpSubscriber<T> {
        void onFailure(Exception e);

        void onResponse(T response);
    }

    /**
     * Maps each request onto the passport stand-in.
     */
    private static final class PassportRoutes implements KwaiLoginRequest, LoginOutRequest, MobileCodeRequest,
            MultiUserTokenRequest, PassportInfoRequest, RefreshTokenRequest, SmsCodeLoginRequest {
        private final PassportStandIn mPassport;

        PassportRoutes(PassportStandIn passport) {
            mPassport = passport;
        }

        @Override
        public KwaiHttpDescriber<GameLoginBean> login(String key, String signature, String storeAccountId, String extra) {
            return new KwaiHttpDescriber<>(() -> mPassport.login(key, signature));
        }

        @Override
        public KwaiHttpDescriber<LogoutBean> logout(String appId, String gameId, String gameToken) {
            return new KwaiHttpDescriber<>(() -> mPassport.logout(gameId, gameToken));
        }

        @Override
        public KwaiHttpDescriber<MobileCodeRequestResultBean> requestMobileCode(String sid, String type, String phoneNum, String area) {
            return new KwaiHttpDescriber<>(() -> mPassport.sendSmsCode(phoneNum));
        }

        @Override
        public KwaiHttpDescriber<MobileTokenBean> requestMultiUserToken(String sid, String phoneNum, String smsCode, String multiUserToken, String userIdentify) {
            return new KwaiHttpDescriber<>(() -> mPassport.chooseAccount(phoneNum, multiUserToken, userIdentify));
        }

        @Override
        public KwaiHttpDescriber<PassportInfoBean> requestPassportInfo(String gameId, String refreshToken, String appId, String serviceId) {
            return new KwaiHttpDescriber<>(() -> mPassport.passportInfoByRefreshToken(gameId, refreshToken, serviceId));
        }

        @Override
        public KwaiHttpDescriber<GameLoginBean> refreshToken(String appId, String gameId, String refreshToken) {
            return new KwaiHttpDescriber<>(() -> mPassport.refreshToken(gameId, refreshToken));
        }

        @Override
        public KwaiHttpDescriber<MobileTokenBean> requestMobileToken(String sid, String phoneNum, String smsCode, String validates, String extra) {
            return new KwaiHttpDescriber<>(() -> mPassport.smsCodeLogin(phoneNum, smsCode));
        }
    }
}
