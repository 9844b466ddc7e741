/*
 * Base item animator for change animations. It adapts the generic AnimationInfo hooks of
 * ItemAnimatorBase to ChangeInfo records, each of which holds an old and a new view holder. The
 * hooks map as follows: remove-finished dispatches change finished, add-started dispatches change
 * starting, the cancellable check clears the change, and pending moves end the change. Subclasses
 * supply the actual animation and the ending of each old and new view.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ChangeAnimator extends ItemAnimatorBase {
    public ChangeAnimator(ItemAnimatorHost el) {
        super(el);
    }

    public abstract boolean animateChange(RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder viewHolder2,
            int fromLeft, int fromTop, int toLeft, int toTop);

    public abstract void endOldView(ChangeInfo info);

    public abstract void endNewView(ChangeInfo info);

    @Override
    public void onRemoveFinished(AnimationInfo item, RecyclerView.ViewHolder viewHolder) {
        // Every info passed to this animator must be a ChangeInfo, or the cast throws
        // ClassCastException.
        onChangeFinished((ChangeInfo) item, viewHolder);
    }

    @Override
    public void onAddStarted(AnimationInfo item, RecyclerView.ViewHolder viewHolder) {
        onChangeStarting((ChangeInfo) item, viewHolder);
    }

    @Override
    public boolean isCancellable(AnimationInfo item, RecyclerView.ViewHolder viewHolder) {
        return clearChange((ChangeInfo) item, viewHolder);
    }

    @Override
    public void runPendingMove(AnimationInfo deltaX) {
        endChange((ChangeInfo) deltaX);
    }

    public void onChangeStarting(ChangeInfo info, RecyclerView.ViewHolder newHolder) {
        if (debugLogsEnabled()) {
            // The debug message is built but never logged.
            new StringBuilder().append("dispatchChangeStarting(").append(newHolder).append(")");
        }
        // The flag is true when the holder is the old side of the change pair and false for the
        // new side.
        adapter.dispatchChangeStarting(newHolder, newHolder == info.oldHolder);
    }

    public void onChangeFinished(ChangeInfo info, RecyclerView.ViewHolder newHolder) {
        if (debugLogsEnabled()) {
            new StringBuilder().append("dispatchChangeFinished(").append(newHolder).append(")");
        }
        adapter.dispatchChangeFinished(newHolder, newHolder == info.oldHolder);
    }

    /*
     * Finishes the change for the given holder, or for both holders when it is null.
     * Returns true once neither holder is left in the info.
     */
    public boolean clearChange(ChangeInfo info, RecyclerView.ViewHolder newHolder) {
        // A null holder matches both sides, so both are finished. A specific holder finishes only
        // the side it is.
        if (info.oldHolder != null && (newHolder == null || info.oldHolder == newHolder)) {
            // Start is reported before finish even for a change that never ran, so listeners
            // always see a matched pair.
            onChangeStarted(info, info.oldHolder);
            onChangeFinished(info, info.oldHolder);
            // Removing the holder from the info is what later makes both sides read null.
            info.clear(info.oldHolder);
        }
        if (info.newHolder != null && (newHolder == null || info.newHolder == newHolder)) {
            onChangeStarted(info, info.newHolder);
            onChangeFinished(info, info.newHolder);
            info.clear(info.newHolder);
        }
        return info.oldHolder == null && info.newHolder == null;
    }

    public long getChangeDuration() {
        // The duration comes from the adapter, so changing it there affects subsequent changes.
        return adapter.getChangeDuration();
    }

    public void endChange(ChangeInfo item) {
        // Only sides still present are ended, so a side cleared earlier is skipped.
        if (item.oldHolder != null) {
            endOldView(item);
        }
        if (item.newHolder != null) {
            endNewView(item);
        }
    }
}
