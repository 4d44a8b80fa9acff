// Stand-in for the Kwai AllIn SDK's exit-dialog callback, which no registry serves.
package com.kwai.common;

public interface AllInExitListener {
    /**
     * @param code 4001 when the user confirmed the exit, another code when the user stayed
     */
    void onExit(int code);
}
