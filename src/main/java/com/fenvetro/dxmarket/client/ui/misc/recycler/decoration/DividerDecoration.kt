/*
 * Reserves height pixels below each row but the last and paints a rectangle of that height in the
 * gap, from the list's left padding to its right padding. The Builder turns a size given in dp
 * into pixels; the colour is used as given.
 */
package com.fenvetro.dxmarket.client.ui.misc.recycler.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A line of [height] px in [color] below every row but the last. */
class DividerDecoration private constructor(private val height: Int, color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Rows without an adapter position get no gap; with 5 items, positions 0 to 3 get one.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // Drawn from the child's laid-out bottom, so translationY is not followed while rows
            // animate.
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }

    /** Sizes are in dp. */
    class Builder(private val context: Context) {
        /**
         * Used as 1 px unless size is called, since only size converts from dp.
         */
        private var height = 1
        private var color = 0x1F000000

        fun defaults() = this

        fun size(width: Int, height: Int) = apply {
            // Rounded and at least 1 px; e.g. 0.5 dp at density 3 gives 2 px, and 0 dp gives 1 px.
            this.height = Math.max(1, Math.round(height * context.resources.displayMetrics.density))
        }

        fun color(color: Int) = apply { this.color = color }

        fun build() = DividerDecoration(height, color)
    }
}
