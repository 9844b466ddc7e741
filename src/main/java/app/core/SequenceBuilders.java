package app.core;

import java.util.Iterator;

public abstract class SequenceBuilders {
    public static final Iterator createIterator(kotlin.jvm.functions.Function2 block) {
        NullChecks.checkParameter(block, "block");
        // The standard library's sequence builder iterator: the coroutine is created but not
        // started; block runs only as the iterator is advanced.
        return kotlin.sequences.SequencesKt.iterator(block);
    }

    public static final Iterable asIterable(final kotlin.jvm.functions.Function2 block) {
        NullChecks.checkParameter(block, "block");
        return new Iterable() {
            @Override
            public final Iterator iterator() {
                return SequenceBuilders.createIterator(block);
            }
        };
    }
}
