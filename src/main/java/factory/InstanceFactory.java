/*
 * Supplies an object, typed only as Object, on each call to get.
 */
package factory;

public interface InstanceFactory {
    Object get();
}
