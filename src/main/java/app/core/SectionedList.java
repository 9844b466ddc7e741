/*
 * Exposes a list as a single section named "default". Every position maps to section 0 and the
 * section maps to position 0. An optional comparator sorts the list once, at construction.
 */
package app.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SectionedList implements IndexedSections {
    public final List items;

    public SectionedList(List list) {
        this(list, null);
    }

    public static SectionedList of(List list) {
        return new SectionedList(list);
    }

    public SectionedList(List list, Comparator comparator) {
        this.items = list;
        if (comparator != null) {
            // Sorts the caller's own list in place, so the caller sees the new order. A null
            // comparator keeps the given order.
            Collections.sort(list, comparator);
        }
    }

    @Override
    public Object[] getSections() {
        return new Object[] { "default" };
    }

    @Override
    public int getPositionForSection(int i) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public List items() {
        return this.items;
    }
}
