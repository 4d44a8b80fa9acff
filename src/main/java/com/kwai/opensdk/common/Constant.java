/*
 * Builds the URL strings the SDK opens or passes to web login: policy pages on a host chosen by a
 * test flag, redirect URIs for login, bind and account switch, and query-string URLs on hosts that
 * CommonConstant supplies. Every method only concatenates its inputs, so each argument appears in
 * the result exactly as it was passed, in the order written.
 */
package com.kwai.opensdk.common;

import android.content.Context;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.config.CommonConfig;
import com.kwai.common.utils.DataUtil;
import com.kwai.opensdk.allin.CommonConstant;
import com.kwai.opensdk.kwaigame.BuildConfig;

/**
 * The two policy URL fields are built once, when the class is first loaded, so they keep the host
 * that isUserTest selected at that moment and the channel, app id and market values read then; a
 * later change to any of these does not reach them.
 */
public class Constant {
    public static final String VERSION_CODE = BuildConfig.VERSION_NAME;

    // 授权公布地址
    public static final String KWAI_ABOUT_GMPOLICY = getPolicyHost() + "/policy?channel=" + DataUtil.getChannel() + "&appid=" +
            DataUtil.getAppId() + "&distribution_channel=" + CommonConfig.getPublishAppMarketFromProfile();
    // 隐私政策公布地址
    public static final String KWAI_PRIVACY_POLICY = getPolicyHost() + "/privacy?channel=" + DataUtil.getChannel() + "&appid=" +
            DataUtil.getAppId() + "&distribution_channel=" + CommonConfig.getPublishAppMarketFromProfile();



    public static String getLoginRedirectUrl(Context context) {
        return context.getPackageName() + "://login/result";
    }

    public static String getBindRedirectUrl() {
        return "com.kwai.game.sdk://bind";
    }
    public static String getSwitchAccountRedirectUrl() {
        return "com.kwai.game.sdk://login";
    }

    public static String getWebLoginUrl(String appId, String responseType, String state, String scope, Context context) {
        return CommonConstant.getOAuth2OnlineHost() + "/oauth2/authorize?app_id=" + appId
                + "&response_type=" + responseType + "&state=" + state + "&scope=" + scope
                + "&redirect_uri=" + Constant.getLoginRedirectUrl(context);
    }

    public static String getGameRedirectUrl(String appId, String gameId, String appToken, String redirectUri) {
        return CommonConstant.getLoginHost() + "/game/redirect?app_id=" + appId + "&game_id=" + gameId
                + "&game_token=" + appToken + "&redirect_uri=" + redirectUri;
    }

    public static String getUserCenterUrl(int hasChange) {
        return CommonConstant.getLoginHost() + "/web/app/user/center?hasChange=" + hasChange;
    }

    /**
     * Reads the flag on every call, but the policy fields above call it only once, during class
     * loading.
     */
    public static String getPolicyHost(){
        if (KwaiGameConstant.isUserTest) {
            return "https://dev.policy-host.example/site/game" ;
        }
        return "https://www.policy-host.example";
    }

    public static final String CMCC_ABOUT_GMPOLICY = "https://wap.cmpassport.com/resources/html/contract.html";

    public static final String CTCC_ABOUT_GMPOLICY = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";

    public static final String CUCC_ABOUT_GMPOLICY = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
}
