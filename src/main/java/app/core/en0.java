package app.core;

import android.content.Context;
import dagger.hilt.android.EntryPointAccessors;

/**
 * Hilt's EntryPointAccessors under its short name: an entry point of the application's component.
 */
public final class en0 {
    private en0() {
    }

    /** fromApplication */
    public static <T> T a(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}
