package com.torsavo.cnchannel.base.Login;

/**
 * Single callback for channel login results; errcode carries the outcome, and uid, token and
 * channel come from the channel.
 */
public interface ILogIn {
    /**
     *登录回调
     * int errcode
     * String uid
     * String token
     * String channel 渠道的一些特殊值
     */
    public void onLoginCallBack(int errcode, String uid, String token, String channel);
}
