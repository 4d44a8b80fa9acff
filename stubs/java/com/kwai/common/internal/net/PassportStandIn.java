// Stand-in for the Kwai passport server, which can't be reached from here. It runs in the app's
// process with no network, keeps its state in memory for the life of the process, and answers the
// login requests that KwaiHttp hands it.
package com.kwai.common.internal.net;

import android.util.Log;

import com.kwai.common.mock.login.bean.GameLoginBean;
import com.kwai.common.mock.login.bean.LogoutBean;
import com.kwai.common.mock.login.bean.MobileCodeRequestResultBean;
import com.kwai.common.mock.login.bean.MobileTokenBean;
import com.kwai.common.mock.login.bean.PassportInfoBean;
import com.kwai.common.mock.login.bean.ResultBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The passport: SMS codes, the accounts of each phone, and the tokens of their logins.
 * <ul>
 * <li>sendSmsCode draws a random 6-digit code and "sends" it by logging
 * {@code "SMS code for <phone>: <code>"} with tag {@link #TAG} (android.util.Log.i). Only the code
 * last sent to a phone is accepted, once.</li>
 * <li>Accounts rule: a phone whose number ends in an odd digit holds two accounts, any other phone
 * one. They are created on the phone's first SMS login: uids count up from 1001, names are
 * "player" + the last 4 characters of the phone + "-" + 1 or 2, and each gets a random game id.</li>
 * <li>An SMS login of a one-account phone answers a one-time key and signature; of a several-account
 * phone, the accounts and a multi-user token, which chooseAccount exchanges for the key and signature
 * of the chosen account. login exchanges key and signature for a game login: game id, game token,
 * refresh token and token sign (SHA-256 of game id and game token with a secret of this instance).</li>
 * <li>refreshToken replaces the game token (the old one stops working) and keeps the refresh token;
 * logout revokes both. Passport info issues a fresh service token for a service id.</li>
 * </ul>
 * App ids are not told apart: an account has one game id. A wrong SMS code answers result
 * {@link #ERROR_SMS_CODE}; a key, token or account that is unknown or revoked answers
 * {@link #ERROR_TOKEN}, each with an error_msg.
 */
public final class PassportStandIn {
    public static final String TAG = "PassportStandIn";
    public static final int ERROR_SMS_CODE = 100110;
    public static final int ERROR_TOKEN = 100111;

    private static final PassportStandIn INSTANCE = new PassportStandIn();

    private final SecureRandom random = new SecureRandom();
    private final String signSecret = newToken();
    private long nextUid = 1001;

    /** phone → the SMS code last sent to it */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** phone → its accounts */
    private final Map<String, List<Account>> accounts = new HashMap<>();
    /** multi-user token → phone */
    private final Map<String, String> multiUserTokens = new HashMap<>();
    /** one-time login key → account and signature */
    private final Map<String, LoginKey> loginKeys = new HashMap<>();
    private final Map<String, Session> sessionsByGameToken = new HashMap<>();
    private final Map<String, Session> sessionsByRefreshToken = new HashMap<>();

    private PassportStandIn() {
    }

    public static PassportStandIn getInstance() {
        return INSTANCE;
    }

    public synchronized MobileCodeRequestResultBean sendSmsCode(String phone) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        Log.i(TAG, "SMS code for " + phone + ": " + code);
        return ok(new MobileCodeRequestResultBean());
    }

    public synchronized MobileTokenBean smsCodeLogin(String phone, String smsCode) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(smsCode)) {
            return fail(new MobileTokenBean(), ERROR_SMS_CODE, "wrong SMS code");
        }
        smsCodes.remove(phone);
        List<Account> phoneAccounts = accountsOf(phone);
        MobileTokenBean bean = ok(new MobileTokenBean());
        bean.setUser_infos(userInfos(phoneAccounts));
        if (phoneAccounts.size() > 1) {
            String multiUserToken = newToken();
            multiUserTokens.put(multiUserToken, phone);
            bean.setMulti_user_token(multiUserToken);
        } else {
            issueLoginKey(bean, phoneAccounts.get(0));
        }
        return bean;
    }

    public synchronized MobileTokenBean chooseAccount(String phone, String multiUserToken, String userId) {
        String tokenPhone = multiUserTokens.get(multiUserToken);
        if (tokenPhone == null || !tokenPhone.equals(phone)) {
            return fail(new MobileTokenBean(), ERROR_TOKEN, "multi-user token invalid");
        }
        for (Account account : accounts.get(phone)) {
            if (String.valueOf(account.uid).equals(userId)) {
                multiUserTokens.remove(multiUserToken);
                MobileTokenBean bean = ok(new MobileTokenBean());
                bean.setUser_infos(userInfos(Collections.singletonList(account)));
                issueLoginKey(bean, account);
                return bean;
            }
        }
        return fail(new MobileTokenBean(), ERROR_TOKEN, "no account " + userId + " on this phone");
    }

    public synchronized GameLoginBean login(String key, String signature) {
        LoginKey loginKey = loginKeys.get(key);
        if (loginKey == null || !loginKey.signature.equals(signature)) {
            return fail(new GameLoginBean(), ERROR_TOKEN, "login key invalid");
        }
        loginKeys.remove(key);
        Session session = new Session(loginKey.account, newToken());
        sessionsByRefreshToken.put(session.refreshToken, session);
        return issueGameToken(session);
    }

    public synchronized GameLoginBean refreshToken(String gameId, String refreshToken) {
        Session session = sessionsByRefreshToken.get(refreshToken);
        if (session == null || !session.account.gameId.equals(gameId)) {
            return fail(new GameLoginBean(), ERROR_TOKEN, "refresh token invalid or revoked");
        }
        sessionsByGameToken.remove(session.gameToken);
        return issueGameToken(session);
    }

    public synchronized LogoutBean logout(String gameId, String gameToken) {
        Session session = sessionOfGameToken(gameId, gameToken);
        if (session == null) {
            return fail(new LogoutBean(), ERROR_TOKEN, "game token invalid or revoked");
        }
        sessionsByGameToken.remove(session.gameToken);
        sessionsByRefreshToken.remove(session.refreshToken);
        return ok(new LogoutBean());
    }

    public synchronized PassportInfoBean passportInfoByRefreshToken(String gameId, String refreshToken, String serviceId) {
        Session session = sessionsByRefreshToken.get(refreshToken);
        if (session == null || !session.account.gameId.equals(gameId)) {
            return fail(new PassportInfoBean(), ERROR_TOKEN, "refresh token invalid or revoked");
        }
        return passportInfo(session, serviceId);
    }

    public synchronized PassportInfoBean passportInfoByGameToken(String gameId, String gameToken, String serviceId) {
        Session session = sessionOfGameToken(gameId, gameToken);
        if (session == null) {
            return fail(new PassportInfoBean(), ERROR_TOKEN, "game token invalid or revoked");
        }
        return passportInfo(session, serviceId);
    }

    private List<Account> accountsOf(String phone) {
        List<Account> phoneAccounts = accounts.get(phone);
        if (phoneAccounts == null) {
            char last = phone.charAt(phone.length() - 1);
            int count = Character.isDigit(last) && (last - '0') % 2 == 1 ? 2 : 1;
            String tail = phone.substring(Math.max(0, phone.length() - 4));
            phoneAccounts = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                phoneAccounts.add(new Account(nextUid++, "player" + tail + "-" + i, newToken().substring(0, 16)));
            }
            accounts.put(phone, phoneAccounts);
        }
        return phoneAccounts;
    }

    private static List<MobileTokenBean.UserInfosBean> userInfos(List<Account> phoneAccounts) {
        List<MobileTokenBean.UserInfosBean> list = new ArrayList<>();
        for (Account account : phoneAccounts) {
            MobileTokenBean.UserInfosBean info = new MobileTokenBean.UserInfosBean();
            info.setUserId(account.uid);
            info.setName(account.name);
            list.add(info);
        }
        return list;
    }

    private void issueLoginKey(MobileTokenBean bean, Account account) {
        LoginKey loginKey = new LoginKey(account, newToken());
        String key = newToken();
        loginKeys.put(key, loginKey);
        bean.setKey(key);
        bean.setSignature(loginKey.signature);
    }

    private GameLoginBean issueGameToken(Session session) {
        session.gameToken = newToken();
        sessionsByGameToken.put(session.gameToken, session);
        GameLoginBean bean = ok(new GameLoginBean());
        bean.setUid(session.account.uid);
        bean.setName(session.account.name);
        bean.setGame_id(session.account.gameId);
        bean.setGame_token(session.gameToken);
        bean.setRefresh_token(session.refreshToken);
        bean.setToken_sign(sha256(session.account.gameId + ":" + session.gameToken + ":" + signSecret));
        return bean;
    }

    private Session sessionOfGameToken(String gameId, String gameToken) {
        Session session = sessionsByGameToken.get(gameToken);
        return session != null && session.account.gameId.equals(gameId) ? session : null;
    }

    private PassportInfoBean passportInfo(Session session, String serviceId) {
        PassportInfoBean bean = ok(new PassportInfoBean());
        bean.setUid(session.account.uid);
        bean.setSid(serviceId);
        bean.setService_token(newToken());
        return bean;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    private static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b));
        }
        return sb.toString();
    }

    private static <T extends ResultBean> T ok(T bean) {
        bean.setResult(ResultBean.RESULT_OK);
        return bean;
    }

    private static <T extends ResultBean> T fail(T bean, int result, String errorMsg) {
        bean.setResult(result);
        bean.setError_msg(errorMsg);
        return bean;
    }

    private static final class Account {
        final long uid;
        final String name;
        final String gameId;

        Account(long uid, String name, String gameId) {
            this.uid = uid;
            this.name = name;
            this.gameId = gameId;
        }
    }

    private static final class LoginKey {
        final Account account;
        final String signature;

        LoginKey(Account account, String signature) {
            this.account = account;
            this.signature = signature;
        }
    }

    /**
     * One login of an account: its refresh token for the whole login, and its current game token.
     */
    private static final class Session {
        final Account account;
        final String refreshToken;
        String gameToken;

        Session(Account account, String refreshToken) {
            this.account = account;
            this.refreshToken = refreshToken;
        }
    }
}
