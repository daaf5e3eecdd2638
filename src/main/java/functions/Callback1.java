/*
 * A callback with one argument that returns an Object.
 */
package functions;

public interface Callback1 {
    Object invoke(Object value);
}
