/*
 * Gates the user feedback screen and opens custom service pages. register must run first: it
 * resolves a numeric game user id, hands it to KwaiUserDispatcher and sets the flag that
 * isFeedBackEnable checks together with the server config switch, so both showUserFeedback
 * overloads return false until it succeeds. Passport info is fetched on a ThreadUtil worker and
 * stored on the dispatcher; the custom service methods then switch back to the activity's UI
 * thread to open a web route or the chat bridge. Listeners are kept in a static copy-on-write list
 * that callers read directly.
 */
package com.kwai.opensdk.kwaigame.client.feedback;

import android.app.Activity;
import android.text.TextUtils;

import com.kwai.allin.annotation.Check;
import com.kwai.common.internal.config.CommonConfigManager;
import com.kwai.common.internal.config.ConfigTask;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.router.KwaiRouter;
import com.kwai.common.internal.router.KwaiRouterCatalog;
import com.kwai.common.internal.web.bridge.CustomServiceIMBridge;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.PassportInfo;
import com.kwai.common.user.UserInfoManager;
import com.kwai.common.utils.ThreadUtil;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.kwaigame.internal.task.UserFeedBackStatusTask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AllInFeedBackClient {

    public static final String EXTRA_GAME_USER_ID = "GAME_USER_ID";

    private static final String TAG = "AllInFeedBackClient";
    /**
     * Holds each listener once. getAllInFeedBackListener returns this list itself, so callers
     * iterate the live list, and the copy-on-write list lets them do so while others add to it.
     */
    private static CopyOnWriteArrayList<AllInFeedBackListener> sAllInFeedBackListener = new CopyOnWriteArrayList<AllInFeedBackListener>();

    /**
     * Stays zero until register parses an id. register writes it even when the parsed value is 0,
     * and in that case returns without marking success.
     */
    private static long sGameUserId;

    public static boolean showUserFeedback(Activity activity) {

        if (!isFeedBackEnable()) {
            return false;
        }
        return AllInSDKClient.showFeedBackActivity(activity);
    }

    public static boolean showUserFeedback(Activity activity, Map<String, String> extra) {

        if (!isFeedBackEnable()) {
            return false;
        }
        return AllInSDKClient.showFeedBackActivity(activity, extra);
    }

    public static void setAllInFeedBackListener(AllInFeedBackListener listener) {
        // contains compares with equals, so registering the same listener twice leaves a single
        // entry.
        if (!sAllInFeedBackListener.contains(listener)) {
            sAllInFeedBackListener.add(listener);
        }
    }

    public static List<AllInFeedBackListener> getAllInFeedBackListener() {
        return sAllInFeedBackListener;
    }

    public static long getGameUserId() {
        return sGameUserId;
    }

    /**
     * Set to true only by register after a non-zero id is stored, and reset to false when register
     * throws. A later call that reaches the zero-id return leaves it unchanged.
     */
    private static boolean sHasRegisterSuccess;

    public static boolean isFeedBackEnable() {

        Flog.v(TAG, " isFeedBackEnable server config:" + CommonConfigManager.isFeedBackEnable()
                + " gameUserId" + sGameUserId);
        return CommonConfigManager.isFeedBackEnable() && sHasRegisterSuccess;
    }

    public static void register(Map<String, String> runtimeInfo) {
        // Runs before the input check, so it is written even when runtimeInfo is null or empty and
        // nothing else happens.
        Check.write("{\"expect\":[\"register_feedback\"],\"current\":\"register_feedback\",\"_method\":\"register\",\"function\":\"register_feedback\",\"model\":\"\u53cd\u9988\"}");
        if (runtimeInfo == null || runtimeInfo.size() <= 0) {
            return;
        }

        try {
            String gameUserId = runtimeInfo.get(EXTRA_GAME_USER_ID);
            // An empty or "0" id falls back to the logged-in user's uid. For example, GAME_USER_ID
            // "0" with uid 12345 gives sGameUserId 12345; if the uid is also 0, the call ends at
            // the invalid uid log.
            if (TextUtils.isEmpty(gameUserId) || "0".equals(gameUserId)) {
                gameUserId = String.valueOf(KwaiUserDispatcher.getInstance().getUserInfo().getUid());
            }
            // A non-numeric id throws here; the catch below logs it and turns feedback off.
            sGameUserId = Long.parseLong(gameUserId);
            if (sGameUserId == 0) {
                Flog.e(TAG, "invalid uid");
                return;
            }
            KwaiUserDispatcher.getInstance().setGameUserId(String.valueOf(sGameUserId));
            // Success is marked before the background fetch finishes, so isFeedBackEnable can
            // return true while passport info is still being requested.
            sHasRegisterSuccess = true;

            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    PassportInfo passportInfo = new PassportInfo();
                    // This config check is separate from the one in isFeedBackEnable. When it is
                    // false, an empty PassportInfo is stored, replacing any earlier one, and
                    // onLoginSuccess still runs.
                    if (ConfigTask.isFeedBackEnable()) {
                        passportInfo = UserInfoManager.requestPassportInfo(
                                String.valueOf(sGameUserId),
                                KwaiUserDispatcher.getInstance().getUserInfo().getGame_id(),
                                KwaiUserDispatcher.getInstance().getGameToken());
                    }

                    //TOOD 建议在主线程中调用
                    KwaiUserDispatcher.getInstance().setPassportInfo(passportInfo);
                    UserFeedBackStatusTask.getInstance().onLoginSuccess();
                }
            });
        } catch (Exception e) {
            // Only failures on the calling thread reach this handler; errors inside the Runnable
            // happen later on the worker. The log shows the raw map value, not the fallback uid.
            sHasRegisterSuccess = false;
            Flog.e(TAG, " register error ," + runtimeInfo.get(EXTRA_GAME_USER_ID));
        }
    }

    /**
     * show the configured custom service web page
     *
     * @param activity
     * @return always true
     */
    public static boolean showCustomServicePage(final Activity activity) {
        // Returns true at once. The URL check, the passport request and the page launch all happen
        // later on the worker, so with an empty URL nothing opens even though true was returned.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                final String serviceUrl = ConfigTask.getCustomServiceUrl();
                if (TextUtils.isEmpty(serviceUrl)) {
                    return;
                }
                PassportInfo passportInfo = UserInfoManager.requestPassportInfo(
                        String.valueOf(KwaiUserDispatcher.getInstance().getUserInfo()
                                .getUid()), KwaiUserDispatcher.getInstance().getUserInfo()
                                .getGame_id(),
                        KwaiUserDispatcher.getInstance().getGameToken());
                KwaiUserDispatcher.getInstance().setPassportInfo(passportInfo);
                // The router request is posted to the activity's UI thread because this code runs
                // on the ThreadUtil worker.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        KwaiRouter.getInstance().get(KwaiRouterCatalog.ACTIVITY_WEB)
                                .with("extra_url", serviceUrl)
                                .with("extra_title", "")
                                .with("extra_need_show_title", true).request();
                    }
                });
            }
        });
        return true;
    }

    /**
     * whether can create custom service chat page
     *
     * @return
     */
    public static boolean isSupportCustomServiceChatPage() {
        // Reads the config synchronously. showCustomServiceChatPage reads the same URL again when
        // its worker runs.
        String url = ConfigTask.getCustomServiceIMUrl();
        if (!TextUtils.isEmpty(url)) {
            return true;
        }
        return false;
    }

    /**
     * whether can create custom service page
     *
     * @return
     */
    public static boolean isSupportCustomServicePage() {
        String url = ConfigTask.getCustomServiceUrl();
        if (!TextUtils.isEmpty(url)) {
            return true;
        }
        return false;
    }

    /**
     * show kwai game service chat page
     *
     * @param activity
     * @param sessionId
     * @param title
     */
    public static void showCustomServiceChatPage(final Activity activity, final String sessionId, final String title) {
        // Opening the chat depends on the IM URL, as isSupportCustomServiceChatPage checks.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                final String serviceUrl = ConfigTask.getCustomServiceIMUrl();
                if (TextUtils.isEmpty(serviceUrl)) {
                    return;
                }
                PassportInfo passportInfo = UserInfoManager.requestPassportInfo(
                        String.valueOf(KwaiUserDispatcher.getInstance().getUserInfo()
                                .getUid()), KwaiUserDispatcher.getInstance().getUserInfo()
                                .getGame_id(),
                        KwaiUserDispatcher.getInstance().getGameToken());
                KwaiUserDispatcher.getInstance().setPassportInfo(passportInfo);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new CustomServiceIMBridge().showChatPage(sessionId, title, "");
                    }
                });
            }
        });
    }

    /**
     * open the given url in the web page
     *
     * @param activity
     * @param url
     * @return always true
     */
    public static boolean showWebPage(Activity activity, String url) {
        // Unlike showCustomServicePage, this requests the route on the caller's thread, sets no
        // title, fetches no passport info and returns true without checking url.
        KwaiRouter.getInstance().get(KwaiRouterCatalog.ACTIVITY_WEB)
                .with("extra_url", url)
                .with("extra_need_show_title", true).request();
        return true;
    }
}
