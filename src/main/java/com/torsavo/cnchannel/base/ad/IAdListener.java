/*
 * One listener receives the events of both ad kinds; the interstitial and rewarded-video groups
 * mirror each other, with separate calls for a failed load and a failed show. Only
 * IRewardVideoOnAdRewarded takes a boolean instead of the SDK's data string.
 */
package com.torsavo.cnchannel.base.ad;

/**
 * Channel ad events, one method per event of the interstitial and the rewarded video. The data
 * argument is whatever the ad SDK passed along.
 */
public interface IAdListener {
    void IInterstitialOnAdFailedToLoad(String data);

    void IInterstitialOnAdLoaded(String data);

    void IInterstitialOnAdOpening(String data);

    void IInterstitialOnAdClosed(String data);

    void IInterstitialOnAdClick(String data);

    void IInterstitialShowFailed(String data);

    void IRewardVideoOnAdFailedToLoad(String data);

    void IRewardVideoOnAdLoaded(String data);

    void IRewardVideoOnAdOpening(String data);

    void IRewardVideoOnAdClosed(String data);

    void IRewardVideoOnAdClick(String data);

    void IRewardVideoShowFailed(String data);

    /**
     * Whether the video earned its reward; reported to the game when the video closes.
     */
    void IRewardVideoOnAdRewarded(boolean isRewardAd);
}
