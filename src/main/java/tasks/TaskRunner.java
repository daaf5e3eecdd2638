/*
 * An Executor that neither queues tasks nor switches threads. An exception thrown by the task
 * reaches whoever called execute.
 */
package tasks;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public final class TaskRunner implements Executor {
    public final int kind;

    public TaskRunner(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
