package app.core;

/**
 * A part that the measurement component (MeasurementComponent) hands out; no member is called.
 */
public interface LoggerComponent {
}
