package app.core;

import androidx.recyclerview.widget.DiffUtil;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;

import app.core.sk1;

public final class WatchlistDiffCallback extends DiffUtil.ItemCallback<WatchlistScreenData> {
    @Override
    public boolean areContentsTheSame(WatchlistScreenData oldItem, WatchlistScreenData newItem) {
        sk1.g(oldItem, "oldItem");
        sk1.g(newItem, "newItem");
        return sk1.b(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(WatchlistScreenData oldItem, WatchlistScreenData newItem) {
        sk1.g(oldItem, "oldItem");
        sk1.g(newItem, "newItem");
        // Rows match by id alone. A change in other fields rebinds the same row instead of
        // removing and inserting it.
        return oldItem.getId() == newItem.getId();
    }
}
