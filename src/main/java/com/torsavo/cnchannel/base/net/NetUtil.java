package com.torsavo.cnchannel.base.net;

import com.torsavo.cnchannel.base.util.LogUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求工具类
 */
public class NetUtil {
    private static final String TAG = "NetUtil";
    //重试的次数
    private final static int MAX_RETRY_TIMES = 3;
    /**
     * Connect and read timeouts are each 3 s, so one GET attempt can block for about 6 s.
     */
    private static final int CONNECTION_TIMEOUT = 3 * 1000;
    private static final int READ_TIMEOUT = 3 * 1000;

    /**
     * 同步get请求
     *
     * @param geturl url
     * @param callback get 回调
     * @return boolean
     */
    protected static boolean getSync(String geturl, NetCallback callback) {
        // Blocking call, so keep it off the Android main thread. The callback runs on the calling
        // thread before this method returns.
        try {
            HttpURLConnection conn = createHttpURLConnection(geturl);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            //能通的网络
            if (code >= 200 && code < 400) {
                //inputStream
                String response = Streams.read(conn.getInputStream());
                LogUtil.LogInfo(TAG, "Get:" + geturl + " Code:" + code + " Response:" + response);
                callback.onSuccess(response);
                return true;
            } else {
                //errorStream
                String response = Streams.read(conn.getErrorStream());
                LogUtil.LogInfo(TAG, "Get:" + geturl + " Error Code:" + code + " Response:" + response);
                callback.onFail(code, response);
                return false;
            }
        } catch (IOException e) {
            LogUtil.LogInfo(TAG, " getSync error = " + e.getMessage());
            return false;
        }
    }

    /**
     * 支持自动重试的get请求
     *
     * @param geturl url
     * @param callback get 回调
     * @return boolean
     */
    public static boolean getSyncWithRetry(String geturl, NetCallback callback) {
        // Wrapper that forwards successes but keeps per-attempt failures, so the caller gets at
        // most one onFail, after the last attempt, with the last HTTP error seen.
        final int[] failCode = {0};
        final String[] failMsg = {""};
        NetCallback cb = new NetCallback() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFail(int code, String msg) {
                failCode[0] = code;
                failMsg[0] = msg;
            }
        };
        int retryTimes = 0;
        // At most 3 attempts, with a 100 ms pause after each failed one. In the worst case that is
        // about 3 × 6 s + 300 ms.
        while (retryTimes < MAX_RETRY_TIMES) {
            retryTimes++;
            try {
                if (getSync(geturl, cb)) {
                    return true;
                }
            } catch (Exception e) {
                LogUtil.LogInfo(TAG, "Post:" + geturl + " Retry:" + retryTimes + " Error:" + e.getMessage());
                if (retryTimes == MAX_RETRY_TIMES) {
                    // Code 0 marks a failure without an HTTP status.
                    callback.onFail(0, e.getMessage());
                    return false;
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Reached when every attempt returned false; code 0 and an empty message when none got an
        // HTTP answer.
        callback.onFail(failCode[0], failMsg[0]);
        return false;
    }

    /**
     * okhttp 异步 post请求
     * @param geturl url
     * @param json 请求体json
     * @param callback okhttp 回调
     * @return 请求是否已发出
     */
    public static boolean postSync(String geturl, String json, Callback callback) {
        try {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            LogUtil.LogInfo("postSync geturl:", geturl + "  \n req jsonBody:" + json);
            //初始化okhttp
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS).build();
            //初始化请求体
            RequestBody body = RequestBody.create(JSON, json);
            //初始化请求对象
            Request request = new Request.Builder()
                    .url(geturl)
                    .method("POST", body)
                    .build();
            //请求
            okHttpClient.newCall(request).enqueue(callback);
            return true;
        } catch (Exception e) {
            LogUtil.LogInfo("exception msg:", e.getMessage());
            return false;
        }
    }

    /**
     * 支持自动重试的post请求
     *
     * @param geturl url
     * @param json 请求体json
     * @param callback post 回调
     * @return boolean
     */
    public static boolean postSyncWithRetry(String geturl, String json, Callback callback) {
        // Retries only repeat postSync, so they cover build and enqueue failures; once a call is
        // queued the first attempt returns true, and a failure of that call reaches the caller.
        int retryTimes = 0;
        while (retryTimes < MAX_RETRY_TIMES) {
            retryTimes++;
            try {
                if (postSync(geturl, json, callback)) {
                    return true;
                }
            } catch (Exception e) {
                LogUtil.LogInfo(TAG, "Post:" + geturl + " Retry:" + retryTimes + " Error:" + e.getMessage());
                if (retryTimes == MAX_RETRY_TIMES) {
                    // Callers must accept a null Call in onFailure on this path and on the final
                    // one.
                    callback.onFailure(null, new IOException());
                    return false;
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        callback.onFailure(null, new IOException());
        return false;
    }

    //创建HttpUrlConnection
    private static HttpURLConnection createHttpURLConnection(String url) throws IOException {
        URL connUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) connUrl.openConnection();
        conn.setConnectTimeout(CONNECTION_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        // Caching is disabled, so every GET goes to the server.
        conn.setUseCaches(false);
        return conn;
    }

    public interface NetCallback {
        void onSuccess(String response);
        void onFail(int errorCode, String errorMsg);
    }


}
