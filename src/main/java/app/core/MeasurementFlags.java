package app.core;

/** Flags of the measurement SDK. */
public interface MeasurementFlags {
    boolean primaryFlag();

    boolean secondaryFlag();

    boolean tertiaryFlag();

    boolean enabled();
}
