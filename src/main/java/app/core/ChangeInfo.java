package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A change animation between an old and a new holder (ChangeAnimator); a holder is cleared once
 * its part of the change is done.
 */
public class ChangeInfo extends AnimationInfo {
    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;

    public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
    }

    public void clear(RecyclerView.ViewHolder holder) {
        if (holder == oldHolder) {
            oldHolder = null;
        }
        if (holder == newHolder) {
            newHolder = null;
        }
    }

    @Override
    public RecyclerView.ViewHolder getHolder() {
        return newHolder != null ? newHolder : oldHolder;
    }

    @Override
    public void release(RecyclerView.ViewHolder viewHolder) {
        clear(viewHolder);
    }
}
