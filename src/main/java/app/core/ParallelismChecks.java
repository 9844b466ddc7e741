/*
 * Argument check that rejects parallelism below one with an IllegalArgumentException naming the
 * value; e.g. 0 fails and 1 passes.
 */
package app.core;

public abstract class ParallelismChecks {
    public static final void requirePositive(int parallelism) {
        boolean isPositive;
        if (parallelism >= 1) {
            isPositive = true;
        } else {
            isPositive = false;
        }
        if (!isPositive) {
            throw new IllegalArgumentException(("Expected positive parallelism level, but got " + parallelism).toString());
        }
    }
}
