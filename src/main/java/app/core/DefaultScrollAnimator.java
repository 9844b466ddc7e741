package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Moves the chart back by dx in equal steps over about 200 ms on the main looper.
 */
public class DefaultScrollAnimator implements ScrollAnimator {
    public static final int STEPS = 12;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void start(ChartInteractionListener listener, Context context, int offset, int dx) {
        handler.removeCallbacksAndMessages(null);
        int done = 0;
        for (int i = 1; i <= STEPS; i++) {
            int step = dx * i / STEPS - done;
            done += step;
            handler.postDelayed(() -> listener.onSnapBackBy(-step), 16L * i);
        }
    }
}
