/*
 * Walks a collection's elements in the order that its toArray gives, one next call at a time.
 */
package collection;

import java.util.Collection;

/** Iterates over a snapshot of a collection, so the collection may change meanwhile. */
public final class CompactSetIterator {
    private final Object[] items;
    private int index;

    public CompactSetIterator(Collection<?> collection) {
        this.items = collection.toArray();
    }

    public boolean hasNext() {
        return index < items.length;
    }

    public Object next() {
        // Calling next after hasNext turns false throws ArrayIndexOutOfBoundsException. This
        // iterator has no remove.
        return items[index++];
    }
}
