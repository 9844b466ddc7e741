/*
 * A List backed by an ArrayList that can also be serialized as a transfer object. Its wire form is
 * the base fields, an int count, then each element through writeObject; readFields reads the same
 * layout into a fresh list. Mutating List methods call checkMutable before touching the backing
 * list, while queries go straight to it. resolve passes on to every element that is itself a
 * TransferObject.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import app.core.ArrayReader;
import app.core.ArrayWriter;
import app.core.TransferObject;

/**
 * A list that goes over the wire: its size, then each element as an object. Resolving it freezes the
 * elements too.
 */
public abstract class AbstractListTO<E> extends BaseTransferObject implements List<E> {
    /**
     * This field is public and is replaced, not cleared, on read and on clone. A reference taken
     * from it can therefore point at a list the object no longer uses.
     */
    public ArrayList<E> list = new ArrayList<>();

    public AbstractListTO() {
    }

    public AbstractListTO(Collection<? extends E> items) {
        list.addAll(items);
    }

    @Override
    public void writeFields(ArrayWriter output) throws IOException {
        super.writeFields(output);
        output.writeInt(list.size());
        for (E e : list) {
            output.writeObject(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFields(ArrayReader input) throws IOException {
        super.readFields(input);
        // A negative count makes the ArrayList constructor throw IllegalArgumentException. A count
        // of 0 yields an empty list.
        int size = input.readInt();
        list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // The cast is unchecked and erased, so each element is stored as whatever readObject
            // returned.
            list.add((E) input.readObject());
        }
    }

    @Override
    public boolean resolve() {
        if (super.resolve()) {
            for (E e : list) {
                // Elements that are not a TransferObject, such as a String, are skipped. The
                // results of the nested resolve calls are ignored.
                if (e instanceof TransferObject) {
                    ((TransferObject) e).resolve();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AbstractListTO<E> clone() {
        AbstractListTO<E> copy = (AbstractListTO<E>) super.clone();
        // Without this copy the clone would share the original's ArrayList, and adding to one
        // would change both. The elements themselves stay shared.
        copy.list = new ArrayList<>(list);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AbstractListTO && super.equals(o) && list.equals(((AbstractListTO<?>) o).list);
    }

    @Override
    public int hashCode() {
        // Leaves out the base state, which equals does include. Equal objects still hash alike
        // because their lists are equal.
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }

    @Override public int size() { return list.size(); }
    @Override public boolean isEmpty() { return list.isEmpty(); }
    @Override public boolean contains(Object o) { return list.contains(o); }
    @Override public Iterator<E> iterator() { return list.iterator(); }
    @Override public Object[] toArray() { return list.toArray(); }
    @Override public <T> T[] toArray(T[] a) { return list.toArray(a); }
    @Override public boolean add(E e) { checkMutable(); return list.add(e); }
    @Override public boolean remove(Object o) { checkMutable(); return list.remove(o); }
    @Override public boolean containsAll(Collection<?> c) { return list.containsAll(c); }
    @Override public boolean addAll(Collection<? extends E> c) { checkMutable(); return list.addAll(c); }
    @Override public boolean addAll(int index, Collection<? extends E> c) { checkMutable(); return list.addAll(index, c); }
    @Override public boolean removeAll(Collection<?> c) { checkMutable(); return list.removeAll(c); }
    @Override public boolean retainAll(Collection<?> c) { checkMutable(); return list.retainAll(c); }
    @Override public void clear() { checkMutable(); list.clear(); }
    @Override public E get(int index) { return list.get(index); }
    @Override public E set(int index, E element) { checkMutable(); return list.set(index, element); }
    @Override public void add(int index, E element) { checkMutable(); list.add(index, element); }
    @Override public E remove(int index) { checkMutable(); return list.remove(index); }
    @Override public int indexOf(Object o) { return list.indexOf(o); }
    @Override public int lastIndexOf(Object o) { return list.lastIndexOf(o); }
    @Override public ListIterator<E> listIterator() { return list.listIterator(); }
    @Override public ListIterator<E> listIterator(int index) { return list.listIterator(index); }
    @Override public List<E> subList(int from, int to) { return list.subList(from, to); }
}
