/*
 * Binds one instrument search result row: the name and symbol get the search query's matches
 * colored, and two indicator views are shown or hidden from the item flags. Only the name goes
 * through slash-tolerant matching, so a query typed without a slash can still light up a slashed
 * name. The highlight color is resolved in each bind and shared by both texts.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemSearchInstrumentBinding
import app.core.ResourceIds3
import app.core.SearchInstrumentItemState
import app.core.forEachMatch
import app.core.setVisible

class SearchInstrumentVH(
    val binding: ItemSearchInstrumentBinding,
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SearchInstrumentItemState) {
        val highlightColor = ContextCompat.getColor(binding.root.context,
            ResourceIds3.searchHighlight)
        binding.instrumentName.text =
            buildHighlightedText(
                text = item.name,
                query = item.query,
                color = highlightColor,
                considerSlashedQuery = true,
            )
        binding.instrumentSymbol.text =
            buildHighlightedText(
                text = item.symbol,
                query = item.query,
                color = highlightColor
            )
        setVisible(binding.alreadyInList, item.alreadyInList)
        setVisible(binding.checkboxInstrument, item.checked)
    }

    fun buildHighlightedText(
        text: String,
        query: String,
        @ColorInt color: Int,
        considerSlashedQuery: Boolean = false,
    ): CharSequence {
        // For the name, the query is swapped for whichever variant actually occurs in the text, so
        // that the spans cover the slash too.
        val query = when (considerSlashedQuery) {
            true -> findSlashedMatch(
                text = text, query = query
            )

            false -> query
        }
        val spannableString = SpannableString(text)
        // Each match gets its own span, so every occurrence of the query is colored, not just the
        // first.
        spannableString.forEachMatch(query) { spannable, start, end ->
            spannable.setSpan(ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return spannableString
    }

    // Falls back to the query with a '/' inserted at each inner position.
    fun findSlashedMatch(text: String, query: String): String {
        if (text.contains(query)) {
            return query
        }
        // Tries insert positions 1 through lastIndex, never before the first or after the last
        // character, and returns the first variant found. Example: "EURUSD" against "EUR/USD"
        // fails directly, then tries "E/URUSD" and "EU/RUSD" before "EUR/USD" matches. A query of
        // one character or none runs no iterations, and only one slash is ever inserted.
        repeat(query.lastIndex) {
            val queryWithSlash = StringBuilder(query).insert(it + 1, '/').toString()
            if (text.contains(queryWithSlash)) {
                return queryWithSlash
            }
        }
        return ""
    }
}
