/*
 * Registers the wrapper once the service exists; otherwise queues itself for connect to rerun.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

/**
 * Stand-in for a queued registration: run on the measurement's own thread, it registers the
 * wrapper with the service, or waits there until the service connects.
 */
public final class RegisterListenerTask implements Runnable {
    public final MeasurementClient measurement;
    public final EventListenerWrapper wrapper;

    public RegisterListenerTask(MeasurementClient measurement, EventListenerWrapper wrapper) {
        this.measurement = measurement;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        if (measurement.service == null) {
            measurement.waiting.add(this);
            return;
        }
        try {
            measurement.service.registerOnMeasurementEventListener(wrapper);
        } catch (RemoteException e) {
            Log.w("FA", "Failed to register event listener", e);
        }
    }
}
