package app.core;

/**
 * Values of a scale's axis: the first tick and the step to the next one above it.
 */
public class TickSequence {
    public final double start;
    public final double step;

    public TickSequence(double start, double step) {
        this.start = start;
        this.step = step;
    }

    public double getStart() {
        return start;
    }

    public double getStep() {
        return step;
    }
}
