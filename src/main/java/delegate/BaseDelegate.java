/*
 * Static state shared by all delegates: a synchronized set of weak references to every delegate
 * created, the requested locales, and a volatile flag for whether storage has been synced.
 */
package delegate;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import locale.LocaleListHolder;

/** Each delegate registers itself in activeDelegates when created. */
public abstract class BaseDelegate {
    public static final Set<WeakReference<BaseDelegate>> activeDelegates = Collections.synchronizedSet(new LinkedHashSet<>());
    public static LocaleListHolder requestedLocales;
    public static volatile boolean storageSynced;

    protected BaseDelegate() {
        // This runs before the subclass constructor body, so a DelegateImpl is registered while
        // its context is still null. Weak references do not keep a delegate from being garbage
        // collected.
        activeDelegates.add(new WeakReference<>(this));
    }
}
