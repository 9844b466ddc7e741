/*
 * Holds the three title and value pairs of a content blocks view and converts them to
 * DynamicContentBlocksView.State.
 */
package com.fenvetro.dxmarket.client.ui.common.multiBlock

import app.core.TextValue
import com.fenvetro.mobile.dx.library.pipstextview.PipsText

/** The three titled values of a DynamicContentBlocksView: a text, a price, a text. */
data class MultiBlockContent(
    val firstTitle: CharSequence,
    val firstValue: CharSequence,
    val secondTitle: CharSequence,
    val secondValue: PipsText,
    val thirdTitle: CharSequence,
    val thirdValue: CharSequence,
)

object MultiBlockMapper {
    /**
     * Only the first value, first title and third value are wrapped in TextValue; the second value
     * stays PipsText, and the second and third titles go in as plain text.
     */
    fun map(content: MultiBlockContent): DynamicContentBlocksView.State = DynamicContentBlocksView.State(
        firstValue = TextValue.Builder().text(content.firstValue).build(),
        firstTitle = TextValue.Builder().text(content.firstTitle).build(),
        secondValue = content.secondValue,
        secondTitle = content.secondTitle,
        thirdValue = TextValue.Builder().text(content.thirdValue).build(),
        thirdTitle = content.thirdTitle,
    )
}
