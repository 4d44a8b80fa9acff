// Stand-in for the Kwai ad SDK's entry point (ADApi), which no registry serves. It keeps the ad
// positions registered per type; loading answers on the main thread with a handle that plays the
// ad at once (see ADHandler). Ad events go to the report hook set with setReport.
package com.kwai.allin.ad;

import android.os.Handler;
import android.os.Looper;

import com.kwai.allin.ad.base.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ADApi {
    private static final String TAG = "ADApi";

    /** Interstitial ad type. */
    public static final int TYPE_INTERSTITIAL = 2;
    /** Rewarded video ad type. */
    public static final int TYPE_REWARD = 3;
    /** onAdLoad code when no position is registered for the type. */
    public static final int CODE_NO_POSITION = -1;

    private static final ADApi sApi = new ADApi();

    /** Ad type -> position; a later registration for a type replaces the earlier one. */
    private final Map<Integer, String> mPositions = new HashMap<Integer, String>();
    private boolean mUseTextureView;
    private Log.Report mReport;
    /** How a rewarded ad ends: the onAdCompletion code, and whether onAdReward comes. */
    int mCompletionCode = 0;
    boolean mRewards = true;
    /** Type and position of the ad shown last. */
    private int mShownType;
    private String mShownSlotId;

    public static ADApi getApi() {
        return sApi;
    }

    public void useTextureView(boolean useTextureView) {
        mUseTextureView = useTextureView;
    }

    public void registerPosition(String position, int type) {
        mPositions.put(type, position);
        android.util.Log.i(TAG, "registerPosition " + position + " type=" + type);
    }

    public void setReport(Log.Report report) {
        mReport = report;
    }

    /**
     * Answers through listener.onAdLoad, posted to the main thread: code 0 and a handler for a
     * type with a registered position, CODE_NO_POSITION and no handler otherwise. The callbacks
     * get position as their first argument.
     *
     * @param position the position asked for; empty for the one registered for the type
     * @param scene the scene the ad shows in, or null
     */
    public void loadAdByType(final String position, final int type, Object scene, final OnADSceneListener listener) {
        android.util.Log.i(TAG, "loadAdByType " + position + " type=" + type + " scene=" + scene);
        final String slotId = mPositions.get(type);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (slotId != null) {
                    report("ad_load", type, slotId);
                    listener.onAdLoad(position, slotId, 0, "ok", new ADHandler(ADApi.this, position, slotId, type, listener));
                } else {
                    report("ad_load_error", type, "");
                    listener.onAdLoad(position, null, CODE_NO_POSITION, "no position registered for type " + type, null);
                }
            }
        });
    }

    /**
     * Lets a test make rewarded ads end otherwise: onAdCompletion with completionCode, and
     * onAdReward only when rewards. (0, true), the default, plays the ad to its end and rewards.
     */
    public void setPlaybackForTest(int completionCode, boolean rewards) {
        mCompletionCode = completionCode;
        mRewards = rewards;
    }

    /** Tells the SDK the app granted the reward of the ad shown last. */
    public void reportAdRewardComplete() {
        android.util.Log.i(TAG, "reportAdRewardComplete type=" + mShownType + " position=" + mShownSlotId);
        report("ad_reward_complete", mShownType, mShownSlotId);
    }

    void shown(int type, String slotId) {
        mShownType = type;
        mShownSlotId = slotId;
    }

    /** Sends an ad event with its type and position to the report hook, if one is set. */
    void report(String event, int type, String slotId) {
        if (mReport != null) {
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("type", String.valueOf(type));
            params.put("position", slotId);
            mReport.report(event, params);
        }
    }
}
