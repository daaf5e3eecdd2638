package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

/** Stand-in for the measurement service that q0_2 holds once connected. */
public interface MeasurementService {
    void registerOnMeasurementEventListener(n0_2 listener) throws RemoteException;
}
