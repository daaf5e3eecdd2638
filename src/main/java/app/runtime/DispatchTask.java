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

/**
 * One Runnable serves several posted jobs. kind decides how payload, target and index are cast, so
 * the constructor arguments must match the kind.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object payload;
    public final Object target;
    public final int index;

    public DispatchTask(Object payload, int index, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
        this.target = target;
    }

    public DispatchTask(EventKey o, EventReceiver p, int index) {
        this.kind = 2;
        this.payload = o;
        this.target = p;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0: payload is the AssetLoader and target is the result passed to its listener.
            case 0:
                ((AssetLoader) payload).listener.onResult(index, (Serializable) target);
                return;
            case 1: {
                // Released entries are skipped. An index of -1 records no flag, but the entry is
                // still marked notified and invoked.
                for (ListenerEntry k : (CopyOnWriteArraySet<ListenerEntry>) payload) {
                    if (k.released) continue;
                    int i = index;
                    if (i != -1) {
                        k.flags.add(i);
                    }
                    k.notified = true;
                    ((EntryEvent) target).invoke(k.listener);
                }
                return;
            }
            case 2: {
                EventKey o = (EventKey) payload;
                EventReceiver p = (EventReceiver) target;
                // Kind 2 hands the key's code and extra to the receiver together with index.
                p.dispatch(o.code, o.extra, index);
                return;
            }
            case 3: {
                for (ListenerHolder ev : (CopyOnWriteArraySet<ListenerHolder>) payload) {
                    if (ev.released) continue;
                    int i = index;
                    if (i != -1) {
                        ev.flags.add(i);
                    }
                    ev.notified = true;
                    ((HolderEvent) target).invoke(ev.listener);
                }
                return;
            }
            // Any kind other than 0 to 3 is treated as a scroll callback.
            default: {
                ((ScrollCallback) payload).onGreatestScrollPercentageIncreased(index, (Bundle) target);
                return;
            }
        }
    }
}
