/*
 * Static bridge between the Unity game and the SDK. It covers analytics reports, policy pages,
 * exit and ads, and sends ad callbacks back to a Unity object through UnitySendMessage. InitAd
 * must run first: it stores the receiver name UnitySendMessage needs and registers the positions
 * LoadAd requests. The three static ad flags are shared by every LoadAd listener and are reset by
 * both InitAd and LoadAd, so only one ad flow is tracked at a time.
 */
package com.telririo.factory.max;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torsavo.cnchannel.channel.pay.KuaiShouPayAgent;
import com.kwai.allin.ad.ADApi;
import com.kwai.allin.ad.ADHandler;
import com.kwai.allin.ad.OnADSceneListener;
import com.kwai.allin.ad.base.Log;
import com.kwai.common.AllInExitListener;
import com.kwai.common.GlobalData;
import com.kwai.common.internal.report.model.Report;
import com.kwai.common.internal.report.model.ReportModel;
import com.kwai.common.internal.web.AllInWebViewClient;
import com.kwai.common.internal.web.AllInWebViewConfig;
import com.kwai.common.internal.web.model.AllInWebViewOrientation;
import com.kwai.common.internal.web.model.AllInWebViewShareOption;
import com.kwai.common.internal.web.model.AllInWebViewWindowStyle;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KwaiSdkHelper {
    /**
     * Name of the Unity object that receives callbacks. It stays empty until InitAd sets it, and
     * UnitySendMessage sends nothing while it is empty.
     */
    private static String mUnitySendMessageName = "";
    private static final String TAG = "SuperFactory";
    public static Context sContext = null;
    /**
     * Gates LogOut; it starts true and nothing in this class changes it.
     */
    private static boolean isLog = true;
    /**
     * onAdClose reads these three flags to decide whether a rewarded ad earned its reward.
     */
    private static boolean onAdReward = false;
    private static boolean onAdCompletion = false;
    private static boolean onAdShow = false;

    public static void InitContext(Context context) {
        sContext = context;
    }

    public static void PreLoadAD() {
    }

    /**
     * Converts a flat JSON object string into a string map and reports it, so
     * "{\"from\":\"menu\"}" becomes from to "menu". On a JSONException the trace is printed and
     * the keys read so far, possibly none, are still reported.
     */
    public static void Report(String actionKey, String param) {
        LogOut("Report  actionName:" + actionKey + "   jsonArrayParams:" + param);
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(param);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                map.put(next, jsonObject.getString(next));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Report.report(actionKey, map);
    }

    /**
     * Only result 4001 reports an EXIT role event and ends the process. Any other result returns
     * and the game keeps running.
     */
    public static void ExitGame() {
        AllInSDKClient.exitApp(new AllInExitListener() {
            @Override
            public void onExit(int result) {
                // 4001: 确认退出
                if (result == 4001) {
                    ReportExtraData(ReportModel.ROLE.STATE.EXIT);
                    System.exit(0);
                }
            }
        });
    }

    public static String GetSdkUserId() {
        return KuaiShouPayAgent.getInstance().getSdkUserId();
    }

    public static String GetSdkToken() {
        return KuaiShouPayAgent.getInstance().getSdkToken();
    }


    /**
     * Maps the publish market id: "QD_HYKB_CJZZGC_1" gives "hykb", "QD_TAPTAP_CJZZGC_1" gives
     * "taptap" and "vivo" gives an empty string. Any other id falls back to
     * AllInSDKClient.getChannel().
     */
    public static String GetChannel() {
        String channelId = GlobalData.getPublishAppMarket();
        if (channelId.equals("QD_HYKB_CJZZGC_1")) {
            channelId = "hykb";
        } else if (channelId.equals("QD_TAPTAP_CJZZGC_1")) {
            channelId = "taptap";
        } else if (channelId.equals("vivo")) {
            channelId = "";
        } else {
            channelId = AllInSDKClient.getChannel();
        }
        return channelId;
    }

    /**
     * Opens a full-screen portrait web view with the toolbar and progress bar shown and sharing
     * off, passing the current channel as a query parameter. ShowUserAgreement below differs only
     * in the page path.
     */
    public static void ShowPrivacyPolicy(Activity activity) {
        LogOut("ShowPrivacyPolicy");
        String channel = AllInSDKClient.getChannel();
        String url = "https://www.gamekuaishou.com/privacy?channel=" + channel + "&appid=YOUR_KWAI_APP_ID";

        AllInWebViewConfig webViewConfig = new AllInWebViewConfig();
        webViewConfig.setWindowStyle(AllInWebViewWindowStyle.FullScreen);
        webViewConfig.setOrientation(AllInWebViewOrientation.Portrait);
        webViewConfig.setShareValue(AllInWebViewShareOption.NONE.getValue());
        webViewConfig.setHideProgressBar(false);
        webViewConfig.setHideToolBar(false);
        AllInWebViewClient webViewClient = new AllInWebViewClient(activity, webViewConfig, null);
        webViewClient.openUrl(url);
    }

    public static void ShowUserAgreement(Activity activity) {
        LogOut("ShowUserAgreement");
        String channel = AllInSDKClient.getChannel();
        String url = "https://www.gamekuaishou.com/policy?channel=" + channel + "&appid=YOUR_KWAI_APP_ID";

        AllInWebViewConfig webViewConfig = new AllInWebViewConfig();
        webViewConfig.setWindowStyle(AllInWebViewWindowStyle.FullScreen);
        webViewConfig.setOrientation(AllInWebViewOrientation.Portrait);
        webViewConfig.setShareValue(AllInWebViewShareOption.NONE.getValue());
        webViewConfig.setHideProgressBar(false);
        webViewConfig.setHideToolBar(false);
        AllInWebViewClient webViewClient = new AllInWebViewClient(activity, webViewConfig, null);
        webViewClient.openUrl(url);
    }


    //初始化广告信息
    public static void InitAd(final Activity activity, String message, String RL_B, String RL_H, String IS_B, String IS_H) {
        LogOut("KwaiSdkHelper.InitAd");
        // Stores the receiver name and clears the flags so no reward state carries over from an
        // earlier ad.
        mUnitySendMessageName = message;
        onAdShow = false;
        onAdReward = false;
        onAdCompletion = false;
        //注册插屏广告
        String position = "CJZZGC_QPSPX";
        LogOut("KwaiSdkHelper.InitAd   插屏 registerPosition  position:" + position);
        // useTextureView is set before either position is registered. The interstitial position
        // uses type 2 and the video position uses type 3, the same adType values LoadAd passes for
        // them.
        ADApi.getApi().useTextureView(true);
        ADApi.getApi().registerPosition(position, 2);

        //注册视频广告
        position = "CJZZGC_JL";
        LogOut("KwaiSdkHelper.InitAd   视频 registerPosition  position:" + position);
        ADApi.getApi().registerPosition(position, 3);

        //设置广告上报
        ADApi.getApi().setReport(new Log.Report() {
            @Override
            public void report(String event, Map<String, String> params) {
                Report.report(event, params);
            }
        });
        LogOut("KwaiSdkHelper.InitAd   end");
    }

    //获取广告信息或者展示已经获取到的广告
    public static void LoadAd(final Activity activity, final int type) {
        // Clears the shared flags. A new LoadAd while an earlier ad is still open also wipes that
        // ad's state.
        onAdShow = false;
        onAdReward = false;
        onAdCompletion = false;
        //默认插屏广告
        String position = "CJZZGC_QPSPX";
        String scene = "scene-interstitialAd-1";
        int adType = 2;
        if (type == 1) {
            //获取插屏广告
            position = "CJZZGC_QPSPX";
            scene = "scene-interstitialAd-1";
        } else if (type == 3) {
            //获取激励视频广告
            position = "CJZZGC_JL";
            scene = "scene-reward-1";
            adType = 3;
        }

        LogOut("loadad  call ADApi.getApi().showAD  position:" + position + "  scene:" + scene);
        ADApi.getApi().loadAdByType(position, adType, scene, new OnADSceneListener() {
            @Override
            public void onAdClick(String channel, String slotId) {
                LogOut("onAdClick");
                KwaiSdkHelper.UnitySendMessage("HandleOnAdDidClick", "");
            }

            @Override
            public void onAdClose(String channel, String slotId) {
                LogOut("onAdClose");
                // A shown rewarded ad earns its reward if the SDK granted it or if playback
                // completed with code 0. For example, a video watched to the end without
                // onAdReward still sends HandleOnAdRewarded before HandleOnAdClosed.
                if (type == 3 && onAdShow) {
                    if (onAdReward || onAdCompletion) {
                        KwaiSdkHelper.UnitySendMessage("HandleOnAdRewarded", "");
                        ADApi.getApi().reportAdRewardComplete();
                    }
                }
                //通知广告关闭
                KwaiSdkHelper.UnitySendMessage("HandleOnAdClosed", "");
            }

            @Override
            public void onAdCompletion(String channel, int code, String msg) {
                LogOut("onAdCompletion");
                // Only code 0 counts toward the reward check in onAdClose, but Unity hears about
                // completion for any code.
                if (code == 0) {
                    onAdCompletion = true;
                }
                KwaiSdkHelper.UnitySendMessage("HandleOnAdCompletion", "");
            }

            @Override
            public void onAdLoad(String channel, String slotId, int code, String msg, ADHandler adHandler) {
                LogOut("onAdLoad  adHandler=" + adHandler + "  channel:" + channel + "  slotId:" + slotId + "   code:" + code + "   msg:" + msg);
                // This message is sent on every onAdLoad call, whatever the code.
                KwaiSdkHelper.UnitySendMessage("HandleOnAdDidLoadSuccess", "");
                //如果广告存在，可以直接展示
                if (adHandler != null) {
                    //直接展示
                    adHandler.show(activity);
                    LogOut("show : ");
                }
            }

            @Override
            public void onAdReward(String channel, String slotId, int code, String msg) {
                LogOut("onAdReward");
                // Type 1 reports the reward at once, and type 3 waits for onAdClose so the reward
                // arrives on close. Any other type, such as 0, reports no reward at either point.
                onAdReward = true;
                if (type == 1) {
                    KwaiSdkHelper.UnitySendMessage("HandleOnAdRewarded", "");
                }
            }

            @Override
            public void onAdShow(String channel, String slotId) {
                LogOut("onAdShow");
                // onAdClose ignores the reward flags for an ad that never reached this callback.
                onAdShow = true;
                KwaiSdkHelper.UnitySendMessage("HandleOnAdOpened", "");
            }
        });
    }

    public static void LogOut(String log) {
        if (isLog) {
            android.util.Log.d(TAG, log);
        }
    }

    /**
     * Every call is logged, but the message reaches Unity only once InitAd has set a non-empty
     * receiver name and param is non-null. Every caller shown passes "".
     */
    public static void UnitySendMessage(String method, String param) {
        LogOut("mUnitySendMessageName = " + mUnitySendMessageName + "      method = " + method + "     value" + param);
        if (!TextUtils.isEmpty(mUnitySendMessageName) && param != null) {
            UnityPlayer.UnitySendMessage(mUnitySendMessageName, method, param);
        }
    }

    /**
     * sdk 0 routes to AfReportAction and 1 to FacebookReportAction; any other value is only
     * logged.
     */
    public static void ReportCustomEvent(int sdk, String eventName, String params) {
        LogOut("ReportCustomEvent   eventName:" + eventName + "   params:" + params + "channelType = "+ sdk);
        if (sdk == 0) { //For appsflyers
            AfReportAction(eventName,params);
        }
        else if(sdk == 1)
        {
            FacebookReportAction(eventName,params);
        }
    }

    /**
     * Sends each of the six ad callback names once with an empty payload, so the Unity handlers
     * run without an ad.
     */
    public static void TestFunc() {
        UnitySendMessage("HandleOnAdClosed", "");
        UnitySendMessage("HandleOnAdDidClick", "");
        UnitySendMessage("HandleOnAdOpened", "");
        UnitySendMessage("HandleOnAdCompletion", "");
        UnitySendMessage("HandleOnAdDidLoadSuccess", "");
        UnitySendMessage("HandleOnAdRewarded", "");
    }

    /**
     * Fills server and role fields with fixed values. CREATE also stamps the creation time, and
     * LEVEL reports level "2" with a level-up time 1000 ms after now. An unmatched state sends a
     * model with no fields set.
     */
    public static void ReportExtraData(ReportModel.ROLE.STATE state) {
        ReportModel model = new ReportModel();
        if (state == ReportModel.ROLE.STATE.LOGIN) {
            //登录上报
            model.setReportType(ReportModel.ROLE.STATE.LOGIN);
            model.setServerName("1");
            model.setServerId("1");
            model.setRoleName("1");
            model.setRoleId("1");
            model.setRoleLevel("1");
        } else if (state == ReportModel.ROLE.STATE.CREATE) {
            //创建角色上报
            model.setReportType(ReportModel.ROLE.STATE.CREATE);
            model.setServerName("1");
            model.setServerId("1");
            model.setRoleName("1");
            model.setRoleId("1");
            model.setRoleLevel("1");
            model.setRoleCreateTime(System.currentTimeMillis());
        } else if (state == ReportModel.ROLE.STATE.LEVEL) {
            //角色升级上报
            model.setReportType(ReportModel.ROLE.STATE.LEVEL);
            model.setServerName("1");
            model.setServerId("1");
            model.setRoleName("1");
            model.setRoleId("1");
            model.setRoleLevel("2");
            model.setRoleLevelUpTime(System.currentTimeMillis() + 1000);
        } else if (state == ReportModel.ROLE.STATE.EXIT) {
            //角色登出上报
            model.setReportType(ReportModel.ROLE.STATE.EXIT);
            model.setServerName("1");
            model.setServerId("1");
            model.setRoleName("1");
            model.setRoleId("1");
            model.setRoleLevel("1");
        }
        AllInSDKClient.reportExtraData(model);
    }

    /**
     * Parses params into a string map the same way Report does; a JSONException stops parsing at
     * the failing key.
     */
    public static void FacebookReportAction(String eventName, String params) {
        LogOut("FacebookReportAction   eventName:" + eventName + "   params:" + params);
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void AfReportAction(String eventName, String params) {
        LogOut("AfReportAction   eventName:" + eventName + "   params:" + params);
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
