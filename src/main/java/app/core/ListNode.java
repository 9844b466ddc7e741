package app.core;

/**
 * An indexed list that IndexedIterator walks.
 */
public interface ListNode {
    int size();

    Object get(int index);
}
