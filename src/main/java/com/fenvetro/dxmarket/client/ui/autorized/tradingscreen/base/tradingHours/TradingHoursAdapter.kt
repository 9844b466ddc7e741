/*
 * Shows trading hours entries in a list, picking a horizontal or vertical row layout from each
 * entry's orientation. A lazily created AsyncListDiffer holds the current list. submitItems is the
 * only way to change that list, and the item count, view type and binding all read from it.
 * Because diffing runs in the background, callers only hand over new lists and never touch
 * positions themselves.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.HorizontalTradingHoursViewHolder
import app.core.ItemTradingHoursHorizontalBinding
import app.core.ItemTradingHoursVerticalBinding
import app.core.TradingHoursData
import app.core.TradingHoursOrientation
import app.core.TradingHoursViewHolder
import app.core.VerticalTradingHoursViewHolder

internal class TradingHoursAdapter : RecyclerView.Adapter<TradingHoursViewHolder>() {

    /**
     * Orientation only picks the view type; binding uses just the data part.
     */
    data class Item(val data: TradingHoursData, val orientation: TradingHoursOrientation)

    private val differ = lazy {
        /**
         * Entries match by data.id across lists, so a changed entry with the same id is rebound in
         * place and not removed and reinserted.
         */
        AsyncListDiffer(
            this,
            object : DiffUtil.ItemCallback<TradingHoursAdapter.Item>() {
                override fun areItemsTheSame(oldItem: Item, newItem: Item) =
                    oldItem.data.id == newItem.data.id

                // Data class equality compares both data and orientation, so an orientation switch
                // alone counts as a content change.
                override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
            }
        )
    }

    override fun getItemViewType(position: Int): Int {
        val item = differ.value.currentList[position]
        return item.orientation.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradingHoursViewHolder =
        when (viewType) {
            // Any view type other than the horizontal one falls back to the vertical layout.
            TradingHoursOrientation.Horizontal.viewType -> {
                HorizontalTradingHoursViewHolder(
                    ItemTradingHoursHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> {
                VerticalTradingHoursViewHolder(
                    ItemTradingHoursVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }

    override fun getItemCount() = differ.value.currentList.size

    override fun onBindViewHolder(holder: TradingHoursViewHolder, position: Int) {
        val item = differ.value.currentList[position]
        // The holder class was already picked from the orientation, so only the data is passed on.
        holder.bind(item.data)
    }

    /**
     * AsyncListDiffer computes the diff off the main thread and applies it on the main thread; the
     * submitted list should not be changed afterwards.
     */
    fun submitItems(items: List<Item>) {
        differ.value.submitList(items)
    }
}
