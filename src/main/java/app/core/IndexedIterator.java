/*
 * Walks a ListNode by position with size and get. The size is read again on every call, so
 * elements added during iteration are still reached.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public final ListNode list;
    public int index = 0;

    public IndexedIterator(ListNode listNode) {
        this.list = listNode;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.list.size();
    }

    @Override
    public final Object next() {
        // hasNext and next use the same bound, so next throws exactly when hasNext would have
        // returned false.
        if (this.index < this.list.size()) {
            ListNode listNode = this.list;
            int i = this.index;
            // Post-increment: the element at the old index is returned.
            this.index = i + 1;
            return listNode.get(i);
        }
        // Example: with a size of 3, a fourth call reports index 3.
        throw new NoSuchElementException("Out of bounds index: " + this.index);
    }
}
