package com.fenvetro.pipestone.api.util;

import java.util.Collection;

/** A list of transfer objects (or plain values) on the wire. */
public class ListTO<E> extends AbstractListTO<E> {
    private static final ListTO<Object> EMPTY = new ListTO<>();

    static {
        EMPTY.resolve();
    }

    public ListTO() {
    }

    public ListTO(Collection<? extends E> items) {
        super(items);
    }

    /** The shared frozen empty list. */
    @SuppressWarnings("unchecked")
    public static <E> ListTO<E> empty() {
        return (ListTO<E>) EMPTY;
    }
}
