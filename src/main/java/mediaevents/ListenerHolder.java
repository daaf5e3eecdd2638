/*
 * A ListenerEntry with no state beyond what its base class holds.
 */
package mediaevents;

import listeners.ListenerEntry;

public final class ListenerHolder extends ListenerEntry {
    public ListenerHolder(Object listener) {
        super(listener);
    }
}
