/*
 * A vertical LinearLayout that hands its detail rows to showCardItems, which builds their views
 * inside it.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.core.DetailRow
import app.core.showCardItems

/** The detail rows of an OCO order, one under another. */
class DetailRowsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        // Set once here, so the rows stack top to bottom.
        orientation = VERTICAL
    }

    fun setRows(rows: List<DetailRow>) {
        showCardItems(this, rows)
    }
}
