package com.torsavo.cnchannel.base.ad;

import android.app.Application;

/**
 * Channel ad factory.
 */
public interface IADFactory {
    /**
     * Initialises the channel's ad SDK once, on the Application.
     */
    void InitAdSdk(Application app);

    /**
     * Whether the channel sells a product that removes ads.
     */
    boolean IsSupportRemoveAdProduct();

    /**
     * @param adType 1 interstitial, 2 rewarded video
     * @return the ad of that type with the listener set, or null when the channel has none
     */
    IAd getAdInstance(int adType, IAdListener adListener);
}
