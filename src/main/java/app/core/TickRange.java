package app.core;

/**
 * The ticks of a layer, as ChartView measures its labels.
 */
public class TickRange extends TickSequence {
    public TickRange(double start, double step) {
        super(start, step);
    }
}
