/*
 * Stores and reads primitive values and strings, by key, in one private preferences file, through
 * static methods backed by the shared static fields mContext and mSp. init must run before any
 * other call, because getSharedPreferences reads mContext to open the file. Each setter opens an
 * editor, writes one key and hands the editor to applyToEditor, while each getter returns the
 * caller's default when the key is absent.
 */
package com.telvevio.policy.gdpr;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import com.telvevio.base.util.LogUtil;

import java.util.Set;

public class SharePreferenceHelperCN extends BaseSharePreferenceCN {

    /**
     * Name of the preferences file; it is opened with MODE_PRIVATE, so only this app can read it.
     */
    private static final String SHARE_PREF_NAME = "cmp_commons_data_save_privacy";
    public static final String UNIQUE_PSUEDO_ID = "unique_psuedo_id";
    public static final String CONFIRM_GDPR_POLICY_UPDATES = "confirm_gdpr_policy_updates";
    public static final String CONFIRM_GDPR_AD_STAY_INFORMED_UPDATE = "confirm_gdpr_ad_stay_informed_update";

    /**
     * Writes go through applyToEditor, so on API 9 and above the new value is readable at once but
     * is saved to disk later.
     */
    public static void setBoolean(String key, boolean value) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) return;

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        applyToEditor(editor);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) return defValue;

        return sp.getBoolean(key, defValue);
    }

    public static void setString(String key, String value) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) return;

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        applyToEditor(editor);
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) return defValue;

        return sp.getString(key, defValue);
    }

    public static void setInt(String key, int value) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) return;

        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        applyToEditor(editor);
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) return defValue;

        return sp.getInt(key, defValue);
    }

    /**
     * Only setLong and removeKey are synchronized on the class, so they exclude each other but not
     * the other setters.
     */
    public static synchronized void setLong(String key, long value) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) return;

        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        applyToEditor(editor);
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) return defValue;

        return sp.getLong(key, defValue);
    }

    public static synchronized void removeKey(String key) {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) return;

        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        applyToEditor(editor);
    }

    /**
     * Builds the key set from getAll(), so it holds every key in the file regardless of the
     * value's type.
     */
    public static Set<String> getAllKey() {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) return null;

        return sp.getAll().keySet();
    }

    // Opens the preferences file lazily on first access.
    protected static SharedPreferences getSharedPreferences() {
        // The handle is created once and cached in mSp, and later calls reuse it.
        if (mSp == null) {
            mSp = mContext.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE);
            LogUtil.d("gdpr", " @@@@@m SharePreferenceHelperCN Sp =  init");
        }
        return mSp;
    }

    /**
     * Only the first context is kept, and later calls only log. The application context is stored,
     * so a passed Activity is not retained by the static field.
     */
    public static void init(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
            getSharedPreferences();
            LogUtil.d("gdpr", " @@@@@SharePreferenceHelperCN init");
        } else {
            LogUtil.d("gdpr", " @@@@@SharePreferenceHelperCN init 没有初始化");
        }
    }

    /**
     * apply() saves without blocking the caller, while commit() blocks until the write ends. Its
     * boolean result is ignored here.
     */
    private static void applyToEditor(SharedPreferences.Editor editor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
