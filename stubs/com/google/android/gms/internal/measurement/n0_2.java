package com.google.android.gms.internal.measurement;

import listener.MeasurementEventListener;

/** Stand-in for the wrapper that carries a caller's listener to the measurement service. */
public final class n0_2 {
    public final MeasurementEventListener listener;

    public n0_2(MeasurementEventListener listener) {
        this.listener = listener;
    }
}
