/*
 * Adapts a ValueSelectionListener of expiration values into the ExpirationExchange a selector
 * dialog consumes. Each emission of the provider's data is copied into items and turned into text
 * rows labelled with name(), with a row marked selected when it equals the provider's
 * selectedValue. A chosen row is mapped back by matching its text against the cached values, and
 * the match goes to onItemSelected. Selection therefore relies on itemsFlow having emitted at
 * least once.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.base

import app.core.ExpirationExchange
import app.core.ValueSelectionListener
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationItemViewHolder
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.TextConfirmationViewHolder
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import io.reactivex.Observable

class ExpirationSelectorExchangeImpl(
    private val dataProvider: ValueSelectionListener<OrderExpirationEnum>,
    private val onItemSelected: (OrderExpirationEnum) -> Unit
) : ExpirationExchange {
    /**
     * Holds the most recently emitted values so selectItem can turn a row's text back into an enum
     * value.
     */
    private val items: ArrayList<OrderExpirationEnum> = ArrayList()

    override val itemsFlow: Observable<List<TextConfirmationViewHolder.TextConfirmationItem>> =
        dataProvider.data
            .map { it ->
                items.clear()
                // The list is cleared first, so it only ever holds the latest emission, never an
                // accumulation.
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

    /**
     * The selected flag is read from selectedValue when the row is built, so it reflects the value
     * at emission time.
     */
    private fun toSelectorItem(expirationTypeEnum: OrderExpirationEnum): TextConfirmationViewHolder.TextConfirmationItem {
        return TextConfirmationViewHolder.TextConfirmationItem(
            text = expirationTypeEnum.name(),
            selected = expirationTypeEnum == dataProvider.selectedValue
        )
    }

    fun selectItem(item: TextConfirmationViewHolder.TextConfirmationItem) {
        // The first value whose name() equals the row text wins; if none matches, !! throws a
        // NullPointerException.
        val selected = items.firstOrNull { it.name() == item.text }!!
        onItemSelected(selected)
    }
}
