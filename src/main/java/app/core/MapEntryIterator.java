/*
 * Wraps an iterator and forwards hasNext, next and remove to the delegate, casting each element
 * that next returns to Map.Entry, so an element that is not an entry throws ClassCastException.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public class MapEntryIterator implements Iterator {
    public Iterator delegate;

    public MapEntryIterator(Iterator it) {
        this.delegate = it;
    }

    @Override
    public Map.Entry next() {
        Map.Entry next = (Map.Entry) this.delegate.next();
        next.getValue();
        return next;
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public void remove() {
        this.delegate.remove();
    }
}
