// Stand-in for the Kwai ad SDK's log holder, which no registry serves. Only its report hook is
// used: ADApi.setReport takes a Log.Report and sends it every ad event.
package com.kwai.allin.ad.base;

import java.util.Map;

public class Log {
    /** Receives ad events: an event name and its parameters ("type", "position"). */
    public interface Report {
        void report(String event, Map<String, String> params);
    }
}
