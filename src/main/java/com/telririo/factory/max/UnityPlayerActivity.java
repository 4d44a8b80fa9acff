/*
 * Main game activity that hosts the Unity player and passes lifecycle, input and system callbacks
 * to both the player and the SDK client. onCreate registers the permission, anti-addiction and
 * init listeners before it creates the UnityPlayer. Every other override uses mUnityPlayer, so
 * they rely on onCreate having finished. When the user accepts the permission prompt, login starts
 * and Unity receives GDPRAgree.
 */
package com.telririo.factory.max;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.torsavo.cnchannel.base.util.LogUtil;
import com.torsavo.cnchannel.channel.pay.KuaiShouPayAgent;
import com.torsavo.cnchannel.nativeutil.GameBaseActivity;
import com.kwai.common.antiaddict.AddictionInfo;
import com.kwai.common.antiaddict.AllInAntiAddictDelegate;
import com.kwai.common.internal.config.AllInInitListener;
import com.kwai.common.permission.PermissionLimitManager;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.client.AntiAddictClient;
import com.telvevio.base.util.TelvevioNativeUtil;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends GameBaseActivity {
    protected UnityPlayer mUnityPlayer;

    /**
     * Hook for subclasses to rewrite the "unity" intent extra; this version returns it unchanged.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to the player. Other keys take normal dispatch, which
        // reaches onKeyDown and onKeyUp, where they are injected too.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AllInSDKClient.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
        AllInSDKClient.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        TelvevioNativeUtil.init(this);
        LogUtil.LogInfo("GameDebug", "onCreate");

        // The rewritten argument string goes back into the intent before the UnityPlayer is built
        // at the end of onCreate.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        // 1000*60*60*24*2 = 172,800,000 ms, which is two days and still fits in an int.
        PermissionLimitManager.getInstance().setPermissionLimitTime(1000 * 60 * 60 * 24 * 2);
        AllInSDKClient.setPermissionListener(new PermissionRemindManager.PermissionAgreeClickListener() {
            @Override
            public void onAgree() {
                // Login starts only after the user agrees. GDPRAgree reaches Unity only if
                // KwaiSdkHelper.InitAd has already set the receiver name.
                KuaiShouPayAgent.getInstance().doLogin(UnityPlayerActivity.this);
                KwaiSdkHelper.UnitySendMessage("GDPRAgree", "");
            }
        });

        //防沉迷回调监听
        AntiAddictClient.setupAntiAddictDelegate(new AllInAntiAddictDelegate() {
            @Override
            public boolean isGaming() {
                return false;
            }

            @Override
            public void didAddictInfoUpdate(AddictionInfo info) {
                Log.i("GameDebug", "didAddictInfoUpdate");
            }

            @Override
            public void forceLogout() {
                //账号被强制退出,提示后关闭游戏
                Log.i("GameDebug", "forceLogout");
                // The dialog cannot be cancelled by back or outside taps, and its only button ends
                // the game process. Once confirmed, a forced logout always closes the game.
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayerActivity.this);
                builder.setTitle("提示：");
                builder.setMessage("游戏登录失败，请重试！");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        KuaiShouPayAgent.exitGameProcess(UnityPlayerActivity.this);
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        //初始化sdk
        AllInSDKClient.init(new AllInInitListener() {
            @Override
            public void onSuccess(String msg) {
                //初始化成功
            }

            @Override
            public void onError(int errCode, String errMsg) {
                //初始化失败
                Log.e("GameDebug", "init onError: " + errCode);
            }
        }, "超级制造工厂", new int[0]);
        // The float is closed and the player is created after init is requested. The player
        // becomes the whole content view and takes focus so that key input reaches it.
        AllInSDKClient.closeFloat();
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before the base class runs its own teardown.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new intent before the player and SDK
        // receive it.
        setIntent(intent);
        mUnityPlayer.newIntent(intent);
        AllInSDKClient.onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AllInSDKClient.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        AllInSDKClient.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only the critical running level triggers lowMemory; lower trim levels reach the base
        // class alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
