package com.fenvetro.dxmarket.client.transport.ordereditor

import app.core.Stream
import io.reactivex.Observable
import com.fenvetro.mobile.dxplatform.api.message.MessageTO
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
interface OrderEditorActions : PositionNetHeaderExchange {
    /** Carries out [request]; emits its [PositionNetHeaderExchange.PositionNetState]s. */
    fun execute(request: OrderEditorRequest): Observable<*> = closePosition(request)

    sealed class Error {
        /** Not sent: the message tells why. */
        data class Message(val message: StringContainer) : Error()
    }
}

/** How an editor's order goes: nothing asked, sent, or done (the screen's data is refreshed). */
object OrderEditorEvents {
    sealed class Event {
        object Idle : Event()

        object Submitted : Event()

        object Refreshed : Event()
    }
}

fun MessageTO.messageToData(): MessageData = toData()
