/*
 * Resolves a value from one of two lookups on a ValueGetter, chosen by the isIndexed flag: an int
 * index or a CharSequence key.
 */
package com.fenvetro.aurora.mobile.android.presentation.utils.containers;

import kotlin.jvm.internal.Intrinsics;

// Holds either an index or a key; the getter resolves whichever one is set.
public abstract class IndexOrKeyValue {
    public final boolean isIndexed;
    public final int index;
    public final Object key;

    /**
     * Nothing checks that only one of index and key is meaningful; resolve reads only the one that
     * isIndexed selects and ignores the other.
     */
    public IndexOrKeyValue(boolean isIndexed, int index, Object key) {
        this.isIndexed = isIndexed;
        this.index = index;
        this.key = key;
    }

    public interface ValueGetter<T> {
        T getByIndex(int index);
        T getByKey(CharSequence key);
    }

    public final <T> T resolve(ValueGetter<T> getter) {
        Intrinsics.checkNotNullParameter(getter, "getter");
        // A non-null key that is not a CharSequence throws ClassCastException here; a null key
        // passes the cast and reaches getByKey as null.
        return isIndexed ? getter.getByIndex(index) : getter.getByKey((CharSequence) key);
    }
}
