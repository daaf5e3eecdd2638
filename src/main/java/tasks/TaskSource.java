/*
 * finish completes the future with null. Later calls leave the already completed future unchanged.
 */
package tasks;

import java.util.concurrent.CompletableFuture;

/** Completes its task once finished. */
public final class TaskSource {
    public final CompletableFuture<Void> task = new CompletableFuture<>();

    public void finish() {
        task.complete(null);
    }
}
