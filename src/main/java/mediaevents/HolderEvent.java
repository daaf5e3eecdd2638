/*
 * An EntryEvent type that adds no methods of its own.
 */
package mediaevents;

import listeners.EntryEvent;

public interface HolderEvent extends EntryEvent {
}
