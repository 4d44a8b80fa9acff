/*
 * Abstract base for one payment and login channel agent. Subclasses supply init, login, logout,
 * pay, exitGame and the product queries. The base reads the game code, channel id and login flags
 * from the app's manifest meta-data, keeps the user id and passes pay results on to the registered
 * IPayCallBack. The lifecycle hooks are empty so that subclasses override only what they need.
 * initDataConfig has to run before the getters return manifest values, and the activity reference
 * is static, so every agent shares it.
 */
package com.torsavo.cnchannel.base.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.torsavo.cnchannel.base.IActivity;
import com.torsavo.cnchannel.base.Login.ILogIn;
import com.torsavo.cnchannel.base.Login.ILogOut;
import com.torsavo.cnchannel.base.net.SystemUtil;
import com.torsavo.cnchannel.base.util.DataConfigUtil;

import java.lang.ref.WeakReference;

/**
 * 支付网关（统一）
 *
 */
public abstract  class AbsPayAgent implements IActivity {




    /**
     * Static, so setting it from any agent replaces it for all agents. It is weak, so once the
     * activity is collected getmActRef returns null.
     */
    private static WeakReference<Activity> mActRef = null;
    private IPayCallBack mPayCallBack;
    private String mCurrentOId = "";
    /**
     * Stays -1 until initDataConfig runs, as does channelId.
     */
    private int gameCode = -1;
    private int channelId = -1;
    private String mUserId = "";
    private boolean isAutoLogin = true;
    private boolean isWhiteUsers = false;//是否是白名单用户，读取 meta-data cnchannel_whiteuser
    public static final String Oppo_Action_GameCenter = "gamecenter";

    public abstract void init(Activity actRef,
            String channelKey,
            String vendorkey,
            String vendorsecret,
            String vendorIssue, String subGameCode, IPayCallBack callBack);

    /**
     * Fills the config fields from meta-data on the app's own package. If the package lookup
     * fails, the exception is swallowed and the fields and user id keep their defaults.
     */
    public void initDataConfig(Activity context)
    {
         //getApplicationInfo
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // No meta-data at all reads as every key missing.
            if (appInfo.metaData == null) {
                appInfo.metaData = Bundle.EMPTY;
            }
            // Bundle.getInt gives 0 for a missing key, so after this call an absent code reads 0,
            // not -1.
            gameCode = appInfo.metaData.getInt("cnchannel_gamecode");
            channelId = appInfo.metaData.getInt("cnchannel_channelid");
            // A missing key reads false here, which overrides the default of true.
            isAutoLogin = appInfo.metaData.getBoolean("cnchannel_autologin");
            // The containsKey guard leaves the field at false when the key is absent.
            if (appInfo.metaData.containsKey("cnchannel_whiteuser")) {
                isWhiteUsers = appInfo.metaData.getBoolean("cnchannel_whiteuser");
            }

            // Runs after channelId is set, because getChannelId supplies the id used to derive the
            // unique user id.
            setUserId(SystemUtil.getUniqueId(getChannelId(),context));
         }catch (PackageManager.NameNotFoundException e)
        {

        }

    }

    public int getChannelId()
    {
        return channelId;
    }

    public int getGameCode()
    {
        return gameCode;
    }

    public boolean getIsAutoLogin()
    {
        return isAutoLogin;
    }

    public boolean getIsWhiteUser()
    {
        return  isWhiteUsers;
    }
    /**
     * 在支付网关初始化完成之后调用
     */
    public abstract  void  login(Activity act, ILogIn logInCallBack);
    public abstract  void  logout(Activity act, ILogOut callBack);

    /**
     * 支付
     *
     * @param userId 角色的id
     * @param productId
     * @param productName
     * @param payAmount 支付金额
     * @param extra
     */
    public abstract  void  pay(Activity act,String userId,String productId, String productName, String payAmount, String extra);

    public abstract void exitGame(IExitGame iExitGame);

    public void onConsume(boolean isVaild, String productId, int errorCode)
    {

    }

    public void setPayCallBack(IPayCallBack payCallBack) {
        this.mPayCallBack = payCallBack;
    }

    public IPayCallBack getPayCallBack() {
        return mPayCallBack;
    }
    /**
     * 支付的回调
     *
     * @param code
     * @param msg
     */
    public void onPayCallback(int code, String msg, String userId,String productId,String orderId) {
        if (mPayCallBack != null) {
            mPayCallBack.onPayCallBack(code, msg, userId,productId,orderId);
        }
    }

    public abstract boolean isAccountLogin();

    public void onCreate(Activity act) {

    }

    public void onActivityResult(Activity act,int requestCode, int resultCode, Intent intent) {


    }

    public void onNewIntent(Activity act,Intent intent) {

    }

    /**
     * False means the back press was not handled. AbsPayAgentHolder returns this value for the
     * current agent.
     */
    public boolean onBackPressed(Activity activity) {
        return false;
    }

    public void onDestroy(Activity act) {

    }

    public void onPause(Activity act) {

    }

    public void onRestart(Activity act) {

    }

    public void onResume(Activity act) {

    }

    public void onStart(Activity act) {

    }

    public void onStop(Activity act) {

    }

    public  void setmActRef(Activity activity)
    {
        mActRef = new WeakReference<Activity>(activity);
    }

    public Activity getmActRef()
    {
        if (mActRef != null) {
            return mActRef.get();
        }

        return null;
    }

    public void setUserId(String value)
    {
        mUserId = value;
    }

    public String getUserId()
    {
        return mUserId;
    }

    public abstract void requestProducts(String products);//查询列表
    public abstract void restoreCompletedTransactions(String products);

    /**
     * Prints only while DataConfigUtil.isLogOpen is true. The concrete subclass's class name tells
     * agents apart in the output.
     */
    public  void showLog(String message)
    {
        if (DataConfigUtil.isLogOpen())
        {
            System.out.println("_______:ad " + this.getClass().getName() + "  " + message);
        }
    }

    public  void showLog(String tag,String message)
    {
        if (DataConfigUtil.isLogOpen())
        {
            System.out.println(tag + "    " + this.getClass().getName() + "  " + message);
        }
    }

    public String getmCurrentOId() {
        return mCurrentOId;
    }
}
