/*
 * Receives error events as an origin, a name and a Bundle of params.
 */
package analytics;

import android.os.Bundle;

public interface ErrorEventSink {
    void logError(String origin, String name, Bundle params);
}
