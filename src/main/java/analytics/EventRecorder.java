/*
 * Keeps in memory, in arrival order, everything the analytics code records. User properties are
 * stored by name, and a later value replaces an earlier one. Events are kept as Bundles. Both
 * record methods synchronize on the recorder, so calls from several threads append one at a time.
 */
package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the user properties and events it is given. Each event is kept as a Bundle of its
 * params plus "_o" (origin), "_n" (name) and "_t" (time).
 */
public final class EventRecorder {
    public final AnalyticsService service;
    public final Map<String, Object> userProperties = new LinkedHashMap<>();
    public final List<Bundle> events = new ArrayList<>();

    public EventRecorder(AnalyticsService service) {
        this.service = service;
    }

    public synchronized void setUserProperty(long timeMillis, Object value, String origin, String name) {
        userProperties.put(name, value);
    }

    public void logEvent(long timeMillis, Bundle params, String origin, String name) {
        logEventInternal(origin, name, params, false, true, timeMillis);
    }

    public synchronized void logEventInternal(String origin, String name, Bundle params, boolean fromErrorSink, boolean checkConsent, long timeMillis) {
        // The copy keeps later changes to the caller's Bundle out of the stored event. A params
        // key named "_o", "_n" or "_t" is overwritten by the three puts that follow.
        Bundle event = new Bundle(params);
        event.putString("_o", origin);
        event.putString("_n", name);
        event.putLong("_t", timeMillis);
        events.add(event);
    }
}
