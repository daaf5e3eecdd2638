/*
 * A callback with no argument that returns an Object.
 */
package functions;

public interface Callback0 {
    Object invoke();
}
