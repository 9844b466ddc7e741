package app.core;

import java.util.Iterator;

import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public abstract class SequenceBuilders {
    public static final Iterator createIterator(SuspendBlock block) {
        NullChecks.checkParameter(block, "block");
        BuilderIterator iterator = new BuilderIterator();
        // The coroutine is created but not started; block runs only as the iterator is advanced.
        iterator.setNextStep(IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(block, iterator, iterator));
        return iterator;
    }

    public static final IterableSource asIterable(final SuspendBlock block) {
        NullChecks.checkParameter(block, "block");
        return new IterableSource() {
            @Override
            public final Iterator iterator() {
                return SequenceBuilders.createIterator(block);
            }
        };
    }
}
