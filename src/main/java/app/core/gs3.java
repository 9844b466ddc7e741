package app.core;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions (StringsKt) under their short names.
 */
public final class gs3 {
    private gs3() {
    }

    /** isBlank */
    public static boolean u(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
