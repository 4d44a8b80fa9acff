/*
 * Hands out the shared Kuaishou ad singletons by ad type and attaches the caller's listener to the
 * one returned. InitAdSdk does nothing here.
 */
package com.torsavo.cnchannel.channel.ad;

import android.app.Application;

import com.torsavo.cnchannel.base.ad.IADFactory;
import com.torsavo.cnchannel.base.ad.IAd;
import com.torsavo.cnchannel.base.ad.IAdListener;

/**
 * 广告渠道 工厂
 */

public class AdsFactory implements IADFactory {
    private static AdsFactory sInstance;

    /**
     * Creates the factory once; the second null check inside the lock stops two threads that both
     * passed the first check from each creating one.
     */
    public static AdsFactory getInstance() {
        if (null == sInstance) {
            synchronized (AdsFactory.class) {
                if (null == sInstance) {
                    sInstance = new AdsFactory();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void InitAdSdk(Application app) {
    }

    @Override
    public boolean IsSupportRemoveAdProduct() {
        return true;
    }

    @Override
    public IAd getAdInstance(int adType, IAdListener adListener) {
        IAd mIAd = null;
        // Type 1 gives the interstitial, 2 the rewarded video, and any other value null. Each call
        // returns the same shared instance.
        switch (adType) {
            case 1: // 插屏
                mIAd = KuaishouInterstitialAd.getInstance();
                break;
            case 2: // 激励视频
                mIAd = KuaishouVideoAD.getInstance();
                break;
        }
        // The listener is attached only when both values are non-null. An exception from
        // setIAdListener is printed and the ad is still returned.
        if (null != mIAd && null != adListener) {
            try {
                mIAd.setIAdListener(adListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mIAd;
    }
}
