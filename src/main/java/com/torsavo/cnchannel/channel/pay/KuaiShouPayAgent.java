/*
 * Connects a Unity game to the Kuaishou AllIn SDK for login, payment and delivery of purchases,
 * and records each order's delivery state locally. A purchase moves through pay, requestOrderId,
 * doPay and doConsume. pay stores the product in static fields; requestOrderId asks the pay host
 * for a signed order and records it as unconsumed; doPay opens the SDK payment; doConsume confirms
 * the order with the server on a pool thread and reports the result to Unity. After login,
 * AsyncQueryOrders re-checks locally unconsumed orders and delivers the ones the server reports as
 * status 1. All of these share static fields and one SharedPreferences ledger, so each pay call
 * overwrites the data the later steps read.
 */
package com.torsavo.cnchannel.channel.pay;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.torsavo.cnchannel.base.Login.ILogIn;
import com.torsavo.cnchannel.base.Login.ILogOut;
import com.torsavo.cnchannel.base.net.Async;
import com.torsavo.cnchannel.base.net.SharePreferenceHelper;
import com.torsavo.cnchannel.base.pay.AbsPayAgent;
import com.torsavo.cnchannel.base.pay.IExitGame;
import com.torsavo.cnchannel.base.pay.IPayCallBack;
import com.torsavo.cnchannel.base.pay.PayStatusCode;
import com.torsavo.cnchannel.base.util.DataConfigUtil;
import com.torsavo.cnchannel.base.util.LogUtil;
import com.torsavo.cnchannel.channel.pay.util.HttpUtil;
import com.kwai.common.internal.report.model.ReportModel;
import com.kwai.common.pay.AllInPayListener;
import com.kwai.common.pay.model.PayModel;
import com.kwai.common.pay.model.PayResultModel;
import com.kwai.common.user.AllInUserListener;
import com.kwai.common.user.account.AccountModel;
import com.kwai.common.user.account.BindResult;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.telvevio.base.util.TelvevioNativeUtil;
import com.telririo.factory.max.KwaiSdkHelper;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.net.URLEncoder;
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
 * 快手
 */
public class KuaiShouPayAgent extends AbsPayAgent {
    /**
     * Log tag shared by LogInfo and showLog; init calls DataConfigUtil.setLogOpen(false) before
     * doing any logging of its own.
     */
    private static final String TAG = "KuaiShouPayAgent";

    /**
     * Activity passed to init. logoff's dialog and exitGame use it, so init has to run before
     * either of them.
     */
    private static Activity mActivity;
    /**
     * Callback from init. Order and consume results reach Unity through it, and each send is
     * skipped while it is null; doPay's failure path uses the base class getter, which init sets
     * to the same object.
     */
    private static IPayCallBack mPayCallBack;
    /**
     * Product id of the current purchase. pay sets it, doPay sets it again, and the order request
     * and failure callbacks read it.
     */
    private static String productid = "";
    private static String productname = "";
    /**
     * Role id from init or pay. AsyncQueryOrders replaces an empty value with the Android ID
     * before querying.
     */
    private static String userid = "";
    private static String userName = "";
    /**
     * Role level from init. requestOrderId substitutes "1" when it is empty.
     */
    private static String roleLevel = "";
    /**
     * Price as text. Integer.valueOf parses it for the PayModel, so it must be a whole number such
     * as "600"; "6.00" throws and ends in PAY_FAILED.
     */
    private static String mprice = "";
    /**
     * Platform type, "1" unless init receives a non-empty value. It is sent with the order request
     * and with every consume request.
     */
    private static String mplatformType = "1";
    /**
     * Extension supplied by pay and forwarded in the order request. The PayModel uses the
     * extension the server returns instead.
     */
    private static String mExtension = "";

    /**
     * Single shared agent, created lazily by getInstance.
     */
    private static KuaiShouPayAgent sInstance;
    /**
     * SharedPreferences key for the order ledger, stored as "status&orderId" entries joined by "|"
     * with the newest first, e.g. "0&B|1&A".
     */
    private static final String KEY_TRANS_NO_OF_BUY = "key_trans_no_of_buy";
    /**
     * SDK token from the last successful login or account switch, exposed through getSdkToken.
     */
    private String mSdkToken;
    /**
     * SDK user id. Empty means no login has succeeded yet, and pay then starts doLogin instead of
     * paying.
     */
    private static String mSdkUserId = "";
    /**
     * Attempt counter for doConsume's retry loop. It is shared by every doConsume run of this
     * instance, and each run resets it to 0 when it starts.
     */
    private int retryTimes = 0;
    /**
     * Upper bound on consume attempts; a response callback also sets the counter to this value to
     * stop the loop.
     */
    private static final int MAX_RETRY_TIMES = 3;
    /**
     * Sleep between consume attempts. The loop sleeps after every attempt, including the last, so
     * a run lasts at least 10 seconds.
     */
    private static final int INTERVAL_TIME = 10 * 1000;//重试间隔10秒
    /**
     * Static logging entry point, so the anonymous callbacks can log through one tag.
     */
    public static void LogInfo(String msg) {
        LogUtil.LogInfo(TAG, msg);
    }

