/*
 * A vertical LinearLayout that renders an order card's items by passing itself and the list to
 * showCardItems.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.core.CardItem
import app.core.showCardItems

/** The rows of an order's details card, one under another. */
class CardContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun bind(content: List<CardItem>) {
        // Passes the whole new list on each call.
        showCardItems(this, content)
    }
}
