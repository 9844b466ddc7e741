/*
 * Tells callers not to use intrinsic measurement; shouldUseIntrinsics returns false for every
 * scope.
 */
package app.core;

import androidx.compose.ui.layout.IntrinsicMeasureScope;

public abstract class IntrinsicsHelper {
    public static boolean shouldUseIntrinsics(IntrinsicMeasureScope scope) {
        return false;
    }
}
