/*
 * RecyclerView adapter for a list of watchlists that the user can reorder. The list lives in an
 * AsyncListDiffer, which compares each submitted list using WatchlistDiffCallback. Whenever the
 * differ's current list changes, the ids in the new order are passed to the sorting-save callback.
 * Pressing a row's drag handle starts a drag. Each onItemMove call tracks an analytics event,
 * moves the item in a copy of the list, and submits that copy, which then triggers the save. Copy
 * and select callbacks go to WatchlistViewHolder, and their button listeners are cleared when a
 * row is recycled.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetro.aurora.mobile.analytics.Events.Watchlist.Selector.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WatchlistAdapter extends RecyclerView.Adapter implements ItemMoveListener {
    /**
     * Owns the only copy of the list; item count, binding and moves all read its current list.
     */
    public final AsyncListDiffer<WatchlistScreenData> differ;
    public final Function1 onCopyClick;
    public final Function1 onSavePublicSorting;
    public final Function1 onSelectActiveClick;
    public final Function1 onStartDrag;

    public WatchlistAdapter(Function1 startDragging, Function1 savePublicWatchlistsSortingData, Function1 onSelectActiveWatchlistClick, Function1 onCopyClick) {
        Intrinsics.checkNotNullParameter(startDragging, "startDragging");
        Intrinsics.checkNotNullParameter(savePublicWatchlistsSortingData, "savePublicWatchlistsSortingData");
        Intrinsics.checkNotNullParameter(onSelectActiveWatchlistClick, "onSelectActiveWatchlistClick");
        Intrinsics.checkNotNullParameter(onCopyClick, "onCopyClick");
        this.onStartDrag = startDragging;
        this.onSavePublicSorting = savePublicWatchlistsSortingData;
        this.onSelectActiveClick = onSelectActiveWatchlistClick;
        this.onCopyClick = onCopyClick;
        AsyncListDiffer<WatchlistScreenData> asyncListDiffer = new AsyncListDiffer<>(this, new WatchlistDiffCallback());
        // The listener runs each time a submitted list becomes current, so every new order is
        // saved, whether it came from a drag or from an outside submitWatchlists call.
        asyncListDiffer.addListListener((list, currentList) -> onCurrentListChanged(this, list, currentList));
        this.differ = asyncListDiffer;
    }

    /**
     * The previous list is ignored; only the ids of the new current list are passed on, in their
     * display order.
     */
    public static final void onCurrentListChanged(WatchlistAdapter watchlistAdapter, List list, List currentList) {
        Intrinsics.checkNotNullParameter(watchlistAdapter, "this$0");
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(currentList, "currentList");
        watchlistAdapter.onSavePublicSorting.invoke(WatchlistIdMapper.toIds(currentList));
    }

    public void releaseHolder(WatchlistViewHolder watchlistViewHolder) {
        Intrinsics.checkNotNullParameter(watchlistViewHolder, "holder");
        // After the base recycling step, clears the click listeners on the copy and select
        // buttons, so a recycled view fires neither callback until they are set again.
        super.onViewRecycled(watchlistViewHolder);
        watchlistViewHolder.getBinding().copyButton.setOnClickListener(null);
        watchlistViewHolder.getBinding().selectButton.setOnClickListener(null);
    }

    public final void submitWatchlists(List<WatchlistScreenData> list) {
        Intrinsics.checkNotNullParameter(list, "data");
        // The differ computes changes on a background thread and notifies the adapter afterwards,
        // so getItemCount and binding keep seeing the old list until then. Submitting the same
        // instance that is already current is ignored, so callers must pass a new list.
        this.differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindWatchlist((WatchlistViewHolder) viewHolder, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        releaseHolder((WatchlistViewHolder) viewHolder);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The event uses the name of the item at fromPosition, read before the move, and tags it
        // as public; one event is tracked for every onItemMove call.
        AnalyticsTracker.getInstance().track(new WatchlistSelectedEvent(this.differ.getCurrentList().get(fromPosition).getName(), WatchlistType.PUBLIC));
        // Both positions must be valid indexes into the current list, otherwise the reads and the
        // move fail.
        List<WatchlistScreenData> currentList = this.differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        // The differ's current list is unmodifiable, so the move is applied to the list toMutableList
        // returns and submitted as a new list.
        submitWatchlists(ListMover.move(CollectionsKt.toMutableList(currentList), fromPosition, toPosition));
    }

    public void bindWatchlist(WatchlistViewHolder watchlistViewHolder, int position) {
        Intrinsics.checkNotNullParameter(watchlistViewHolder, "holder");
        // The position must index the differ's current list, otherwise get throws.
        WatchlistScreenData watchlistScreenData = this.differ.getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(watchlistScreenData, "get(...)");
        watchlistViewHolder.bind(watchlistScreenData);
    }

    @Override
    public WatchlistViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view is inflated with attachToRoot set to false, because RecyclerView attaches item
        // views itself.
        WatchlistItemBinding binding = WatchlistItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        WatchlistViewHolder watchlistViewHolder = new WatchlistViewHolder(binding, this.onCopyClick, this.onSelectActiveClick);
        // Each holder gets its own touch listener on the drag handle, which captures that holder
        // so the drag starts for the right row.
        binding.dragHandle.setOnTouchListener((view, motionEvent) -> onDragHandleTouch(this, watchlistViewHolder, view, motionEvent));
        return watchlistViewHolder;
    }

    public static final boolean onDragHandleTouch(WatchlistAdapter watchlistAdapter, WatchlistViewHolder watchlistViewHolder, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(watchlistAdapter, "this$0");
        Intrinsics.checkNotNullParameter(watchlistViewHolder, "$viewHolder");
        // 0 is MotionEvent.ACTION_DOWN
        if (motionEvent.getActionMasked() == 0) {
            watchlistAdapter.onStartDrag.invoke(watchlistViewHolder);
        }
        // Only the initial press calls onStartDrag with this row's holder. Returning true consumes
        // every touch on the handle, including moves and releases, so no other touch handling on
        // the handle receives them.
        return true;
    }
}
