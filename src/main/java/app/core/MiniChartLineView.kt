/*
 * Draws a polyline through the closes, scaled so the lowest sits at the bottom of the padded area
 * and the highest at the top. Assigning closes triggers a redraw.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/** A watchlist row's mini chart in its plainest form: a line through the closes of its candles. */
class MiniChartLineView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * resources.displayMetrics.density
        color = context.getColor(R.color.aurora_accent)
    }
    private val path = Path()

    var closes: List<Double> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // With fewer than two points there is no segment to draw.
        if (closes.size < 2) return
        val min = closes.min()
        // A flat series has zero range. Using 1.0 avoids dividing by zero and puts the line along
        // the bottom.
        val range = (closes.max() - min).takeIf { it > 0 } ?: 1.0
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        path.reset()
        closes.forEachIndexed { i, close ->
            val x = paddingLeft + i * w / (closes.size - 1f)
            val y = paddingTop + ((1 - (close - min) / range) * h).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, paint)
    }
}
