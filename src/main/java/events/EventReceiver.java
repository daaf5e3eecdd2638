/*
 * Receives an event's code and its extra value, together with an index.
 */
package events;

/** The caller's receiver of keyed events. */
public interface EventReceiver {
    void dispatch(int code, Object extra, int index);
}
