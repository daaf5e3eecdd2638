/*
 * Sends a named method call with its arguments and a callback of any type.
 */
package channel;

/** The caller's channel to the other side of the app. */
public interface PluginChannel {
    void send(String method, Object arguments, Object callback);
}
