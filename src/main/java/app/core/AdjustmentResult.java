package app.core;

/**
 * What a TimeRangeAdjuster takes and hands back adjusted.
 */
public class AdjustmentResult {
}
