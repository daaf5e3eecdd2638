/*
 * Tells a stream's source when a listener subscribes with its sink and when it cancels.
 */
package channel;

public interface StreamHandler {
    void onListen(EventSink sink);

    void onCancel();
}
