/*
 * Applies one event to a listener that is passed in as an Object.
 */
package listeners;

/** An event to send to each listener. */
public interface EntryEvent {
    void invoke(Object listener);
}
