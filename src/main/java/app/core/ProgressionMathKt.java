/*
 * Finds the last element a stepped progression from start toward end actually reaches. It relies
 * on a modulo that never returns a negative number for a positive divisor.
 */
package app.core;

public abstract class ProgressionMathKt {
    public static final int mod(int value, int divisor) {
        int rem = value % divisor;
        // Java's % keeps the sign of the dividend, so a negative remainder is shifted up by the
        // divisor; for example, mod(-7, 3) gives -7 % 3 = -1, so the result is 2.
        return rem >= 0 ? rem : rem + divisor;
    }

    public static final long mod(long value, long divisor) {
        long rem = value % divisor;
        return rem >= 0 ? rem : rem + divisor;
    }

    public static final int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    public static final long differenceModulo(long a, long b, long c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    public static final int getProgressionLastElement2(int start, int end, int step) {
        if (step > 0) {
            // If start is already at or past end, end is returned as is. Otherwise, with start 1,
            // end 10 and step 4, differenceModulo(10, 1, 4) = (2 - 1) mod 4 = 1, so the last
            // element is 9, matching 1, 5, 9.
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        if (step < 0) {
            // Descending example: with start 10, end 1 and step -4, differenceModulo(10, 1, 4) =
            // 1, so the last element is 1 + 1 = 2, matching 10, 6, 2.
            return start <= end ? end : end + differenceModulo(start, end, -step);
        }
        // A zero step can never advance, so it is rejected.
        throw new IllegalArgumentException("Step is zero.");
    }

    public static final long getProgressionLastElement2(long start, long end, long step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + differenceModulo(start, end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }

}
