/*
 * Receives each measurement event's origin, name, params and timestamp.
 */
package listener;

import android.os.Bundle;

/** The caller's listener for measurement events. */
public interface MeasurementEventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
