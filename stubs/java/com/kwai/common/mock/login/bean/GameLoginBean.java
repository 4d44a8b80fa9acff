// Stand-in for the Kwai game SDK's GameLoginBean, which no registry serves.
// The answer of a game login or token refresh; PreferenceUtil stores it.
package com.kwai.common.mock.login.bean;

/**
 * A game login: the Kwai uid and name of the account, the game id issued for it, the game token
 * with its sign, and the refresh token that renews the game token.
 */
public class GameLoginBean extends ResultBean {
    private long uid;
    private String name;
    private String game_id;
    private String game_token;
    private String refresh_token;
    private String token_sign;
    private PassportInfoBean passportInfoBean;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_token() {
        return game_token;
    }

    public void setGame_token(String game_token) {
        this.game_token = game_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getToken_sign() {
        return token_sign;
    }

    public void setToken_sign(String token_sign) {
        this.token_sign = token_sign;
    }

    public PassportInfoBean getPassportInfoBean() {
        return passportInfoBean;
    }

    public void setPassportInfoBean(PassportInfoBean passportInfoBean) {
        this.passportInfoBean = passportInfoBean;
    }
}
