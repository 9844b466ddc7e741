package app.core;

/** Marks the synthetic constructors that Kotlin adds for default arguments; never made. */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
