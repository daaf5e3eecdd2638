package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

/**
 * Stand-in for a queued registration: run on the measurement's own thread, it registers the
 * wrapper with the service, or waits there until the service connects.
 */
public final class d0_2 implements Runnable {
    public final q0_2 measurement;
    public final n0_2 wrapper;

    public d0_2(q0_2 measurement, n0_2 wrapper) {
        this.measurement = measurement;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        if (measurement.f == null) {
            measurement.waiting.add(this);
            return;
        }
        try {
            measurement.f.registerOnMeasurementEventListener(wrapper);
        } catch (RemoteException e) {
            Log.w("FA", "Failed to register event listener", e);
        }
    }
}
