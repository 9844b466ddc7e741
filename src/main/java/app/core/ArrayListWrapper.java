package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A string list of a repeated field, with an unmodifiable view. */
public final class ArrayListWrapper extends ArrayList implements LazyList, UnmodifiableList {
    public ArrayListWrapper(int capacity) {
        super(capacity);
    }

    @Override
    public List getUnmodifiableView() {
        return Collections.unmodifiableList(this);
    }
}
