/*
 * A horizontal row holding a PipsTextView for the protection price and a TextView for its points.
 * It starts hidden, and update shows or hides the whole row, filling both views only when it gets
 * a value.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ProtectionValue
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView

/** An order's protection: its price and, beside it, its distance in points; hidden when there is none. */
class DetailsProtectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val price = PipsTextView(context, null)
    private val points = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(price)
        addView(points)
        visibility = View.GONE
    }

    fun update(value: ProtectionValue?) {
        // On null only the visibility changes; the old texts stay until the next value arrives.
        visibility = if (value == null) View.GONE else View.VISIBLE
        if (value != null) {
            price.pipsText = value.priceValue
            points.text = value.pointsValue
        }
    }
}
