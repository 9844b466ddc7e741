/*
 * Returns false for the options-menu and action-bar events. A close event goes to onCloseFragment
 * and its result is returned, so subclasses override only the events they handle.
 */
package com.fenvetro.dxmarket.client.ui.generic.event

import app.core.UIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent

/** Handles no event; subclasses override the ones they handle. */
open class DefaultUIEventProcessor : UIEventProcessor {
    override fun processCloseFragmentEvent(event: CloseFragmentEvent): Boolean = onCloseFragment(event)

    override fun processInvalidateOptionsMenuEvent(event: InvalidateOptionsMenuEvent): Boolean = false

    override fun processInvalidateActionBarEvent(event: InvalidateActionBarEvent): Boolean = false
}
