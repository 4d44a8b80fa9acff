// Stand-in for the Kwai ad SDK's loaded-ad handle, which no registry serves. show plays the ad at
// once, with nothing on screen: onAdShow; for the rewarded type 3, onAdCompletion (code 0) and
// onAdReward, unless a test set ADApi's playback otherwise; then onAdClose. Each event also goes
// to ADApi's report hook.
package com.kwai.allin.ad;

import android.app.Activity;

public class ADHandler {
    private final ADApi mApi;
    private final String mChannel;
    private final String mSlotId;
    private final int mType;
    private final OnADSceneListener mListener;

    ADHandler(ADApi api, String channel, String slotId, int type, OnADSceneListener listener) {
        mApi = api;
        mChannel = channel;
        mSlotId = slotId;
        mType = type;
        mListener = listener;
    }

    /**
     * Plays the ad on the calling thread; every callback has run when this returns.
     */
    public void show(Activity activity) {
        mApi.shown(mType, mSlotId);
        mApi.report("ad_show", mType, mSlotId);
        mListener.onAdShow(mChannel, mSlotId);
        if (mType == ADApi.TYPE_REWARD) {
            mApi.report("ad_completion", mType, mSlotId);
            mListener.onAdCompletion(mChannel, mApi.mCompletionCode, "completed");
            if (mApi.mRewards) {
                mApi.report("ad_reward", mType, mSlotId);
                mListener.onAdReward(mChannel, mSlotId, 0, "rewarded");
            }
        }
        mApi.report("ad_close", mType, mSlotId);
        mListener.onAdClose(mChannel, mSlotId);
    }
}
