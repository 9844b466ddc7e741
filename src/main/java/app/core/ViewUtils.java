/*
 * Static view helpers: visibility set by a flag, and dp-to-pixel conversion using the context's
 * display metrics.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxInt(Context context, float dp) {
        // The cast truncates toward zero, so 1.5 dp at density 1.5 gives 2.25 px and returns 2.
        return (int) dpToPx(context, dp);
    }
}
