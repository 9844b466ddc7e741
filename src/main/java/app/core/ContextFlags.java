package app.core;

import android.content.Context;

/** Whether Hilt's fix of Fragment.getContext after removal is turned off for the app. */
public final class ContextFlags {
    public static boolean isSet(Context context) {
        return ContextFixes.isContextFixDisabled(context);
    }
}
