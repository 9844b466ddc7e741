package com.fenvetro.pipestone.common.api;

/**
 * Utilities for decimal values encoded into long (mantissa and scale).
 */
public abstract class Decimal extends Number implements Comparable<Decimal> {

    /** Mapping from decimal scale (5 low bits) to mantissa scaling. */
    public static final double[] POWERS_OF_TEN = {
            Double.POSITIVE_INFINITY,
            100_000_000,
            10_000_000,
            1000_000,
            100_000,
            10_000,
            1_000,
            100,
            10,
            1,
            0.1,
            0.01,
            0.001,
            0.0001,
            0.00001,
            0.000001,
            0.0000001,
            0.00000001};

    /** Pre-scaled POWERS_OF_TEN with Long.MAX_VALUE / 32, limits of the mantissa for each scale. */
    public static final double[] scaledPowers = new double[POWERS_OF_TEN.length];

    /**
     * The smaller scale is treated as difference from this constant.
     */
    private static final int SCALE_OFFSET = 9;
    /**
     * Mask to extract low scale bits from decimal.
     */
    private static final long SCALE_BIT_MASK = 31;

    static {
        for (int i = 0; i < scaledPowers.length; i++) {
            // Largest magnitude each scale can hold in the 59-bit mantissa. Entry 0 is infinite,
            // so the scale searches always stop there.
            scaledPowers[i] = POWERS_OF_TEN[i] * (Long.MAX_VALUE / 32.0);
        }
    }

    /**
     * Returns absolute value of a decimal value.
     *
     * @param encoded decimal value
     * @return absolute value of a decimal value
     */
    public static long absEncoded(long encoded) {
        return encoded < 0 ? negate(encoded) : encoded;
    }

    /**
     * Compares two decimal values numerically.
     *
     * @return the value 0 when equal; a negative value when encoded1 is less than encoded2; a positive value when
     * encoded1 is greater than encoded2;
     */
    public static int compare(long encoded1, long encoded2) {
        // 0, the NaN code, sorts above every other value. Differences under half of 1e-8 compare
        // as equal, e.g. 1.000000001 vs 1.0 gives 0.
        if (encoded1 == encoded2) {
            return 0;
        }
        if (encoded1 == 0) {
            return 1;
        }
        if (encoded2 == 0) {
            return -1;
        }
        final double value1 = toDouble(encoded1);
        final double value2 = toDouble(encoded2);
        final double diff = value1 - value2;
        return diff / POWERS_OF_TEN[POWERS_OF_TEN.length - 1] > 0.5 ? 1 : diff / POWERS_OF_TEN[POWERS_OF_TEN.length -
                                                                                               1] < -0.5 ? -1 : 0;
    }

    /**
     * Returns encoded decimal (variant of float) from double value.
     *
     * @param value original value to convert into the decimal
     * @return decimal representation (mantissa and scale)
     */
    public static long encode(double value) {
        if (Double.isNaN(value)) {
            // NaN maps to 0: mantissa 0 with scale index 0.
            return 0;
        }
        // Starts at the finest step, 1e-8 at index 17, and coarsens until the value fits.
        int scale = POWERS_OF_TEN.length - 1;
        double toCompare = value >= 0 ? value : -value;
        if (toCompare > scaledPowers[scale]) {
            while (toCompare > scaledPowers[--scale]) {
            }
            if (scale == 0) {
                // Scale index 0 means infinity. ±32 is mantissa ±1 with scale 0.
                return value > 0 ? 32L : -32L;
            }
        }
        // Rounds half up, e.g. 2.5 steps become 3 and -2.5 become -2.
        long mantissa = (long) Math.floor(value / POWERS_OF_TEN[scale] + 0.5);
        if (mantissa == 0) {
            // Values that round to zero encode as 1 (mantissa 0, scale 1), so they stay distinct
            // from the NaN code 0.
            return 1;
        }
        // Strips trailing zeros but keeps the index at least 1, since 0 means infinity. For
        // example, 1.5 gives 150000000 at index 17 and then 15 at index 10, so it encodes as
        // 15<<5|10 = 490.
        while (scale > 1 && mantissa % 10 == 0) {
            scale--;
            mantissa /= 10;
        }
        return (mantissa << 5) | scale;
    }

    /** encodeScaled under the name the chart's labels call it by. */
    public static long fromDouble(double value, int normalFractionNum, int minScale) {
        return encodeScaled(value, normalFractionNum, minScale);
    }

    /**
     * Returns encoded decimal from double value with specific scale.
     *
     * @param value             original value
     * @param normalFractionNum count of fraction digits below which trailing zeros are kept
     * @param minScale          count of fraction digits the value is rounded to
     * @return packed as decimal
     */
    public static long encodeScaled(double value, int normalFractionNum, int minScale) {
        if (Double.isNaN(value)) {
            return 0;
        }

        int scale = POWERS_OF_TEN.length - 1;
        // Index of 10^-minScale, clamped to 0..17. For example, minScale 2 gives index 11 (0.01).
        int maxScale = minScale + 9;
        scale = Math.min(scale, Math.max(0, maxScale));

        double toCompare = value >= 0 ? value : -value;
        if (toCompare > scaledPowers[scale]) {
            while (toCompare > scaledPowers[--scale]) {
            }
            if (scale == 0) {
                return value > 0 ? 32L : -32L;
            }
        }

        // Force it to round in the positive direction
        long fixed = (long) Math.floor(value / POWERS_OF_TEN[scale] + 0.5);

        // Trailing zeros are kept down to normalFractionNum digits. For example, with minScale 4
        // and normalFractionNum 2, 1.5 becomes 150 at index 11, which formats as "1.50". Zero is
        // not remapped here.
        int normalT = Math.max(1, normalFractionNum + 9);
        while (scale > normalT && fixed % 10 == 0) {
            scale--;
            fixed /= 10;
        }
        return (fixed << 5) | scale;
    }

