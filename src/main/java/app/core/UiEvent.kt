package app.core

import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent
import com.fenvetro.dxmarket.client.ui.generic.event.InvalidateActionBarEvent
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent
import com.fenvetro.dxmarket.client.ui.position.closeby.confirmation.CloseByPositionEvent
import com.fenvetro.dxmarket.client.ui.position.closeby.confirmation.CloseBySelectedEvent

/** An event that a screen sends up to its host. */
interface UiEvent {
    /** Hands this event to the processor's method for its type; true when it was handled. */
    fun accept(processor: UIEventProcessor): Boolean
}

/** A host that handles the events of the screens inside it. */
interface UiEventHandler {
    fun handleUiEvent(event: UiEvent?): Boolean
}

/** One method per event type, each returning whether the event was handled. */
interface UIEventProcessor {
    fun processCloseFragmentEvent(event: CloseFragmentEvent): Boolean

    fun processInvalidateOptionsMenuEvent(event: InvalidateOptionsMenuEvent): Boolean

    fun processInvalidateActionBarEvent(event: InvalidateActionBarEvent): Boolean

    fun onShowDialog(event: ShowDialogFragmentEvent): Boolean = false

    fun onDataHolderChanged(event: DataHolderChangedEvent): Boolean = false

    fun onCloseByPosition(event: CloseByPositionEvent): Boolean = false

    fun onCloseBySelected(event: CloseBySelectedEvent): Boolean = false
}
