package com.fenvetro.dxmarket.client.transport.ordereditor

import app.core.Stream
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest

/** A server message with its marked ranges. */
data class MessageData(val message: String, val markup: List<app.core.MessageMarkup>)

/** Sends an order editor request that closes a position, and tells how it went. */
interface PositionNetHeaderExchange {
    fun closePosition(request: OrderEditorRequest): Stream<PositionNetState>

    sealed class PositionNetState {
        /** Sent, no answer yet. */
        object Empty : PositionNetState()

        object Success : PositionNetState()

        /** Refused, with the message to show. */
        data class Loaded(val message: StringContainer) : PositionNetState()
    }
}

/** The order editor's actions on the server. */
interface OrderEditorActions : PositionNetHeaderExchange
