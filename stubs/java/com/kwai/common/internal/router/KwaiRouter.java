// Stand-in for the Kwai game SDK's page router, which no registry serves. It knows one route,
// KwaiRouterCatalog.ACTIVITY_WEB, and opens its URL with a VIEW intent.
package com.kwai.common.internal.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.kwai.common.AllInApplication;
import com.kwai.common.KwaiGameSDK;

public class KwaiRouter {
    private static final KwaiRouter INSTANCE = new KwaiRouter();

    private KwaiRouter() {
    }

    public static KwaiRouter getInstance() {
        return INSTANCE;
    }

    public RouteRequest get(String route) {
        return new RouteRequest(route);
    }

    /**
     * A route with its extras, opened by request().
     */
    public static class RouteRequest {
        private final String mRoute;
        private final Bundle mExtras = new Bundle();

        RouteRequest(String route) {
            mRoute = route;
        }

        public RouteRequest with(String key, String value) {
            mExtras.putString(key, value);
            return this;
        }

        public RouteRequest with(String key, boolean value) {
            mExtras.putBoolean(key, value);
            return this;
        }

        /**
         * ACTIVITY_WEB: a VIEW intent of "extra_url", carrying all the extras, started from the
         * resumed activity, or from the app context in a new task when none is resumed.
         */
        public void request() {
            if (!KwaiRouterCatalog.ACTIVITY_WEB.equals(mRoute)) {
                throw new IllegalArgumentException("unknown route " + mRoute);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mExtras.getString("extra_url")));
            intent.putExtras(mExtras);
            Activity activity = AllInApplication.getCurrentActivity();
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                KwaiGameSDK.getApplicationContext().startActivity(intent);
            }
        }
    }
}
