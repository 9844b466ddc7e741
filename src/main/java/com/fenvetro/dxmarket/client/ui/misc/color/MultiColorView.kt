/*
 * Paints its provider's colours as equal vertical stripes across the full height. setAdapter
 * stores the provider and redraws. With no provider, or a count of zero or less, nothing is
 * painted.
 */
package com.fenvetro.dxmarket.client.ui.misc.color

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.core.PlotColorProvider

/** Shows the colours of an adapter side by side, in equal stripes across the view. */
class MultiColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var adapter: PlotColorProvider? = null

    fun setAdapter(adapter: PlotColorProvider?) {
        this.adapter = adapter
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val colors = adapter ?: return
        val count = colors.getPlotCount()
        if (count <= 0) return
        // Float division keeps the stripes filling the width; e.g. width 300 and count 4 give
        // stripes starting at 0, 75, 150 and 225.
        val stripe = width.toFloat() / count
        for (index in 0 until count) {
            paint.color = colors.getPlotColor(index)
            canvas.drawRect(index * stripe, 0f, (index + 1) * stripe, height.toFloat(), paint)
        }
    }
}
