/*
 * Checks how PayAgentHolder picks an agent. createInstance always returns one shared holder whose
 * only agent is the KuaiShou singleton. A pay type that is out of range, or that points at an
 * empty slot, falls back to the first agent, and setCurPayType rejects types past the array.
 */
package com.torsavo.cnchannel.channel.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.torsavo.cnchannel.base.pay.AbsPayAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayAgentHolderTest {

    @Test
    public void outOfRangeTypeOrEmptySlotFallsBackToTheFirstAgent() {
        AbsPayAgent kuaishou = KuaiShouPayAgent.getInstance();
        PayAgentHolder holder = PayAgentHolder.createInstance();
        // A second createInstance returns the same holder.
        assertSame(holder, PayAgentHolder.createInstance());
        assertSame(kuaishou, holder.getCurPayAgent());
        // With one agent, both 1 and -1 lie outside index 0, so both fall back to it.
        assertSame(kuaishou, holder.getCurPayAgent(1));
        assertSame(kuaishou, holder.getCurPayAgent(-1));
        holder.setCurPayType(1);
        // Type 1 is past the one-slot array, so the current type stays 0.
        assertEquals(0, holder.getCurPayType());

        // A holder with two slots, the second of them null.
        PayAgentHolder withEmptySlot = new PayAgentHolder() {
            @Override
            public AbsPayAgent[] getThirdPartyPay() {
                return new AbsPayAgent[]{kuaishou, null};
            }
        };
        // The override only takes effect after init, which fills the holder from getThirdPartyPay.
        withEmptySlot.init();
        withEmptySlot.setCurPayType(1);
        // Type 1 is in range this time, so it is kept.
        assertEquals(1, withEmptySlot.getCurPayType());
        // The current slot is null, so the first agent is returned instead.
        assertSame(kuaishou, withEmptySlot.getCurPayAgent());
    }

    @Test
    public void backPressBeforeInitIsNotHandled() {
        // Before init there are no agents, so the back press is not handled, even with a null
        // activity.
        assertFalse(new PayAgentHolder().onBackPressed(null));
    }
}
