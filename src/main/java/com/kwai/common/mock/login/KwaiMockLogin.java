/*
 * Shows an SMS login dialog and drives the mock login flow through one shared instance.
 * login(Activity) builds the dialog and records the activity, and button clicks read the two text
 * fields and hand the phone number and code to MockLoginPresenter. showMultiUserSelect and
 * showWelcome implement IKwaiMockLogin, the interface through which the presenter, built with this
 * instance, can reach the UI. loginOut and logoffAccount send the same logout request through
 * MockLoginModel. On server success they clear the stored login before telling the listener held
 * by KwaiUserDispatcher, while refreshToken renews the token and passes the result to the
 * presenter.
 */
package com.kwai.common.mock.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kwai.common.internal.manager.ToastManager;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.mock.login.bean.GameLoginBean;
import com.kwai.common.mock.login.bean.LogoutBean;
import com.kwai.common.mock.login.bean.MobileTokenBean;
import com.kwai.common.mock.login.model.MockLoginModel;
import com.kwai.common.mock.login.presenter.MockLoginPresenter;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.utils.KwaiUtil;

import java.util.List;

public class KwaiMockLogin implements View.OnClickListener, IKwaiMockLogin {
    /**
     * Width in dp shared by every field and button; each use passes it through KwaiUtil.dp2px
     * before building the layout params.
     */
    private static final int LOGIN_WIDGET_WIDTH = 300;
    private Dialog mLoginDialog;
    private EditText mPhoneNumInputET;
    private EditText mSmsCodeInputET;
    /**
     * Both button ids are generated anew on every login call, so onClick matches only the buttons
     * of the most recent dialog.
     */
    private int mLoginBtnId;
    private int mSmsBtnId;
    /**
     * Built with this instance during field initialisation, so the presenter holds a reference to
     * the singleton for its whole life.
     */
    private MockLoginPresenter mLoginPresenter = new MockLoginPresenter(this);
    /**
     * Set only by login; until then showMultiUserSelect and showWelcome return without showing
     * anything.
     */
    private Activity mActivity;

    private KwaiMockLogin() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and exactly
     * once by the class loader.
     */
    public static KwaiMockLogin getInstance() {
        return KwaiMockLoginHolder.INSTANCE;
    }

