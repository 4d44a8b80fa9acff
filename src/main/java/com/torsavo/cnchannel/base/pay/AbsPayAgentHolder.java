/*
 * Owns the set of pay agents returned by the subclass's getThirdPartyPay and picks one of them by
 * an index called the pay type. Each lifecycle callback goes to every non-null agent, while a back
 * press goes only to the current agent. init has to run before the agents are in place; until then
 * the array holds one null slot, so getCurPayAgent returns null and the loops do nothing.
 */
package com.torsavo.cnchannel.base.pay;

import android.app.Activity;
import android.content.Intent;

import com.torsavo.cnchannel.base.IActivity;

public abstract  class AbsPayAgentHolder implements IActivity {


    private final static int PAY_TYPE_DEFAULT = 0;
    private final static int PAY_TYPE_SECOND_CHOISE  = 1;
    private int curPayType = PAY_TYPE_DEFAULT;
    /**
     * The array index is the pay type: 0 is the default and 1 is the second choice.
     */
    private AbsPayAgent [] agents = new AbsPayAgent[1];

    public abstract AbsPayAgent[] getThirdPartyPay();
    public abstract  void onExitGame(IExitGame _cb);

    public void init()
    {
        agents  = getThirdPartyPay();
    }


    public AbsPayAgent getCurPayAgent()
    {
        return  getCurPayAgent(getCurPayType());
    }
    /**
     * Falls back to agents[0] when the type is out of range or its slot is null. For example, with
     * two agents, type 5 or a null agents[1] both give agents[0]. Returns null when the array is
     * empty or agents[0] itself is null.
     */
    public AbsPayAgent getCurPayAgent(int type)
    {
        if (agents.length > 0) {
            AbsPayAgent result = agents[0];
            if (type >= 0 && type < agents.length) {
                if (agents[type] != null) {
                    result = agents[type];
                }
            }

            return  result;
        }
        return  null;
    }

    public int getCurPayType() {
        return curPayType;
    }

    /**
     * An out-of-range type is ignored and the previous one kept. The bound is checked against the
     * current array, so before init only 0 is accepted.
     */
    public void setCurPayType(int payType) {
        if (payType >= 0 && payType < agents.length) {
            this.curPayType = payType;
        }
    }

    @Override
    public  void onCreate(Activity act)
    {
        // Null slots are skipped here and in every other lifecycle loop below.
        for (AbsPayAgent agent:agents) {
            if (agent != null) {
                agent.onCreate(act);
            }
        }
    }
    @Override
    public  void onActivityResult(Activity act,int requestCode, int resultCode, Intent intent)
    {
        for (AbsPayAgent agent:agents) {
            if (agent != null) {
                agent.onActivityResult(act,requestCode, resultCode, intent);
            }
        }
    }
    @Override
    public  void onNewIntent(Activity act,Intent intent)
    {
        for (AbsPayAgent agent:agents) {
            if (agent != null) {
                agent.onNewIntent(act,intent);
            }
        }
    }
    @Override
    public boolean onBackPressed(Activity activity)
    {

        // Only the current agent sees back presses. The base agent returns false, as does no agent.
        AbsPayAgent agent = getCurPayAgent();
        return agent != null && agent.onBackPressed(activity);
    }
    @Override
    public  void onDestroy(Activity act)
    {
        for (AbsPayAgent agent:agents) {
            if (agent != null) {
                agent.onDestroy(act);
            }
        }
    }
    @Override
    public  void onPause(Activity act)
    {
        for (AbsPayAgent agent:agents) {
            if (agent != null) {
                agent.onPause(act);
            }
        }
    }
    @Override
    public  void onRestart(Activity act)
    {
        for (AbsPayAgent agent:agents) {
            if (agent != null) {
                agent.onRestart(act);
            }
        }
    }
    @Override
    public  void onResume(Activity act)
    {
        for (AbsPayAgent agent:agents) {
            if (agent != null) {
                agent.onResume(act);
            }
        }
    }
    @Override
    public  void onStart(Activity act)
    {
        for (AbsPayAgent agent:agents) {
            if (agent != null) {
                agent.onStart(act);
            }
        }
    }
    @Override
    public  void onStop(Activity act)
    {
        for (AbsPayAgent agent:agents) {
            if (agent != null) {
                agent.onStop(act);
            }
        }
    }
}
