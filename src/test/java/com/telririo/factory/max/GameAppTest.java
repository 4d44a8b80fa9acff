/*
 * Checks what GameApp.onCreate set up for the manifest's application, then the first-run flow of
 * UnityPlayerActivity. That flow is the privacy prompt, the message Unity's receiver gets on
 * agreement, and the login dialog that follows after a delay. Unity messages are read back through
 * UnityMessages. KwaiSdkHelper.InitAd sets the receiver name, which persists across tests, so the
 * @After hook sets it back to empty for the next test.
 */
package com.telririo.factory.max;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.kwai.common.GlobalData;
import com.kwai.common.internal.config.CommonConfig;
import com.torsavo.cnchannel.base.util.DataConfigUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;
import testsupport.UnityMessages;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {

    @After
    public void clearReceiverName() {
        KwaiSdkHelper.InitAd(null, "", "", "", "", "");
    }

    @Test
    public void startLoadsConfigAndPrivacyAgreeStartsLoginAndTellsUnity() {
        // GameApp.onCreate ran for the manifest's application.
        assertSame(RuntimeEnvironment.getApplication(), KwaiSdkHelper.sContext);
        assertEquals("kuaishou", DataConfigUtil.getStringByKey("ChannelName"));
        String appId = GlobalData.getPropertieByKey("kwai_app_id", "");
        assertEquals("ks_example_app_id", appId);
        assertEquals(appId, CommonConfig.getInstance().getAppId());
        // The first MultiGame log line must be the init line, so init logs before anything else
        // under that tag.
        assertEquals("init appId=" + appId, ShadowLog.getLogsForTag("MultiGame").get(0).msg);

        // setup() takes the activity through create, start, resume and visible, which brings up
        // the privacy dialog.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        Button agree = privacy.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("同意", agree.getText().toString());

        // Unity names its receiver while the prompt is up; then the player agrees.
        KwaiSdkHelper.InitAd(activity, "KwSdkManagerObject", "", "", "", "");
        // Agreeing sends one message in receiver|method|args form, with an empty argument.
        agree.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(privacy.isShowing());
        assertEquals(Collections.singletonList("KwSdkManagerObject|GDPRAgree|"), UnityMessages.all());

        // doLogin waits 3 s, then opens the mock login on the resumed activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertSame(privacy, ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog login = ShadowDialog.getLatestDialog();
        assertNotSame(privacy, login);
        assertTrue(login.isShowing());
    }
}
