/*
 * Runs its own long-press timer on a main-thread Handler and keeps a copy of the down event for
 * it. A move past the touch slop, a second finger, a new down, a lift or a cancel stops the timer.
 * Every event goes to the scale detector first, and goes to the gesture detector only while no
 * pinch is in progress. On lift or cancel the listener hears onFingersUp, then onScrollEnd.
 * onTouch always returns true, so the view keeps receiving the rest of each gesture.
 */
package com.fenvetro.dxmarket.client.ui.quote.details.chart;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The chart's touch listener: taps, scrolls and flings go to the gesture detector; pinches, long
 * presses and the lifting of the fingers to the listener. The long press is its own, so that the
 * detector still reports the moves that follow it (they drag the pressed item).
 */
public class ChartTouchHandler implements View.OnTouchListener {

    public interface Listener {
        void onLongPress(MotionEvent event);

        /**
         * The return value becomes onScale's result: true lets the scale detector start a new
         * span, false lets the factor accumulate.
         */
        boolean onZoom(float scale, float focusX);

        void onScrollEnd();

        void onFingersUp();
    }

    public final Listener listener;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int touchSlop;
    /**
     * A copy owned by this class, recycled by cancelLongPress; null when no press is pending.
     */
    public MotionEvent down;
    public final Runnable longPress = this::onLongPressTimeout;

    public ChartTouchHandler(Context context, Listener listener, GestureDetector gestureDetector) {
        this.listener = listener;
        this.gestureDetector = gestureDetector;
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return ChartTouchHandler.this.listener.onZoom(detector.getScaleFactor(), detector.getFocusX());
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Recycles the previous copy before storing a new one.
                cancelLongPress();
                down = MotionEvent.obtain(event);
                handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // Cancels only the timer and keeps down. With a slop of 16, a move of (10, 10)
                // gives about 14.1 and keeps it, while (12, 12) gives about 17 and cancels it.
                if (down != null && Math.hypot(event.getX() - down.getX(), event.getY() - down.getY()) > touchSlop)
                    handler.removeCallbacks(longPress);
                break;
            // A second finger means a pinch, never a long press.
            case MotionEvent.ACTION_POINTER_DOWN:
                cancelLongPress();
                break;
            default:
        }
        scaleDetector.onTouchEvent(event);
        // While pinching, the gesture detector is skipped so the pinch does not also scroll.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Checked after both detectors, so they see the lift before the listener does.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            cancelLongPress();
            listener.onFingersUp();
            listener.onScrollEnd();
        }
        return true;
    }

    public final void onLongPressTimeout() {
        // The event handed over is recycled at the next down, second finger, lift or cancel, so
        // the listener must not keep it.
        if (down != null) listener.onLongPress(down);
    }

    public final void cancelLongPress() {
        handler.removeCallbacks(longPress);
        if (down != null) down.recycle();
        down = null;
    }
}
