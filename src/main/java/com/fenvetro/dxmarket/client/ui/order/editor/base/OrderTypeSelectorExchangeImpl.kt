/*
 * Turns an OrderTypeDataProvider into the OrderTypeExchange used by the order type selector
 * dialog. Each emission is cached in items and mapped to text rows titled by the type, with
 * selected set when the type equals selectedType. Picking a row looks up the cached type by title
 * and hands it to onItemSelected.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.base

import app.core.OrderType
import app.core.OrderTypeDataProvider
import app.core.OrderTypeExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationItemViewHolder
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.TextConfirmationViewHolder
import io.reactivex.Observable

class OrderTypeSelectorExchangeImpl(
    private val dataProvider: OrderTypeDataProvider,
    private val onItemSelected: (OrderType) -> Unit
) : OrderTypeExchange {
    /**
     * Keeps the latest emitted order types so a picked row's title can be resolved back to its
     * OrderType.
     */
    private val items: ArrayList<OrderType> = ArrayList()

    override val itemsFlow: Observable<List<TextConfirmationViewHolder.TextConfirmationItem>> =
        dataProvider.data
            .map { it ->
                items.clear()
                // Clearing first keeps only the newest list, for example two then three types
                // leaves three.
                items.addAll(it)
                items
            }
            .map { spinnerItems ->
                spinnerItems.asSequence()
                    .map { toSelectorItem(it) }
                    .toList()
            }

    override fun select(item: ConfirmationItemViewHolder.ConfirmationItem) =
        selectItem(item as TextConfirmationViewHolder.TextConfirmationItem)

    private fun toSelectorItem(orderType: OrderType): TextConfirmationViewHolder.TextConfirmationItem {
        return TextConfirmationViewHolder.TextConfirmationItem(
            text = orderType.title,
            selected = orderType == dataProvider.selectedType
        )
    }

    fun selectItem(item: TextConfirmationViewHolder.TextConfirmationItem) {
        // Titles act as keys: with duplicate titles the first type is chosen, and if there is no
        // match, !! throws a NullPointerException.
        val selected = items.firstOrNull { it.title == item.text }!!
        onItemSelected(selected)
    }
}
