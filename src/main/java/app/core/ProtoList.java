/*
 * An ArrayList whose add, addAll, set, remove, removeAll, retainAll and clear overrides first call
 * ensureModifiable. After makeImmutable those calls throw UnsupportedOperationException, while
 * reads still work. mutableCopyWithCapacity is how to get an editable list from a frozen one.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;

/** The list of a repeated field: changes are refused once it is immutable. */
public final class ProtoList extends ArrayList implements ManagedList, ListMarker {
    public static final ProtoList EMPTY = new ProtoList(0);

    static {
        // EMPTY is one shared instance, so it is frozen here, at class load, before any caller can
        // add to it.
        EMPTY.makeImmutable();
    }

    /**
     * Starts true, and nothing shown sets it back after makeImmutable, so freezing is one-way.
     */
    public boolean modifiable = true;

    public ProtoList(int capacity) {
        super(capacity);
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public void makeImmutable() {
        modifiable = false;
    }

    @Override
    public ManagedList mutableCopyWithCapacity(int capacity) {
        // Capacity is at least the current size: asking for 0 on a 5-item list still reserves 5.
        // The copy starts modifiable even when this list is frozen.
        ProtoList copy = new ProtoList(Math.max(capacity, size()));
        copy.addAll(this);
        return copy;
    }

    public void ensureModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean add(Object value) {
        ensureModifiable();
        return super.add(value);
    }

    @Override
    public void add(int index, Object value) {
        ensureModifiable();
        super.add(index, value);
    }

    @Override
    public boolean addAll(Collection values) {
        ensureModifiable();
        return super.addAll(values);
    }

    @Override
    public Object set(int index, Object value) {
        ensureModifiable();
        return super.set(index, value);
    }

    @Override
    public Object remove(int index) {
        ensureModifiable();
        return super.remove(index);
    }

    @Override
    public boolean remove(Object value) {
        ensureModifiable();
        return super.remove(value);
    }

    @Override
    public boolean removeAll(Collection values) {
        ensureModifiable();
        return super.removeAll(values);
    }

    @Override
    public boolean retainAll(Collection values) {
        ensureModifiable();
        return super.retainAll(values);
    }

    @Override
    public boolean addAll(int index, Collection values) {
        ensureModifiable();
        return super.addAll(index, values);
    }

    @Override
    public void clear() {
        ensureModifiable();
        super.clear();
    }
}
