package app.core;

/** Session stitching flags of the measurement SDK. */
public interface FlagProvider {
    boolean isEnabled();

    boolean isClientDevEnabled();

    boolean isServiceEnabled();
}
