/*
 * Opens a url in whatever app handles VIEW intents, starting it from the given Activity so no
 * new-task flag is needed.
 */
package com.telvevio.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MarketUtil {

    /** Opens the url in the external browser (whatever handles a VIEW intent for it). */
    public static void openBrowserByUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
