package com.fenvetro.dxmarket.client.ui.order.editor.event

import androidx.fragment.app.DialogFragment
import app.core.UIEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent

/** Asks the screen to show [dialog]. */
class ShowDialogFragmentEvent(source: Any?, dialog: DialogFragment?) : AbstractUIEvent(source) {
    /** Throws when the event was made without a dialog. */
    val dialog: DialogFragment = checkNotNull(dialog)

    val fragment: DialogFragment
        get() = dialog

    override fun process(processor: UIEventProcessor): Boolean = processor.onShowDialogFragment(this)
}
