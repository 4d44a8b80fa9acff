/*
 * Reads back the messages that UnityPlayer logged under its TAG, in log order, as a new list on
 * each call, so that callers such as PayFixture.payResults can poll it repeatedly.
 */
package testsupport;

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
}
