/*
 * Holds the key names looked up in the map that DataConfigUtil builds from the config/data asset;
 * each constant must match the text to the left of '=' on a config line. getPayHost reads
 * ChannelPayhost, and getStringByKey throws for any key the asset lacks.
 */
package com.torsavo.cnchannel.base.util;

public class DataCode {

    public static final String CHIANNEL_ID = "ChannelId";
    public static final String GAME_CODE = "GameCode";
    public static final String ChannelIsAutoLogin = "isautologin";
    public static final String ChannelIsSupportExit = "issupportexit";
    public static final String ChannelIsSupportCrasheye = "issupportcrasheye";
    public static final String ChannelIsSupportGameCenterIcon = "issupportcentericon";
    public static final String ChannelIsSupportShared = "issupportshared";
    public static final String isadsdkavaliable = "isadsdkavaliable";//广告是否可用
    public static final String IsRewardAdIconAvaliable = "isrewardadiconavaliable";
    public static final String IsSupportRemoveAd = "issupportremovead";//去广告功能

    /**
     * ChannelLog and ChannelLOG hold the same text, so both name one config entry.
     */
    public static final String ChannelLog = "log";
    public static final String ChannelName = "ChannelName";
    public static final String ChannelLOG = "log";
    public static final String ChannelPayhost = "payhost"; //支付地址
    public static final String url_checkOrder = "url_checkOrder"; //校验订单地址
    public static final String url_checkOrder_debug = "url_checkOrder_debug"; //校验订单地址测试地址
    public static final String QueryOrders = "QueryOrders";
    public static final String QueryOrdersBeforeLogin = "QueryOrdersBeforeLogin";
    public static final String GameIdForHwPay = "GameIdForHwPay";//HW专属参数
}
