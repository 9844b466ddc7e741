/*
 * Runs a chart fling with an OverScroller and reports each frame's movement to a
 * ChartInteractionListener. start cancels any fling already running, then posts step, which
 * reposts itself every 16 ms until the scroller finishes and then calls onComplete. stop removes
 * the pending step and ends the scroller.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.OverScroller;

/**
 * A fling on the main looper, one step a frame: a rightward fling (positive velocity) lowers the
 * offset, towards the first bars.
 */
public class DefaultFlingController implements FlingController {
    public static final long FRAME = 16;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public OverScroller scroller;
    public ChartInteractionListener listener;
    public int last;
    public final Runnable frame = this::step;

    @Override
    public void start(ChartInteractionListener listener, Context context, int offset, int maxOffset, float velocity) {
        stop();
        this.listener = listener;
        scroller = new OverScroller(context);
        // Velocity is negated, so a positive velocity moves x down. x stays between 0 and the
        // larger of maxOffset and offset, so a start past maxOffset is not pulled back: offset 100
        // with maxOffset 50 gives the range 0..100.
        scroller.fling(offset, 0, (int) -velocity, 0, 0, Math.max(maxOffset, offset), 0, 0);
        last = offset;
        handler.postDelayed(frame, FRAME);
    }

    public final void step() {
        if (scroller == null) return;
        boolean running = scroller.computeScrollOffset();
        int x = scroller.getCurrX();
        // Only the change since the last frame is sent, so the deltas add up to the whole distance
        // flung.
        if (x != last) listener.onScrollBy(x - last);
        last = x;
        if (running && !scroller.isFinished()) {
            handler.postDelayed(frame, FRAME);
        } else {
            scroller = null;
            listener.onComplete();
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(frame);
        if (scroller != null) scroller.forceFinished(true);
        scroller = null;
    }
}
