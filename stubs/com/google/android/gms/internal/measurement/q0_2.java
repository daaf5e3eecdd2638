package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the measurement client: c holds the registered listeners, f the service (null until
 * connect), and a() runs tasks on the client's own thread.
 */
public final class q0_2 {
    public final ArrayList c = new ArrayList();
    public volatile MeasurementService f;
    final ArrayList<Runnable> waiting = new ArrayList<>();
    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    public final void a(d0_2 task) {
        thread.execute(task);
    }

    /** Connects the service on the client's thread and runs the registrations waiting for it. */
    public final void connect(MeasurementService service) {
        thread.execute(() -> {
            f = service;
            for (Runnable task : waiting) {
                task.run();
            }
            waiting.clear();
        });
    }
}
