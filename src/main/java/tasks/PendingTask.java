/*
 * Holds one TaskSource, whose future marks when the task is done.
 */
package tasks;

public final class PendingTask {
    public final TaskSource task;

    public PendingTask(TaskSource task) {
        this.task = task;
    }
}
