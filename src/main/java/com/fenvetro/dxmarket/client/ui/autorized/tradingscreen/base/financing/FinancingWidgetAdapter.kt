/*
 * Adapts financing items to a RecyclerView through an AsyncListDiffer, which diffs each submitted
 * list with ItemDiffCallback. Each item's orientation gives its view type, and the view type picks
 * a horizontal or a vertical holder. Horizontal holders are sized when they are created, from the
 * parent's width and the size of the current list.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.core.AggregatedFinancingItem
import app.core.DimensUtils
import app.core.FinancingViewHolder
import app.core.HorizontalFinancingViewHolder
import app.core.ItemFinancingHorizontalBinding
import app.core.ItemFinancingVerticalBinding
import app.core.Orientation
import app.core.VerticalFinancingViewHolder

class FinancingWidgetAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first use; submit and every read go through its currentList.
     */
    private val differ by lazy { AsyncListDiffer(this, ItemDiffCallback()) }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].orientation.viewType
    }

    override fun getItemCount(): Int {
        return differ.currentList.count()
    }

    /**
     * The diff is computed off the main thread, so currentList changes only once it finishes.
     */
    fun submit(list: List<Item>) {
        differ.submitList(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder types are created as FinancingViewHolder, so this cast holds for every view
        // type this adapter produces.
        val item = holder as FinancingViewHolder
        item.bind(differ.currentList[position].data)
    }

    private fun createHorizontalHolder(parent: ViewGroup): HorizontalFinancingViewHolder {
        val binding = ItemFinancingHorizontalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        applyWidth(parent, binding)
        return HorizontalFinancingViewHolder(binding)
    }

    private fun createVerticalHolder(parent: ViewGroup): VerticalFinancingViewHolder {
        val binding = ItemFinancingVerticalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VerticalFinancingViewHolder(binding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FinancingViewHolder {
        // Any view type other than the vertical one gets a horizontal holder.
        return if (viewType == Orientation.Vertical.viewType) {
            createVerticalHolder(parent)
        } else {
            createHorizontalHolder(parent)
        }
    }

    // Shares the parent's width evenly between the items, leaving 8dp between neighbours.
    private fun applyWidth(parent: ViewGroup, binding: ItemFinancingHorizontalBinding) {
        // Worked example: with a width of 1000px, 3 items and 8dp equal to 24px, the spacing
        // totals 48px and each item gets about (1000 - 48) / 3 ≈ 317px.
        val itemCount = differ.currentList.size
        val itemSpacing = DimensUtils.dpToPx(8f, parent.resources)
        val totalSpacing = (itemCount - 1) * itemSpacing
        val containerWidth = parent.measuredWidth - totalSpacing
        val layoutParams: ViewGroup.LayoutParams = binding.root.layoutParams
        layoutParams.width = containerWidth / itemCount
        binding.root.layoutParams = layoutParams
    }

    /**
     * Because Item is a data class, equality covers both data and orientation, and
     * ItemDiffCallback relies on this for its content checks.
     */
    data class Item(
        val data: AggregatedFinancingItem,
        val orientation: Orientation,
    )
}
