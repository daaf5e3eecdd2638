/*
 * A single method, success, receives each event of a stream.
 */
package channel;

/** The listener of a stream. */
public interface EventSink {
    void success(Object event);
}
