package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import com.fenvetro.mobile.dx.library.pipstextview.PipsText

/** The value of a card row: a price split into pips, or plain text. */
sealed class CardValue {
    data class PipsValue(val text: PipsText) : CardValue()

    data class TextValue(val text: CharSequence) : CardValue()
}
