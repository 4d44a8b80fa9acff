package testsupport;

import static org.junit.Assert.fail;

import com.unity3d.player.UnityPlayer;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages Unity received in this test, as "object|method|argument" (see UnityPlayer).
 */
public final class UnityMessages {

    private UnityMessages() {
    }

    public static List<String> all() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Waits for a message that starts with prefix (one sent from another thread) and returns it.
     */
    public static String await(String prefix, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            for (String message : all()) {
                if (message.startsWith(prefix)) {
                    return message;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        fail("Unity got no message " + prefix + " in " + timeoutMillis + " ms; it got " + all());
        return null;
    }
}
