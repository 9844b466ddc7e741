/*
 * Gives Java code short and long names for Kotlin's runtime null and equality checks. Each method
 * forwards to kotlin.jvm.internal.Intrinsics, so g matches checkNotNullParameter, f matches
 * checkNotNullExpressionValue, and b matches areEqual.
 */
package app.core;

/**
 * Kotlin's null and equality checks (kotlin.jvm.internal.Intrinsics), short and long names.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void g(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Two nulls count as equal; otherwise the result comes from first.equals(second).
     */
    public static boolean b(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void f(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Returns the checked value, so a call can wrap an expression; a null value throws a
     * NullPointerException instead.
     */
    public static <T> T d(T value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
