/*
 * A base for RecyclerView item animators. It queues AnimationInfo entries in pendingAdds and hands
 * them to the subclass's runPendingMove, either at once or as a batch posted after a delay.
 * Batches waiting on a delay sit in changingLists, and holders with a running add animation sit in
 * addingHolders; hasAnyPending stays true while any of the three lists is non-empty. Cancellation
 * removes the entries that the subclass's isCancellable matches against a holder, or drops
 * everything when the holder is null. AnimatorListener reports the start, cancel and end of each
 * add animation to the subclass hooks, and on end it clears the holder from addingHolders.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ItemAnimatorBase {

    public final AnimatorHost adapter;
    public final List pendingAdds;
    public final List addingHolders;
    public final List changingLists;
    /**
     * Shared by all instances. It is filled lazily on the first animateRemoveFinish call, from the
     * interpolator of a fresh ValueAnimator.
     */
    public static TimeInterpolator defaultInterpolator;

    public ItemAnimatorBase(AnimatorHost adapter)
    {
        pendingAdds = new ArrayList();
        addingHolders = new ArrayList();
        changingLists = new ArrayList();
        this.adapter = adapter;
    }

    /** Whether change dispatches are traced; they are not. */
    public boolean debugLogsEnabled() {
        return false;
    }

    public abstract boolean isCancellable(
            AnimationInfo info, RecyclerView.ViewHolder viewHolder);

    public abstract void onAddCancelled(
            AnimationInfo info, RecyclerView.ViewHolder viewHolder);

    public abstract void onAddStarted(
            AnimationInfo info, RecyclerView.ViewHolder viewHolder);

    public abstract void onChangeFinished(
            AnimationInfo info, RecyclerView.ViewHolder viewHolder);

    public abstract void onChangeStarted(
            AnimationInfo info, RecyclerView.ViewHolder viewHolder);

    public abstract void onRemoveFinished(
            AnimationInfo info, RecyclerView.ViewHolder viewHolder);

    public abstract void runPendingMove(AnimationInfo info);

    public final void addAnimatingView(RecyclerView.ViewHolder viewHolder)
    {
        if (viewHolder == null) {
            // Null is refused because cancelAllAnimations reads itemView from every tracked
            // holder.
            throw new IllegalStateException("item is null");
        } else {
            addingHolders.add(viewHolder);
            return;
        }
    }

    public void cancelAllAnimations()
    {
        List list = addingHolders;
        // Iterates from the last index so that lower indices stay valid if a cancel callback
        // removes a holder from this list. The holders themselves are not removed here.
        for (int i = list.size() - 1; i >= 0; i--) {
            ViewCompat
                    .animate(((RecyclerView.ViewHolder) list.get(i)).itemView).cancel();
        }
    }

    public void dispatchPending(AnimationInfo info)
    {
        runPendingMove(info);
    }

    public final boolean isRunning()
    {
        return adapter.isAnimating();
    }

    public void dispatchAnimationsFinished()
    {
        adapter.dispatchFinished();
    }

    public void endAllAnimations()
    {
        cancelChangeAnimations(null);
    }

    public void endAllPending()
    {
        cancelPendingAdds(null);
    }

    public void endAnimation(
            RecyclerView.ViewHolder viewHolder)
    {
        adapter.endAnimation(viewHolder);
    }

    public void cancelChangeAnimations(RecyclerView.ViewHolder viewHolder)
    {
        int i = 0;
        // Each entry is a batch list that a runnable posted by dispatchDelayed may also hold.
        // Removing or clearing entries here changes that same list, so the runnable later
        // dispatches only what remains.
        for (i = changingLists.size() - 1; i >= 0; i--) {
            List list = (List) changingLists.get(i);
            for (int cnt = list.size() - 1; cnt >= 0; cnt--) {
                // An entry is kept unless a holder is given and isCancellable matches it. With a
                // null holder, isCancellable is still called for each entry, and the whole batch
                // is then cleared below.
                if (!isCancellable((AnimationInfo) list.get(cnt), viewHolder)
                        || viewHolder == null) {
                } else {
                    list.remove(cnt);
                }
            }
            if (viewHolder == null) {
                list.clear();
            }
            // Empty batches are dropped so that hasAnyPending can turn false once nothing is left.
            if (list.isEmpty()) {
                changingLists.remove(list);
            }
        }
    }

    public void cancelPendingAdds(RecyclerView.ViewHolder viewHolder)
    {
        int i = pendingAdds.size() - 1;
        while(i >= 0) {
            List list = pendingAdds;
            if (!isCancellable((AnimationInfo) list.get(i), viewHolder)
                    || viewHolder == null) {
            } else {
                list.remove(i);
            }
            i--;
        }
        // A null holder empties the whole queue; this is how endAllPending discards every queued
        // entry.
        if (viewHolder == null) {
            pendingAdds.clear();
        }
    }

    public void addPending(AnimationInfo info)
    {
        pendingAdds.add(info);
    }

    public boolean hasPending()
    {
        return !pendingAdds.isEmpty();
    }

    public boolean hasAnyPending()
    {
        // True while entries are waiting to be dispatched, waiting on a delay, or have an add
        // animation running.
        return !pendingAdds.isEmpty()
                || !addingHolders.isEmpty()
                || !changingLists.isEmpty();
    }

    public boolean removeAddingHolder(RecyclerView.ViewHolder viewHolder)
    {
        return addingHolders.remove(viewHolder);
    }

    public void animateRemoveFinish(RecyclerView.ViewHolder viewHolder)
    {
        if (defaultInterpolator == null) {
            defaultInterpolator = new ValueAnimator().getInterpolator();
        }
        // View.animate returns the same animator object for a view each time, so resetting the
        // interpolator here stops a later animation on this view from inheriting one set earlier.
        viewHolder
                .itemView
                .animate()
                .setInterpolator(defaultInterpolator);
        endAnimation(viewHolder);
    }

    public void dispatchDelayed(boolean delayed, long delay) {
        // The queue is copied and cleared first, so entries added during dispatch wait for the
        // next call instead of joining this batch.
        final List pending = new ArrayList(pendingAdds);
        pendingAdds.clear();
        // The delayed path posts on the first entry's holder view, so at least one entry must be
        // pending when delayed is true.
        if (delayed) {
            changingLists.add(pending);
            Runnable runnable = new Runnable() {
                @Override
                public void run()
                {
                    // Runs on the view's animation frame after the delay. It dispatches whatever
                    // cancellation left in the batch, then clears the batch and removes it from
                    // changingLists.
                    for (AnimationInfo info: (List<AnimationInfo>) pending) {
                        dispatchPending(info);
                    }
                    pending.clear();
                    changingLists.remove(pending);
                }
            };
            ViewCompat.postOnAnimationDelayed(((AnimationInfo)
                    pending.get(0)).getHolder().itemView, runnable, delay);
        } else {
            Iterator iterator = pending.iterator();
            while(iterator.hasNext()) {
                AnimationInfo info = (AnimationInfo)iterator.next();
                dispatchPending(info);
            }
            pending.clear();
        }
    }

    public void animateAddImpl(AnimationInfo info, RecyclerView.ViewHolder viewHolder, ViewPropertyAnimatorCompat viewpropertyanimatorcompat) {
        // The listener is set and the holder is tracked before start, so both are already in place
        // when the first callback arrives.
        viewpropertyanimatorcompat.setListener(
                new AnimatorListener(this, info, viewHolder, viewpropertyanimatorcompat));
        addAnimatingView(viewHolder);
        viewpropertyanimatorcompat.start();
    }

    /**
     * A per-animation listener that holds the owner, the entry, the holder and the animator until
     * the animation ends.
     */
    public static class AnimatorListener
            implements ViewPropertyAnimatorListener {

        public ItemAnimatorBase owner;
        public AnimationInfo item;
        public RecyclerView.ViewHolder holder;
        public ViewPropertyAnimatorCompat animation;

        @Override
        public void onAnimationCancel(View view)
        {
            owner.onAddCancelled(item, holder);
        }

        @Override
        public void onAnimationEnd(View view)
        {
            ItemAnimatorBase baseItemAnimator = owner;
            AnimationInfo item = this.item;
            RecyclerView.ViewHolder viewHolder = holder;
            // Local copies keep the values while the listener detaches from the animator and drops
            // its references. Because the view's animator is reused, detaching stops later
            // animations on the same view from calling back here.
            animation.setListener(null);
            owner = null;
            this.item = null;
            holder = null;
            animation = null;
            // The following steps run in this order: the subclass's change and remove hooks, the
            // entry releasing the holder, removal of the holder from addingHolders, and finally
            // the adapter being told that animations finished.
            baseItemAnimator.onChangeFinished(item, viewHolder);
            baseItemAnimator.onRemoveFinished(item, viewHolder);
            item.release(viewHolder);
            baseItemAnimator.addingHolders.remove(viewHolder);
            baseItemAnimator.dispatchAnimationsFinished();
        }

        @Override
        public void onAnimationStart(View view)
        {
            owner.onAddStarted(item, holder);
        }

        public AnimatorListener(ItemAnimatorBase owner, AnimationInfo item, RecyclerView.ViewHolder holder,
                                ViewPropertyAnimatorCompat animation) {
            this.owner = owner;
            this.item = item;
            this.holder = holder;
            this.animation = animation;
        }
    }
}
