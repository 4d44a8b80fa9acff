/*
 * Plays a Kuaishou rewarded video through ADApi and turns its callbacks into IAdListener events,
 * granting the reward only on close. initSdk must run before showAd, because showAd posts to the
 * activity stored there. During one play, onAdShow, onAdReward and onAdCompletion set flags that
 * onAdClose reads and then clears. The load callback shows the ad at once.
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
 * 快手激励视频
 */

public class KuaishouVideoAD extends BaseAd {
    private String TAG = "VivoVideoAD";
    private static KuaishouVideoAD sInstance;
    /**
     * Set to now by initSdk and by any prepareAd call more than 20 s after the last value.
     */
    private long cTime = 0;
    private boolean loadAdSuccess = false;
    private IAdListener adListener;
    private Activity mActivity;

    public static KuaishouVideoAD getInstance() {
        if (null == sInstance) {
            synchronized (KuaishouVideoAD.class) {
                if (null == sInstance)
                    sInstance = new KuaishouVideoAD();
            }
        }
        return sInstance;
    }

    private void initAd() {
        showLog("   " + AdsConstans.VEDIO_AD);
        // Registers with type 3, the same type number that showAd loads with.
        ADApi.getApi().registerPosition(AdsConstans.VEDIO_AD,3);

    }

    @Override
    public boolean canAdShow(Activity activity) {
        showLog("canAdShow ");
        return true;
    }

    @Override
    public void initSdk(Activity activity) {
        showLog("initSdk");
        cTime = System.currentTimeMillis();
        mActivity = activity;
        // The listener is read once here; one attached after initSdk does not reach these
        // callbacks.
        adListener = getIAdListener();
        initAd();
    }

    @Override
    public void onResume(Activity activity) {
        showLog("onResume ");
    }


    @Override
    public void onPause(Activity activity) {
        showLog("onPaused ");
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // Returns false for every back press.
        return false;
    }

    private long requesttime = 0;
    private long showtime = 0;

    @Override
    public void prepareAd(Activity activity, boolean collectData) {
        if (collectData)
            requesttime = System.currentTimeMillis();
        showLog("loadAd ");
        // Both branches only move cTime to now: 75 s since cTime passes the first test (over 70
        // s), 30 s passes the second, and 10 s changes nothing.
        if (System.currentTimeMillis() - cTime > 20 * 1000 * 3.5) {
            cTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - cTime > 20 * 1000) {
            cTime = System.currentTimeMillis();
        }

    }

    /**
     * Per-play flags set by the callbacks and read in onAdClose; as instance fields they hold the
     * latest play's state until cleared.
     */
    boolean onAdShow = false;
    boolean onAdReward = false;
    boolean onAdCompletion = false;


    @Override
    public boolean showAd(Activity activity) {
        if (!canAdShow(activity)) return false;
        // Posts to the activity from initSdk but shows the ad on the one passed in. Returning true
        // only means the load was posted.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLog("show ");
                ADApi.getApi().loadAdByType("", 3, null, new OnADSceneListener() {
                    @Override
                    public void onAdLoad(String scene, String slotId, int code, String msg, ADHandler adHandler) {
                        LogUtil.d("RvAd onAdLoad");
                        if (adListener != null)
                            adListener.IRewardVideoOnAdLoaded("");
                        // Shown directly from the load callback, so loading and playing happen
                        // within one showAd call.
                        adHandler.show(activity);
                        LogUtil.d("RvAd adHandler.show");
                    }

                    @Override
                    public void onAdShow(String scene, String slotId) {
                        LogUtil.d("RvAd onAdShow");
                        onAdShow = true;
                        if (adListener != null)
                            adListener.IRewardVideoOnAdOpening("");
                    }

                    @Override
                    public void onAdReward(String scene, String slotId, int code, String msg) {
                        LogUtil.d("RvAd onAdReward");
                        onAdReward = true;
                    }

                    @Override
                    public void onAdClose(String scene, String slotId) {
                        LogUtil.d("RvAd onAdClose");
                        // The reward needs the ad to have been shown plus either a reward event or
                        // a completion with code 0. A play that was shown and completed with code
                        // 0 but had no reward event still pays, while closing before either event
                        // pays nothing.
                        if (onAdShow && (onAdReward || onAdCompletion)) {
                            if (adListener != null)
                                adListener.IRewardVideoOnAdRewarded(true);
                        }
                        // 每次播放的状态只用于本次
                        onAdShow = false;
                        onAdReward = false;
                        onAdCompletion = false;
                        // Closed is reported after the reward and after the flags are cleared, so
                        // a listener that starts another play begins with clean flags.
                        if (adListener != null)
                            adListener.IRewardVideoOnAdClosed("");
                        // Passing false leaves requesttime untouched and only updates the cTime
                        // throttle.
                        prepareAd(mActivity, false);
                    }

                    @Override
                    public void onAdClick(String scene, String slotId) {
                        LogUtil.d("RvAd onAdClick");
                        if (adListener != null)
                            adListener.IRewardVideoOnAdClick("");
                    }

                    @Override
                    public void onAdCompletion(String scene, int code, String msg) {
                        LogUtil.d("RvAd onAdCompletion");
                        // A completion with a non-zero code is ignored and cannot grant the
                        // reward.
                        if (code == 0) onAdCompletion = true;
                    }
                });
            }
        });
        return true;
    }
}
