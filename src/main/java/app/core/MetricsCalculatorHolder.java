/*
 * Static pass-throughs to WindowMetricsCalculator.Companion for getting, decorating and resetting
 * the shared window metrics calculator.
 */
package app.core;

import androidx.window.layout.WindowMetricsCalculator;
import androidx.window.layout.WindowMetricsCalculatorDecorator;

public abstract class MetricsCalculatorHolder {
    static {
        // Reads Companion once so that it is loaded when this class is initialised, before any
        // method runs.
        WindowMetricsCalculator.Companion companion = WindowMetricsCalculator.Companion;
    }

    public static WindowMetricsCalculator getMetricsCalculator() {
        return WindowMetricsCalculator.Companion.getOrCreate();
    }

    public static void overrideDecorator(WindowMetricsCalculatorDecorator decorator) {
        WindowMetricsCalculator.Companion.overrideDecorator(decorator);
    }

    public static void resetMetricsCalculator() {
        WindowMetricsCalculator.Companion.reset();
    }
}
