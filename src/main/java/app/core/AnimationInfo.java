package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One pending item animation of an ItemAnimatorBase: the holder whose view it runs on, and
 * release, which lets go of a holder once its animation ended.
 */
public abstract class AnimationInfo {
    public abstract RecyclerView.ViewHolder getHolder();

    public abstract void release(RecyclerView.ViewHolder viewHolder);
}
