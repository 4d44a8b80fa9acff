// Stand-in for the Kwai AllIn SDK's init callback, which no registry serves.
package com.kwai.common.internal.config;

public interface AllInInitListener {
    void onSuccess(String msg);

    void onError(int errCode, String errMsg);
}
