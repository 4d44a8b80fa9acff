package com.torsavo.cnchannel.base.Login;

/**
 * Single callback for channel logout; it receives the status code plus the uid, token and channel
 * values from the channel.
 */
public interface ILogOut {
    /**
     *退出登录回调
     * int errcode  状态码
     * String uid
     * String token
     * String channel 渠道的一些特殊值
     */
    public void onLogOutSucced(int errcode, String uid, String token, String channel);
}