    /**
     * 返回当前运行进程列表的迭代器，无运行进程时返回null
     */
    private static Iterator<ActivityManager.RunningAppProcessInfo> getRunningProcessIterator(Context context) {
        ActivityManager aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = aManager.getRunningAppProcesses();
        // Returns null rather than an empty iterator; exitGameProcess checks for null and then
        // skips the scan.
        if (processList == null || processList.isEmpty())
            return null;
        return processList.iterator();
    }

    /**
     * Ends the app. It collects the pids of processes named exactly after the package, finishes
     * the activity, kills those pids and then calls System.exit. If anything throws, it falls back
     * to finish, exit and killing its own pid.
     */
    public static void exitGameProcess(final Activity context) {
        try {
            final List<Integer> pidList = new ArrayList<Integer>();
            Iterator<ActivityManager.RunningAppProcessInfo> iter = getRunningProcessIterator(context);
            if (iter != null) {
                final String packageName = context.getPackageName();
                while (iter.hasNext()) {
                    ActivityManager.RunningAppProcessInfo rai = iter.next();

                    // Uses equals, so "com.example" matches but a secondary process named
                    // "com.example:push" does not and is never killed here.
                    if (rai.processName.equals(packageName)) {
                        pidList.add(rai.pid);
                    }
                }
            }
            // Finishes the activity before any process is killed, and only if it is not already
            // finishing.
            if (!context.isFinishing())
                context.finish();
            //结束本应用的所有进程
            for (int pid : pidList) {
                // Skips pid 0.
                if (pid != 0)
                    android.os.Process.killProcess(pid);
            }
            // Reached only when no listed pid ended this process, e.g. when the list is empty
            // because getRunningAppProcesses returned nothing.
            System.exit(0);
        } catch (Exception e) {
            // Fallback when the scan or kill throws: the same shutdown without the pid list.
            context.finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Lazy singleton. The second null check inside the lock stops two threads that both saw null
     * from each creating an agent.
     */
    public static KuaiShouPayAgent getInstance() {
        if (sInstance == null) {
            synchronized (AbsPayAgent.class) {
                if (sInstance == null) {
                    sInstance = new KuaiShouPayAgent();
                }
            }
        }
        return sInstance;
    }
    /**
     * Writes an order's state into the ledger. A known id has its entry replaced where it stands;
     * a new id is prepended. Example: ledger "0&A", save(B,false) gives "0&B|0&A", then
     * save(A,true) gives "0&B|1&A".
     */
    private void saveOrderInfo(String cpOrderId, boolean status) {

        //存储格式：消耗状态&orderId，多条以|分隔，1为已消耗，0为未消耗
        String lastSave = SharePreferenceHelper.getString(KEY_TRANS_NO_OF_BUY,
                "");
        LogInfo("saveOrderInfo status:" + status + "        orderId:" + cpOrderId);
        String newSave;
        if (status)
            newSave = "1&" + cpOrderId;
        else
            newSave = "0&" + cpOrderId;
        // The presence check is a substring test on the whole ledger text, and the status prefix
        // is then matched as "0&id" or "1&id".
        if (!TextUtils.isEmpty(lastSave) && lastSave.contains(cpOrderId)) {
            //已保存过该orderid，替换为新的状态
            String unconsumed = "0&" + cpOrderId;
            String consumed = "1&" + cpOrderId;
            // The unconsumed form is tried first, and String.replace swaps every occurrence of
            // that text.
            if (lastSave.contains(unconsumed)) {
                lastSave = lastSave.replace(unconsumed, newSave);
            } else if (lastSave.contains(consumed)) {
                lastSave = lastSave.replace(consumed, newSave);
            }
            SharePreferenceHelper.setString(KEY_TRANS_NO_OF_BUY, lastSave);
        } else {
            // New entries go in front, so ledger order is newest first.
            if (!TextUtils.isEmpty(lastSave)) {// 上次有存储，将本次的与以前的一起保存
                newSave += "|" + lastSave;
            }
            SharePreferenceHelper.setString(KEY_TRANS_NO_OF_BUY, newSave);
        }
        // Logs the pre-update ledger next to the entry that was written; on the replace path the
        // logged newSave is only the single entry.
        LogInfo("saveOrderInfo lastSave:" + lastSave + "        newSave:" + newSave);
    }


    /**
     * Returns the order ids whose status field matches, in ledger order. An empty ledger splits to
     * one empty piece with no "&", so the result is an empty list.
     */
    private List<String> getOrderIdByConsumeStatus(boolean consumeStatus) {

        String consume_status = consumeStatus ? "1" : "0";
        List<String> orderIdList = new ArrayList<>();
        String lastSave = SharePreferenceHelper.getString(KEY_TRANS_NO_OF_BUY,
                "");
        LogInfo("getConsumeStatusByOrderId lastSave:" + lastSave + "     consumeStatus:" + consumeStatus);
        // split takes a regex, so the pipe must be escaped.
        String[] savedStrings = lastSave.split("\\|");
        for (int i = 0; i < savedStrings.length; i++) {
            String[] tmpArr = savedStrings[i].split("&");

            if (tmpArr != null && tmpArr.length > 1) {
                String consumeStatus_tmp = tmpArr[0];

                // Compares the status token ("0" or "1") by suffix. Example: "0&A|1&B" with false
                // yields [A].
                if (consumeStatus_tmp.endsWith(consume_status)) {
                    //找到orderid
                    orderIdList.add(tmpArr[1]);
                    LogInfo("getOrderIdByConsumeStatus found orderId:" + tmpArr[1]);
                }
            }
        }
        return orderIdList;
    }

    /**
     * Reports whether an order is marked consumed. It defaults to true, so an id missing from the
     * ledger counts as consumed and AsyncQueryOrders will not deliver it. Example: ledger "0&A"
     * gives false for A and true for C.
     */
    private boolean getConsumeStatusByOrderId(String orderId) {
        boolean isConsume = true;
        String lastSave = SharePreferenceHelper.getString(KEY_TRANS_NO_OF_BUY,
                "");
        LogInfo("getConsumeStatusByOrderId lastSave:" + lastSave + "     orderId:" + orderId);
        if (!TextUtils.isEmpty(lastSave) && lastSave.contains(orderId)) {

            String[] savedStrings = lastSave.split("\\|");
            for (int i = 0; i < savedStrings.length; i++) {

                // Stops at the first entry whose text contains the id.
                if (!TextUtils.isEmpty(savedStrings[i]) && savedStrings[i].contains(orderId)) {
                    String[] tmpArr = savedStrings[i].split("&");
                    if (tmpArr != null && tmpArr.length > 1) {
                        String consumeStatus = tmpArr[0];
                        if (consumeStatus.endsWith("1")) {
                            isConsume = true;
                        } else {
                            isConsume = false;
                        }
                        LogInfo("getConsumeStatusByOrderId found consumeStatus:" + isConsume);
                        break;
                    }
                }
            }
        }
        return isConsume;
    }

    /**
     * Only logs; no setup happens at creation.
     */
    @Override
    public void onCreate(Activity activity) {
        LogInfo("onCreate");
    }


    /**
     * Builds the order JSON from the static purchase fields and posts it to the pay host's
     * getSignKuaiShou path, both URL-encoded in the query and as the body. The async reply either
     * starts doPay or reports PAY_FAILED.
     */
    private void requestOrderId() {
        // Empty role level or name are sent as "1" so the request never carries them empty.
        if (TextUtils.isEmpty(roleLevel))
            roleLevel = "1";
        if (TextUtils.isEmpty(userName))
            userName = "1";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channelId", AllInSDKClient.getChannel());
            jsonObject.put("gameId", AllInSDKClient.getGameId());
            jsonObject.put("roleId", userid);
            jsonObject.put("roleName", userName);
            jsonObject.put("roleLevel", roleLevel);
            // Server id and name are fixed at "1", here and in the PayModel.
            jsonObject.put("serverId", "1");
            jsonObject.put("serverName", "1");
            jsonObject.put("productId", productid);
            jsonObject.put("productName", productname);
            jsonObject.put("productDesc", productname);
            jsonObject.put("money", mprice);
            jsonObject.put("extension", mExtension);
            jsonObject.put("platformType", mplatformType);
            // The query string needs URL encoding because the raw JSON holds braces, quotes and
            // colons.
            String encode = URLEncoder.encode(jsonObject.toString(), "UTF-8");
            HttpUtil.postAsync(DataConfigUtil.getPayHost() + "/kuaishou/getSignKuaiShou?content=" + encode, jsonObject.toString(), new Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    KuaiShouPayAgent.LogInfo("请求订单错误 onFailure:" + e.getMessage());
                    if (mPayCallBack != null)
                        mPayCallBack.onPayCallBack(PayStatusCode.PAY_FAILED, "请求订单错误 onFailure", userid, productid,"");
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    PayModel payModel = new PayModel();
                    try {
                        // Expects {"data":{orderId,sign,payNotifyUrl,extension,userIp}}. A missing
                        // key throws JSONException, which the catch below turns into PAY_FAILED.
                        String ret = response.body().string();
                        KuaiShouPayAgent.LogInfo("getSignKuaiShou result json:" + ret);
                        JSONObject resultJson = new JSONObject(ret);
                        JSONObject data = resultJson.getJSONObject("data");
                        String outOrderNo = data.getString("orderId");
                        String sign = data.getString("sign");
                        String payNotifyUrl = data.getString("payNotifyUrl");
                        String extension = data.getString("extension");
                        String userIp = data.getString("userIp");
                        // Records the order as unconsumed before the SDK payment starts, so
                        // AsyncQueryOrders can deliver it later if doConsume never completes.
                        saveOrderInfo(outOrderNo,false);
                        payModel.setExtension(extension);
                        // Throws NumberFormatException for non-integer prices; it is caught below
                        // as a failure.
                        payModel.setPrice(Integer.valueOf(mprice));
                        payModel.setProductId(productid);
                        payModel.setProductName(productname);
                        payModel.setProductDesc(productname);
                        payModel.setRoleId(userid);
                        payModel.setRoleLevel(roleLevel);
                        payModel.setRoleName(userName);
                        payModel.setServerId("1");
                        payModel.setServerName("1");
                        payModel.setMerchantName("示例商户");
                        payModel.setPayNotifyUrl(payNotifyUrl);
                        payModel.setAppID("YOUR_KUAISHOU_APP_ID");
                        payModel.setCoinName("CNY");
                        payModel.setChannel(AllInSDKClient.getChannel());
                        payModel.setUserIp(userIp);
                        payModel.setSign(sign);
                        // Hands off to the SDK payment with the server-issued order id and
                        // signature.
                        KuaiShouPayAgent.this.doPay(productid,productname,userid,outOrderNo,mprice,sign,payModel);
                    } catch (Exception e) {
                        KuaiShouPayAgent.LogInfo("Exception" + e.getMessage());
                        if (mPayCallBack != null)
                            mPayCallBack.onPayCallBack(PayStatusCode.PAY_FAILED, "请求订单号发生", userid, productid,"");
                    }

                }
            });
        } catch (Exception e) {
            // Outer catch for failures while building or encoding the request.
            e.printStackTrace();
            if (mPayCallBack != null)
                mPayCallBack.onPayCallBack(PayStatusCode.PAY_FAILED, "请求订单错误 其他异常", userid, productid,"");
        }

    }

    /**
     * Login is driven by doLogin and ReDoLogin instead; this override does nothing.
     */
    @Override
    public void login(Activity activity, ILogIn logIn) {

    }

    @Override
    public void logout(Activity activity, ILogOut logOut) {

    }

    /**
     * Always true. pay decides login state from mSdkUserId instead.
     */
    @Override
    public boolean isAccountLogin() {
        return true;
    }

    /**
     * Stores the role data and callback the later steps read, and turns test mode and logging off.
     * It must run before pay, logoff or exitGame.
     */
    @Override
    public void init(Activity activity,String roleId,String roleName,String level,String platformType,String appConfig, IPayCallBack payCallBack) {
        // With test mode off, pay's one-unit test price applies only if test mode is switched on
        // again after init.
        DataConfigUtil.setTestMode(false);
        DataConfigUtil.setLogOpen(false);
        LogUtil.LogInfo(TAG, "into init");
        userid = roleId;
        userName = roleName;
        roleLevel = level;
        if (!TextUtils.isEmpty(platformType))
            mplatformType = platformType;
        // Stored both statically and through the base class, because the order and consume paths
        // use the static field and doPay's failure path uses getPayCallBack.
        KuaiShouPayAgent.mPayCallBack = payCallBack;
        KuaiShouPayAgent.mActivity = activity;
        setPayCallBack(payCallBack);
    }

    /**
     * Starts a purchase. Without a logged-in SDK user it only triggers doLogin and returns, so the
     * caller has to call pay again after login.
     */
    @Override
    public void pay(Activity activity, String roleId, String productId, String productName, String price, String extension) {
        showLog(TAG, "into pay");
        if (TextUtils.isEmpty(mSdkUserId)) {
            showLog(TAG, " into pay 未登录 call login again");
            doLogin(activity);
            return;
        }

        if(DataConfigUtil.isTestMode()){
            Log.e(TAG,"into pay debug包，修改为测试价格 1");
            // In test mode every purchase is sent with price "1".
            price = "1";
        }

        // These static fields must be set before requestOrderId, which reads them when it builds
        // the request.
        userid = roleId;
        productid = productId;
        productname = productName;
        mprice = price;
        mExtension = extension;
        requestOrderId();
    }

    /**
     * 进行支付操作
     */
    private void doPay(String productID,String productName,String userID,String orderID,String money,String sign, PayModel payModel) {
        // Starts the SDK payment. Success goes on to server-side consumption; failure is reported
        // to the game directly.
        showLog(TAG, "doPay call AllInSDKClient.pay  payModel:" + payModel.toString());
        // Stores the ids again so the failure callback reports this order's role and product.
        userid = userID;
        productid = productID;
        AllInSDKClient.pay(payModel, new AllInPayListener() {
            @Override
            public void finish(PayResultModel payResultModel) {
                LogInfo("doPay onSuccess--->支付成功---"+" payResultModel:"+payResultModel.toJSON());
                // Payment success alone does not notify Unity; doConsume does, once the server
                // confirms the order.
                doConsume(PayStatusCode.PAY_SUCESSED,"支付成功",productID,orderID);
            }

            @Override
            public void onError(int code, String msg) {
                LogInfo("doPay onError--->支付失败"+"  code:"+code+"   msg:"+msg);
                // Failure leaves the ledger entry at "0&", and AsyncQueryOrders sends it to the
                // server again after the next login.
                getPayCallBack().onPayCallBack(PayStatusCode.PAY_FAILED, "code:"+code+"   msg:"+msg, userid, productid,orderID);
            }
        });
    }

    /**
     * No-op; local unconsumed orders are recovered through AsyncQueryOrders.
     */
    @Override
    public void restoreCompletedTransactions(String products) {

    }

    @Override
    public void requestProducts(String products) {

    }

    /**
     * Defers to the base class and only adds a log line.
     */
    @Override
    public void onConsume(boolean success, String orderId, int productCount) {
        super.onConsume(success, orderId, productCount);
        LogInfo("onConsume   success = " + success+"   cpOrderNum："+orderId+"   status:"+productCount);
    }

    /**
     * 异步查询本地未消耗的订单 对未消耗的订单补单并通知unity发放道具
     */
    public void AsyncQueryOrders() {
        LogInfo("into AsyncQueryOrders ");
        // Falls back to the Android ID when no role id has been set, so the query always carries a
        // user id.
        if(userid.equals(""))
            userid = TelvevioNativeUtil.getAndroidId();
        try{
            JSONObject newJson = new JSONObject();
            // Base payload reused for every order delivered in this response; productId and
            // orderId are overwritten per order.
            newJson.put("count", 0);
            newJson.put("isSandBox", 0);//始终置为0
            newJson.put("userId", userid);
            // Only locally unconsumed ids are sent, and the list is empty when the ledger is
            // empty.
            List<String> orderIdList = getOrderIdByConsumeStatus(false);
            HttpUtil.AsyncConsume(userid, AllInSDKClient.getChannel(), orderIdList, mplatformType, AllInSDKClient.getGameId(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogInfo("AsyncQueryOrders onFailure 消耗失败  msg:" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body().string();
                    LogInfo("AsyncQueryOrders onResponse  msg:" + response.message() + "     rsp body:" + body);
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        int status = jsonObject.getInt("code");
                        // Only code 200 is processed. Each array entry must have productId,
                        // orderId, startTime, status and platformType, or getX throws and the
                        // remaining entries are skipped.
                        if(status == 200){
                            JSONArray orderList = jsonObject.getJSONArray("data");
                            if(orderList != null && orderList.length() > 0){
                                for (int i=0;i<orderList.length();i++){
                                    JSONObject tempOrder = orderList.getJSONObject(i);
                                    String productId = tempOrder.getString("productId");
                                    String orderId = tempOrder.getString("orderId");
                                    long cpPayTime = tempOrder.getLong("startTime");
                                    // Reuses status for the per-order server status; the response
                                    // code has already been checked.
                                    status = tempOrder.getInt("status");
                                    int  platformType = tempOrder.getInt("platformType");
                                    boolean consumeStatus = getConsumeStatusByOrderId(orderId);
                                    LogInfo("AsyncQueryOrders onResponse status == 1 && !consumeStatus:"+(status == 1 && !consumeStatus)+"  consumeStatus:"+consumeStatus+"  status:"+status);
                                    // Delivers only orders the server reports as status 1 that the
                                    // ledger still marks unconsumed. Example: ledger "0&A" with A
                                    // at status 1 sends ISSUE_SUCESSED for A and leaves "1&A".
                                    if(status == 1 && !consumeStatus){
                                        newJson.put("productId",productId);
                                        newJson.put("orderId",orderId);
                                        newJson.put("status",PayStatusCode.ISSUE_SUCESSED);
                                        newJson.put("message","补单成功");
                                        if(mPayCallBack != null) {
                                            LogInfo("AsyncQueryOrders onResponse UnitySendMessage from consume onResponse");
                                            mPayCallBack.onSendUnityMessage("onPayCallBack",newJson.toString());
                                        }
                                        // Marks the order consumed after it is sent, so the later
                                        // scheduled queries from doLogin skip it.
                                        saveOrderInfo(orderId,true);
                                        LogInfo("AsyncQueryOrders onResponse 补单成功   status:"+PayStatusCode.ISSUE_SUCESSED);
                                    }
                                }
                            }
                        }else{//补单请求返回错误
                            LogInfo("AsyncQueryOrders onResponse 111 code !=200 补单失败");
                        }
                    } catch (JSONException e) {
                        LogInfo("AsyncQueryOrders onResponse 2222 JSONException 补单失败");
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            LogInfo("AsyncQueryOrders 发生异常");
            e.printStackTrace();
        }
    }

    /**
     * Token from the last login or account switch; null until one succeeds.
     */
    public String getSdkToken() {
        return mSdkToken;
    }

    public String getSdkUserId() {
        return mSdkUserId;
    }

    /**
     * 判单订单消耗
     */
    private void doConsume(int status,String message, String productId,String orderId){
        // Payload built once and shared by the success and failure messages, so both carry this
        // productId and orderId.
        JSONObject newJson = new JSONObject();
        try {
            newJson.put("status", status);
            newJson.put("message",message);
            newJson.put("count", 0);
            newJson.put("isSandBox", 0);//始终置为0
            newJson.put("userId", userid);
            newJson.put("productId", productId);
            newJson.put("orderId", orderId);
            newJson.put("originalTransactionId", orderId);
            List<String> orderIdList  = new ArrayList<>();
            orderIdList.add(orderId);
            // Runs on a pool thread because the loop sleeps between attempts.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Resets the shared counter, so a new consume starts with three attempts.
                    retryTimes = 0;
                    while (retryTimes < MAX_RETRY_TIMES){
                        retryTimes++;
                        try {
                            LogInfo("doConsume call HttpUtil.AsyncConsume  retryTimes:"+retryTimes);
                            // The reply comes back through the okhttp Callback, not in this loop.
                            // The loop stops early only when a callback has set retryTimes to
                            // MAX_RETRY_TIMES before the next loop check.
                            HttpUtil.AsyncConsume(KuaiShouPayAgent.userid, AllInSDKClient.getChannel(), orderIdList, KuaiShouPayAgent.mplatformType, AllInSDKClient.getGameId(), new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    LogInfo("doConsume onFailure 验单消耗失败  msg:" + e.getMessage());
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // A non-2xx reply is only logged; the loop keeps issuing
                                    // attempts.
                                    if(response.isSuccessful()){
                                        String body = response.body().string();
                                        LogInfo("doConsume onResponse  msg:" + response.message() + "     rsp body:" + body);
                                        // The body must contain the order id text before it is
                                        // parsed. Otherwise nothing goes to Unity for this
                                        // attempt.
                                        if(!TextUtils.isEmpty(body) && body.contains(orderId)){
                                            try {
                                                JSONObject jsonObject = new JSONObject(body);
                                                int code = jsonObject.getInt("code");
                                                LogInfo("doConsume onResponse    code:" + code);
                                                // Code 200 means the server accepted the consume:
                                                // send the original status (PAY_SUCESSED from
                                                // doPay), mark the order consumed and stop the loop.
                                                if(code == 200){
                                                    try {
                                                        // Puts the status back, because an earlier failed
                                                        // attempt may have overwritten it in the shared
                                                        // payload.
                                                        newJson.put("status", status);
                                                        if(mPayCallBack != null) {
                                                            LogInfo("doConsume onResponse UnitySendMessage");
                                                            mPayCallBack.onSendUnityMessage("onPayCallBack",newJson.toString());
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    saveOrderInfo(orderId,true);
                                                    LogInfo("doConsume onResponse 消耗成功   status:"+status);
                                                    retryTimes = MAX_RETRY_TIMES;//退出循环
                                                    // Returns from the callback only; the pool thread
                                                    // stops at its next loop check.
                                                    return;
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                // A code other than 200, or an unparsable body,
                                                // sends a failure to Unity, and the order stays "0&"
                                                // in the ledger.
                                                newJson.put("status", PayStatusCode.PAY_FAILED);
                                                newJson.put("message","验单消耗失败");
                                                if(mPayCallBack != null) {
                                                    LogInfo("doConsume onResponse 2222 消耗失败 UnitySendMessage");
                                                    mPayCallBack.onSendUnityMessage("onPayCallBack",newJson.toString());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }else{
                                        LogInfo("doConsume onResponse !!!!response.isSuccessful()");
                                    }
                                }
                            });
                        }catch (Exception e){
                            LogUtil.LogInfo(TAG, "doConsume  Retry:"+retryTimes +" Error:"+e.getMessage());
                            // A request that throws on an attempt before the last is retried after
                            // the sleep. On the third it sends a failure and ends the run.
                            if(retryTimes==MAX_RETRY_TIMES){
                                try {
                                    newJson.put("status", PayStatusCode.PAY_FAILED);
                                    newJson.put("message","验单消耗失败");
                                    if(mPayCallBack != null) {
                                        LogInfo("doConsume 重试三次后 消耗失败  onSendUnityMessage");
                                        mPayCallBack.onSendUnityMessage("onPayCallBack",newJson.toString());
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                return;
                            }
                        }
                        try {
                            // With no reply and no exception, three attempts take about 30 seconds
                            // including the final sleep.
                            Thread.sleep(INTERVAL_TIME);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            Async.runOnPool(runnable);
        } catch (Exception e) {
            // Catches errors while the payload is built or the task is scheduled, and reports a
            // failure at once.
            e.printStackTrace();
            try {
                newJson.put("status", PayStatusCode.PAY_FAILED);
                newJson.put("message","验单消耗失败");
                if(mPayCallBack != null) {
                    LogInfo("doConsume 发生异常 消耗失败  UnitySendMessage");
                    mPayCallBack.onSendUnityMessage("onPayCallBack",newJson.toString());
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Logs the account off through the SDK. Only onLogout acts: it shows a non-cancelable dialog
     * whose button exits the app. It needs mActivity from init.
     */
    public void logoff() {
        AllInSDKClient.logoff(new AllInUserListener() {
            @Override
            public void onQueryResult(String json) {
            }

            @Override
            public void onSuccess(AccountModel accountModel) {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSwitchAccount(AccountModel accountModel) {
            }

            @Override
            public void onLogout() {//登出回调
                AlertDialog.Builder bd = new AlertDialog.Builder(mActivity);
                bd.setTitle("提示：");
                bd.setMessage("账号退出,请重启游戏！");
                bd.setCancelable(false);
                bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        KuaiShouPayAgent.exitGameProcess(mActivity);
                        dialog.dismiss();
                    }
                });
                bd.create().show();
            }

            @Override
            public void onCertificationCompletion(int code, String msg) {

            }

            @Override
            public void onLogoffAccount() {

            }

            @Override
            public void onBindResult(int code, BindResult bindResult) {

            }

            @Override
            public void onUnBindResult(int code, BindResult unBindResult) {

            }
        });

    }

    /**
     * AllIn登录 结果回调
     */
    public void doLogin(Activity activity) {
        // new Handler() binds to the calling thread's Looper, so doLogin must be called from a
        // thread that has one. Login starts 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
        LogUtil.LogInfo(TAG, "doLogin");
        AllInSDKClient.login(new AllInUserListener() {
            @Override
            public void onQueryResult(String json) {
                LogUtil.LogInfo(TAG, "doLogin onQueryResult");
            }

            @Override
            public void onSuccess(AccountModel accountModel) {
                LogUtil.LogInfo(TAG, "doLogin  onSuccess");
                // Storing the SDK user id lets the next pay call go ahead.
                mSdkUserId = accountModel.getSdkUserId();
                mSdkToken = accountModel.getSdkToken();
                // Tells the Unity object directly that login succeeded with "1"; failures go
                // through mPayCallBack with "0".
                UnityPlayer.UnitySendMessage("KwSdkManagerObject", "HandleOnLoginCompletion", "1");
                KwaiSdkHelper.ReportExtraData(ReportModel.ROLE.STATE.LOGIN);
                // SharedPreferences flag, so the CREATE and LEVEL reports are sent only on the
                // first successful login while the preference is kept.
                if(SharePreferenceHelper.getInt("FIRST_CREATE_ROLE",0)==0){
                    SharePreferenceHelper.setInt("FIRST_CREATE_ROLE",1);
                    KwaiSdkHelper.ReportExtraData(ReportModel.ROLE.STATE.CREATE);
                    KwaiSdkHelper.ReportExtraData(ReportModel.ROLE.STATE.LEVEL);
                }
                // Schedules five order queries at 0, 10, 20, 30 and 40 seconds (i*10*1000), giving
                // the server time to confirm recent payments.
                for(int i=0;i<5;i++){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KuaiShouPayAgent.this.AsyncQueryOrders();
                        }
                    },i*10*1000);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Reports the failure to Unity, then shows a dialog. For the "4399" channel it
                // exits the game; for any other channel it retries through ReDoLogin.
                LogUtil.LogInfo(TAG, "doLogin onError");
                if(mPayCallBack != null){
                    LogUtil.LogInfo(TAG, "doLogin  onError send HandleOnLoginCompletion");
                    mPayCallBack.onSendUnityMessage("HandleOnLoginCompletion","0");
                }
                if(KwaiSdkHelper.GetChannel().equals("4399")){
                    AlertDialog.Builder bd = new AlertDialog.Builder(activity);
                    bd.setTitle("提示：");
                    bd.setMessage("登录失败，重启游戏！");
                    bd.setCancelable(false);
                    bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KuaiShouPayAgent.exitGameProcess(activity);
                            dialog.dismiss();
                        }
                    });
                    bd.create().show();
                }else{
                    AlertDialog.Builder bd = new AlertDialog.Builder(activity);
                    bd.setTitle("提示：");
                    bd.setMessage("登录失败，请重新尝试！");
                    bd.setCancelable(false);
                    bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            KuaiShouPayAgent.this.ReDoLogin(activity);
                            dialog.dismiss();
                        }
                    });
                    bd.create().show();
                }
            }

            @Override
            public void onSwitchAccount(AccountModel accountModel) {
                LogUtil.LogInfo(TAG, "doLogin  onSwitchAccount");
                // For the "4399" channel it logs off first, which leads to the restart dialog; the
                // new account's id and token are stored for every channel.
                if(KwaiSdkHelper.GetChannel().equals("4399"))
                    logoff();
                mSdkUserId = accountModel.getSdkUserId();
                mSdkToken = accountModel.getSdkToken();
            }

            @Override
            public void onLogout() {//登出回调
                LogUtil.LogInfo(TAG, "doLogin onLogout");
                // The "4399" channel goes through logoff and its dialog; other channels exit at
                // once.
                if(KwaiSdkHelper.GetChannel().equals("4399")) {
                    logoff();
                }else{
                    KuaiShouPayAgent.exitGameProcess(activity);
                }
            }

            @Override
            public void onCertificationCompletion(int code, String msg) {
                LogUtil.LogInfo(TAG, "doLogin 实名认证结果  onCertificationCompletion  code:" + code + "  msg:" + msg);
            }

            @Override
            public void onLogoffAccount() {
                LogUtil.LogInfo(TAG, "doLogin onLogoffAccount");
            }

            @Override
            public void onBindResult(int code, BindResult bindResult) {
                LogUtil.LogInfo(TAG, "doLogin onBindResult");
            }

            @Override
            public void onUnBindResult(int code, BindResult unBindResult) {
                LogUtil.LogInfo(TAG, "doLogin onUnBindResult");
            }
        }, null);
            }
        },3000);
    }

    /**
     * AllIn重新登录 结果回调
     */
    public void ReDoLogin(Activity activity) {
        LogUtil.LogInfo(TAG, "doLogin");
        AllInSDKClient.login(new AllInUserListener() {
            @Override
            public void onQueryResult(String json) {
                LogUtil.LogInfo(TAG, "doLogin onQueryResult");
            }

            @Override
            public void onSuccess(AccountModel accountModel) {
                LogUtil.LogInfo(TAG, "doLogin  onSuccess");
                mSdkUserId = accountModel.getSdkUserId();
                mSdkToken = accountModel.getSdkToken();
                UnityPlayer.UnitySendMessage("KwSdkManagerObject", "HandleOnLoginCompletion", "1");
                KwaiSdkHelper.ReportExtraData(ReportModel.ROLE.STATE.LOGIN);
                if(SharePreferenceHelper.getInt("FIRST_CREATE_ROLE",0)==0){
                    SharePreferenceHelper.setInt("FIRST_CREATE_ROLE",1);
                    KwaiSdkHelper.ReportExtraData(ReportModel.ROLE.STATE.CREATE);
                    KwaiSdkHelper.ReportExtraData(ReportModel.ROLE.STATE.LEVEL);
                }
                // One query right away, unlike doLogin's five staggered queries.
                AsyncQueryOrders();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.LogInfo(TAG, "doLogin onError");
                if(mPayCallBack != null){
                    LogUtil.LogInfo(TAG, "doLogin  onError send HandleOnLoginCompletion");
                    mPayCallBack.onSendUnityMessage("HandleOnLoginCompletion","0");
                }
                AlertDialog.Builder bd = new AlertDialog.Builder(activity);
                bd.setTitle("提示：");
                bd.setMessage("登录失败，请重新尝试！");
                bd.setCancelable(false);
                bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        KuaiShouPayAgent.this.ReDoLogin(activity);
                        dialog.dismiss();
                    }
                });
                bd.create().show();
            }

            @Override
            public void onSwitchAccount(AccountModel accountModel) {
                LogUtil.LogInfo(TAG, "doLogin  onSwitchAccount");
                mSdkUserId = accountModel.getSdkUserId();
                mSdkToken = accountModel.getSdkToken();
            }

            @Override
            public void onLogout() {//登出回调
                LogUtil.LogInfo(TAG, "doLogin onLogout");
                KuaiShouPayAgent.exitGameProcess(activity);
            }

            @Override
            public void onCertificationCompletion(int code, String msg) {
                LogUtil.LogInfo(TAG, "doLogin 实名认证结果  onCertificationCompletion  code:" + code + "  msg:" + msg);
            }

            @Override
            public void onLogoffAccount() {
                LogUtil.LogInfo(TAG, "doLogin onLogoffAccount");
            }

            @Override
            public void onBindResult(int code, BindResult bindResult) {
                LogUtil.LogInfo(TAG, "doLogin onBindResult");
            }

            @Override
            public void onUnBindResult(int code, BindResult unBindResult) {
                LogUtil.LogInfo(TAG, "doLogin onUnBindResult");
            }
        }, null);
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * 正常退出程序
     *
     * @param callBack
     */
    @Override
    public void exitGame(IExitGame callBack) {
        showLog(TAG, "exitGame");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLog(TAG, "exitGame");
                callBack.onExitGame();
                KuaiShouPayAgent.exitGameProcess(mActivity);
            }
        });
    }

    /**
     * Lifecycle hooks from here on are empty; the agent keeps no per-activity state.
     */
    @Override
    public void onDestroy(Activity activity) {
    }


    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }
}
