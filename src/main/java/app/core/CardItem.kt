package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardValue

/** One titled row of a details card. */
data class CardItem(val title: CharSequence, val value: CardValue)

/** A details row: a title and its value. */
typealias DetailRow = CardItem

/** Replaces the children of [parent] with one item row (layout item) for each of [items]. */
fun showCardItems(parent: ViewGroup, items: List<CardItem>) {
    parent.removeAllViews()
    val inflater = LayoutInflater.from(parent.context)
    items.forEach { item ->
        val binding = ItemBinding.inflate(inflater, parent, true)
        binding.titleView.text = item.title
        when (val value = item.value) {
            is CardValue.PipsValue -> binding.pipsView.pipsText = value.text
            is CardValue.TextValue -> binding.pipsView.text = value.text
        }
    }
}
