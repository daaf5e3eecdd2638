/*
 * Holds one int kind, set at construction.
 */
package http;

public final class CallFactory {
    public final int kind;

    public CallFactory(int kind) {
        this.kind = kind;
    }
}
