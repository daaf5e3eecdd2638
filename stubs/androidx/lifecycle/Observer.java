/*
 * Receives each value.
 */
package androidx.lifecycle;

/** Stand-in for androidx.lifecycle's Observer: onChanged receives each new value. */
public interface Observer<T> {
    void onChanged(T value);
}
