/*
 * Binds card items into rows: the title fills titleView, and the value is put on pipsView either
 * as pipsText or as plain text, depending on its CardValue kind.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import app.core.CardItem
import app.core.ItemBinding
import com.fenvetro.dxmarket.client.ui.misc.recycler.SimpleRecyclerAdapter

class CardAdapter : SimpleRecyclerAdapter<CardItem, ItemBinding>(ItemBinding::inflate) {

    override fun isContentSame(oldItem: CardItem, newItem: CardItem): Boolean = oldItem.value == newItem.value

    /**
     * Cards with equal titles count as the same item, and their contents differ only when their
     * values are unequal.
     */
    override fun isItemSame(oldItem: CardItem, newItem: CardItem): Boolean = oldItem.title == newItem.title

    override fun bindItem(item: CardItem, binding: ItemBinding) {
        binding.titleView.setText(item.title)
        when (val value = item.value) {
            is CardValue.PipsValue -> binding.pipsView.pipsText = value.text
            is CardValue.TextValue -> binding.pipsView.text = value.text
        }
    }
}
