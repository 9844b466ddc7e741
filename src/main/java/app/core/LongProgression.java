/*
 * Arithmetic progression of longs from first towards an inclusive end with a non-zero step,
 * iterated through Kotlin's LongProgressionIterator over first, last and step. For example, start
 * 1, end 10, step 4 stores last = 9 and yields 1, 5, 9. The constructor rejects a step of zero or
 * Long.MIN_VALUE before storing anything.
 */
package app.core;

public abstract class LongProgression implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public static final Companion Companion = new Companion(null);
    public final long first;
    public final long last;
    public final long step;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public LongProgression(long start, long endInclusive, long step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Long.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        // Last value actually reached when stepping from start towards endInclusive
        this.last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    public final long getFirst() {
        return this.first;
    }

    public final long getLast() {
        return this.last;
    }

    @Override
    public kotlin.collections.LongIterator iterator() {
        return new kotlin.ranges.LongProgressionIterator(this.first, this.last, this.step);
    }
}
