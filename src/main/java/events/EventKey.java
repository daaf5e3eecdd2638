/*
 * An immutable pair: an int code and an extra value of any type.
 */
package events;

public final class EventKey {
    public final int code;
    public final Object extra;

    public EventKey(int code, Object extra) {
        this.code = code;
        this.extra = extra;
    }
}
