/*
 * Bridges a Unity game to a channel payment agent and channel ad SDKs. Unity-facing methods on the
 * singleton forward calls to the current AbsPayAgent from PayAgentHolder or to IAd instances from
 * AdsFactory, and the nested callbacks turn agent and ad events into UnityPlayer.UnitySendMessage
 * calls. AsyncPayInit2 and ChannelAdsInit must run before the other instance methods, since they
 * store the Activity and the game-object names the callbacks target. Paid and reissued purchases
 * go through a server consume request before Unity hears of them, and pay init also queries the
 * server inventory so pending orders are replayed through that same path. Static ChannelTools
 * methods read "1"/"0" flags from DataConfigUtil, report cutout support through a cached device
 * probe, and handle exit.
 */
package com.torsavo.cnchannel.nativeutil;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.torsavo.cnchannel.base.Login.ILogIn;
import com.torsavo.cnchannel.base.ad.IAd;
import com.torsavo.cnchannel.base.ad.IAdListener;
import com.torsavo.cnchannel.base.net.HttpUtil;
import com.torsavo.cnchannel.base.pay.AbsPayAgent;
import com.torsavo.cnchannel.base.pay.IExitGame;
import com.torsavo.cnchannel.base.pay.IPayCallBack;
import com.torsavo.cnchannel.base.pay.PayStatusCode;
import com.torsavo.cnchannel.base.permission.PermissionCallback;
import com.torsavo.cnchannel.base.permission.PermissonActivity;
import com.torsavo.cnchannel.base.report.IInfocReport;
import com.torsavo.cnchannel.base.util.DataConfigUtil;
import com.torsavo.cnchannel.base.util.LogUtil;
import com.torsavo.cnchannel.channel.ad.AdsFactory;
import com.torsavo.cnchannel.channel.pay.PayAgentHolder;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance holds the Activity, the two Unity target names and the reward flag, so every
 * Unity call and every SDK callback works on the same state.
 */
public class ChannelNativeUtility {

    /**
     * Written by both AsyncPayInit2 and ChannelAdsInit, so the later of the two calls decides
     * which Activity is used for login, pay, ad and exit calls.
     */
    private Activity mActivity;

    private static ChannelNativeUtility sInstance;
    /**
     * Unity game object that receives every ad event; it stays "" until ChannelAdsInit sets it.
     */
    private String mGameobjectAd = "";
    /**
     * Unity game object for pay, login, restore, product and exit messages; most pay-side senders
     * skip sending while it is empty.
     */
    private String mGameobjectPay = "";
    /**
     * Set only by IRewardVideoOnAdRewarded, cleared by AsyncShowAd and AsyncHideAd, and read when
     * a reward video closes to choose between "1" and "0".
     */
    private boolean isRewardAd_CompleteAndShouldSendReward = false;

    /**
     * Cached cutout answer: null means the probes have not run yet, and once set it stays fixed
     * for the life of the class.
     */
    private static Boolean sAllowDisplayToCutout;

    /**
     * Lazy creation with a second null check inside the class lock, so two threads arriving
     * together still construct only one instance.
     */
    public static ChannelNativeUtility getInstance() {
        if (sInstance == null) {
            synchronized (ChannelNativeUtility.class) {
                if (sInstance == null) {
                    sInstance = new ChannelNativeUtility();
                }
            }
        }
        return sInstance;
    }

