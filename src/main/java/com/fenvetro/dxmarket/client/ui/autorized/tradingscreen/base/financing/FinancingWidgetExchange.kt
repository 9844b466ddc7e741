/*
 * Declares the financing widget's inputs. A state's orientation comes from its item count.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import app.core.AggregatedFinancingItem
import app.core.ExpandCollapseExchange
import app.core.Orientation
import io.reactivex.Observable

/** The financing widget's rows by day-of-week range, and its expand/collapse state. */
interface FinancingWidgetExchange {
    val expandCollapseExchange: ExpandCollapseExchange
    val state: Observable<State>

    fun onSelected()

    data class State(val items: List<AggregatedFinancingItem>) {
        // This is computed on every read, so it always follows items. An empty list passes 0.
        val orientation: Orientation get() = Orientation.of(items.size)

        companion object {
            fun empty() = State(emptyList())
        }
    }
}
