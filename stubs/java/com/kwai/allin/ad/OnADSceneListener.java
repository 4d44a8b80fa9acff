// Stand-in for the Kwai ad SDK's ad callbacks, which no registry serves. "channel" is the position
// given to ADApi.loadAdByType, "slotId" the position registered for the ad's type.
package com.kwai.allin.ad;

public interface OnADSceneListener {
    /**
     * @param code 0 when an ad is ready, then handler shows it; otherwise handler is null
     */
    void onAdLoad(String channel, String slotId, int code, String msg, ADHandler handler);

    void onAdShow(String channel, String slotId);

    void onAdClick(String channel, String slotId);

    /** @param code 0 when the ad played to its end */
    void onAdCompletion(String channel, int code, String msg);

    void onAdReward(String channel, String slotId, int code, String msg);

    void onAdClose(String channel, String slotId);
}
