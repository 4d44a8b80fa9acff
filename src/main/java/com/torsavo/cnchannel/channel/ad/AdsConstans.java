/*
 * Holds ids for the Kuaishou ad classes; the two position ids are registered with ADApi in their
 * initAd methods.
 */
package com.torsavo.cnchannel.channel.ad;

/**
 * 放置广告平台的常量
 */

public class AdsConstans {
    // Ids from 快手
    public static final String APP_ID = "";
    public static final String INTERSTITIAL_AD = "CJZZGC_QPSPX";
    public static final String VEDIO_AD = "CJZZGC_JL";
}
