/*
 * update does not queue anything: a call made while no sink is attached is lost. The next update
 * sends whatever value is current at that time.
 */
package events;

import channel.EventSink;

/** A stream of one current value, sent to its sink when it has one. */
public final class EventStream {
    public EventSink sink;
    public Object value;

    public EventStream(Object value) {
        this.value = value;
    }

    public void update() {
        if (sink != null) {
            sink.success(value);
        }
    }
}
