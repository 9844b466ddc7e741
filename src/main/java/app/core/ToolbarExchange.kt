package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.ToolbarState

/** Feeds the selected-account toolbar and takes its clicks. */
interface ToolbarExchange {
    val state: na2<ToolbarState>

    fun onAccountClick()
}
