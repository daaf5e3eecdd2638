/*
 * Holds the parts of one analytics instance: session values kept in the app's private "analytics"
 * SharedPreferences, a logger, and an event recorder that points back to this service. The require
 * helpers throw IllegalStateException when a component is null.
 */
package analytics;

import android.content.Context;

public final class AnalyticsService {
    public final SessionPrefs prefs;
    public final AnalyticsLogger logger = new AnalyticsLogger();
    /**
     * Field initializers run before the constructor body, so the recorder gets this while prefs is
     * still unset. EventRecorder's constructor only stores the reference and never reads prefs.
     */
    public final EventRecorder eventRecorder = new EventRecorder(this);

    public AnalyticsService(Context context) {
        this.prefs = new SessionPrefs(context.getSharedPreferences("analytics", Context.MODE_PRIVATE));
    }

    public static void requirePrefs(SessionPrefs prefs) {
        require(prefs);
    }

    public static void requireLogger(AnalyticsLogger logger) {
        require(logger);
    }

    public static void requireRecorder(EventRecorder recorder) {
        require(recorder);
    }

    private static void require(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public SessionPrefs sessionStore() {
        return prefs;
    }

    /** Reads the stored "enabled" setting; enabled unless the app turned it off. */
    public boolean isEnabled() {
        return prefs.preferences.getBoolean("enabled", true);
    }
}
