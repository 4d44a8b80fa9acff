// Stand-in for the Kwai AllIn SDK's anti-addiction delegate, which no registry serves.
package com.kwai.common.antiaddict;

public interface AllInAntiAddictDelegate {
    /** Whether gameplay is in progress. */
    boolean isGaming();

    void didAddictInfoUpdate(AddictionInfo info);

    /** The account was forced out. */
    void forceLogout();
}
