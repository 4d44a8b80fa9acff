/*
 * Receives one ad statistics event per call, its codes as ints plus the two id strings.
 */
package com.torsavo.cnchannel.base.report;

/**
 * Sink for the internal ad statistics; see BaseAd.doIInfocReport for the meaning of each field.
 */
public interface IInfocReport {
    void doInfocReport(int adType, int eventType, int contentType, int loadType, int msgCode,
                       String vPosId, String vPubId);
}
