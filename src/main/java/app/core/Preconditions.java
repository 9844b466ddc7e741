/*
 * Static forwarders to Kotlin's Intrinsics null and equality checks. Each method passes its
 * arguments straight on, so a null fails exactly as it would in Kotlin-compiled code. Some methods
 * share one call under two names: checkParameterNotNull with checkNotNullParameter, and
 * checkValueNotNull with checkNotNullExpressionValue.
 */
package app.core;

/**
 * Kotlin's null and equality checks under the names the callers use.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Null-safe: two nulls compare equal, a single null compares unequal, and otherwise the first
     * argument's equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static <T> T checkNotNull(T value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
        return value;
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkValueNotNull(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
