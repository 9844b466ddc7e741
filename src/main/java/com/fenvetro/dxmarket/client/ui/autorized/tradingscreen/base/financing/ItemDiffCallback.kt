/*
 * Drives the adapter's diffing: an item keeps its identity while its day-of-week range matches,
 * and counts as changed when any field differs, orientation included.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<FinancingWidgetAdapter.Item>() {
    override fun areItemsTheSame(
        oldItem: FinancingWidgetAdapter.Item,
        newItem: FinancingWidgetAdapter.Item
    ): Boolean {
        // Two entries with the same range are treated as the same row.
        return oldItem.data.dayOfWeekRange == newItem.data.dayOfWeekRange
    }

    override fun areContentsTheSame(
        oldItem: FinancingWidgetAdapter.Item,
        newItem: FinancingWidgetAdapter.Item
    ): Boolean {
        return oldItem == newItem
    }
}
