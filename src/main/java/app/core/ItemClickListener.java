/*
 * Turns a tap on a RecyclerView row into a callback with the row's holder and adapter position.
 * onInterceptTouchEvent finds the row under each touch and feeds the event to a gesture detector.
 * When the detector reports a single tap, the row is reported and the event is taken from the
 * list.
 */
package app.core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Reports a tap on a RecyclerView row: its holder and adapter position. */
public class ItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClick {
        void onItemClick(RecyclerView.ViewHolder holder, int position);
    }

    private final GestureDetector tapDetector;
    private final OnItemClick listener;

    public ItemClickListener(Context context, OnItemClick listener) {
        this.listener = listener;
        this.tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true for the up event
                // that ends a tap, which is when the row is reported.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && tapDetector.onTouchEvent(event)) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            int position = holder.getBindingAdapterPosition();
            // A tap that lands while the position is unknown is dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(holder, position);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
