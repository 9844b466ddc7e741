package app.core;

/**
 * Each factory rejects a null array through ParameterChecks, reporting it as "array", before it
 * builds the iterator.
 */
public abstract class ArrayViews {
    public static final DoubleIterator asDoubleView(double[] arrayAlias) {
        ParameterChecks.checkNotNullParameter(arrayAlias, "array");
        return new DoubleArrayIterator(arrayAlias);
    }

    public static final FloatIterator asFloatView(float[] arrayAlias) {
        ParameterChecks.checkNotNullParameter(arrayAlias, "array");
        return new FloatArrayIterator(arrayAlias);
    }

    public static final IntIterator asIntView(int[] arrayAlias) {
        ParameterChecks.checkNotNullParameter(arrayAlias, "array");
        return new IntArrayIterator(arrayAlias);
    }

    public static final LongIterator asLongView(long[] arrayAlias) {
        ParameterChecks.checkNotNullParameter(arrayAlias, "array");
        return new LongArrayIterator(arrayAlias);
    }
}
