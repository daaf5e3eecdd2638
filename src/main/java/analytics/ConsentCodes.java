/*
 * Turns a stored one-character code back into its ConsentState. It scans the enum in order and
 * returns the first state whose code matches.
 */
package analytics;

public final class ConsentCodes {
    /** An unknown code gives UNINITIALIZED. */
    public static ConsentState fromCode(char code) {
        for (ConsentState state : ConsentState.values()) {
            if (state.code == code) {
                return state;
            }
        }
        return ConsentState.UNINITIALIZED;
    }
}
