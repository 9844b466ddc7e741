/*
 * Filters a source iterator lazily and hands out each element whose key has not been seen yet.
 * hasNext reads ahead and buffers the next such element, and next then returns it.
 */
package app.core;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

/**
 * Iterates the source and skips each element whose key, given by keySelector, was seen before
 * (DistinctByIterable).
 */
public final class DistinctIterator implements Iterator {
    private final Iterator source;
    private final Function1 keySelector;
    private final HashSet<Object> observed = new HashSet<>();
    private Object nextValue;
    private boolean ready;

    public DistinctIterator(Iterator source, Function1 keySelector) {
        this.source = source;
        this.keySelector = keySelector;
    }

    @Override
    public boolean hasNext() {
        while (!ready && source.hasNext()) {
            Object candidate = source.next();
            // HashSet.add returns false for a key already seen, so later duplicates are skipped;
            // e.g. elements x1, x2, x3 with keys a, b, a give x1 and x2 only.
            if (observed.add(keySelector.invoke(candidate))) {
                nextValue = candidate;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Clearing ready makes the next hasNext read a new element instead of returning this one
        // again.
        ready = false;
        return nextValue;
    }
}
