/*
 * A single Runnable type whose kind field chooses among five deliveries, so several callers can
 * hand work to an executor. Kind 0 passes an AssetLoader result to its listener. Kinds 1 and 3
 * notify every unreleased member of a listener set. Kind 2 forwards an event key to a receiver.
 * Any other kind reports a scroll percentage together with a Bundle.
 */
package app.runtime;

import android.os.Bundle;

import events.EventKey;
import events.EventReceiver;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

import listeners.EntryEvent;
import listeners.ListenerEntry;
import mediaevents.HolderEvent;
import mediaevents.ListenerHolder;
import signals.ScrollCallback;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object payload;
    public final Object target;
    public final int index;

    /**
     * Arguments come in payload, index, target, kind order; AssetLoader.postResult passes itself,
     * the generation and the result with kind 0.
     */
    public DispatchTask(Object payload, int index, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
        this.target = target;
    }

    public DispatchTask(EventKey key, EventReceiver receiver, int index) {
        this.kind = 2;
        this.payload = key;
        this.target = receiver;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((AssetLoader) payload).listener.onResult(index, (Serializable) target);
                return;
            case 1: {
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during the loop do not affect this pass. An index of -1 records no flag but
                // still marks the entry as notified.
                for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) payload) {
                    if (entry.released) continue;
                    if (index != -1) {
                        entry.flags.add(index);
                    }
                    entry.notified = true;
                    ((EntryEvent) target).invoke(entry.listener);
                }
                return;
            }
            case 2: {
                EventKey key = (EventKey) payload;
                EventReceiver receiver = (EventReceiver) target;
                receiver.dispatch(key.code, key.extra, index);
                return;
            }
            case 3: {
                for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) payload) {
                    if (holder.released) continue;
                    if (index != -1) {
                        holder.flags.add(index);
                    }
                    holder.notified = true;
                    ((HolderEvent) target).invoke(holder.listener);
                }
                return;
            }
            default: {
                ((ScrollCallback) payload).onGreatestScrollPercentageIncreased(index, (Bundle) target);
                return;
            }
        }
    }
}
