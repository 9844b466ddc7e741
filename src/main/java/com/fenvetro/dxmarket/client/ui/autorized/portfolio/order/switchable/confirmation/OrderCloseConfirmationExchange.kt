package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import io.reactivex.Maybe
import io.reactivex.Observable

/** What the cancel-order confirmation asks of its owner. */
interface OrderCloseConfirmationExchange {
    /** The text naming the order to cancel; emits again while the order changes. */
    fun observeMessage(): Observable<String>

    /** Sends the cancel; emits the server's refusal, or completes empty when the order was cancelled. */
    fun close(): Maybe<StringContainer>
}
