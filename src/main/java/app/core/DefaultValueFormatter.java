package app.core;

/**
 * The chart's value labels as ValueFormatter writes decimals.
 */
public class DefaultValueFormatter extends ValueFormatter {
}
