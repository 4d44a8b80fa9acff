// Stand-in for the Kwai game SDK's customer-service IM bridge, which no registry serves.
// It opens the customer-service IM page for a chat session through KwaiRouter's web route.
package com.kwai.common.internal.web.bridge;

import android.net.Uri;

import com.kwai.common.internal.config.ConfigTask;
import com.kwai.common.internal.router.KwaiRouter;
import com.kwai.common.internal.router.KwaiRouterCatalog;

public class CustomServiceIMBridge {
    /**
     * Opens ConfigTask.getCustomServiceIMUrl() with the session id as query parameter
     * "session_id", under the given title. extra is not used.
     */
    public void showChatPage(String sessionId, String title, String extra) {
        String url = Uri.parse(ConfigTask.getCustomServiceIMUrl()).buildUpon()
                .appendQueryParameter("session_id", sessionId)
                .build().toString();
        KwaiRouter.getInstance().get(KwaiRouterCatalog.ACTIVITY_WEB)
                .with("extra_url", url)
                .with("extra_title", title)
                .with("extra_need_show_title", true).request();
    }
}
