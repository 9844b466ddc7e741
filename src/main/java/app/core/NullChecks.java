/*
 * Static wrappers that forward each value to a Kotlin runtime intrinsic; a null argument makes
 * that intrinsic throw, and a non-null one passes through unchanged.
 */
package app.core;

/**
 * Kotlin's null checks under the names the callers use.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkExpression(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Returns the same reference, so a call can wrap an expression inline.
     */
    public static <T> T checkNotNull(T value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    public static void checkParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
