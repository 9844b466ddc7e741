/*
 * Wraps a Kotlin Sequence and a key-selector function. Each call to iterator builds a new
 * DistinctIterator over a fresh iterator of the source, so the wrapper can be walked again as
 * often as the source itself allows.
 */
package app.core;

import java.util.Iterator;

public final class DistinctByIterable implements kotlin.sequences.Sequence {

    public final kotlin.sequences.Sequence source;
    public final kotlin.jvm.functions.Function1 keySelector;

    public DistinctByIterable(kotlin.sequences.Sequence source, kotlin.jvm.functions.Function1 keySelector) {
        Intrinsics.g(source, "source");
        Intrinsics.g(keySelector, "keySelector");
        this.source = source;
        this.keySelector = keySelector;
    }

    @Override
    public Iterator iterator() {
        return new DistinctIterator(source.iterator(), keySelector);
    }
}
