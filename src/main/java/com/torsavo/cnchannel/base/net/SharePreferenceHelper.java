/*
 * Static key-value store over one private SharedPreferences file named dl_save_data. init must run
 * first: it keeps the application context, and each getter and setter asks getSharedPreferences
 * for the file, which is opened once and cached. Before init, every getter returns the caller's
 * default (getAllKey returns null) and every write or removal is dropped silently. All writes go
 * through applyToEditor.
 */
package com.torsavo.cnchannel.base.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Map;
import java.util.Set;

public class SharePreferenceHelper{

    /**
     * Holds the application context rather than the caller's, so this static field does not keep
     * an Activity alive.
     */
    private static Context mContext;
    private static SharedPreferences mSp;
    private static final String SHARE_PREF_NAME = "dl_save_data";
    /**
     * Key under which SystemUtil.getUniqueId caches the device id it builds.
     */
    public static final String KEY_ANDROIDID = "key_userid";

    /**
     * 初始化  程序启动时调用一下
     * @param context
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
        // Opens the file now, so later reads find it already cached.
        getSharedPreferences();
    }
    /**
     * 获取配置文件
     *
     * @return
     */
    private static SharedPreferences getSharedPreferences() {
        // mContext is null until init has run; callers treat a null result as having no store.
        if (mContext == null) {
            return null;
        }
        // The first call opens the file; later calls reuse the same instance.
        if (mSp == null) {
            mSp = mContext.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE);
        }
        return mSp;
    }

    /**
     * 写入int 参数
     *
     * @param key 参数名
     * @param value 要存储的值
     */
    public static void setInt(String key, int value) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return;
        }
        // Each setter uses its own editor, so every call is written separately rather than
        // batched.
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        applyToEditor(editor);
    }


    /**
     * 获取int参数
     *
     * @param key 参数名
     * @param defValue 默认值
     * @return int
     */
    public static int getInt(String key, int defValue) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return defValue;
        }
        return sp.getInt(key, defValue);
    }


    /**
     * 写入字符串参数
     *
     * @param key 参数名
     * @param value 要存储的值
     */
    public static void setString(String key, String value) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        applyToEditor(editor);
    }


    /**
     * 获取long参数
     *
     * @param key 参数名
     * @param defValue 默认值
     * @return long
     */
    public static long getLong(String key, long defValue) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return defValue;
        }
        return sp.getLong(key, defValue);
    }


    /**
     * 获取string参数
     *
     * @param key 参数名
     * @param defValue 默认值
     * @return String
     */
    public static String getString(String key, String defValue) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return defValue;
        }
        return sp.getString(key, defValue);
    }


    /**
     * 写入long 参数
     *
     * @param key 参数名
     * @param value 要存储的值
     */
    public static void setLong(String key, long value) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        applyToEditor(editor);
    }


    /**
     * 获取所有的键，作为其它方法的参数
     */
    public static Set<String> getAllKey() {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return null;
        }
        Map<String, ?> map = sp.getAll();
        // An empty file yields an empty set, not null; null means init has not run.
        return map.keySet();
    }


    /**
     * 删除指定的键，慎用
     *
     * @param key 要删除的键
     */
    public static void removeKey(String key) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        applyToEditor(editor);
    }


    private static void applyToEditor(SharedPreferences.Editor editor) {

        // On API 9 and above, apply updates memory at once and writes to disk in the background;
        // older versions fall back to commit, which writes synchronously.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

}
