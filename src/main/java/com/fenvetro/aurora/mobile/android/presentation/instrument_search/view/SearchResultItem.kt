/*
 * Renders one search result row: a symbol line stacked above a description line at the left, a
 * favourites button at the right and a divider along the bottom. Each line goes through
 * getHighlightedString. That function picks the text to match, has splitByQuery cut the text into
 * Normal and Highlighted segments, and colours each segment. For the symbol only,
 * findMatchWithSlash first lets a query typed without a slash match a symbol that contains one.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel
import app.core.AppColors

@Composable
internal fun SearchResultItem(
    item: SearchViewModel.Data.Item,
    highlightedPart: String,
    modifier: Modifier = Modifier,
    onFavouritesClick: () -> Unit,
    onClick: () -> Unit,
) {
    // The row has a fixed 60dp height, and the whole row is a single clickable target with the
    // Button role that calls onClick.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable(role = Role.Button, onClick = onClick)
    ) {
        val (name, instrument, button, divider) = createRefs()
        // Accessibility services get item.accessibilityLabel for this line instead of the raw,
        // split-up symbol text.
        Text(
            text = getHighlightedString(item.symbol, highlightedPart, findSlash = true),
            modifier = Modifier
                .constrainAs(name) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start, margin = 16.dp)
                }
                .semantics { contentDescription = item.accessibilityLabel },
            color = colorResource(id = AppColors.textPrimary),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.h6
        )
        // Unmatched parts of the description use the secondary colour, and the query is matched as
        // typed, with no slash insertion.
        Text(
            text = getHighlightedString(
                item.description,
                highlightedPart,
                normalColor = colorResource(id = AppColors.textSecondary),
                findSlash = false
            ),
            modifier = Modifier
                .constrainAs(instrument) {
                    top.linkTo(name.bottom, margin = 4.dp)
                    start.linkTo(name.start)
                    bottom.linkTo(parent.bottom)
                },
            style = MaterialTheme.typography.caption
        )
        // The packed chain keeps the two lines together, 4dp apart, and centres the pair
        // vertically in the row.
        createVerticalChain(name, instrument, chainStyle = ChainStyle.Packed)
        FavoritesButton(
            isInFavourites = item.isFavourite,
            modifier = Modifier
                .constrainAs(button) {
                    centerVerticallyTo(parent)
                    end.linkTo(parent.end)
                },
            onClick = onFavouritesClick
        )
        // The divider sits on the row's bottom edge and is indented 16dp, the same as the text's
        // start margin.
        Divider(
            modifier = Modifier.constrainAs(divider) { bottom.linkTo(parent.bottom) },
            color = colorResource(id = AppColors.divider),
            thickness = 1.dp,
            startIndent = 16.dp
        )
    }

}

@Composable
private fun getHighlightedString(
    text: String,
    query: String,
    normalColor: Color = colorResource(id = AppColors.textPrimary),
    highlightColor: Color = colorResource(id = AppColors.textHighlight),
    findSlash: Boolean
): AnnotatedString {
    val match =
        if (findSlash) findMatchWithSlash(
            text,
            query
        ) else query // to display "ABCD" as "AB/CD" in the search string

    // The segments cover the whole text in order, so appending each one with its colour reproduces
    // the original string.
    val list = splitByQuery(text, match)
    return buildAnnotatedString {
        list.forEach { item ->
            val style =
                when (item) {
                    is SearchResultItem.Highlighted -> SpanStyle(color = highlightColor)
                    else -> SpanStyle(color = normalColor)
                }
            withStyle(style) {
                append(item.getText())
            }
        }
    }
}

/**
 * Returns the query when it occurs as is, otherwise the first variant with one slash inserted that
 * occurs, otherwise "". A one-character query gives the empty range 1..0, so only the direct check
 * runs.
 */
private fun findMatchWithSlash(text: String, query: String): String {
    if (text.contains(query, ignoreCase = true)) return query
    (1..query.lastIndex).forEach { index ->
        val maybeMatch = StringBuilder(query).insert(index, "/").toString()
        // Example: text "EUR/USD" and query "eurusd" fail the direct check and the first two
        // inserts ("e/urusd", "eu/rusd"), then match "eur/usd".
        if (text.contains(maybeMatch, ignoreCase = true)) return maybeMatch
    }
    // With "", splitByQuery returns the whole text as one unhighlighted segment.
    return ""
}

private fun splitByQuery(text: String, query: String): List<SearchResultItem> {
    // This guard is needed because indexOf("") returns 0, so with an empty query the loop would
    // never shorten work.
    if (query.isEmpty()) return listOf(SearchResultItem.Normal(text))

    val list = mutableListOf<SearchResultItem>()
    var work = text

    // Each pass removes a matched prefix from work. The segments keep the text's own letter case,
    // because they are cut from work, not taken from the query.
    while (work.isNotEmpty()) {
        val index = work.indexOf(query, ignoreCase = true)

        if (index != -1) {
            when (index) {
                // A match at position 0 adds only a Highlighted segment, so no empty Normal
                // segment is created.
                0 -> {
                    val highlighted = work.substring(0, query.length)
                    list.add(SearchResultItem.Highlighted(highlighted))
                    work = work.substring(query.length)
                }
                else -> {
                    // Example: for work "EURUSD" and query "usd", index is 3, giving Normal "EUR"
                    // and Highlighted "USD" and leaving work empty.
                    val normal = work.substring(0, index)
                    val highlighted = work.substring(index, index + query.length)
                    list.add(SearchResultItem.Normal(normal))
                    list.add(SearchResultItem.Highlighted(highlighted))
                    work = work.substring(index + query.length)
                }
            }
        } else {
            // With no further match, the remainder becomes one Normal segment, and clearing work
            // ends the loop.
            list.add(SearchResultItem.Normal(work))
            work = ""
        }
    }

    return list
}
