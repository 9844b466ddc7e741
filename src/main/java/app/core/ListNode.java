package app.core;

/**
 * An indexed list that IndexedIterator walks.
 */
public interface ListNode {
    int size();

    Object get(int index);

    /** The indexes of the elements, in order. */
    default java.util.Iterator indexIterator() {
        java.util.List<Integer> indexes = new java.util.ArrayList<>();
        for (int i = 0; i < size(); i++) {
            indexes.add(i);
        }
        return indexes.iterator();
    }
}
