/*
 * Carries one measurement event listener.
 */
package com.google.android.gms.internal.measurement;

import listener.MeasurementEventListener;

/** Stand-in for the wrapper that carries a caller's listener to the measurement service. */
public final class EventListenerWrapper {
    public final MeasurementEventListener listener;

    public EventListenerWrapper(MeasurementEventListener listener) {
        this.listener = listener;
    }
}