    /** The decimal of a double, as callers that name it so read it: {@link #encode(double)}. */
    public static long of(double value) {
        return encode(value);
    }

    /** {@link #encode(double)} under its short name. */
    public static long d(double value) {
        return encode(value);
    }

    /** Fraction digits of a decimal value: {@link #scaleOf(long)}. */
    public static int scale(long encoded) {
        return scaleOf(encoded);
    }

    /**
     * Returns scale of a decimal value.
     *
     * @param encoded encoded decimal value
     * @return scale a decimal value
     */
    public static int scaleOf(long encoded) {
        // Index minus 9 gives the count of fraction digits. Index 10 gives 1, and index 1 gives
        // -8, a multiplier of 10^8.
        return (int) ((encoded & SCALE_BIT_MASK) - SCALE_OFFSET);
    }

    /**
     * Returns true if a decimal value is +/-Infinity (special case).
     *
     * @param encoded a decimal value
     * @return true if a decimal value is +/-Infinity
     */
    public static boolean isInfinite(long encoded) {
        return encoded == 32L || encoded == -32L;
    }

    /**
     * Returns true if a decimal value is zero.
     *
     * @param encoded a decimal value
     * @return true if a decimal value is zero.
     */
    public static boolean isZero(long encoded) {
        return encoded != 0 && (encoded >> 5) == 0;
    }

    /**
     * Returns Decimal value with changed sign.
     *
     * @param encoded decimal value
     * @return decimal with changed sign
     */
    public static long negate(long encoded) {
        // this one is a shortened version of:
        // return (encoded & SCALE_BIT_MASK) | (-(encoded & ~SCALE_BIT_MASK));
        return (encoded ^ ~SCALE_BIT_MASK) + (SCALE_BIT_MASK + 1);
    }

    /**
     * Returns encoded decimal from string.
     *
     * @param s string to convert into decimal
     * @return decimal representation
     */
    public static long parse(String s) {
        // Goes through double, so encode's rounding applies. Null or malformed text throws, as
        // Double.parseDouble does.
        return encode(Double.parseDouble(s));
    }

    /**
     * Returns the signum function of a decimal value (the mantissa).
     *
     * @param encoded a decimal value
     * @return the signum function of a decimal value (the mantissa).
     */
    public static int signum(long encoded) {
        // The arithmetic shift keeps the sign of the mantissa.
        long mantissa = encoded >> 5;
        return mantissa == 0 ? 0 : mantissa > 0 ? 1 : -1;
    }

    /**
     * Returns double from decimal value.
     *
     * @param encoded decimal representation of double
     * @return double value
     */
    public static double toDouble(long encoded) {
        int scale = (int) (encoded & SCALE_BIT_MASK);
        // Indices 18 to 31 have no power of ten. Index 0 multiplies by infinity, so 0 gives NaN
        // and ±32 gives ±Infinity.
        if (scale >= POWERS_OF_TEN.length) {
            throw new IllegalArgumentException("Invalid decimal value: " + encoded);
        }

        long mantissa = encoded >> 5;
        return mantissa * POWERS_OF_TEN[scale];
    }

    /** The same text as {@link #format(long)}, under the name the labels call it by. */
    public static String toString(long encoded) {
        return format(encoded);
    }

    /**
     * Returns this decimal value as a {@code String}. Do not use this method for numeric conversions (as it works much
     * slower than {@link #toDouble(long)}), use it only for toString() implementations.
     *
     * @param encoded decimal value
     * @return decimal as string
     */
    public static String format(long encoded) {
        int scale = (int) (encoded & SCALE_BIT_MASK);
        if (scale == 0) {
            return encoded == 0 ? "N/A" : encoded > 0 ? "Inf" : "-Inf";
        }
        if (scale >= POWERS_OF_TEN.length) {
            return "Inv";
        }
        long mant = encoded >> 5;
        long whole;
        // Indices up to 9 are whole numbers. For example, mantissa 12 at index 7 prints "1200".
        if (scale <= SCALE_OFFSET) {
            return Long.toString(mant * (long) POWERS_OF_TEN[scale]);
        }
        StringBuilder fixed = new StringBuilder(15);
        // The sign is emitted separately so that flooring works on the magnitude.
        if (mant < 0) {
            fixed.append('-');
            mant = -mant;
        }
        // Integer division avoids binary error. For example, mantissa 15 at index 10 gives
        // whole 1 and fraction 15 - 10 = 5, so it prints "1.5".
        whole = mant / Math.round(1 / POWERS_OF_TEN[scale]);
        long fraction = mant - (long) Math.floor(whole / POWERS_OF_TEN[scale] + 0.5);
        fixed.append(Long.toString(whole));
        fixed.append('.');

        String str = Long.toString(fraction);
        // Pads the fraction with leading zeros to the scale's digit count. For example, mantissa 5
        // at index 12 prints "0.005".
        int zeros = scale - SCALE_OFFSET - str.length();
        while (--zeros >= 0) {
            fixed.append('0');
        }
        fixed.append(str);
        return fixed.toString();
    }

    public static String formatArray(long[] values) {
        // A null array prints as "null", not as an empty list.
        if (values == null) {
            return "null";
        }
        final StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < values.length; i++) {
            sb.append(Decimal.format(values[i]));
            if (i < values.length - 1) {
                sb.append(", ");
            }
        }
        sb.append(']');
        return sb.toString();
    }

}