    /**
     * The single pay callback handed to the agent in AsyncPayInit2; each branch sends the same
     * JSON shape to the onPayCallBack method of mGameobjectPay.
     */
    private IPayCallBack mIPayCallBack = new IPayCallBack() {
        @Override
        public void onPayCallBack(int _status, String _message, String _userId, String _productId, String _orderId) {
            LogInfo("into onPayCallBack : status = " + _status + "   message = " + _message + "   productId = " + _productId + "    orderId = " + _orderId);
            try {
                JSONObject _jsonData = new JSONObject();
                _jsonData.put("status", _status);
                _jsonData.put("message", _message);
                // count and isSandBox are always 0 and originalTransactionId repeats orderId, so
                // Unity always gets the same field set whatever the agent supplies.
                _jsonData.put("count", 0);
                _jsonData.put("isSandBox", 0);
                _jsonData.put("userId", _userId);
                _jsonData.put("productId", _productId);
                _jsonData.put("orderId", _orderId);
                _jsonData.put("originalTransactionId", _orderId);

                // Paid or reissued orders are consumed on the server first, and Unity sees their
                // status only after that outcome is known, so a failed consume turns a paid order
                // into PAY_FAILED.
                if (_status == PayStatusCode.PAY_SUCESSED || _status == PayStatusCode.ISSUE_SUCESSED) {
                    LogInfo("into  HttpUtil.AsyncConsume ");
                    // Copies kept for the anonymous Callback, which runs later and can only read
                    // effectively final locals.
                    final int finalStatus = _status;
                    final JSONObject finalJsonData = _jsonData;
                    HttpUtil.AsyncConsume(_userId, DataConfigUtil.getStringByKey("ChannelId"), _orderId, DataConfigUtil.getStringByKey("GameCode"), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            LogInfo("AsyncConsume onFailure 消耗失败  msg:" + e.getMessage());
                            try {
                                // A transport failure overrides the original status with
                                // PAY_FAILED before Unity is told.
                                finalJsonData.put("status", PayStatusCode.PAY_FAILED);
                                if (!TextUtils.isEmpty(mGameobjectPay)) {
                                    LogInfo("into onPayCallBack UnitySendMessage success  from consume onFailure");
                                    UnityPlayer.UnitySendMessage(mGameobjectPay, "onPayCallBack", finalJsonData.toString());
                                } else {
                                    LogInfo("into onPayCallBack UnitySendMessage fail");
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read once and parsed whatever the HTTP status. Example:
                            // for PAY_SUCESSED and a body of {"code":0}, Unity gets PAY_SUCESSED;
                            // {"code":3}, a missing code or a non-JSON body leave tempStatus at
                            // PAY_FAILED.
                            String resStr = response.body().string();
                            LogInfo("into  AsyncConsume onResponse  msg:" + response.message() + "     rsp body:" + resStr);
                            int tempStatus = PayStatusCode.PAY_FAILED;
                            try {
                                JSONObject jsonObject = new JSONObject(resStr);
                                if (jsonObject.getInt("code") == 0) {
                                    tempStatus = finalStatus;
                                    LogInfo("into onPayCallBack AsyncConsume onResponse 消耗成功   status:" + tempStatus);
                                } else {
                                    LogInfo("into onPayCallBack AsyncConsume onResponse 111 code !=0 消耗失败   status:" + tempStatus);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                LogInfo("AsyncConsume onResponse 2222 JSONException 消耗失败   status:" + tempStatus);
                            }

                            try {
                                // Both consume outcomes end here, so Unity receives exactly one
                                // message per consume attempt when mGameobjectPay is set.
                                finalJsonData.put("status", tempStatus);
                                if (!TextUtils.isEmpty(mGameobjectPay)) {
                                    LogInfo("into onPayCallBack UnitySendMessage success  from consume onResponse");
                                    UnityPlayer.UnitySendMessage(mGameobjectPay, "onPayCallBack", finalJsonData.toString());
                                } else {
                                    LogInfo("into onPayCallBack UnitySendMessage fail, mGameobjectPay is isEmpty");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Every other status, such as a cancel or a failure reported by the agent, is
                    // passed straight through without any server call.
                    LogInfo("into onPayCallBack:  取消支付");
                    if (!TextUtils.isEmpty(mGameobjectPay)) {
                        _jsonData.put("status", _status);
                        LogInfo("into onPayCallBack UnitySendMessage success from 取消");
                        UnityPlayer.UnitySendMessage(mGameobjectPay, "onPayCallBack", _jsonData.toString());
                    } else {
                        LogInfo("into onPayCallBack UnitySendMessage fail");
                    }
                }
            } catch (Exception e) {
                // Catches only what is thrown while building or sending synchronously; errors
                // inside the async consume callbacks are handled there instead.
                LogInfo("into onPayCallBack: Exception =" + e.getMessage());
            }
        }

        @Override
        public void onRestoreProductsWithResult(String _jsonArray) {
            LogInfo("into onRestoreProductsWithResult UnitySendMessage  mGameobjectPay:" + mGameobjectPay + "  json:" + _jsonArray);
            if (!TextUtils.isEmpty(mGameobjectPay)) {
                UnityPlayer.UnitySendMessage(mGameobjectPay, "onRestoreProductsWithResult", _jsonArray);
            }
        }

        @Override
        public void onSendProductInfo(String _info) {
            LogInfo("into onSendProductInfo UnitySendMessage  " + _info);
            if (!TextUtils.isEmpty(mGameobjectPay)) {
                UnityPlayer.UnitySendMessage(mGameobjectPay, "onSendProductInfo", _info);
            }
        }

        @Override
        public void onSendUnityMessage(String _methodName, String _msg) {
            // Lets the agent call any Unity method name on the pay object, not just the fixed ones
            // above.
            LogInfo("KuaiShouPayAgent into onSendUnityMessage UnitySendMessage   methodName:" + _methodName + "   msg:" + _msg + "    mGameobjectPay:" + mGameobjectPay);
            if (!TextUtils.isEmpty(mGameobjectPay)) {
                LogInfo("KuaiShouPayAgent into onSendUnityMessage 1");
                UnityPlayer.UnitySendMessage(mGameobjectPay, _methodName, _msg);
                LogInfo("KuaiShouPayAgent into onSendUnityMessage 2");
            }
        }
    };

    private static boolean isDebug = false;

    /**
     * Every log line in this class goes through LogUtil under the tag "info".
     */
    private static void LogInfo(String message) {
        LogUtil.LogInfo("info", message);
    }

    /**
     * Forwards the flag to DataConfigUtil; nothing in this class reads it directly.
     */
    public void setTestMode(boolean _istest) {
        LogInfo("setTestMode:" + _istest);
        DataConfigUtil.setTestMode(_istest);
    }

    /**
     * Entry point without a code value; it forwards "" as _code to AsyncPayInit2.
     */
    public void AsyncPayInit(final Activity activity, String userID, String appID, String appKey, String callBackUrl, String gameObject) {
        AsyncPayInit2(activity, userID, appID, appKey, callBackUrl, "", gameObject);
    }

    public void setLogOpen(boolean _logOpen) {
        DataConfigUtil.setLogOpen(_logOpen);
        // Logs after setting, so the line reports the stored value rather than the argument.
        LogInfo("setLogOpen:" + DataConfigUtil.isLogOpen());
    }

    /**
     * Activity and game object are stored before agent init, so any callback the agent fires
     * afterwards can already reach Unity.
     */
    private void AsyncPayInit2(final Activity activity, String _userID, String _appID, String _appKey, String _callBackUrl, String _code, String _gameObject) {
        LogInfo("KuaiShouPayAgent into AsyncPayInit : userID = " + _userID + "  gameObjName:" + _gameObject);

        mActivity = activity;
        mGameobjectPay = _gameObject;
        AbsPayAgent agent = PayAgentHolder.createInstance().getCurPayAgent();
        if (agent != null) {
            agent.setmActRef(activity);
            agent.init(mActivity, _userID, _appID, _appKey, _callBackUrl, _code, mIPayCallBack);
            // Auto-login runs only when an agent exists and config key isautologin is exactly "1".
            if (DataConfigUtil.getStringByKey("isautologin").equals("1")) {
                AsyncLoginAccount();
            }
        }
        // Runs even when no agent is current, so pending server orders are queried on every init.
        AsyncQueryOrders(_userID);
    }

    public void AsyncLoginAccount() {
        LogInfo("into AsyncLoginAccount :");

        // Uses mActivity, so AsyncPayInit must have stored it first.
        AbsPayAgent agent = PayAgentHolder.createInstance().getCurPayAgent();
        if (agent != null) {
            agent.login(mActivity, new ILogIn() {
                @Override
                public void onLoginCallBack(int code, String errorMsg, String userId, String displayName) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", code);
                        jsonObject.put("errormsg", errorMsg);
                        String ssoid = userId;
                        // Only on code 100 is the ssoid prefixed with GameCode then ChannelId.
                        // With GameCode "g1", ChannelId "c2" and userId "u3", ssoid becomes "g1c2u3".
                        // Other codes pass userId unchanged.
                        if(code==PayStatusCode.LOGIN_SUCESSED){
                            ssoid = DataConfigUtil.getStringByKey("GameCode") +DataConfigUtil.getStringByKey("ChannelId")+ userId;
                        }
                        // The prefixed ssoid, not the raw userId, is what Unity stores on success.
                        jsonObject.put("ssoid", ssoid);
                        jsonObject.put("displayname", displayName);
                        LogInfo("AsyncLoginIn"+jsonObject.toString());
                        // Sent to mGameobjectPay with keys code, errormsg, ssoid and displayname;
                        // a JSONException drops the message without a log.
                        UnityPlayer.UnitySendMessage(mGameobjectPay, "onLoginCallBack", jsonObject.toString());
                    } catch (JSONException e) {
                    }
                }
            });
        }
    }


    /**
     * Does nothing when no agent is current; the pay result is reported later by the agent, not
     * returned here.
     */
    public void AsyncBuyProduct(String userID, String productID, String productName,String productPrice,String extension) {
        LogInfo("into AsyncBuyProduct : userID = " + userID + " productID = " + productID + " productName = "+ productName + " price = " + productPrice + "  extension:"+extension);
        AbsPayAgent agent = PayAgentHolder.createInstance().getCurPayAgent();
        if (agent != null) {
            agent.pay(mActivity, userID, productID,productName,productPrice,extension);
        }
    }

    /**
     * Asks the server for this user's undelivered orders for the configured ChannelId and
     * GameCode.
     */
    public void AsyncQueryOrders(final String userID) {
        LogInfo("into AsyncQueryOrders " + userID);
        HttpUtil.queryInventoryAsync(userID, DataConfigUtil.getStringByKey("ChannelId"), DataConfigUtil.getStringByKey("GameCode"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resStr = response.body().string();
                    LogInfo("queryInventoryAsync response.isSuccessful()" + resStr);
                    try {
                        JSONObject jsonObject = new JSONObject(resStr);
                        // Only code 0 with a non-empty data array replays orders; each element
                        // needs productCode and orderId, and a missing key throws and stops the
                        // remaining elements.
                        if (jsonObject.getInt("code") == 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    JSONObject order = jsonArray.getJSONObject(i);
                                    String productId = order.getString("productCode");
                                    String orderId = order.getString("orderId");
                                    // The current agent is fetched per order, so orders are
                                    // skipped if no agent is current when the response arrives.
                                    AbsPayAgent agent = PayAgentHolder.createInstance().getCurPayAgent();
                                    if (agent != null) {
                                        // Each order is reported as ISSUE_SUCESSED through the
                                        // agent's pay callback; when that callback is
                                        // mIPayCallBack, the order is consumed on the server
                                        // before Unity is told.
                                        agent.getPayCallBack().onPayCallBack(PayStatusCode.ISSUE_SUCESSED, "queryInventoryAsync_success", userID, productId, orderId);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    // Unsuccessful HTTP responses are only logged; no message reaches Unity.
                    LogInfo(response.body().string());
                }
            }
        });
    }

    public void AsyncGetProduceInfos() {
        AbsPayAgent agent = PayAgentHolder.createInstance().getCurPayAgent();
        if (agent != null) {
            // Asks the agent for its product list with an empty argument; results are not returned
            // by this method.
            agent.requestProducts("");
        }
    }


    /**
     * The agent decides when to call onExitGame; Unity is notified only if mGameobjectPay is set,
     * but the process is torn down in both branches.
     */
    public void AsyncGameExit() {
        LogInfo("into AsyncGameExit");
        AbsPayAgent agent = PayAgentHolder.createInstance().getCurPayAgent();
        if (agent != null) {
            agent.exitGame(new IExitGame() {
                @Override
                public void onExitGame() {
                    LogInfo("into AsyncGameExit : onExitGame");
                    if (!TextUtils.isEmpty(mGameobjectPay)) {
                        LogInfo("into onExitGame UnitySendMessage success");
                        UnityPlayer.UnitySendMessage(mGameobjectPay, "onExitGameCallback", "");
                        exitGameProcess(mActivity);
                    } else {
                        LogInfo("into onExitGame UnitySendMessage fail");
                        exitGameProcess(mActivity);
                    }
                }
            });
        }
    }

    /**
     * Sets up image, video and banner ads with the shared mIAdListener and stores the Unity target
     * for their events; reports from the ads go to a no-op IInfocReport.
     */
    public void ChannelAdsInit(final Activity activity, String objName) {
        LogInfo("ChannelAdsInit");
        mActivity = activity;
        mGameobjectAd = objName;
        int supportAdType;
        IInfocReport infocReport = new IInfocReport() {
            @Override
            public void doInfocReport(int nId, int action, int result, int error, int supportAd, String extra, String i4Channel) {
            }
        };
        // SDK init with the Application comes before any IAd is fetched or initialised.
        AdsFactory.getInstance().InitAdSdk(mActivity.getApplication());
        // 1: image ad
        supportAdType = 1;
        // getAdInstance can return null for a type, in which case that type is skipped here and in
        // the prepare step below.
        IAd imageAd = AdsFactory.getInstance().getAdInstance(supportAdType, mIAdListener);
        if (imageAd != null) {
            imageAd.setIInfocReport(infocReport);
            imageAd.initSdk(activity);
        }
        // 2: video ad
        supportAdType = 2;
        IAd videoAd = AdsFactory.getInstance().getAdInstance(supportAdType, mIAdListener);
        if (videoAd != null) {
            videoAd.setIInfocReport(infocReport);
            videoAd.initSdk(activity);
        }

        // 3: banner ad
        supportAdType = 3;
        IAd bannerAd = AdsFactory.getInstance().getAdInstance(supportAdType, mIAdListener);
        if (bannerAd != null) {
            bannerAd.setIInfocReport(infocReport);
            bannerAd.initSdk(activity);
        }

        // For this one ChannelName value, image and video ads are prepared at once and the banner
        // is not prepared; for every other channel all three wait until PermissonActivity reports
        // that permissions are done.
        if (DataConfigUtil.getStringByKey("ChannelName").equals("taptap")) {
            if(imageAd!=null) {
                imageAd.prepareAd(activity,false);
            }
            if(videoAd!=null) {
                videoAd.prepareAd(activity,false);
            }
        } else {
            PermissonActivity.request(mActivity, null, new PermissionCallback() {
                @Override
                public void onPermissionOver(String permission) {
                    if(imageAd!=null) {
                        imageAd.prepareAd(activity,false);
                    }
                    if(videoAd!=null) {
                        videoAd.prepareAd(activity,false);
                    }
                    if(bannerAd!=null) {
                        bannerAd.prepareAd(activity,false);
                    }
                }
            });
        }
    }


    /**
     * params is the ad type, as used in ChannelAdsInit: 1 image, 2 video, 3 banner; this path
     * prepares with the flag true, while init passes false.
     */
    public void AsyncLoadAd(int params) {
        LogInfo("AsyncLoadAd : params = " + params);
        IAd ad = AdsFactory.getInstance().getAdInstance(params, mIAdListener);
        if(ad!=null) {
            ad.prepareAd(this.mActivity,true);
        }
    }

    public boolean AsyncShowAd(int params) {
        // Clearing the flag first stops a reward from an earlier showing leaking into this
        // showing's close message.
        isRewardAd_CompleteAndShouldSendReward = false;
        LogInfo("AsyncShowAd : params = " + params);
        IAd ad = AdsFactory.getInstance().getAdInstance(params, mIAdListener);
        // Returns false without asking the SDK when no ad exists for the type or no Activity has
        // been stored.
        if (ad != null&&mActivity!=null) {
            return ad.showAd(this.mActivity);
        }
        return false;
    }

    /**
     * Always returns true; it hides only when both the ad and mActivity exist, and it also clears
     * the reward flag.
     */
    public boolean AsyncHideAd(int params) {
        isRewardAd_CompleteAndShouldSendReward = false;
        LogInfo("AsyncShowAd : params = " + params);
        IAd ad = AdsFactory.getInstance().getAdInstance(params, mIAdListener);
        if (ad != null&&mActivity!=null) {
            ad.hideAd(mActivity);
        }
        return true;
    }

    /**
     * False when no ad exists for the type; otherwise the SDK's answer for mActivity.
     */
    public boolean AsyncCanShowAd(int _adType) {
        boolean ret = false;
        IAd ad = AdsFactory.getInstance().getAdInstance(_adType, mIAdListener);
        if (ad != null) {
            ret = ad.canAdShow(mActivity);
        }
        LogInfo("AsyncCanShowAd : adtype = "+_adType+"  return = "+ret);
        return ret;
    }

    /**
     * Forwards the intent only to the video (2) and image (1) ads; the banner does not receive it.
     */
    public void onNewIntent(final Activity activity, Intent intent) {
        IAd ad = AdsFactory.getInstance().getAdInstance(2, mIAdListener);
        ad.onNewIntent(activity, intent);
        IAd adImage = AdsFactory.getInstance().getAdInstance(1, mIAdListener);
        adImage.onNewIntent(activity, intent);
    }

    /**
     * Asks the agent to open its game center by handing it an Intent whose action is "gamecenter"
     * through onNewIntent.
     */
    public static void ChannelToolsShowThirdPartGameCenter(final Activity activity){
        LogInfo("ChannelToolsShowThirdPartGameCenter   ");
        AbsPayAgent agent = PayAgentHolder.createInstance().getCurPayAgent();
        Intent intent = new Intent().setAction("gamecenter");
        agent.onNewIntent(activity,intent);
    }

    /**
     * This and the flag getters below treat only the exact string "1" as true; any other value,
     * including "", gives false.
     */
    public static boolean ChannelToolsIsSupportShared(final Activity activity) {
        String sharedString = DataConfigUtil.getStringByKey("issupportshared");
        boolean isSupportShared = false;
        if(sharedString.equals("1")){
            isSupportShared = true;
        }else{
            isSupportShared = false;
        }
        LogInfo("ChannelToolsIsSupportShared = "+isSupportShared);
        return isSupportShared;
    }

    public static String ChannelToolsGetChannelName(final Activity activity){
        String channelName = DataConfigUtil.getStringByKey("ChannelName");
        LogInfo("ChannelToolsGetChannelName = "+channelName);
        return channelName;
    }

    /**
     * Passes any config key through to Unity, logging both key and value.
     */
    public static String ChannelToolsGetDataConfig(final Activity activity,String key){
        String value = DataConfigUtil.getStringByKey(key);
        LogInfo("ChannelToolsGetDataConfig  key= "+key +"  value=" +value);
        return value;
    }


    public static boolean ChannelToolsIsSupportRemoveAd(final Activity activity) {
        String val = DataConfigUtil.getStringByKey("issupportremovead");
        boolean ret = false;
        if(val.equals("1")){
            ret = true;
        }else{
            ret = false;
        }
        LogInfo("ChannelToolsIsSupportRemoveAd = "+ret);
        return ret;
    }

    public static boolean ChannelToolsIsRewardAdAvaiable(final Activity activity){
        String val = DataConfigUtil.getStringByKey("isrewardadiconavaliable");
        boolean ret = false;
        if(val.equals("1")){
            ret = true;
        }else{
            ret = false;
        }
        LogInfo("ChannelToolsIsRewardAdAvaiable = "+ret);
        return ret;
    }

    public static boolean ChannelToolsIsShowThirdPartGameCenter(final Activity activity){
        String val = DataConfigUtil.getStringByKey("issupportcentericon");
        boolean ret = false;
        if(val.equals("1")){
            ret = true;
        }else{
            ret = false;
        }
        LogInfo("ChannelIsSupportGameCenterIcon = "+ret);
        return ret;
    }

    public static boolean ChannelToolsIsSupportThirdSdkQuit(final Activity activity){
        String val = DataConfigUtil.getStringByKey("issupportexit");
        boolean ret = false;
        if(val.equals("1")){
            ret = true;
        }else{
            ret = false;
        }
        LogInfo("ChannelToolsIsSupportThirdSdkQuit = "+ret);
        return ret;
    }

    public static boolean ChannelToolsIsAdSDKAvaiable(final Activity activity){
        String val = DataConfigUtil.getStringByKey("isadsdkavaliable");
        boolean ret = false;
        if(val.equals("1")){
            ret = true;
        }else{
            ret = false;
        }
        LogInfo("ChannelToolsIsAdSDKAvaiable = "+ret);
        return ret;
    }

    /**
     * Unlike AsyncGameExit, sends HandleOnExitGameCallback to the caller-supplied object and
     * leaves shutting down the process to the game.
     */
    public static void ChannelToolsExitGame(final Activity activity,final String gameobj){
        AbsPayAgent agent = PayAgentHolder.createInstance().getCurPayAgent();
         agent.exitGame(new IExitGame() {
            @Override
            public void onExitGame() {
              UnityPlayer.UnitySendMessage(gameobj, "HandleOnExitGameCallback","");
            }
        });
    }

    public static boolean ChannelToolsIsHeteromorphismScreen(final Activity activity) {
        // allowDisplayToCutout caches its result, so the second call reuses the value computed by
        // the first.
        LogInfo("IsHeteromorphismScreen   " + allowDisplayToCutout(activity));
	    return allowDisplayToCutout(activity);
    }
    
    /**
     * True only when the system automatic-time setting is above zero; a missing setting gives
     * false.
     */
    public static boolean ChannelToolsIsTimeAuto(final Activity activity) {
        boolean ret = false;
        try {
            if(Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AUTO_TIME)>0){
                ret = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Relays each ad event to mGameobjectAd under a fixed Unity method name, passing the SDK's
     * data string unchanged.
     */
    IAdListener mIAdListener = new IAdListener() {

        public static final String IAD_LISTENER_INTERSTITIAL_ON_AD_FAILED_TO_LOAD = "HandleCNChannelAdImplInterstitialOnAdFailedToLoad";
        public static final String IAD_LISTENER_INTERSTITIAL_ON_AD_LOADED = "HandleCNChannelAdImplInterstitialOnAdLoaded";
        public static final String IAD_LISTENER_INTERSTITIAL_ON_AD_OPENING = "HandleCNChannelAdImplInterstitialOnAdOpening";
        public static final String IAD_LISTENER_INTERSTITIAL_ON_AD_CLOSED = "HandleCNChannelAdImplInterstitialOnAdClosed";
        public static final String IAD_LISTENER_INTERSTITIAL_ON_AD_CLICK = "HandleCNChannelAdImplInterstitialOnAdClick";
        public static final String IAD_LISTENER_INTERSTITIAL_SHOW_FAILED = "HandleCNChannelAdImplInterstitialShowFailed";

        @Override
        public void IInterstitialOnAdFailedToLoad(String data) {
            LogInfo("IInterstitialOnAdFailedToLoad");
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_INTERSTITIAL_ON_AD_FAILED_TO_LOAD, data);
        }

        @Override
        public void IInterstitialOnAdLoaded(String data) {
            LogInfo("IInterstitialOnAdLoaded");
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_INTERSTITIAL_ON_AD_LOADED, data);
        }

        @Override
        public void IInterstitialOnAdOpening(String data) {
            LogInfo("IInterstitialOnAdOpening");
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_INTERSTITIAL_ON_AD_OPENING, data);
        }

        @Override
        public void IInterstitialOnAdClosed(String data) {
            LogInfo("IInterstitialOnAdClosed");
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_INTERSTITIAL_ON_AD_CLOSED, data);
        }

        @Override
        public void IInterstitialOnAdClick(String data) {
            LogInfo("IInterstitialOnAdClick");
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_INTERSTITIAL_ON_AD_CLICK, data);
        }

        @Override
        public void IInterstitialShowFailed(String data) {
            LogInfo("IInterstitialShowFailed");
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_INTERSTITIAL_SHOW_FAILED, data);
        }

        public static final String IAD_LISTENER_REWARDVIDEO_ON_AD_FAILED_TO_LOAD = "HandleCNChannelAdImplRewardVideoOnAdFailedToLoad";
        public static final String IAD_LISTENER_REWARDVIDEO_ON_AD_LOADED = "HandleCNChannelAdImplRewardVideoOnAdLoaded";
        public static final String IAD_LISTENER_REWARDVIDEO_ON_AD_OPENING = "HandleCNChannelAdImplRewardVideoOnAdOpening";
        public static final String IAD_LISTENER_REWARDVIDEO_ON_AD_CLOSED = "HandleCNChannelAdImplRewardVideoOnAdClosed";
        public static final String IAD_LISTENER_REWARDVIDEO_ON_AD_CLICK = "HandleCNChannelAdImplRewardVideoOnAdClick";
        public static final String IAD_LISTENER_REWARDVIDEO_SHOW_FAILED = "HandleCNChannelAdImplRewardVideoShowFailed";
        public static final String IAD_LISTENER_REWARDVIDEO_ON_AD_REWARDED = "HandleCNChannelAdImplRewardVideoOnAdRewarded";

        @Override
        public void IRewardVideoOnAdFailedToLoad(String data) {
            LogInfo("IRewardVideoOnAdFailedToLoad");
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_REWARDVIDEO_ON_AD_FAILED_TO_LOAD, data);
        }

        @Override
        public void IRewardVideoOnAdLoaded(String data) {
            LogInfo("IRewardVideoOnAdLoaded");
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_REWARDVIDEO_ON_AD_LOADED, data);
        }

