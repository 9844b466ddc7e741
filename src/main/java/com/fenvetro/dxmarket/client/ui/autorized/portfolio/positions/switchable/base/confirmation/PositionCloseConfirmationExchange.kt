package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import io.reactivex.Maybe
import io.reactivex.Observable

/** What the close-position confirmation asks of its owner. */
interface PositionCloseConfirmationExchange {
    /** The text naming the position to close; emits again while the position changes. */
    fun observeMessage(): Observable<String>

    /** Sends the close; emits the server's refusal, or completes empty when the position was closed. */
    fun close(): Maybe<StringContainer>
}
