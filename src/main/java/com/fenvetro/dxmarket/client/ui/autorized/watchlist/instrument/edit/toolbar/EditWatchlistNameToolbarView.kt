package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.toolbar

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.library.R
import com.fenvetro.dxmarket.library.databinding.ToolbarEditWatchlistNameBinding

/**
 * Toolbar view that holds the watchlist name editor layout, inflated into itself as parent.
 */
class EditWatchlistNameToolbarView(context: Context) : ConstraintLayout(context) {
    // Inflate before the binding is created; in edit mode it binds eagerly
    init {
        inflate(context, R.layout.toolbar_edit_watchlist_name, this)
    }

    /**
     * Binds to the child inflated in init.
     */
    val binding by viewBinding(ToolbarEditWatchlistNameBinding::bind)
}
