/*
 * PayAgentHolder.onExitGame passes this on to the current pay agent's exitGame.
 */
package com.torsavo.cnchannel.base.pay;

/**
 * Called when the channel has confirmed that the game exits.
 */
public interface IExitGame {
    void onExitGame();
}
