/*
 * Loads key=value pairs from the config/data asset into a static map and answers lookups from it.
 * initAssetsConfigDataUtil must run before getStringByKey or getPayHost, because the map is
 * created only there. A second call replaces the map with a fresh parse.
 */
package com.torsavo.cnchannel.base.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * 数据解析类(解析assets/config/data)
 */
public class DataConfigUtil {
    private static HashMap<String, String> mapData;
    private static boolean isLogOpen;
    private static boolean isTestMode;//支付 测试模式

    public static void setTestMode(boolean isTest){
        isTestMode = isTest;
    }

    // 始终开启，不读取设置的值
    public static boolean isLogOpen() {
        return true;
    }

    public static void setLogOpen(boolean logOpen) {
        isLogOpen = logOpen;
    }

    // 始终关闭，不读取设置的值
    public static boolean isTestMode(){
        return false;
    }

    /**
     * Reads the payhost entry through getStringByKey, so a config without that key makes this
     * throw.
     */
    public static String getPayHost(){
        String payhost = "";
        if (isTestMode()) {
            payhost = "https://login.game.example";
            Log.e("pay", "国内支付使用测试地址："+payhost);
        }else{
            payhost = getStringByKey(DataCode.ChannelPayhost);
        }
        return payhost;
    }

	/** 解析参数 **/
    public static void initAssetsConfigDataUtil(Context context){
        // The map is created before reading, so if the asset cannot be opened it is left empty
        // rather than null.
        mapData = new HashMap<String, String>();
        BufferedReader bufferedReader = null;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(
                    context.getResources().getAssets().open("config/data"));
            bufferedReader = new BufferedReader(
                    inputStreamReader);
            String line = bufferedReader.readLine();
            while (line != null) {
                Log.d("setInfodataFromAsset", line);
                // Lines starting with // are skipped as comments.
                if (!line.startsWith("//")) {
                    // Only the text between the first and second '=' is kept: "payhost = a=b"
                    // splits into ["payhost ", " a", "b"] and stores payhost -> a. A blank line or
                    // a line without '=' gives one part and is logged as misconfigured. A repeated
                    // key keeps its last value.
                    String[] parts = line.split("=");
                    if (parts.length > 1) {
                        mapData.put(parts[0].trim(), parts[1].trim());
                    } else {
                        Log.e("setInfodataFromAsset", "   没有正确配置参数！！");
                    }
                }
                line = bufferedReader.readLine();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("setInfodataFromAsset", e.getMessage());
        } finally {
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getStringByKey(String key){
        // A missing key throws NullPointerException instead of returning null; containsKey also
        // throws if the map was never initialised.
        if (!mapData.containsKey(key)){
            throw new NullPointerException();
        }
        return mapData.get(key);
    }

}
