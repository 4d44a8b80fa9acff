/*
 * Creates the channel's single pay-agent holder on demand and routes an exit request to the agent
 * currently selected.
 */
package com.torsavo.cnchannel.channel.pay;

import com.torsavo.cnchannel.base.pay.AbsPayAgent;
import com.torsavo.cnchannel.base.pay.AbsPayAgentHolder;
import com.torsavo.cnchannel.base.pay.IExitGame;

/**
 * The channel's pay agents: this build has one, KuaiShouPayAgent.
 */
public class PayAgentHolder extends AbsPayAgentHolder {
    /**
     * volatile, so a thread that reads a non-null value also sees everything init did to the
     * holder.
     */
    private static volatile PayAgentHolder sInstance;

    /**
     * Returns the one shared holder, created and initialised on the first call.
     */
    public static PayAgentHolder createInstance() {
        if (sInstance == null) {
            synchronized (PayAgentHolder.class) {
                if (sInstance == null) {
                    PayAgentHolder holder = new PayAgentHolder();
                    holder.init();
                    // Published only after init returns, so no caller can get a half-initialised
                    // holder; the second null check stops two threads from both building one.
                    sInstance = holder;
                }
            }
        }
        return sInstance;
    }

    @Override
    public AbsPayAgent[] getThirdPartyPay() {
        // Returns a new array on each call, but the agent inside is KuaiShouPayAgent's shared
        // instance.
        return new AbsPayAgent[]{KuaiShouPayAgent.getInstance()};
    }

    @Override
    public void onExitGame(IExitGame exitGame) {
        // The current agent decides when exitGame is told.
        getCurPayAgent().exitGame(exitGame);
    }
}
