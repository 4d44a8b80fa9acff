// Stand-in for the Kwai game SDK's MockLoginPresenter, which no registry serves.
// It carries the SMS login flow between KwaiMockLogin's dialog and MockLoginModel.
package com.kwai.common.mock.login.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kwai.common.KwaiGameSDK;
import com.kwai.common.internal.manager.ToastManager;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.mock.login.IKwaiMockLogin;
import com.kwai.common.mock.login.bean.GameLoginBean;
import com.kwai.common.mock.login.bean.MobileCodeRequestResultBean;
import com.kwai.common.mock.login.bean.MobileTokenBean;
import com.kwai.common.mock.login.model.MockLoginModel;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.account.AccountModel;

/**
 * The SMS login: requestMobileCode, then smsCodeLogin; a phone with several accounts goes through
 * view.showMultiUserSelect and multiUserSelect; the game login that follows is published by
 * dispatchLoginResult. Requests are answered on the calling thread (KwaiHttp); the view, the toasts
 * and the user listener are called on the main thread, at once when already on it, else posted.
 */
public class MockLoginPresenter {
    private static final String TAG = "MockLoginPresenter";
    /**
     * The error code given to the user listener when a request got no answer at all.
     */
    public static final int ERROR_NO_ANSWER = -1;
    private static final String AREA_CODE = "+86";

    private final IKwaiMockLogin mView;

    public MockLoginPresenter(IKwaiMockLogin view) {
        mView = view;
    }

    /**
     * Asks the passport to send an SMS code to the phone and toasts whether it was sent.
     */
    public void requestMobileCode(String phoneNum) {
        MockLoginModel.getInstance().requestMobileCode(phoneNum, AREA_CODE)
                .subscribe(new KwaiHttp.KwaiHttpSubscriber<MobileCodeRequestResultBean>() {
                    @Override
                    public void onFailure(Exception e) {
                        toast("验证码发送失败");
                    }

                    @Override
                    public void onResponse(MobileCodeRequestResultBean bean) {
                        toast(bean.isSuccess() ? "验证码已发送" : "验证码发送失败：" + bean.getError_msg());
                    }
                });
    }

    /**
     * Logs in with the SMS code. Several accounts go to the view for a choice; one goes on to the
     * game login. A refused code goes to the user listener's onError.
     */
    public void smsCodeLogin(final String phoneNum, String smsCode) {
        MockLoginModel.getInstance().smsCodeLogin(phoneNum, smsCode, "")
                .subscribe(new KwaiHttp.KwaiHttpSubscriber<MobileTokenBean>() {
                    @Override
                    public void onFailure(Exception e) {
                        dispatchError(ERROR_NO_ANSWER, Log.getStackTraceString(e));
                    }

                    @Override
                    public void onResponse(final MobileTokenBean bean) {
                        if (!bean.isSuccess()) {
                            dispatchError(bean.getResult(), bean.getError_msg());
                        } else if (bean.getUser_infos().size() > 1) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    mView.showMultiUserSelect(bean.getUser_infos(), phoneNum, bean.getMulti_user_token());
                                }
                            });
                        } else {
                            gameLogin(bean);
                        }
                    }
                });
    }

    /**
     * Goes on with the account the user chose among those of an SMS login.
     */
    public void multiUserSelect(String phoneNum, String multiUserToken, String userId) {
        MockLoginModel.getInstance().requestMultiUserSelectToken(phoneNum, "", multiUserToken, userId)
                .subscribe(new KwaiHttp.KwaiHttpSubscriber<MobileTokenBean>() {
                    @Override
                    public void onFailure(Exception e) {
                        dispatchError(ERROR_NO_ANSWER, Log.getStackTraceString(e));
                    }

                    @Override
                    public void onResponse(MobileTokenBean bean) {
                        if (bean.isSuccess()) {
                            gameLogin(bean);
                        } else {
                            dispatchError(bean.getResult(), bean.getError_msg());
                        }
                    }
                });
    }

    /**
     * Publishes a game login. On success KwaiUserDispatcher gets the user, the user listener gets
     * onSuccess with the game id as sdk user id and the game token as token, and the view gets
     * showWelcome; a refused login goes to the listener's onError.
     */
    public void dispatchLoginResult(final GameLoginBean gameLoginBean) {
        if (!gameLoginBean.isSuccess()) {
            dispatchError(gameLoginBean.getResult(), gameLoginBean.getError_msg());
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                KwaiUserDispatcher dispatcher = KwaiUserDispatcher.getInstance();
                dispatcher.setUser(gameLoginBean.getUid(), gameLoginBean.getGame_id(), gameLoginBean.getGame_token());
                AllInUserListener listener = dispatcher.getListener();
                if (listener != null) {
                    listener.onSuccess(new AccountModel(gameLoginBean.getGame_id(), gameLoginBean.getGame_token()));
                }
                mView.showWelcome(gameLoginBean.getName());
            }
        });
    }

    private void gameLogin(MobileTokenBean bean) {
        MockLoginModel.getInstance().login(bean.getKey(), bean.getSignature(), "", new MockLoginModel.LoginCallback() {
            @Override
            public void loginSuccess(GameLoginBean gameLoginBean) {
                dispatchLoginResult(gameLoginBean);
            }

            @Override
            public void loginFailed(String error) {
                dispatchError(ERROR_NO_ANSWER, error);
            }
        });
    }

    private void dispatchError(final int code, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                AllInUserListener listener = KwaiUserDispatcher.getInstance().getListener();
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        });
    }

    private void toast(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ToastManager.showToast(KwaiGameSDK.getApplicationContext(), msg);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
