/*
 * Backs a reorderable, checkable list of watchlist items in a RecyclerView that supports drag and
 * drop. It keeps its own copy of the items and replaces it through a diff. Moves and check changes
 * are reported outward by position through the two constructor callbacks, so the owner must hold a
 * list in the same order. The attached RecyclerView is remembered only to avoid changing data
 * during a layout pass. Each holder's drag state is drawn as a row background when it is bound.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.DragDropAdapter
import app.core.DraggableRange
import app.core.DrawableIds
import app.core.EditWatchlistItem
import app.core.EditWatchlistViewHolder
import app.core.ItemEditWatchlistBinding
import app.core.ListDiffCallback

class EditWatchlistAdapter(
    private val onMoveItem: (Int, Int) -> Unit,
    private val onItemChecked: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<EditWatchlistViewHolder>(),
    DragDropAdapter<EditWatchlistViewHolder> {

    private var recyclerView: RecyclerView? = null
    private val items = mutableListOf<EditWatchlistItem>()

    init {
        // IDs come from getItemId, which hashes the item name, so items with equal names share an
        // ID.
        setHasStableIds(true)
    }

    fun replaceItems(data: List<EditWatchlistItem>) {
        // While the list is laying out, the replacement is posted to run after the layout pass.
        val attached = recyclerView
        if (attached != null && attached.isComputingLayout) {
            attached.post { replaceItems(data) }
            return
        }
        // The diff must be calculated before items is cleared, because the callback reads the
        // current list.
        val diff = DiffUtil.calculateDiff(
            ListDiffCallback(items, data)
        )
        items.clear()
        items += data
        // Updates can't be dispatched while the list is laying out
        if (recyclerView?.isComputingLayout == false) {
            diff.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long =
        items[position].name.hashCode().toLong()

    /**
     * The range and the active flag are ignored, and every row is redrawn.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, isActive: Boolean) {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EditWatchlistViewHolder(
            ItemEditWatchlistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) { position, checked -> onItemChecked(position, checked) }

    override fun onBindViewHolder(holder: EditWatchlistViewHolder, position: Int) =
        bindItem(holder, position)

    /**
     * Remove-then-insert: moving from 0 to 2 in [A, B, C] gives [B, C, A]. The callback gets the
     * same indices so the owner can repeat the move on its list. Rows are not notified here; the
     * redraw happens in onDragFinished.
     */
    override fun moveItem(from: Int, to: Int) {
        items.add(to, items.removeAt(from))
        onMoveItem(from, to)
    }

    override fun canMove(from: Int, to: Int): Boolean = true

    /**
     * A full redraw clears the drag backgrounds set in bindItem once the drag ends.
     */
    override fun onDragFinished(reason: Int) = notifyDataSetChanged()

    override fun createDragState(holder: EditWatchlistViewHolder, position: Int): DraggableRange? = null

    override fun isDropAllowed(
        holder: EditWatchlistViewHolder,
        position: Int,
        x: Int,
        y: Int,
    ): Boolean {
        // Drops are accepted anywhere inside the row's container view.
        val parent = holder.binding.container
        // The point is in the row's coordinates, as are the container's translated bounds.
        return isPointInView(
            parent,
            x,
            y
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    private fun bindItem(holder: EditWatchlistViewHolder, position: Int) {
        holder.bind(position, items[position])
        holder.dragState.let {
            // The drag background is only set while a drag is active.
            if (it.isActive) {
                holder.itemView.setBackgroundResource(
                    if (it.isOver) DrawableIds.dragOverBackground else DrawableIds.dragBackground
                )
            } else {
                // Resource 0 removes any drag background left on a recycled row.
                holder.itemView.setBackgroundResource(0)
            }
        }
    }

    private fun isPointInView(rootView: View, x: Int, y: Int): Boolean {
        // Adding 0.5 and truncating rounds positive translations to the nearest pixel: left 10
        // with translationX 2.6 gives 13, while 2.4 gives 12. Both ends of the ranges are
        // inclusive.
        val translation = listOf(rootView.translationX, rootView.translationY).map { (it + 0.5f).toInt() }
        val left = rootView.left + translation[0]
        val right = rootView.right + translation[0]
        val top = rootView.top + translation[1]
        val bottom = rootView.bottom + translation[1]
        return (x in left..right && y in top..bottom)
    }
}
