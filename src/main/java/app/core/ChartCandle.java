package app.core;

/**
 * A study as the legend lists it.
 */
public interface ChartCandle extends Study {
}
