package app.core;

import android.content.Context;

/**
 * Moves the chart back by dx, when it was pulled past its ends.
 */
public interface ScrollAnimator {
    void start(ChartInteractionListener listener, Context context, int offset, int dx);
}
