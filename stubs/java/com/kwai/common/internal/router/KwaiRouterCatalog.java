// Stand-in for the Kwai game SDK's KwaiRouterCatalog, which no registry serves.
// The routes KwaiRouter knows.
package com.kwai.common.internal.router;

public class KwaiRouterCatalog {
    /**
     * The web page: opens the request's "extra_url".
     */
    public static final String ACTIVITY_WEB = "/kwai/activity/web";
}
