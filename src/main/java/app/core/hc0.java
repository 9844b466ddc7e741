package app.core;

/**
 * Kotlin's DefaultConstructorMarker under its short name: the unused last parameter of the
 * constructors that Kotlin's default arguments produce; callers pass null.
 */
public final class hc0 {
    private hc0() {
    }
}
