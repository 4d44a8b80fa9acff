// Stand-in for the Kwai AllIn SDK's KwaiGameConstant, which no registry serves.
package com.kwai.common;

public class KwaiGameConstant {
    /** True in the SDK's test environment; policy pages then come from the dev host. */
    public static boolean isUserTest = false;
}
