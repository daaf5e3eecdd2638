/*
 * Accepts wrapped listener registrations remotely.
 */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

/** Stand-in for the measurement service that MeasurementClient holds once connected. */
public interface MeasurementService {
    void registerOnMeasurementEventListener(EventListenerWrapper listener) throws RemoteException;
}
