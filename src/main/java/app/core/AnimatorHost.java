package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The item animator that an ItemAnimatorBase works for: it reports whether animations run, ends
 * a holder's animation, hears when changes start and finish, and gives the change duration.
 */
public interface AnimatorHost {
    boolean isAnimating();

    void dispatchFinished();

    void endAnimation(RecyclerView.ViewHolder viewHolder);

    void dispatchChangeStarting(RecyclerView.ViewHolder viewHolder, boolean oldItem);

    void dispatchChangeFinished(RecyclerView.ViewHolder viewHolder, boolean oldItem);

    long getChangeDuration();
}
