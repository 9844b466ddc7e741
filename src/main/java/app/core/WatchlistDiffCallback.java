/*
 * Tells DiffUtil how to compare watchlists: two entries are the same item when their ids match,
 * and their contents are unchanged when the whole objects are equal.
 */
package app.core;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;

import kotlin.jvm.internal.Intrinsics;

public final class WatchlistDiffCallback extends DiffUtil.ItemCallback<WatchlistScreenData> {
    @Override
    public boolean areContentsTheSame(WatchlistScreenData oldItem, WatchlistScreenData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // An item with the same id but unequal contents is treated as changed in place and
        // rebound, instead of being removed and inserted again.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(WatchlistScreenData oldItem, WatchlistScreenData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // This check runs first; the contents comparison above is consulted only for pairs that
        // pass it.
        return oldItem.getId() == newItem.getId();
    }
}
