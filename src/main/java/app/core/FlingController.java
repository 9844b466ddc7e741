package app.core;

import android.content.Context;

/**
 * Scrolls the chart on after a fling, slowing down, until it stops or is stopped.
 */
public interface FlingController {
    void start(ChartInteractionListener listener, Context context, int offset, int maxOffset, float velocity);

    void stop();
}
