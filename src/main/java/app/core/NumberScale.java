/*
 * Finds the decimal magnitude of a number and rounds it onto a 10, 20, 25, 50, 100, 200, 250, 500
 * ladder, using a table of powers of ten.
 */
package app.core;

public abstract class NumberScale {
    /**
     * Entry k holds 10^(k-9), so exponent 0 sits at index 9 and the table spans 10^-9 to 10^17.
     */
    public static final double[] POWERS_OF_TEN = {1.0E-9d, 1.0E-8d, 1.0E-7d, 1.0E-6d, 1.0E-5d, 1.0E-4d, 0.001d, 0.01d, 0.1d, 1.0d, 10.0d, 100.0d, 1000.0d, 10000.0d, 100000.0d, 1000000.0d, 1.0E7d, 1.0E8d, 1.0E9d, 1.0E10d, 1.0E11d, 1.0E12d, 1.0E13d, 1.0E14d, 1.0E15d, 1.0E16d, 1.0E17d};

    public static double powerOfTen(int i) {
        // Exponents above the table give positive infinity instead of throwing; exponents
        // below it, e.g. -10, are computed directly.
        int i2 = i + 9;
        if (i2 < 0) {
            return Math.pow(10.0d, i);
        }
        double[] dArr = POWERS_OF_TEN;
        if (i2 >= dArr.length) {
            return Double.POSITIVE_INFINITY;
        }
        return dArr[i2];
    }

    /**
     * Example: 1234 has magnitude 3, so it scales by 100 to 12.34, rounds up to 20 and becomes 2000.
     */
    public static double roundNiceFloor(double d) {
        int magnitudeOf = magnitudeOf(d) - 1;
        return powerOfTen(magnitudeOf) * ((double) roundUpNice(d / powerOfTen(magnitudeOf)));
    }

    /**
     * Returns the first ladder step not below d, with 500 for anything above 250; any value at or
     * below 10, including negatives, maps to 10. Inputs from roundNiceFloor lie in [10, 100), so
     * they land on 10, 20, 25, 50 or 100.
     */
    public static int roundUpNice(double d) {
        if (d > 250.0d) {
            return 500;
        }
        if (d > 200.0d) {
            return 250;
        }
        if (d > 100.0d) {
            return 200;
        }
        if (d > 50.0d) {
            return 100;
        }
        if (d > 25.0d) {
            return 50;
        }
        if (d > 20.0d) {
            return 25;
        }
        return d > 10.0d ? 20 : 10;
    }

    /**
     * Returns the integer m with 10^m <= |d| < 10^(m+1) by stepping up and then down from 0, for
     * example 3 for 1234 and -2 for 0.05; zero, NaN and infinities give 0.
     */
    public static int magnitudeOf(double d) {
        double abs = Math.abs(d);
        if (abs == 0.0d || Double.isNaN(abs) || Double.isInfinite(abs)) {
            return 0;
        }
        int i = 0;
        while (abs >= powerOfTen(i + 1)) {
            i++;
        }
        while (abs < powerOfTen(i)) {
            i--;
        }
        return i;
    }
}
