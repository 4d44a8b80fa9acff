/*
 * Drives the game's login from the test thread the way a player would, on Robolectric's main
 * looper. startAndAgree builds UnityPlayerActivity and taps the privacy prompt. logIn then fills
 * the latest dialog's phone field, taps for a code, reads the code back from the passport's log
 * and submits it. Views are found by type and by position in the dialog's tree. requestCode must
 * run before smsCode can find a code, and each tap is followed by idle so that the work it posts
 * finishes first.
 */
package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.kwai.common.internal.net.PassportStandIn;
import com.telririo.factory.max.UnityPlayerActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Plays the game's login as a player does: starts UnityPlayerActivity, agrees to the privacy
 * prompt (which starts KuaiShouPayAgent.doLogin, 3 s later), and fills in the mock login dialog.
 */
public final class GameLogin {
    /**
     * Seeded from the clock so that separate runs start at different numbers; atomic so that
     * concurrent callers never get the same value.
     */
    private static final AtomicLong NEXT_PHONE = new AtomicLong(System.nanoTime() % 10_000_000L);

    private GameLogin() {
    }

    /** A phone number not used before in this run; one ending in an odd digit holds two accounts. */
    public static String newPhone(boolean twoAccounts) {
        // Eight digits of the counter go between "13" and the account digit, giving 11 digits:
        // counter 1234567 with false gives "13012345672". The modulo stops the counter part from
        // growing past eight digits.
        return String.format("13%08d%s", NEXT_PHONE.incrementAndGet() % 100_000_000L, twoAccounts ? "1" : "2");
    }

    /** Starts the game and agrees to the privacy prompt; the login dialog is then showing. */
    public static UnityPlayerActivity startAndAgree() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();
        // Assumes the privacy prompt is the latest AlertDialog; with none showing, this call
        // throws NullPointerException.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Moves the main looper's clock forward 3 s so that the delayed login start runs and its
        // dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /** Starts the game, agrees and logs in with a fresh one-account phone. */
    public static UnityPlayerActivity startAndLogIn() {
        UnityPlayerActivity activity = startAndAgree();
        logIn(newPhone(false));
        return activity;
    }

    /** In the login dialog showing: asks for the code, reads it from the log, types it and logs in. */
    public static void logIn(String phone) {
        typeAndTap(phone, requestCode(phone));
    }

    /** Types the phone into the login dialog and taps for the code; answers the code sent. */
    public static String requestCode(String phone) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Index 0 relies on the layout order from collect: the first EditText is the phone field
        // and the first Button asks for the code.
        views(dialog, EditText.class).get(0).setText(phone);
        views(dialog, Button.class).get(0).performClick();
        // Lets the code request finish, so the log line that smsCode reads exists before this
        // returns.
        idle();
        return smsCode(phone);
    }

    /** Types phone and code into the login dialog and taps its login button. */
    public static void typeAndTap(String phone, String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        views(dialog, EditText.class).get(0).setText(phone);
        views(dialog, EditText.class).get(1).setText(code);
        // The second EditText and the second Button are the code field and the login button of the
        // same dialog.
        views(dialog, Button.class).get(1).performClick();
        idle();
    }

    /** The last SMS code the passport sent to the phone, or null. */
    public static String smsCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PassportStandIn.TAG)) {
            // Every matching line is taken, so the last one wins and a resent code replaces the
            // first. The code is the text after the last space: "SMS code for 13012345672: 4821"
            // gives "4821".
            if (item.msg.startsWith("SMS code for " + phone + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** The views of a type in the dialog, in layout order. */
    public static <T extends View> List<T> views(Dialog dialog, Class<T> type) {
        assertNotNull("no dialog", dialog);
        List<T> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // Visits a view before its children, depth first, which gives the order that views
        // returns.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    public static void idle() {
        // Runs only the tasks already due on the main looper; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
