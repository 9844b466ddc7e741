package app.core;

/** One feature flag's value. */
public interface FlagValues {
    boolean isEnabled();
}
