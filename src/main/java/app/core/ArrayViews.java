/*
 * Wraps each of four primitive array types in the matching Kotlin primitive iterator, so callers
 * can walk double, float, int or long arrays through nextDouble, nextFloat, nextInt or nextLong
 * without boxing.
 */
package app.core;

public abstract class ArrayViews {
    public static final kotlin.collections.DoubleIterator asDoubleView(double[] arrayAlias) {
        // A null array is rejected here, reported under the name array, before any iterator is
        // built.
        ParameterChecks.checkNotNullParameter(arrayAlias, "array");
        return kotlin.jvm.internal.ArrayIteratorsKt.iterator(arrayAlias);
    }

    public static final kotlin.collections.FloatIterator asFloatView(float[] arrayAlias) {
        ParameterChecks.checkNotNullParameter(arrayAlias, "array");
        return kotlin.jvm.internal.ArrayIteratorsKt.iterator(arrayAlias);
    }

    public static final kotlin.collections.IntIterator asIntView(int[] arrayAlias) {
        ParameterChecks.checkNotNullParameter(arrayAlias, "array");
        return kotlin.jvm.internal.ArrayIteratorsKt.iterator(arrayAlias);
    }

    public static final kotlin.collections.LongIterator asLongView(long[] arrayAlias) {
        ParameterChecks.checkNotNullParameter(arrayAlias, "array");
        return kotlin.jvm.internal.ArrayIteratorsKt.iterator(arrayAlias);
    }
}
