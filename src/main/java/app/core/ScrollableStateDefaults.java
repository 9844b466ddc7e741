/*
 * Supplies fallback scroll behavior for ScrollableState. Both direction checks report true
 * whatever the state. scrollWithDefaults$default fills in MutatePriority.Default when the caller
 * omitted a priority, then delegates to the state's scroll.
 */
package app.core;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollableState;

public abstract class ScrollableStateDefaults {
    public static boolean canScrollBackward(ScrollableState scrollableState) {
        return isScrollBackwardEnabled(scrollableState);
    }

    public static boolean canScrollForward(ScrollableState scrollableState) {
        return isScrollForwardEnabled(scrollableState);
    }

    public static boolean isScrollBackwardEnabled(ScrollableState scrollableState) {
        return true;
    }

    public static boolean isScrollForwardEnabled(ScrollableState scrollableState) {
        return true;
    }

    public static Object scrollWithDefaults$default(ScrollableState scrollableState, MutatePriority mutatePriority, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation, int i, Object obj) {
        if (obj != null) {
            // A non-null trailing marker means a super call with default arguments, which this
            // bridge rejects.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scroll");
        }
        // Bit 0 of the mask means the priority argument was omitted
        if ((i & 1) != 0) {
            mutatePriority = MutatePriority.Default;
        }
        return scrollableState.scroll(mutatePriority, block, continuation);
    }
}
