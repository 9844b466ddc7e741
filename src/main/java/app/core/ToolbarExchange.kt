package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.ToolbarState
import io.reactivex.Observable

/** Feeds the selected-account toolbar and takes its clicks. */
interface ToolbarExchange {
    val state: Observable<ToolbarState>

    fun onAccountClick()
}
