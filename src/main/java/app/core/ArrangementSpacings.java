/*
 * Reports horizontal arrangement spacing as a Dp float. Both methods ignore the arrangement passed
 * in and return 0, and spacing just delegates to zeroSpacing.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Dp;

public abstract class ArrangementSpacings {
    public static float spacing(Arrangement.Horizontal horizontal) {
        return zeroSpacing(horizontal);
    }

    public static float zeroSpacing(Arrangement.Horizontal horizontal) {
        // A Dp is its float value.
        return 0f;
    }
}
