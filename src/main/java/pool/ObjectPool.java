/*
 * Holds the largest pool size, set at construction.
 */
package pool;

public final class ObjectPool {
    public final int maxPoolSize;

    public ObjectPool(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }
}
