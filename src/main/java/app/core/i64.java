package app.core;

/**
 * Kotlin's Unit under its short name.
 */
public final class i64 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private i64() {
    }
}
