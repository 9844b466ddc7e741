/*
 * Helpers that treat a long's 64 bits as an unsigned value: conversion to double, conversion to
 * text in a given radix, and unsigned comparison.
 */
package app.core;

public abstract class UnsignedLongs {

    public static final double toUnsignedDouble(long $this$toUnsignedDouble) {
        // The top 53 bits and the low 11 bits are converted separately, so values above
        // Long.MAX_VALUE come out positive. For example, -1L gives about 1.8446744073709552E19.
        return (double) ($this$toUnsignedDouble >>> 11) * (double) 2048 + (double) ($this$toUnsignedDouble
                & (long) 2047);
    }

    public static final String toUnsignedString(long $this$toUnsignedString) {
        return toUnsignedString($this$toUnsignedString, 10);
    }

    public static final String toUnsignedString(long $this$toUnsignedString, int radix) {
        // Non-negative values are already correct as signed values and print directly.
        if ($this$toUnsignedString >= 0L) {
            String s = Long.toString($this$toUnsignedString, kotlin.text.CharsKt.checkRadix(radix));
            RuntimeChecks.checkExpressionNotNull(s, "toString(...)");
            return s;
        } else {
            // Halve first so the division stays in the signed range, then correct the remainder.
            long quotient = (($this$toUnsignedString >>> 1) / (long) radix) << 1;
            long remainder = $this$toUnsignedString - quotient * (long) radix;
            // The halved quotient can be one too small, leaving a remainder of at least radix. One
            // correction step fixes it.
            if (remainder >= (long) radix) {
                remainder -= (long) radix;
                ++quotient;
            }

            String quotientText = Long.toString(quotient, kotlin.text.CharsKt.checkRadix(radix));
            RuntimeChecks.checkExpressionNotNull(quotientText, "toString(...)");
            String remainderText = Long.toString(remainder, kotlin.text.CharsKt.checkRadix(radix));
            RuntimeChecks.checkExpressionNotNull(remainderText, "toString(...)");
            // The remainder is a single digit, so appending it completes the number. For example,
            // -1L in radix 10 gives quotient 1844674407370955161 and remainder 5, which print as
            // 18446744073709551615.
            return quotientText + remainderText;
        }
    }

    public static final int compareUnsigned(long $this$compareUnsigned, long other) {
        // Flipping the sign bit maps unsigned order onto signed order. For example, 0 becomes
        // Long.MIN_VALUE and -1 becomes Long.MAX_VALUE.
        return RuntimeChecks.compare($this$compareUnsigned ^ Long.MIN_VALUE, other ^ Long.MIN_VALUE);
    }

    /** The unsigned value of these 64 bits; a ULong is stored as the same long. */
    public static final long of(long bits) {
        return bits;
    }
}
