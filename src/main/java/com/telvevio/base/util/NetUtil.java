/*
 * Sorts the device's active network into four int codes by reading ConnectivityManager's
 * NetworkInfo; callers compare the result against the NETWORK_* constants.
 */
package com.telvevio.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /** No connected network. */
    public static final int NETWORK_NONE = 0;
    /** Connected over Wi-Fi. */
    public static final int NETWORK_WIFI = 1;
    /** Connected over mobile data. */
    public static final int NETWORK_MOBILE = 2;
    /** Connected over another transport, e.g. ethernet, bluetooth or VPN. */
    public static final int NETWORK_OTHER = 3;

    /**
     * Reports the active network: {@link #NETWORK_NONE} (0) when there is none or it is not
     * connected, {@link #NETWORK_WIFI} (1), {@link #NETWORK_MOBILE} (2), or {@link #NETWORK_OTHER} (3).
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reading the active network needs the ACCESS_NETWORK_STATE permission. A null result
        // means there is no default network.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any type other than Wi-Fi or mobile falls to NETWORK_OTHER; a connected ethernet link
        // (TYPE_ETHERNET), for example, returns 3.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_OTHER;
        }
    }
}
