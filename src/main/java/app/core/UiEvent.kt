package app.core

import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent
import com.fenvetro.dxmarket.client.ui.generic.event.InvalidateActionBarEvent
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent
import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent
import com.fenvetro.dxmarket.client.ui.order.editor.event.ExpirationSelectorEvent
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderEditorValidationErrorEvent
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderTypeSelectorEvent
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateEvent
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

    fun onShowDialogFragment(event: ShowDialogFragmentEvent): Boolean = onShowDialog(event)

    fun onCloseFragment(event: CloseFragmentEvent): Boolean = false

    fun onInvalidate(event: InvalidateEvent): Boolean = false

    fun onValidationError(event: OrderEditorValidationErrorEvent): Boolean = false

    fun onExpirationSelected(event: ExpirationSelectorEvent): Boolean = false

    fun onChangeOrderType(event: ChangeOrderTypeEvent): Boolean = false

    fun onOrderTypeSelected(event: OrderTypeSelectorEvent): Boolean = false

    fun onDataHolderChanged(event: DataHolderChangedEvent): Boolean = false

    fun onCloseByPosition(event: CloseByPositionEvent): Boolean = false

    fun onCloseBySelected(event: CloseBySelectedEvent): Boolean = false
}
