/*
 * An enum with a single value, so every caller shares the one INSTANCE.
 */
package results;

/** The result of a callback that has nothing to return. */
public enum Done {
    INSTANCE
}
