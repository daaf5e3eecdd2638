/*
 * Supplies a value, typed as Object, on each call to get.
 */
package provider;

/** The caller's provider of a value. */
public interface ValueProvider {
    Object get();
}
