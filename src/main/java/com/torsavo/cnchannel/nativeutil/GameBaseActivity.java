/*
 * Forwards every lifecycle callback, activity result and back press of the activity to the shared
 * PayAgentHolder, after the superclass has handled the event.
 */
package com.torsavo.cnchannel.nativeutil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torsavo.cnchannel.channel.pay.PayAgentHolder;

/**
 * Base of the game's activity: hands each lifecycle callback, activity results and back presses
 * to the channel's pay agents.
 */
public class GameBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each override calls super before the agents, so they always see the activity after its
        // own handling of the event.
        super.onCreate(savedInstanceState);
        // createInstance builds and initialises the holder on its first call, so the first
        // callback that reaches it creates the agents; later callbacks get the same holder.
        PayAgentHolder.createInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PayAgentHolder.createInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PayAgentHolder.createInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayAgentHolder.createInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PayAgentHolder.createInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PayAgentHolder.createInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayAgentHolder.createInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PayAgentHolder.createInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code, so each agent also receives codes
        // it did not start.
        PayAgentHolder.createInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * The activity handles the back press only when no pay agent consumed it.
     */
    @Override
    public void onBackPressed() {
        // A true result ends the back press here; false falls through to Activity's default
        // handling, which finishes the activity.
        if (!PayAgentHolder.createInstance().onBackPressed(this)) {
            super.onBackPressed();
        }
    }
}
