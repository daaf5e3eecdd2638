/*
 * Wraps a listener with a set of the flags it has been sent, where a repeated flag is stored once.
 * The notified and released markers both start false.
 */
package listeners;

import java.util.HashSet;
import java.util.Set;

/** A registered listener, with the event flags it has been sent. */
public class ListenerEntry {
    public final Object listener;
    public final Set<Integer> flags = new HashSet<>();
    public boolean notified;
    public boolean released;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
