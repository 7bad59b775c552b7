// Stand-in for the JAnalytics SDK's counting event (cn.jiguang.analytics.android.api.CountEvent).
package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

public class CountEvent {
    private final String eventId;
    private final Map<String, String> extMap = new HashMap<String, String>();

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    public CountEvent addKeyValue(String key, String value) {
        extMap.put(key, value);
        return this;
    }
}
