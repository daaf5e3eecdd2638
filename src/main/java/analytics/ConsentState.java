/*
 * The four consent states, each with the one character that stores it.
 */
package analytics;

public enum ConsentState {
    UNINITIALIZED('-'),
    POLICY('+'),
    DENIED('0'),
    GRANTED('1');

    public final char code;

    ConsentState(char code) {
        this.code = code;
    }
}
