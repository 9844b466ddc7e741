package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An immutable copy of a list (toImmutableList) under its short name.
 */
public final class xv {
    private xv() {
    }

    public static <T> List<T> e(Iterable<? extends T> elements) {
        List<T> copy = new ArrayList<>();
        for (T element : elements) {
            copy.add(element);
        }
        return Collections.unmodifiableList(copy);
    }
}
