package app.core;

/**
 * A part of the measurement component that AppComponent3 hands out; no member is called.
 */
public interface LoggerComponent {
}
