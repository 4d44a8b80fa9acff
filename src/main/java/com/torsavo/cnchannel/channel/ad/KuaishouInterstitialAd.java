/*
 * Shows a Kuaishou interstitial through ADApi and forwards its events to an IAdListener. initSdk
 * stores the activity and listener and registers the position. showAd then loads on the UI thread
 * and shows the ad as soon as the load callback arrives. onAdClose resets the shared cTime
 * throttle and calls prepareAd.
 */
package com.torsavo.cnchannel.channel.ad;

import android.app.Activity;

import com.torsavo.cnchannel.base.ad.BaseAd;
import com.torsavo.cnchannel.base.ad.IAdListener;
import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADHandler;
import com.kwai.allin.ad.OnADSceneListener;
import com.telvevio.base.util.LogUtil;

/**
 *快手插屏广告
 */
public class KuaishouInterstitialAd extends BaseAd {

    private static KuaishouInterstitialAd sInstance;

    //is ad aviable
    private boolean loadAdSuccess = false;

    /**
     * Set only in initSdk from getIAdListener, so a listener attached after initSdk is not seen by
     * these callbacks until initSdk runs again.
     */
    private IAdListener mIAdListener;

    private Activity mActivity;
    /**
     * Time of the last prepareAd call that passed the 20 s throttle; 0 means the next call passes.
     */
    private long cTime = 0;

    public static KuaishouInterstitialAd getInstance() {
        if (null == sInstance) {
            synchronized (KuaishouInterstitialAd.class) {
                if (null == sInstance)
                    sInstance = new KuaishouInterstitialAd();
            }
        }
        return sInstance;
    }

    private void initAd(Activity activity) {
        showLog("   " + AdsConstans.INTERSTITIAL_AD);
        // Registers the position with type 2, the same type number that showAd loads with.
        ADApi.getApi().registerPosition(AdsConstans.INTERSTITIAL_AD, 2);
    }

    @Override
    public boolean canAdShow(Activity activity) {
        showLog("canAdShow");
        return true;
    }

    @Override
    public void initSdk(Activity activity) {
        showLog("initSdk");
        this.mActivity = activity;
        mIAdListener = getIAdListener();
        initAd(activity);
    }

    private long requesttime = 0;
    private long showtime = 0;

    @Override
    public void prepareAd(Activity activity, boolean collectData) {
        if (collectData) {
            requesttime = System.currentTimeMillis();
        }
        // Throttles to one pass per 20 s: with cTime at 100000 ms, a call at 110000 logs
        // !prepareAd, and one at 121000 sets cTime and logs prepareAd. Nothing is loaded here.
        if (System.currentTimeMillis() - cTime > 20 * 1000) {
            cTime = System.currentTimeMillis();
            showLog("prepareAd");
        } else {
            showLog("!prepareAd");
        }
    }

    @Override
    public boolean showAd(Activity activity) {
        showtime = System.currentTimeMillis();

        showLog("show");
        // canAdShow is checked against the activity from initSdk, while the load runs on the
        // activity passed in, which must be non-null.
        if (!canAdShow(mActivity)) return false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The true returned below only means the load was posted; success or failure
                // arrives later through this listener.
                ADApi.getApi().loadAdByType("", 2, null, new OnADSceneListener() {
                    @Override
                    public void onAdLoad(String scene, String slotId, int code, String msg, ADHandler adHandler) {
                        LogUtil.d("ItAd onAdLoad");
                        loadAdSuccess = true;
                        if (mIAdListener != null)
                            mIAdListener.IInterstitialOnAdLoaded("");
                        // Showing directly inside onAdLoad makes load and display one step, so no
                        // loaded ad waits between calls.
                        adHandler.show(activity);
                        LogUtil.d("ItAd adHandler.show");
                    }

                    @Override
                    public void onAdShow(String scene, String slotId) {
                        LogUtil.d("ItAd onAdShow");
                        if (mIAdListener != null)
                            mIAdListener.IInterstitialOnAdOpening("");
                    }

                    @Override
                    public void onAdReward(String scene, String slotId, int code, String msg) {
                        LogUtil.d("ItAd onAdReward");
                        // A reward event from this slot is forwarded as a rewarded-video reward.
                        if (mIAdListener!=null)
                            mIAdListener.IRewardVideoOnAdRewarded(true);
                    }

                    @Override
                    public void onAdClose(String scene, String slotId) {
                        LogUtil.d("ItAd onAdClose");
                        // Zeroing cTime lets the prepareAd call below pass the 20 s throttle at
                        // once.
                        cTime = 0;
                        loadAdSuccess = false;
                        if (mIAdListener != null)
                            mIAdListener.IInterstitialOnAdClosed("");
                        prepareAd(mActivity, false);
                    }

                    @Override
                    public void onAdClick(String scene, String slotId) {
                        LogUtil.d("ItAd onAdClick");
                        if (mIAdListener != null)
                            mIAdListener.IInterstitialOnAdClick("");
                    }

                    @Override
                    public void onAdCompletion(String scene, int code, String msg) {
                        LogUtil.d("ItAd onAdCompletion");
                    }
                });
            }
        });
        return true;
    }
}
