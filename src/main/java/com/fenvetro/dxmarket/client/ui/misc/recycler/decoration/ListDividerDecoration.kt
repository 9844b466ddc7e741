/*
 * Works like DividerDecoration, with three differences: the line is 1 dp converted to pixels, the
 * last row's line is optional, and the line follows each child's translationY, so it moves with
 * animated rows. Offsets and drawing both ask hasDivider, so the reserved gap and the painted line
 * follow the same rule.
 */
package com.fenvetro.dxmarket.client.ui.misc.recycler.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A 1 dp line in a colour below every row (and below the last one when asked). */
class ListDividerDecoration private constructor(
    private val height: Int,
    color: Int,
    private val lastDivider: Boolean,
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    /**
     * With 3 items, positions 0 and 1 get a line, and position 2 as well once showLastDivider is
     * set.
     */
    private fun hasDivider(position: Int, count: Int) =
        position != RecyclerView.NO_POSITION && (lastDivider || position < count - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(parent.getChildAdapterPosition(view), state.itemCount)) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent.getChildAdapterPosition(child), state.itemCount)) continue
            // Adding translationY keeps the line under its row while the row animates.
            val top = child.bottom + child.translationY
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }

    class Builder(private val context: Context) {
        private var color = 0x1F000000
        private var lastDivider = false

        fun setColor(color: Int) = apply { this.color = color }

        fun showLastDivider() = apply { lastDivider = true }

        /**
         * Height is the display density rounded, at least 1 px; e.g. density 2.625 gives 3 px, and
         * 0.4 gives 1 px.
         */
        fun build() = ListDividerDecoration(Math.max(1, Math.round(context.resources.displayMetrics.density)), color, lastDivider)
    }
}
