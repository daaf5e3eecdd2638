/*
 * An immutable record of an input client's type, id and flags, all stored as ints.
 */
package input;

public final class InputTarget {
    public final int type;
    public final int clientId;
    public final int flags;

    public InputTarget(int type, int clientId, int flags) {
        this.type = type;
        this.clientId = clientId;
        this.flags = flags;
    }
}
