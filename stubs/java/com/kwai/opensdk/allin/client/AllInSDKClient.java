// Stand-in for the Kwai AllIn SDK's client facade (AllInSDKClient), which no registry serves.
// Init shows a plain privacy prompt; login and logoff go through the project's own KwaiMockLogin;
// exit asks in a plain dialog; pay is a billing stand-in that answers "unpaid" unless a test set it
// to pay; channel and game id come from the SDK properties asset (see GlobalData); reports and
// the Activity forwards are logged under the tag "AllInSDKClient".
package com.kwai.opensdk.allin.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;

import com.kwai.common.AllInApplication;
import com.kwai.common.AllInExitListener;
import com.kwai.common.GlobalData;
import com.kwai.common.internal.config.AllInInitListener;
import com.kwai.common.internal.config.CommonConfig;
import com.kwai.common.internal.report.model.ReportModel;
import com.kwai.common.mock.login.KwaiMockLogin;
import com.kwai.common.pay.AllInPayListener;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.pay.model.PayResultModel;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.user.AllInUserListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AllInSDKClient {
    private static final String TAG = "AllInSDKClient";

    /** exitApp result: the user confirmed the exit. */
    public static final int EXIT_CONFIRMED = 4001;
    /** exitApp result: the user stays in the game. */
    public static final int EXIT_CANCELLED = 4002;
    /** pay error: billing is not set to pay. */
    public static final int PAY_UNPAID = -1;
    /** pay error: the order's payNotifyUrl could not be reached. */
    public static final int PAY_NOTIFY_FAILED = -2;

    private static final OkHttpClient sHttpClient = new OkHttpClient();

    private static PermissionRemindManager.PermissionAgreeClickListener sPermissionListener;
    private static volatile boolean sBillingPays = false;

    /**
     * Answers onSuccess, then shows the privacy prompt on the top activity (during an activity's
     * onCreate, that activity). Its agree button calls the listener given to setPermissionListener.
     */
    public static void init(AllInInitListener listener, String gameName, int[] permissions) {
        Log.i(TAG, "init " + gameName + " " + Arrays.toString(permissions));
        listener.onSuccess("init " + gameName);
        showPrivacyPrompt(AllInApplication.getTopActivity());
    }

    public static void setPermissionListener(PermissionRemindManager.PermissionAgreeClickListener listener) {
        sPermissionListener = listener;
    }

    private static void showPrivacyPrompt(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("用户协议与隐私政策");
                builder.setMessage("请阅读并同意《用户协议》与《隐私政策》后开始游戏。");
                builder.setCancelable(false);
                builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (sPermissionListener != null) {
                            sPermissionListener.onAgree();
                        }
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Opens the login dialog of KwaiMockLogin on the resumed activity; its result goes to the
     * listener through KwaiUserDispatcher.
     */
    public static void login(AllInUserListener listener, Object extra) {
        KwaiUserDispatcher.getInstance().setListener(listener);
        final Activity activity = AllInApplication.getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KwaiMockLogin.getInstance().login(activity);
            }
        });
    }

    /**
     * Signs out through KwaiMockLogin; the listener then gets onLogout, or onError when the
     * server refuses.
     */
    public static void logoff(AllInUserListener listener) {
        KwaiUserDispatcher.getInstance().setListener(listener);
        KwaiMockLogin.getInstance().loginOut();
    }

    /**
     * Asks on the resumed activity whether to exit: confirm answers EXIT_CONFIRMED (4001),
     * cancel answers EXIT_CANCELLED (4002).
     */
    public static void exitApp(final AllInExitListener listener) {
        final Activity activity = AllInApplication.getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("退出游戏");
                builder.setMessage("确定要退出游戏吗？");
                builder.setCancelable(false);
                builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onExit(EXIT_CONFIRMED);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onExit(EXIT_CANCELLED);
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Billing stand-in. Unless billing was set to pay, answers onError(PAY_UNPAID) at once, on the
     * calling thread. Set to pay, it sends a GET to the order's payNotifyUrl on an OkHttp worker
     * thread and answers there: finish on a 2xx answer, onError otherwise.
     */
    public static void pay(final PayModel payModel, final AllInPayListener listener) {
        Log.i(TAG, "pay " + payModel);
        if (!sBillingPays) {
            listener.onError(PAY_UNPAID, "unpaid: billing is not set to pay");
            return;
        }
        Request request = new Request.Builder().url(payModel.getPayNotifyUrl()).get().build();
        sHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(PAY_NOTIFY_FAILED, "pay notify failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean paid = response.isSuccessful();
                int code = response.code();
                response.close();
                if (paid) {
                    listener.finish(new PayResultModel(payModel.getProductId(), payModel.getPrice(),
                            payModel.getExtension()));
                } else {
                    listener.onError(code, "pay notify answered HTTP " + code);
                }
            }
        });
    }

    /**
     * Lets a test make billing pay (true) or go back to unpaid (false).
     */
    public static void setBillingPaysForTest(boolean pays) {
        sBillingPays = pays;
    }

    public static String getChannel() {
        return CommonConfig.getInstance().getChannel();
    }

    public static String getGameId() {
        return GlobalData.getPropertieByKey("game_id", "");
    }

    public static void reportExtraData(ReportModel model) {
        Log.i(TAG, "reportExtraData " + model);
    }

    public static boolean showFeedBackActivity(Activity activity) {
        return showFeedBackActivity(activity, Collections.<String, String>emptyMap());
    }

    /**
     * Opens the feedback URL with an ACTION_VIEW intent; the extras are added as query
     * parameters.
     */
    public static boolean showFeedBackActivity(Activity activity, Map<String, String> extra) {
        Uri.Builder uri = Uri.parse(GlobalData.getPropertieByKey("feedback_url", "")).buildUpon();
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            uri.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri.build()));
        return true;
    }

    /** Hides the SDK's floating button; the stand-in only logs it. */
    public static void closeFloat() {
        Log.i(TAG, "closeFloat");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart " + activity);
    }
}
