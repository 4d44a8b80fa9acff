// Stand-in for the Unity engine's player view (unity-classes.jar), which no registry serves. It
// renders nothing: it is a plain View that takes focus and input, and UnitySendMessage logs each
// message the game would receive as one line: "<object>|<method>|<argument>" under the tag
// "UnitySendMessage". The calls the activity forwards to the player are logged under the tag
// "UnityPlayer".
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;

public class UnityPlayer extends View {
    public static final String TAG = "UnitySendMessage";

    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "|" + method + "|" + message);
    }

    /**
     * Reports every non-null event as handled without passing it anywhere, and a null event gives
     * false, whereas Unity's player hands input events on to the engine.
     */
    public boolean injectEvent(InputEvent event) {
        return event != null;
    }

    public void configurationChanged(Configuration newConfig) {
        Log.d("UnityPlayer", "configurationChanged " + newConfig.orientation);
    }

    public void newIntent(Intent intent) {
        Log.d("UnityPlayer", "newIntent " + intent);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d("UnityPlayer", "windowFocusChanged " + hasFocus);
    }

    public void lowMemory() {
        Log.d("UnityPlayer", "lowMemory");
    }

    public void start() {
        Log.d("UnityPlayer", "start");
    }

    public void resume() {
        Log.d("UnityPlayer", "resume");
    }

    public void pause() {
        Log.d("UnityPlayer", "pause");
    }

    public void stop() {
        Log.d("UnityPlayer", "stop");
    }

    public void destroy() {
        Log.d("UnityPlayer", "destroy");
    }
}
