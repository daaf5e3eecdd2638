/*
 * Guards for session work. One rejects calls made on the main thread, and the other rejects a
 * component built without a service.
 */
package analytics;

import android.os.Looper;

public final class SessionComponent {
    public final AnalyticsService service;

    public SessionComponent(AnalyticsService service) {
        this.service = service;
    }

    public void checkOnWorkerThread() {
        // On a thread with no Looper, myLooper gives null, which never equals the main looper, so
        // plain worker threads pass.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Called on the main thread");
        }
    }

    public void checkInitialized() {
        if (service == null) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
