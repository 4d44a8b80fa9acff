// Stand-in for the Kwai game SDK's PreferenceUtil, which no registry serves.
// It keeps the mock login's GameLoginBean in SharedPreferences, one file per channel.
package com.kwai.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.common.KwaiGameSDK;
import com.kwai.common.internal.config.CommonConfig;
import com.kwai.common.mock.login.bean.GameLoginBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login is stored as JSON under {@link #KEY_GAME_LOGIN} in the preferences file
 * "kwai_game_login_" + channel, of the app context and channel of the moment. The passport bean
 * attached to a login is not stored; it is asked for again.
 */
public class PreferenceUtil {
    private static final String PREFS_PREFIX = "kwai_game_login_";
    private static final String KEY_GAME_LOGIN = "game_login";

    public static void saveGameLogin(GameLoginBean bean) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", bean.getResult());
            json.put("error_msg", bean.getError_msg());
            json.put("uid", bean.getUid());
            json.put("name", bean.getName());
            json.put("game_id", bean.getGame_id());
            json.put("game_token", bean.getGame_token());
            json.put("refresh_token", bean.getRefresh_token());
            json.put("token_sign", bean.getToken_sign());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs(KwaiGameSDK.getApplicationContext(), CommonConfig.getInstance().getChannel())
                .edit().putString(KEY_GAME_LOGIN, json.toString()).apply();
    }

    /**
     * The stored login of the current channel, or null when none is stored.
     */
    public static GameLoginBean getGameLogin() {
        String stored = prefs(KwaiGameSDK.getApplicationContext(), CommonConfig.getInstance().getChannel())
                .getString(KEY_GAME_LOGIN, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            GameLoginBean bean = new GameLoginBean();
            bean.setResult(json.getInt("result"));
            bean.setError_msg(json.optString("error_msg", null));
            bean.setUid(json.getLong("uid"));
            bean.setName(json.optString("name", null));
            bean.setGame_id(json.optString("game_id", null));
            bean.setGame_token(json.optString("game_token", null));
            bean.setRefresh_token(json.optString("refresh_token", null));
            bean.setToken_sign(json.optString("token_sign", null));
            return bean;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void clear(Context context, String channel) {
        prefs(context, channel).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context, String channel) {
        return context.getSharedPreferences(PREFS_PREFIX + channel, Context.MODE_PRIVATE);
    }
}