        @Override
        public void IRewardVideoOnAdOpening(String data) {
            LogInfo("IRewardVideoOnAdOpening");
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_REWARDVIDEO_ON_AD_OPENING, data);
        }

        @Override
        public void IRewardVideoOnAdClosed(String data) {
            // The reward is reported on close, not when the SDK says rewarded. Example:
            // rewarded(true) then close sends Closed "1" then Rewarded "1"; a close with no
            // rewarded event since the last AsyncShowAd sends "0" twice. The data argument is not
            // forwarded.
            LogInfo("IRewardVideoOnAdClosed  先close后reward  isRewardAd= " +isRewardAd_CompleteAndShouldSendReward);

            //先发送close，再发送reward
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_REWARDVIDEO_ON_AD_CLOSED, (isRewardAd_CompleteAndShouldSendReward ? ("1") : ("0")));
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_REWARDVIDEO_ON_AD_REWARDED, (!isRewardAd_CompleteAndShouldSendReward ? ("0") : ("1")));
        }

        @Override
        public void IRewardVideoOnAdClick(String data) {
            LogInfo("IRewardVideoOnAdClick");
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_REWARDVIDEO_ON_AD_CLICK, data);
        }

        @Override
        public void IRewardVideoShowFailed(String data) {
            LogInfo("IRewardVideoShowFailed");
            UnityPlayer.UnitySendMessage(mGameobjectAd, IAD_LISTENER_REWARDVIDEO_SHOW_FAILED, data);
        }

        @Override
        public void IRewardVideoOnAdRewarded(boolean isRewardAd) {
            LogInfo("IRewardVideoOnAdRewarded isRewardAd="+isRewardAd);
            isRewardAd_CompleteAndShouldSendReward = isRewardAd;
        }
    };

    /**
     * Collects pids whose process name equals the package name, finishes the Activity, kills those
     * pids, then calls System.exit(0); any exception along the way still ends in System.exit(0).
     */
    private void exitGameProcess(Activity activity) {
        try {
            LogInfo("exitGameProcess   ");
            ArrayList<Integer> pidList = new ArrayList<>();
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = null;
            // A null or empty process list leaves the iterator null, so no pid is collected and
            // only finish and exit run.
            if (processInfoList != null && !processInfoList.isEmpty()) {
                iterator = processInfoList.iterator();
            }

            if (iterator != null) {
                String packageName = activity.getPackageName();

                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                    // Exact match leaves out the app's named sub-processes such as
                    // "package:remote", whose names differ from the package name.
                    if (appProcess.processName.equals(packageName)) {
                        pidList.add(appProcess.pid);
                    }
                }
            }

            if (!activity.isFinishing()) {
                activity.finish();
            }

            Iterator<Integer> pidIterator = pidList.iterator();

            while (pidIterator.hasNext()) {
                int pid = pidIterator.next();
                if (pid != 0) {
                    android.os.Process.killProcess(pid);
                }
            }

            System.exit(0);
        } catch (Exception e) {
            System.exit(0);
        }

    }

    /**
     * The first Activity passed fixes the answer: the four probes run in order, the first one that
     * returns true wins, and later calls only read the cache.
     */
    private static boolean allowDisplayToCutout(Activity activity) {
        if (sAllowDisplayToCutout == null) {
            Context context = activity.getApplicationContext();

            if (hasCutout_Huawei(context)){
                sAllowDisplayToCutout = true;
            } else if (hasCutout_OPPO(context)){
                sAllowDisplayToCutout = true;
            } else if (hasCutout_VIVO(context)){
                sAllowDisplayToCutout = true;
            } else if (hasCutout_XIAOMI(context)){
                sAllowDisplayToCutout = true;
            } else {
                sAllowDisplayToCutout = false;
            }
        }
        return sAllowDisplayToCutout;
    }

    /**
     * Gated on the manufacturer string, so other devices return false without querying the package
     * manager; then a system feature flag decides.
     */
    private static boolean hasCutout_OPPO(Context context) {
        if (!Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
            return false;
        }

        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Gated on the manufacturer string, then a reflective call to a vendor class; if the class or
     * method is absent, or any reflection step throws, the result is false.
     */
    private static boolean hasCutout_VIVO(Context context) {
        if (!Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            return false;
        }

        try {
            ClassLoader classLoader = context.getClassLoader();
            Class ftFeatureClazz = classLoader.loadClass("android.util.FtFeature");
            if (ftFeatureClazz != null) {
                Method method = ftFeatureClazz.getMethod("isFeatureSupport", int.class);
                // The class object is passed as the receiver because the method is invoked as
                // static, where Method.invoke ignores the receiver.
                return (boolean) method.invoke(ftFeatureClazz, 0x00000020);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Reads a system property through the hidden SystemProperties class, with a default of 0; only
     * the value 1 counts as a cutout.
     */
    private static boolean hasCutout_XIAOMI(Context context) {
        if (!Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            return false;
        }

        boolean has = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class systemProperties = classLoader.loadClass("android.os.SystemProperties");
            Method method = systemProperties.getMethod("getInt", String.class, int.class);
            int value = (int) method.invoke(systemProperties, "ro.miui.notch", 0);
            has = value == 1;
        } catch (Exception e) {
        }

        return has;
    }

    /**
     * This probe has no manufacturer check: it relies on the vendor class failing to load on other
     * devices, which the empty catch turns into false.
     */
    private static boolean hasCutout_Huawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class hwNotchSizeUtilClazz = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            if (hwNotchSizeUtilClazz != null) {
                Method method = hwNotchSizeUtilClazz.getMethod("hasNotchInScreen");
                ret = (boolean) method.invoke(hwNotchSizeUtilClazz);
            }
        } catch (Exception e) {
        }
        return ret;
    }
}
