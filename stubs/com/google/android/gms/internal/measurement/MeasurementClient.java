/*
 * Runs tasks in order on one thread; connect sets service there, then replays waiting
 * registrations.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the measurement client: the registered listeners, the service (null until connect),
 * and execute() runs tasks on the client's own thread.
 */
public final class MeasurementClient {
    public final ArrayList listeners = new ArrayList();
    public volatile MeasurementService service;
    final ArrayList<Runnable> waiting = new ArrayList<>();
    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    public final void execute(RegisterListenerTask task) {
        thread.execute(task);
    }

    /** Connects the service on the client's thread and runs the registrations waiting for it. */
    public final void connect(MeasurementService service) {
        thread.execute(() -> {
            this.service = service;
            for (Runnable task : waiting) {
                task.run();
            }
            waiting.clear();
        });
    }
}