    public void login(Activity activity) {
        mActivity = activity;
        // Each call builds a fresh dialog and replaces the stored reference, so onClick can only
        // dismiss the latest one.
        mLoginDialog = new Dialog(activity);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        mLoginDialog.setTitle("登录");
        mPhoneNumInputET = new EditText(activity);
        mPhoneNumInputET.setHint("请输入电话号码");
        linearLayout.addView(mPhoneNumInputET, new LinearLayout.LayoutParams(KwaiUtil.dp2px(LOGIN_WIDGET_WIDTH), LinearLayout.LayoutParams.WRAP_CONTENT));

        Button smsCodeBtn = new Button(activity);
        // generateViewId gives an id that cannot collide with ids from the activity's own layout
        // resources.
        mSmsBtnId = View.generateViewId();
        smsCodeBtn.setId(mSmsBtnId);
        smsCodeBtn.setOnClickListener(this);
        smsCodeBtn.setText("获取验证码");
        linearLayout.addView(smsCodeBtn, new LinearLayout.LayoutParams(KwaiUtil.dp2px(LOGIN_WIDGET_WIDTH), LinearLayout.LayoutParams.WRAP_CONTENT));

        mSmsCodeInputET = new EditText(activity);
        mSmsCodeInputET.setHint("请输入验证码");
        linearLayout.addView(mSmsCodeInputET, new LinearLayout.LayoutParams(KwaiUtil.dp2px(LOGIN_WIDGET_WIDTH), LinearLayout.LayoutParams.WRAP_CONTENT));

        Button loginBtn = new Button(activity);
        mLoginBtnId = View.generateViewId();
        loginBtn.setId(mLoginBtnId);
        loginBtn.setOnClickListener(this);
        loginBtn.setText("登录");
        linearLayout.addView(loginBtn, new LinearLayout.LayoutParams(KwaiUtil.dp2px(LOGIN_WIDGET_WIDTH), LinearLayout.LayoutParams.WRAP_CONTENT));

        mLoginDialog.addContentView(linearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Touches outside do not close the dialog, so it ends through the login button or the back
        // key.
        mLoginDialog.setCanceledOnTouchOutside(false);
        mLoginDialog.show();
    }

    public void loginOut() {
        // requestLoginOut returns null when no login is held in memory; then nothing is sent and
        // no listener is called. A login saved in preferences but not yet loaded by
        // getCurrentGameLogin or getCurrentLoginToken counts as none here.
        KwaiHttp.KwaiHttpDescriber<LogoutBean> logoutBeanKwaiHttpDescriber = MockLoginModel.getInstance().requestLoginOut();
        if (logoutBeanKwaiHttpDescriber != null) {
            logoutBeanKwaiHttpDescriber.subscribe(new KwaiHttp.KwaiHttpSubscriber<LogoutBean>() {
                @Override
                public void onFailure(Exception e) {
                    AllInUserListener allInUserListener = KwaiUserDispatcher.getInstance().getListener();
                    if (allInUserListener != null) {
                        // A transport failure reports ERROR_NO_ANSWER with the stack trace text as
                        // the message, and the stored login is kept.
                        allInUserListener.onError(MockLoginPresenter.ERROR_NO_ANSWER, Log.getStackTraceString(e));
                    }
                }

                @Override
                public void onResponse(LogoutBean logoutBean) {
                    // Local login state is cleared only when the server reports success. On
                    // failure the session is kept and the listener receives the server code and
                    // message, as it does a transport failure.
                    if (logoutBean.isSuccess()) {
                        MockLoginModel.getInstance().loginOut();
                        AllInUserListener allInUserListener = KwaiUserDispatcher.getInstance().getListener();
                        if (allInUserListener != null) {
                            allInUserListener.onLogout();
                        }
                    } else {
                        AllInUserListener allInUserListener = KwaiUserDispatcher.getInstance().getListener();
                        if (allInUserListener != null) {
                            allInUserListener.onError(logoutBean.getResult(), logoutBean.getError_msg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the same request with the same error handling as loginOut; on success it calls
     * onLogoffAccount instead of onLogout.
     */
    public void logoffAccount() {
        KwaiHttp.KwaiHttpDescriber<LogoutBean> logoutBeanKwaiHttpDescriber = MockLoginModel.getInstance().requestLoginOut();
        if (logoutBeanKwaiHttpDescriber != null) {
            logoutBeanKwaiHttpDescriber.subscribe(new KwaiHttp.KwaiHttpSubscriber<LogoutBean>() {
                @Override
                public void onFailure(Exception e) {
                    AllInUserListener allInUserListener = KwaiUserDispatcher.getInstance().getListener();
                    if (allInUserListener != null) {
                        allInUserListener.onError(MockLoginPresenter.ERROR_NO_ANSWER, Log.getStackTraceString(e));
                    }
                }

                @Override
                public void onResponse(LogoutBean logoutBean) {
                    if (logoutBean.isSuccess()) {
                        MockLoginModel.getInstance().loginOut();
                        AllInUserListener allInUserListener = KwaiUserDispatcher.getInstance().getListener();
                        if (allInUserListener != null) {
                            allInUserListener.onLogoffAccount();
                        }
                    } else {
                        AllInUserListener allInUserListener = KwaiUserDispatcher.getInstance().getListener();
                        if (allInUserListener != null) {
                            allInUserListener.onError(logoutBean.getResult(), logoutBean.getError_msg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Compares against the ids generated by the latest login call; any other view is ignored.
        if (v.getId() == mSmsBtnId) {
            //获取验证码
            String phoneNum = mPhoneNumInputET.getText().toString();
            // An empty phone number sends no request and leaves the dialog as it is.
            if (TextUtils.isEmpty(phoneNum)) {
                return;
            }
            mLoginPresenter.requestMobileCode(phoneNum);
        } else if (v.getId() == mLoginBtnId) {
            String smsCode = mSmsCodeInputET.getText().toString();
            String phoneNum = mPhoneNumInputET.getText().toString();
            // Both fields must be filled; otherwise the click is ignored and the dialog stays
            // open.
            if (TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(phoneNum)) {
                return;
            }
            mLoginPresenter.smsCodeLogin(phoneNum, smsCode);
            // The dialog closes as soon as the request starts, before its result is known, so
            // retrying after a failed login needs a new call to login.
            if (mLoginDialog != null) {
                mLoginDialog.dismiss();
            }
        }
    }

    /**
     * A refreshed or refused login is dispatched through the presenter the same way as a new
     * login. A failure with no answer, or no stored login, is ignored.
     */
    public void refreshToken() {
        MockLoginModel.getInstance().refreshToken(new MockLoginModel.LoginCallback() {
            @Override
            public void loginSuccess(GameLoginBean gameLoginBean) {
                mLoginPresenter.dispatchLoginResult(gameLoginBean);
            }

            @Override
            public void loginFailed(String error) {
            }
        });
    }

    @Override
    public void showMultiUserSelect(final List<MobileTokenBean.UserInfosBean> userInfosBeanList, final String phoneNum, final String multiUserToken) {
        AlertDialog.Builder listDialog = null;
        // mActivity is set by login, so a selection list can appear only after the login dialog
        // has been built at least once.
        if (mActivity == null) {
            return;
        }
        listDialog = new AlertDialog.Builder(mActivity);

        int size = userInfosBeanList.size();
        final String[] userSelects = new String[size];

        for (int i = 0; i < size; i++) {
            MobileTokenBean.UserInfosBean bean = userInfosBeanList.get(i);
            // Each label reads user id, colon, name; for example, user 42 named Ann gives 42:Ann.
            userSelects[i] = bean.getUserId() + ":" + bean.getName();
        }

        listDialog.setTitle("选择账号");
        listDialog.setItems(userSelects, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // The clicked position indexes the same list the labels were built from, so entry
                // i maps back to user i.
                MobileTokenBean.UserInfosBean userInfosBean = userInfosBeanList.get(position);
                mLoginPresenter.multiUserSelect(phoneNum, multiUserToken, String.valueOf(userInfosBean.getUserId()));
            }
        });
        // Not cancelable, so the list stays on screen until one account is picked.
        listDialog.setCancelable(false);
        listDialog.create().show();
    }

    @Override
    public void showWelcome(String name) {
        if (mActivity != null) {
            ToastManager.showToast(mActivity, "欢迎：" + name);
        }
    }

    private static class KwaiMockLoginHolder {
        private static KwaiMockLogin INSTANCE = new KwaiMockLogin();
    }
}
