/*
 * Computes a layout node's bounding rectangle in window coordinates from its position in the
 * window and its size.
 */
package app.core;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.unit.IntSize;

public abstract class LayoutBoundsUtils {

    public static final Rect getBoundsInWindow(LayoutCoordinates $this$boundsInWindow) {
        RuntimeChecks.checkParameterNotNull($this$boundsInWindow, "<this>");
        long positionInWindow = LayoutCoordinatesKt.positionInWindow($this$boundsInWindow);
        // Left and top are the window position, and right and bottom add the width and height. For
        // example, position (10, 20) with size 100x50 gives Rect(10, 20, 110, 70).
        return new Rect(
                Offset.getX_impl(positionInWindow),
                Offset.getY_impl(positionInWindow),
                IntSize.getWidth_impl($this$boundsInWindow.getSize_YbymL2g()) + Offset.getX_impl(positionInWindow),
                IntSize.getHeight_impl($this$boundsInWindow.getSize_YbymL2g()) + Offset.getY_impl(positionInWindow)
        );
    }
}
