// Stand-in for the Kwai game SDK's MobileTokenBean, which no registry serves.
// The answer of an SMS code login or of an account choice.
package com.kwai.common.mock.login.bean;

import java.util.List;

/**
 * The accounts of a phone and how to go on. With several accounts, multi_user_token lets the user
 * choose one of user_infos; with one (or after the choice), key and signature are the one-time
 * pair that KwaiLoginRequest.login exchanges for a game login.
 */
public class MobileTokenBean extends ResultBean {
    private List<UserInfosBean> user_infos;
    private String multi_user_token;
    private String key;
    private String signature;

    public List<UserInfosBean> getUser_infos() {
        return user_infos;
    }

    public void setUser_infos(List<UserInfosBean> user_infos) {
        this.user_infos = user_infos;
    }

    public String getMulti_user_token() {
        return multi_user_token;
    }

    public void setMulti_user_token(String multi_user_token) {
        this.multi_user_token = multi_user_token;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * One account of the phone.
     */
    public static class UserInfosBean {
        private long userId;
        private String name;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
